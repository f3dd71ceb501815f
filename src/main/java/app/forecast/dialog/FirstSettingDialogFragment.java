/*
 * Shows the first-run settings dialog in full screen, presets its switches from the device locale,
 * and applies the chosen settings to the main activity on OK or back. onViewCreated attaches a
 * SettingsClickListener to the OK button. That listener writes the switch values to SettingsStore
 * and then calls applySettingsAndClose. The back key calls applySettingsAndClose directly, without
 * writing the switches. callback is the only shared state: the host must set it before closing for
 * the activity to be updated, and the first close clears it.
 */
package app.forecast.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.callback.MultiObserver;
import app.support.Prefs;
import notification.FeatureGate;
import notification.prefs.NotificationPrefs;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import weather.notify.WeatherNotifier;
import app.support.SettingsStore;
import app.widget.WeatherWidgetBase;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import weather.forecast.alerts.widget.pro.R;
import weather.main.WeatherPagerItem;

import java.util.Locale;

public class FirstSettingDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener  {

    /**
     * Set from outside. applySettingsAndClose resets it to null, so it must be assigned again
     * before each showing if the activity is to be updated.
     */
    public SettingsHost callback;

    /**
     * An empty marker type; applySettingsAndClose casts implementations to MultiObserver.
     */
    public interface SettingsHost {
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops back and outside taps from cancelling. Back is instead routed to onKey through the
        // listener set in onCreateView, so every exit goes through applySettingsAndClose.
        setCancelable(false);
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null checks on the dialog and window let view creation continue without a dialog;
        // only the layout is then inflated.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
            Window window = dialog.getWindow();
            if (window != null) {
                // Lays content under the status bar, which is drawn transparent. The width is set
                // to 95% of the display width, e.g. 1080 px gives 1026 px.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                WindowManager.LayoutParams lp;
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                Display display = window.getWindowManager().getDefaultDisplay();
                lp = window.getAttributes();
                lp.width = (int) (display.getWidth() * 0.95);
                window.setAttributes(lp);
            }
        }
        // Inflated with attachToRoot false because the fragment attaches the returned view itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_first_setting, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final SwitchCompat tempSwitch = view.findViewById(R.id.switch_temp);
        final SwitchCompat windSwitch = view.findViewById(R.id.switch_wind_speed);
        final SwitchCompat timeSwitch = view.findViewById(R.id.switch_time_format);
        final SwitchCompat notifySwitch = view.findViewById(R.id.switch_notification);

        final Configuration config = this.getResources().getConfiguration();
        // Lowercasing makes the comparison case-insensitive, e.g. en_US gives "en" and "us".
        final Locale loc = config.locale;

        final String lang = loc.getLanguage().toLowerCase();
        final String country = loc.getCountry().toLowerCase();

        final boolean isUS =
                "en".equals(lang) && "us".equals(country);

        // Only for en-US is the temperature switch forced off; other locales keep the layout's
        // default. SettingsClickListener inverts this switch, so off stores temperature unit 1.
        if (isUS) {
            tempSwitch.setChecked(false);
        }

        final View okay = view.findViewById(R.id.okay_btn);
        // The listener keeps all four switches and reads them at click time, not now.
        okay.setOnClickListener(new SettingsClickListener(this, tempSwitch, windSwitch, timeSwitch, notifySwitch));

    }

    /**
     * Every call dismisses the dialog. The rest runs only while callback is set, and callback is
     * cleared at the end, so a repeat call skips it. The host must be a MultiObserver wrapping
     * ActivityWeatherMain, or the cast throws.
     */
    public final void applySettingsAndClose() {
        SettingsHost cb;
        dismiss();
        if ((cb = this.callback) != null) {
            ActivityWeatherMain activity = (ActivityWeatherMain) ((MultiObserver) cb).target;
            // Every preference is written before the widgets and the activity are refreshed below.
            Prefs.putBoolean(SettingsStore.application, "first_open_setting", false);
            Prefs.putBoolean(SettingsStore.application, "first_open_app", false);
            NotificationPrefs.setFlag("key_enable_notificaiton_alert", false);
            WeatherWidgetBase.updateAllWidgets();
            activity.settingsObserver.onProgress(3);
            activity.settingsObserver.onProgress(4);
            activity.settingsObserver.onProgress(10);
            activity.refreshUnits();
            // Redraws only the page currently shown. If the page item or its city bundle is
            // missing, nothing is redrawn.
            WeatherPagerItem item = activity.pagerAdapter.getPageItem(activity.currentIndex);
            if (item != null) {
                WeatherBundle bundle = WeatherRepository.findCity(item.getCityId());
                if (bundle != null) {
                    activity.showWeather(bundle.weather);
                }
            }
            // Reads the value SettingsClickListener just stored. With the switch off, the main
            // bar is switched off; with it on, the code either requests permission (code 4113) or
            // switches the main bar on and runs WeatherNotifier.startMainNotify.
            if (SettingsStore.isNotifySwitchOn()) {
                if (FeatureGate.isBlocked(activity, 4113)) {
                    activity.requestNotificationPermission(true, 4113);
                } else {
                    NotificationPrefs.setFlag("key_enable_notification_main_bar", true);
                    WeatherNotifier.startMainNotify(activity.getApplicationContext());
                }
            } else {
                NotificationPrefs.setFlag("key_enable_notification_main_bar", false);
            }
        }
        this.callback = null;
    }

    /**
     * Both the down and up events of a back press reach here. The first runs the full apply; the
     * second finds callback null and only calls dismiss. This path skips SettingsClickListener, so
     * the switch positions are never written and later reads see previously stored values.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.applySettingsAndClose();
            return true;
        }
        return false;
    }
}
