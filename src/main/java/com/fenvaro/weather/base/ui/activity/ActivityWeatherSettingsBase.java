/*
 * Builds the weather settings screen: it shows or hides optional rows by the subclass's feature
 * flags, sends every row's click to one handler, and on each resume reads the stored preferences
 * back into the row labels and switches. Most rows open one shared settings window class with a
 * numeric SETTING_TYPE and a shared-element transition, while a few toggle a stored value in
 * place. The main-bar, temperature-push and alert rows check FeatureGate first; when it blocks, a
 * request is made and a flag is raised so onResume can finish the action once the gate clears. The
 * static lastSettingType lets a new instance reopen a sub-screen 100 ms after initData, and
 * onDestroy clears it unless the screen is being restarted. Result code 273 can restart the screen
 * or refresh the theme, and 274 closes it.
 */
package com.fenvaro.weather.base.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.support.Prefs;
import app.support.SettingsStore;
import app.theme.DateFormats;

import appbar.BroadcastHub;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import listener.WeatherSettingsScrollListener;

import notification.FeatureGate;
import notification.prefs.NotificationPrefs;

import market.MarketUtils;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

import registry.ListenerRegistry;

import weatherdata.WeatherRepository;

import weather.forecast.alerts.widget.pro.R;
import weather.notify.WeatherNotifier;

/**
 * Subclasses supply the feature flags, the window class and the navigation for the CLASS_* codes.
 * initView, initData, onResume, onDestroy and onActivityResult are final, so the row wiring and
 * the resume-time refresh stay the same for every subclass.
 */
public abstract class ActivityWeatherSettingsBase<T extends ActivityWeatherSettingsBaseBinding> extends BaseActivity<T> implements View.OnClickListener {

    /**
     * Codes passed to actionStart for sub-screens that this class does not open itself. The value
     * 0 is not used as a code, and initData treats a lastSettingType of 0 as no pending screen.
     */
    public static final int CLASS_NOTIFICATION = 1;
    public static final int CLASS_SETTINGS = 2;
    public static final int CLASS_ALWAYS_READY = 3;
    public static final int CLASS_BACKGROUND_ALPHA = 4;
    public static final int CLASS_WIDGETS = 5;

    /**
     * Static, so it outlives any one instance. initData reads a nonzero value once and resets it
     * to 0 before calling actionStart, and onDestroy clears it unless recreating is set.
     */
    public static int lastSettingType = 0;
    /** The last vertical scroll position of the settings list. */
    public static int settingsScrollY;

    /**
     * Decides whether the weather-audio row is shown; it is checked once, in initView.
     */
    public abstract boolean hasWeatherBgmFunc();

    /**
     * Decides whether the always-ready row is shown; it is checked once, in initView.
     */
    public abstract boolean hasAlwaysReadyFunc();

    public abstract boolean hasFontSizeFunc();

    /**
     * Decides whether the theme row is shown. The font-size check above works the same way.
     */
    public abstract boolean hasSelectThemeFunc();

    /**
     * Set only on the restart path in onActivityResult, so that onDestroy keeps lastSettingType
     * for the next instance. initData sets it back to false.
     */
    public boolean recreating = false;
    /**
     * These three flags are raised when a row's gate blocks and a permission request is made.
     * onResume finishes the pending action once FeatureGate stops blocking that code, then lowers
     * the flag.
     */
    public boolean awaitingNotificationPermission = false;
    public boolean awaitingTempPushPermission = false;
    public boolean awaitingAlertPermission = false;

    /**
     * Receives one of the CLASS_* codes, both from row clicks and from the delayed reopen in
     * initData.
     */
    public abstract void actionStart(int flag);

    /**
     * The activity that openSettingWindow starts for every numbered SETTING_TYPE.
     */
    public abstract Class<? extends Activity> getSettingWindowClass();

