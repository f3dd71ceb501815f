/*
 * Full-screen first-run dialog with four switches for temperature unit, wind unit, 24-hour time
 * and notifications. Each switch change updates one pending boolean field. The confirm button
 * persists all four values through SettingConfigure, broadcasts the change to observers and
 * widgets, and dismisses. Every dismissal, whether from confirm or the back key, goes through the
 * overridden dismiss, so the optional OnDismissListener is notified before the dialog closes.
 */
package com.fenvaro.weather.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import atreides.lib.appwidget.CowWeatherAppWidgetLib;

import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.SettingConfigure;

public class IntroductionFragmentDialog extends DialogFragment implements DialogInterface.OnKeyListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = IntroductionFragmentDialog.class.getSimpleName();
    private OnDismissListener onDismissListener;

    /**
     * Pending choices, all starting as true; a switch that is never toggled keeps its default when
     * the settings are saved.
     */
    private boolean isTempC = true;
    private boolean isKmph = true;
    private boolean isUse24DateFormat = true;
    private boolean isShowNotification = true;

    public interface OnDismissListener {
        void onIntroductionDismiss();
    }

    /**
     * Booleans are mapped to unit codes, where true gives 0 and false gives 1. Values are
     * persisted first, then the unit and notification observers and all widgets are notified, so
     * they read the new settings. The View parameter lets this serve as the confirm button's click
     * handler.
     */
    private void saveSettings(View v) {
        SettingConfigure.setTemperatureUnit(isTempC ? 0 : 1);
        SettingConfigure.setWindUnit(isKmph ? 0 : 1);
        SettingConfigure.setTimeFormat(isUse24DateFormat);
        SettingConfigure.switchNotify(isShowNotification);
        OverallObserver.spreadUnitChanged();
        OverallObserver.spreadNotificationChange();
        CowWeatherAppWidgetLib.notifyAllWidget();
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener is called before super.dismiss(), and only if one has been set.
        if (onDismissListener != null) {
            onDismissListener.onIntroductionDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All four switches share this callback, so the switch's view id decides which field is
        // updated.
        switch (buttonView.getId()) {
            case R.id.switch_temp:
                isTempC = isChecked;
                break;
            case R.id.switch_wind_speed:
                // The wind switch is inverted: when it is checked, isKmph becomes false, which
                // saveSettings turns into wind unit 1.
                isKmph = !isChecked;
                break;
            case R.id.switch_notification:
                isShowNotification = isChecked;
                break;
            case R.id.switch_time_format:
                isUse24DateFormat = isChecked;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On Lollipop and later, content is laid out behind a transparent status bar so the
        // introduction fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getDialog().getWindow();
            if (window != null) {
                getDialog().getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_introduction, container, false);
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is consumed and routed through dismiss(), so the dismiss listener also
        // fires when the user leaves without confirming; these choices are then not saved.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwitchCompat switch_temp = view.findViewById(R.id.switch_temp);
        SwitchCompat switch_wind_speed = view.findViewById(R.id.switch_wind_speed);
        SwitchCompat switch_time_format = view.findViewById(R.id.switch_time_format);
        SwitchCompat switch_notification = view.findViewById(R.id.switch_notification);

        TextView confirmButton = view.findViewById(R.id.confirmButton);

        // This class handles all four switches and the confirm button, so onCheckedChanged and
        // saveSettings hold the logic.
        switch_temp.setOnCheckedChangeListener(this);
        switch_wind_speed.setOnCheckedChangeListener(this);
        switch_time_format.setOnCheckedChangeListener(this);
        switch_notification.setOnCheckedChangeListener(this);
        confirmButton.setOnClickListener(this::saveSettings);
        // The key listener is set on the dialog so the back key reaches onKey.
        getDialog().setOnKeyListener(this);
    }

    /**
     * Optional; if it is never set, dismissing just closes the dialog.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