    /**
     * Called when a 273 result carries SETTING_TYPE 13, which is the position this class uses when
     * it opens the theme window.
     */
    public abstract void refreshTheme();

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(R.string.settings);
        // Optional rows use GONE rather than INVISIBLE, so a subclass without the feature leaves
        // no empty gap in the list.
        viewBinding.notificationAudioView.setVisibility(hasWeatherBgmFunc() ? View.VISIBLE : View.GONE);
        viewBinding.notificationReadyView.setVisibility(hasAlwaysReadyFunc() ? View.VISIBLE : View.GONE);
        viewBinding.displayFontSizeView.setVisibility(hasFontSizeFunc() ? View.VISIBLE : View.GONE);
        viewBinding.displayThemeView.setVisibility(hasSelectThemeFunc() ? View.VISIBLE : View.GONE);

        // Right-to-left layouts: mirror the back arrow and put the chevrons on the left
        if (rtl) {
            findViewById(R.id.btn_back).setRotation(180);
            // addChevron replaces the left compound drawable on each of these value labels.
            addChevron(viewBinding.notificationStyleContent);
            addChevron(viewBinding.notificationReadyContent);
            addChevron(viewBinding.pushTempContent);
            addChevron(viewBinding.pushAlertContent);
            addChevron(viewBinding.pushDailyContent);
            addChevron(viewBinding.unitTempContent);
            addChevron(viewBinding.unitWindContent);
            addChevron(viewBinding.unitPrecipitationContent);
            addChevron(viewBinding.unitVisibilityContent);
            addChevron(viewBinding.unitPressureContent);
            addChevron(viewBinding.displayFontSizeContent);
            addChevron(viewBinding.displayThemeContent);
            addChevron(viewBinding.displayDateFormatContent);
            addChevron(viewBinding.displayDatasourceContent);
        }
    }

    @Override
    public final void initData() {
        // Every row shares this activity as its listener, and onClick tells the rows apart by view
        // id. A new row therefore needs both a line here and a branch there.
        viewBinding.titleView.btnBack.setOnClickListener(this);
        viewBinding.widgetsView.setOnClickListener(this);
        viewBinding.notificationView.setOnClickListener(this);
        viewBinding.notificationStyleView.setOnClickListener(this);
        viewBinding.notificationAudioView.setOnClickListener(this);
        viewBinding.notificationReadyView.setOnClickListener(this);
        viewBinding.pushTempView.setOnClickListener(this);
        viewBinding.pushAlertView.setOnClickListener(this);
        viewBinding.pushDailyView.setOnClickListener(this);
        viewBinding.pushSummaryView.setOnClickListener(this);
        viewBinding.unitTempView.setOnClickListener(this);
        viewBinding.unitWindView.setOnClickListener(this);
        viewBinding.unitPrecipitationView.setOnClickListener(this);
        viewBinding.unitVisibilityView.setOnClickListener(this);
        viewBinding.unitPressureView.setOnClickListener(this);
        viewBinding.displayDateFormatView.setOnClickListener(this);
        viewBinding.displayRadarView.setOnClickListener(this);
        viewBinding.displayTimeFormatView.setOnClickListener(this);
        viewBinding.displayThemeView.setOnClickListener(this);
        viewBinding.displayFontSizeView.setOnClickListener(this);
        viewBinding.displayFontStyleView.setOnClickListener(this);
        viewBinding.displayDatasourceView.setOnClickListener(this);
        viewBinding.aboutRateView.setOnClickListener(this);
        viewBinding.aboutPrivacyView.setOnClickListener(this);
        viewBinding.aboutUpdateView.setOnClickListener(this);
        viewBinding.feedbackView.setOnClickListener(this);
        viewBinding.hotView.setOnClickListener(this);
        viewBinding.displayShadowAlphaView.setOnClickListener(this);

        // Each new instance starts out not restarting; only onActivityResult raises this flag
        // again.
        recreating = false;
        // The same shared listener instance is attached for every screen, and it is what fills
        // settingsScrollY.
        viewBinding.settingScroll.setOnScrollChangedListener(WeatherSettingsScrollListener.INSTANCE);

        Log.d("ActivityWeatherSettings", "initListeners: " + lastSettingType);

        // The pending screen opens after a 100 ms delay rather than directly. The value is copied
        // and reset before actionStart, so it is used only once. For example, a lastSettingType of
        // 4 is reset to 0 and then actionStart(CLASS_BACKGROUND_ALPHA) runs.
        new Handler().postDelayed(() -> {
            if (lastSettingType != 0) {
                int procedure = lastSettingType;
                lastSettingType = 0;
                actionStart(procedure);
            }
        }, 100);

        // changeUiStyle runs last, after every listener has been set.
        changeUiStyle();
    }

    public abstract void changeUiStyle();

    /**
     * Acts on resultCode and the SETTING_TYPE extra alone; requestCode is not read.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 273 with SETTING_TYPE 9, the position used for the font-size window, restarts the
        // screen. recreating keeps lastSettingType through onDestroy, the zero transition hides
        // the close, and actionStart(CLASS_SETTINGS) is then called. A missing extra reads as 0
        // and does nothing.
        if (resultCode == 273) {
            if (data != null) {
                if (data.getIntExtra("SETTING_TYPE", 0) == 9) {
                    recreating = true;
                    finish();
                    overridePendingTransition(0, 0);
                    actionStart(ActivityWeatherSettingsBase.CLASS_SETTINGS);
                } else if (data.getIntExtra("SETTING_TYPE", 0) == 13) {
                    refreshTheme();
                }
            }
        } else if (resultCode == 274) {
            // Result 274 sends progress event 12 through BroadcastHub and then closes the screen.
            BroadcastHub.notifyProgress(12);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Rows are matched by id in an if-else chain, and ids with an empty branch do nothing.
        int id = view.getId();

        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.notification_view) {
            // While the main bar is blocked, the setting is turned off and the flag is raised before
            // the request. onResume then turns it on only once the main bar is no longer blocked.
            if (FeatureGate.isBlocked(this, 4113)) {
                SettingsStore.setNotifySwitchOn(false);
                awaitingNotificationPermission = true;
                requestNotificationPermission(true, 4113);
            } else {
                // The unblocked path toggles the stored switch, and every later step reads the new
                // value back from SettingsStore. This keeps the switch, the style row, the
                // main-bar flag and the notification in agreement.
                SettingsStore.setNotifySwitchOn(!SettingsStore.isNotifySwitchOn());
                viewBinding.notificationViewSw.setChecked(SettingsStore.isNotifySwitchOn());

                if (SettingsStore.isNotifySwitchOn()) {
                    findViewById(R.id.notification_style_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.notification_style_view).setVisibility(View.GONE);
                }

                NotificationPrefs.setFlag("key_enable_notification_main_bar", SettingsStore.isNotifySwitchOn());

                if (SettingsStore.isNotifySwitchOn()) {
                    WeatherNotifier.startMainNotify(getApplicationContext());
                } else {
                    WeatherNotifier.cancelNotification(getApplicationContext());
                }
            }
        } else if (id == R.id.notification_style_view) {
            actionStart(ActivityWeatherSettingsBase.CLASS_NOTIFICATION);
        } else if (id == R.id.widgets_view) {
            // Hides the new-widgets dot at once. onResume shows it again for as long as
            // ListenerRegistry still reports new widgets.
            viewBinding.widgetsViewNewPoint.setVisibility(View.GONE);
            actionStart(ActivityWeatherSettingsBase.CLASS_WIDGETS);
        } else if (id == R.id.notification_ready_view) {
            actionStart(ActivityWeatherSettingsBase.CLASS_ALWAYS_READY);
        } else if (id == R.id.notification_audio_view) {
            // Flips the switch first and then reads its new state, so the switch and the value
            // passed to Prefs.putBoolean always match.
            viewBinding.notificationAudioSw.setChecked(!viewBinding.notificationAudioSw.isChecked());
            boolean weather_audio_switch = viewBinding.notificationAudioSw.isChecked();
            Prefs.putBoolean(SettingsStore.application, "weather_audio_switch", weather_audio_switch);
        } else if (id == R.id.push_temp_view) {
            // Uses the same gate pattern as the main bar, with code 4114, but the stored setting
            // is left unchanged here. Once the gate clears, onResume enables temperature pushes
            // and opens window 0.
            if (FeatureGate.isBlocked(this, 4114)) {
                awaitingTempPushPermission = true;
                requestNotificationPermission(true, 4114);
            } else {
                // Window positions sent as SETTING_TYPE: 0 temperature push, 1 alert, 2 daily, 3
                // to 7 units, 8 date format, 9 font size, 12 data source, 13 theme and 16 radar.
                openSettingWindow(0, buildSharedElements(R.id.push_temp_view, R.id.push_temp_title));
            }
        } else if (id == R.id.push_alert_view) {
            // Code 4116 guards the alert window, position 1. The deferred open happens in onResume
            // after the gate clears.
            if (FeatureGate.isBlocked(this, 4116)) {
                awaitingAlertPermission = true;
                requestNotificationPermission(true, 4116);
            } else {
                openSettingWindow(1, buildSharedElements(R.id.push_alert_view, R.id.push_alert_title));
            }
        } else if (id == R.id.push_daily_view) {
            openSettingWindow(2, buildSharedElements(R.id.push_daily_view, R.id.push_daily_title));
        } else if (id == R.id.push_summary_view) {
        } else if (id == R.id.unit_temp_view) {
            openSettingWindow(3, buildSharedElements(R.id.unit_temp_view, R.id.unit_temp_title));
        } else if (id == R.id.unit_wind_view) {
            openSettingWindow(4, buildSharedElements(R.id.unit_wind_view, R.id.unit_wind_title));
        } else if (id == R.id.unit_precipitation_view) {
            openSettingWindow(5, buildSharedElements(R.id.unit_precipitation_view, R.id.unit_precipitation_title));
        } else if (id == R.id.unit_visibility_view) {
            openSettingWindow(6, buildSharedElements(R.id.unit_visibility_view, R.id.unit_visibility_title));
        } else if (id == R.id.unit_pressure_view) {
            openSettingWindow(7, buildSharedElements(R.id.unit_pressure_view, R.id.unit_pressure_title));
        } else if (id == R.id.display_date_format_view) {
            openSettingWindow(8, buildSharedElements(R.id.display_date_format_view, R.id.display_date_format_title));
        } else if (id == R.id.display_radar_view) {
            // Storing 3 hides the radar dot for good, because onResume shows it only while the
            // stored status is below 3.
            Prefs.putInt(SettingsStore.application, "new_radar_status", 3);
            viewBinding.displayRadarNewPoint.setVisibility(View.GONE);
            openSettingWindow(16, buildSharedElements(R.id.display_radar_view, R.id.display_radar_title));
        } else if (id == R.id.display_time_format_view) {
            // The new value is the inverse of the stored one. It goes to the switch and then to
            // the store, and only then is progress event 10 sent.
            boolean useCheck = !SettingsStore.isTimeFormat24h();
            viewBinding.displayTimeFormatContent.setChecked(useCheck);
            SettingsStore.setTimeFormat24h(useCheck);
            BroadcastHub.notifyProgress(10);
        } else if (id == R.id.display_font_size_view) {
            openSettingWindow(9, buildSharedElements(R.id.display_font_size_view, R.id.display_font_size_title));
        } else if (id == R.id.display_font_style_view) {
        } else if (id == R.id.display_theme_view) {
            openSettingWindow(13, buildSharedElements(R.id.display_theme_view, R.id.display_theme_title));
        } else if (id == R.id.display_datasource_view) {
            openSettingWindow(12, buildSharedElements(R.id.display_datasource_view, R.id.display_datasource_title));
        } else if (id == R.id.about_rate_view) {
            // Both branches open the app's store page through a market: URI. Only the first pins
            // the store package and sets y on the object returned by AdsHelper.u before starting.
            // Any exception, such as no activity handling the URI, is caught and printed.
            try {
                if (!MarketUtils.isOtherMarket()) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    intent.setPackage("com.android.vending");
                    AdsHelper.u(getApplication()).y = true;
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.about_privacy_view) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (id == R.id.about_update_view) {
            try {
                // Exceptions from the update check are caught and printed, so the click does not
                // propagate them.
                new UpdateManager().checkInAppUpdate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.feedback_view) {
            FeedbackActivity.intentToFeedback(this, -1);
        } else if (id == R.id.display_shadow_alpha_view) {
            actionStart(ActivityWeatherSettingsBase.CLASS_BACKGROUND_ALPHA);
        } else if (id == R.id.hot_view) {
            startActivity(new Intent(this, GiftWithGameActivity.class));
        }
    }

    /**
     * setCompoundDrawables draws a drawable inside its own bounds, so the bounds are set to the
     * drawable's minimum size first. The drawable goes in the left slot and the other three slots
     * are cleared.
     */
    public final void addChevron(TextView textView) {
        Drawable delImg = getResources().getDrawable(R.drawable.ic_round_chevron_left_24);
        delImg.setBounds(0, 0, delImg.getMinimumWidth(), delImg.getMinimumHeight());
        textView.setCompoundDrawables(delImg, null, null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A normal close clears the pending sub-screen. The restart path in onActivityResult sets
        // recreating, so the value survives for the next instance.
        if (!recreating) {
            ActivityWeatherSettingsBase.lastSettingType = 0;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both new-item dots are refreshed from their sources each time the screen returns.
        if (ListenerRegistry.hasNewWidgets()) {
            viewBinding.widgetsViewNewPoint.setVisibility(View.VISIBLE);
        } else {
            viewBinding.widgetsViewNewPoint.setVisibility(View.GONE);
        }

        int radarVal = Prefs.getInt(SettingsStore.application, "new_radar_status", 0);
        viewBinding.displayRadarNewPoint.setVisibility(radarVal < 3 ? View.VISIBLE : View.GONE);

        // Completes a switch-on that onClick could not finish. If the main bar is still blocked, the flag
        // stays set and the check runs again on the next resume. The main notification starts 300
        // ms later, not right away.
        if (awaitingNotificationPermission) {
            if (!FeatureGate.isBlocked(this, 4113)) {
                SettingsStore.setNotifySwitchOn(true);
                NotificationPrefs.setFlag("key_enable_notification_main_bar", true);

                // The stored value is read back rather than passing true, so the switch and the
                // style row follow the store.
                viewBinding.notificationViewSw.setChecked(SettingsStore.isNotifySwitchOn());

                if (SettingsStore.isNotifySwitchOn()) {
                    findViewById(R.id.notification_style_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.notification_style_view).setVisibility(View.GONE);
                }

                NotificationPrefs.setFlag("key_enable_notification_main_bar", SettingsStore.isNotifySwitchOn());
                new Handler().postDelayed(() -> WeatherNotifier.startMainNotify(getApplicationContext()), 300);

                awaitingNotificationPermission = false;
            } else {
                // Still blocked: only the main-bar flag is turned off, and
                // awaitingNotificationPermission stays set for the next resume.
                NotificationPrefs.setFlag("key_enable_notification_main_bar", false);
            }
        } else {
            // With no pending request, the switch shows on only when the stored setting is on and
            // the gate is open. A blocked gate cancels the notification but leaves the stored
            // setting and the main-bar flag on, so a later unblocked resume starts it again.
            if (SettingsStore.isNotifySwitchOn()) {
                if (!FeatureGate.isBlocked(this, 4113)) {
                    findViewById(R.id.notification_style_view).setVisibility(View.VISIBLE);
                    viewBinding.notificationViewSw.setChecked(SettingsStore.isNotifySwitchOn());
                    WeatherNotifier.startMainNotify(getApplicationContext());
                } else {
                    viewBinding.notificationViewSw.setChecked(false);
                    findViewById(R.id.notification_style_view).setVisibility(View.GONE);
                    WeatherNotifier.cancelNotification(getApplicationContext());
                }

                NotificationPrefs.setFlag("key_enable_notification_main_bar", true);
            } else {
                viewBinding.notificationViewSw.setChecked(false);
                findViewById(R.id.notification_style_view).setVisibility(View.GONE);
                WeatherNotifier.cancelNotification(getApplicationContext());
                NotificationPrefs.setFlag("key_enable_notification_main_bar", false);
            }
        }

        // Radar types other than 0, 1 and 2 leave the label text unchanged.
        if (SettingsStore.getRadarType() == 0) {
            viewBinding.displayRadarContent.setText("GO Radar");
        } else if (SettingsStore.getRadarType() == 1) {
            viewBinding.displayRadarContent.setText("MSN Radar");
        } else if (SettingsStore.getRadarType() == 2) {
            viewBinding.displayRadarContent.setText("Other Radar");
        }

        // A missing audio preference counts as on.
        viewBinding.notificationAudioSw.setChecked(Prefs.getBoolean(SettingsStore.application, "weather_audio_switch", true));

        // Finishes a temperature-push tap that had to wait. Once 4114 no longer blocks, pushes are
        // enabled and window 0 opens with the same transition as a direct tap.
        if (awaitingTempPushPermission && !FeatureGate.isBlocked(this, 4114)) {
            NotificationPrefs.setTemperatureEnabled(true);
            openSettingWindow(0, buildSharedElements(R.id.push_temp_view, R.id.push_temp_title));
            awaitingTempPushPermission = false;
        }

        // Runs on every resume. While temperature pushes are blocked, 0 is passed for
        // "setting_temperature_push", so the label below shows entry 0.
        if (FeatureGate.isBlocked(this, 4114)) {
            Prefs.putInt(SettingsStore.application, "setting_temperature_push", 0);
            NotificationPrefs.setTemperatureEnabled(false);
        } else {
            NotificationPrefs.setTemperatureEnabled(true);
        }

        String[] temp_remind_entries = getResources().getStringArray(R.array.temp_remind_entries);
        // The stored index selects the label from the string array, so it has to stay inside the
        // array's length.
        viewBinding.pushTempContent.setText(temp_remind_entries[SettingsStore.getTemperaturePush()]);

        // Finishes a delayed alert tap in the same way, opening window 1 once 4116 no longer
        // blocks.
        if (awaitingAlertPermission && !FeatureGate.isBlocked(this, 4116)) {
            NotificationPrefs.setFlag("key_enable_notificaiton_alert", true);
            openSettingWindow(1, buildSharedElements(R.id.push_alert_view, R.id.push_alert_title));
            awaitingAlertPermission = false;
        }

        // Same pattern for alerts. The stored alert index is forced to 0 while alerts are blocked,
        // before the label is read.
        if (FeatureGate.isBlocked(this, 4116)) {
            SettingsStore.setAlertPushType(0);
            NotificationPrefs.setFlag("key_enable_notificaiton_alert", false);
        } else {
            NotificationPrefs.setFlag("key_enable_notificaiton_alert", true);
        }

        String[] alert_remind_entries = getResources().getStringArray(R.array.alert_remind_entries);
        viewBinding.pushAlertContent.setText(alert_remind_entries[SettingsStore.getAlertPushType()]);

        // On API 23 and above, losing the draw-over-apps permission clears the daily push time.
        // The next step then shows that empty time as the off label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                SettingsStore.setDailyPushTime("");
            }
        }

        String pushDailyTimeText = null;
        // An empty stored time means off; any other value is expected in the form "HH:mm".
        if ("".equals(pushDailyTimeText = SettingsStore.getDailyPushTime())) {
            viewBinding.pushDailyContent.setText(getResources().getString(R.string.fenvaro_capital_off));
        } else {
            if (SettingsStore.isTimeFormat24h()) {
                viewBinding.pushDailyContent.setText(pushDailyTimeText);
            } else {
                // Convert the stored "HH:mm" time to a 12-hour text
                String timeText = "";
                if (pushDailyTimeText != null) {
                    String[] parts = pushDailyTimeText.split(":");
                    int hour = Integer.parseInt(parts[0]);
                    Integer.parseInt(parts[1]);
                    // Examples: "00:30" gives "12:30 AM", "09:05" gives "09:05 AM" (kept as
                    // stored), "12:15" gives "12:15 PM", and "18:40" gives "6:40 PM".
                    timeText = hour == 0 ? "12:" + parts[1] + " AM" : hour < 12 ? pushDailyTimeText + " AM" : (hour == 12 ? 12 : hour - 12) + ":" + parts[1] + " PM";
                }
                viewBinding.pushDailyContent.setText(timeText);
            }
        }

        // Each unit setting is an index into its own string array. It is read fresh on every
        // resume, so the labels reflect changes made in the settings window.
        String[] temp_entries = getResources().getStringArray(R.array.temp_entries);
        viewBinding.unitTempContent.setText(temp_entries[SettingsStore.getDefaultTemperatureUnit()]);

        String[] wind_speed_entries = getResources().getStringArray(R.array.wind_speed_entries);
        viewBinding.unitWindContent.setText(wind_speed_entries[SettingsStore.getWindUnit()]);

        String[] precipitation_entries = getResources().getStringArray(R.array.precipitation_entries);
        viewBinding.unitPrecipitationContent.setText(precipitation_entries[SettingsStore.getRainfallUnit()]);

        String[] visibility_entries = getResources().getStringArray(R.array.visibility_entries);
        viewBinding.unitVisibilityContent.setText(visibility_entries[SettingsStore.getVisibilityUnit()]);

        String[] pressure_entries = getResources().getStringArray(R.array.pressure_entries);
        // A stored pressure index past the end of the array is reset to 0 before use. For example,
        // with four entries a stored 5 becomes 0 and shows entry 0.
        if (SettingsStore.getPressureUnit() >= pressure_entries.length) {
            SettingsStore.setPressureUnit(0);
        }
        viewBinding.unitPressureContent.setText(pressure_entries[SettingsStore.getPressureUnit()]);

        viewBinding.displayDateFormatContent.setText(DateFormats.localizedPattern(SettingsStore.getDateFormat()));

        String[] font_size_entries = getResources().getStringArray(R.array.font_size_entries);
        // Index 0 is used when no scale is stored (-1). The five known scales map to indexes 1 to
        // 5, and any other value falls back to 2, the 1.0 entry. For example, 1.15f gives 3 and
        // 1.2f gives 2.
        int getFontIndex = 0;
        float fontScale = SettingsStore.getFontScale();
        if (fontScale != -1f) {
            if (fontScale == 0.85f) {
                getFontIndex = 1;
            } else if (fontScale == 1.0f) {
                getFontIndex = 2;
            } else if (fontScale == 1.15f) {
                getFontIndex = 3;
            } else if (fontScale == 1.3f) {
                getFontIndex = 4;
            } else if (fontScale == 1.45f) {
                getFontIndex = 5;
            } else {
                getFontIndex = 2;
            }
        }
        viewBinding.displayFontSizeContent.setText(font_size_entries[getFontIndex]);

        viewBinding.displayTimeFormatContent.setChecked(SettingsStore.isTimeFormat24h());

        boolean weather_audio_switch = Prefs.getBoolean(SettingsStore.application, "weather_audio_switch", true);
        viewBinding.notificationAudioSw.setChecked(weather_audio_switch);

        // The alpha is stored as a fraction and shown as a whole percent, cut toward zero, so the
        // default 0.5 shows "50 %".
        float value = Prefs.getFloat(SettingsStore.application, "setting_background_alpha", .5f);
        viewBinding.displayShadowAlphaContent.setText((int) (value * 100) + " %");

        // Data source ids outside 1 to 4 leave the label unchanged.
        int dsid = WeatherRepository.getDataSource();
        if (dsid == 1) {
            viewBinding.displayDatasourceContent.setText("AccuWeather");
        } else if (dsid == 2) {
            viewBinding.displayDatasourceContent.setText("World Weather Online");
        } else if (dsid == 3) {
            viewBinding.displayDatasourceContent.setText("Weather Bit");
        } else if (dsid == 4) {
            viewBinding.displayDatasourceContent.setText("Open Weather");
        }

        // Joins the enabled reminders with "/" in the fixed order sunscreen, coat, umbrella,
        // checking the three-item case first. With none enabled, the off label is shown. For
        // example, coat and umbrella on with sunscreen off gives the coat string, "/" and the
        // umbrella string.
        if (SettingsStore.shouldBringSunscreen() && SettingsStore.shouldBringCoast() && SettingsStore.shouldBringUmbrella()) {
            String text = getString(R.string.co_sunscreens) + "/" + getString(R.string.co_coat) + "/" + getString(R.string.co_umbrella);
            viewBinding.notificationReadyContent.setText(text);
        } else if (SettingsStore.shouldBringSunscreen() && SettingsStore.shouldBringCoast()) {
            String text = getString(R.string.co_sunscreens) + "/" + getString(R.string.co_coat);
            viewBinding.notificationReadyContent.setText(text);
        } else if (SettingsStore.shouldBringSunscreen() && SettingsStore.shouldBringUmbrella()) {
            String text = getString(R.string.co_sunscreens) + "/" + getString(R.string.co_umbrella);
            viewBinding.notificationReadyContent.setText(text);
        } else if (SettingsStore.shouldBringCoast() && SettingsStore.shouldBringUmbrella()) {
            String text = getString(R.string.co_coat) + "/" + getString(R.string.co_umbrella);
            viewBinding.notificationReadyContent.setText(text);
        } else if (SettingsStore.shouldBringSunscreen()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.co_sunscreens));
        } else if (SettingsStore.shouldBringCoast()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.co_coat));
        } else if (SettingsStore.shouldBringUmbrella()) {
            viewBinding.notificationReadyContent.setText(getString(R.string.co_umbrella));
        } else {
            viewBinding.notificationReadyContent.setText(getString(R.string.fenvaro_capital_off));
        }
    }

    /**
     * Starts the settings window for a result with request code 272 and the position as
     * SETTING_TYPE. The scene transition animates the shared row and title into the new screen.
     */
    public final void openSettingWindow(int position, Pair<View, String>[] sharedElements) {
        Intent intent = new Intent(this, getSettingWindowClass());
        intent.putExtra("SETTING_TYPE", position);
        startActivityForResult(intent, 272,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElements).toBundle());
    }

    /**
     * Pairs the clicked row and its title with the two shared transition names, so both ids must
     * exist in this layout. The opened screen needs views with the same transition names for the
     * two to be matched.
     */
    public final Pair<View, String>[] buildSharedElements(int wrapperId, int titleId) {
        return new Pair[]{
                Pair.create(findViewById(wrapperId), getString(R.string.setting_transition_name_item)),
                Pair.create(findViewById(titleId), getString(R.string.setting_transition_name_item_title))
        };
    }
}
