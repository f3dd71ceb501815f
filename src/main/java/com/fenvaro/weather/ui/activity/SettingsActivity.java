/*
 * Settings screen that shows each stored preference from SettingConfigure in a row and writes the
 * user's changes back. onCreate registers a global listener, loads the label arrays, binds views
 * and attaches one click handler. onResume, and every change after it, calls setData, which
 * re-reads all settings into the views and reschedules the push alarms. Most rows open a
 * SettingDialogFragment keyed by a tag string, and the fragment reports back through onDismiss and
 * the onOverlay callbacks. Push options that need the draw-over-apps permission send the user to
 * the system screen with request code 257 or 258, and onActivityResult finishes the change from
 * there.
 */
package com.fenvaro.weather.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import atreides.lib.appwidget.CowWeatherAppWidgetLib;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.dialog.SettingDialogFragment;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.AlarmManagerUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.Date;
import java.util.HashSet;

/**
 * Acts as the click handler for every settings row and as the callback target of each
 * SettingDialogFragment it opens.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, SettingDialogFragment.onSettingDialogListener {
    private AppCompatRadioButton rb_push_extreme_btn_1;
    private AppCompatRadioButton rb_push_extreme_btn_2;
    private SwitchCompat sw_service_notify;
    private TextView tv_push_extreme_sub_title_1;
    private TextView tv_push_extreme_sub_title_2;
    private TextView tv_daily_push_time;
    private TextView tv_temp_change_push_time;
    private TextView tv_date_format;
    private TextView tv_temp_unit;
    private TextView tv_wind_speed_unit;
    private TextView tv_precipitation_unit;
    private TextView tv_visibility_unit;
    private TextView tv_pressure_unit;
    private TextView tv_sub_notification;
    private TextView tv_notify_type;
    private TextView tv_cu_theme;
    private View view_notify_type;
    private View view_push_extreme_1;
    private View view_push_extreme_2;
    private View view_temp_remind;
    /**
     * Set by the 24-hour toggle and by resetPushNotify when a switch no longer matches the stored
     * value; onClick reads it to decide whether to broadcast a unit change.
     */
    private boolean isChange;
    private SwitchCompat mAnimShowSwitch;
    private SwitchCompat mTimeFormat24Switch;
    /**
     * Label arrays indexed directly by stored integer settings in setData, so each stored index
     * must lie inside its array or setText throws ArrayIndexOutOfBoundsException.
     */
    private String[] temp_entries;
    private String[] temp_remind_entries, wind_speed_entries, precipitation_entries, visibility_entries, pressure_entries, notification_entries;
    private TextView mFontSzieValueText;
    private TextView mAlertPushValueTv;
    /**
     * Request codes passed to getOverlayPermission and matched in onActivityResult to tell the
     * daily-push request from the real-time alert request.
     */
    public static final int GRANT_OVERLAY_PUSH = 257;
    public static final int GRANT_OVERLAY_REAL_TIME = 258;
    /**
     * Window background colour resource, read from the "bgId" intent extra; actionStart adds no
     * extra, so that path keeps the sunny default.
     */
    public int bgId = R.color.bg_sunny_light;

    /**
     * Both sets are filled on the first font-scale callback and then reused; changeTextSize is
     * reached only from that callback, after they exist.
     */
    private HashSet<Integer> mTitleTextViewIds;
    private HashSet<Integer> mValueTextViewIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered before the layout exists, but its only callback looks views
        // up when it fires, not here.
        OverallObserver.addListener(mAnythingListener);
        setContentView(R.layout.activity_setting);
        // Must run before onResume, because setData indexes these arrays.
        getArrays();
        initViews();
        // Runs after initViews, because it uses the view fields bound there.
        registerListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops font-scale callbacks from reaching a destroyed activity.
        OverallObserver.removeListener(mAnythingListener);
    }

    private void getArrays() {
        temp_remind_entries = getResources().getStringArray(R.array.temp_remind_entries);
        temp_entries = getResources().getStringArray(R.array.temp_entries);
        wind_speed_entries = getResources().getStringArray(R.array.wind_speed_entries);
        precipitation_entries = getResources().getStringArray(R.array.precipitation_entries);
        visibility_entries = getResources().getStringArray(R.array.visibility_entries);
        pressure_entries = getResources().getStringArray(R.array.pressure_entries);
        notification_entries = getResources().getStringArray(R.array.notification_entries);
    }

    private void initViews() {
        // mTitle, mBackBtn and mWeatherViewModel are not declared here and come from BaseActivity.
        mTitle = findViewById(R.id.activity_title);

        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this::goBack);
        mTitle.setText(getString(R.string.co_settings));

        tv_cu_theme = findViewById(R.id.tv_cu_theme);
        sw_service_notify = findViewById(R.id.sw_service_notify);
        rb_push_extreme_btn_1 = findViewById(R.id.rb_push_extreme_btn_1);
        rb_push_extreme_btn_2 = findViewById(R.id.rb_push_extreme_btn_2);
        view_temp_remind = findViewById(R.id.view_temp_remind);
        view_notify_type = findViewById(R.id.view_notify_type);

        view_push_extreme_1 = findViewById(R.id.view_push_extreme_1);
        view_push_extreme_2 = findViewById(R.id.view_push_extreme_2);
        mTimeFormat24Switch = findViewById(R.id.sw_24_date_format);
        mAnimShowSwitch = findViewById(R.id.sw_show_animated_weather);
        tv_daily_push_time = findViewById(R.id.tv_daily_push_time);
        tv_temp_change_push_time = findViewById(R.id.tv_temp_change_push_time);
        mFontSzieValueText = findViewById(R.id.setting_sub_title_18);

        tv_push_extreme_sub_title_1 = findViewById(R.id.tv_push_extreme_sub_title_1);
        tv_push_extreme_sub_title_2 = findViewById(R.id.tv_push_extreme_sub_title_2);
        tv_sub_notification = findViewById(R.id.tv_sub_notification);
        tv_notify_type = findViewById(R.id.tv_notify_type);
        tv_temp_unit = findViewById(R.id.tv_temp_unit);
        tv_wind_speed_unit = findViewById(R.id.tv_wind_speed_unit);
        tv_precipitation_unit = findViewById(R.id.tv_precipitation_unit);
        tv_visibility_unit = findViewById(R.id.tv_visibility_unit);
        tv_pressure_unit = findViewById(R.id.tv_pressure_unit);
        tv_date_format = findViewById(R.id.tv_date_format);
        mAlertPushValueTv = findViewById(R.id.setting_sub_title_20);
        if (getIntent() != null) {
            // A missing extra falls back to the sunny background colour.
            bgId = getIntent().getIntExtra("bgId", R.color.bg_sunny_light);
        }
        getWindow().setBackgroundDrawableResource(bgId);

        // The initial bgId colour holds until the view model publishes a background, and each
        // later value replaces it through applyBackground.
        mWeatherViewModel.getBackground().observe(this, this::applyBackground);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void registerListen() {
        findViewById(R.id.view_theme).setOnClickListener(this);
        findViewById(R.id.view_service_notify).setOnClickListener(this);
        view_push_extreme_1.setOnClickListener(this);
        view_push_extreme_2.setOnClickListener(this);
        findViewById(R.id.view_daily_push).setOnClickListener(this);
        view_temp_remind.setOnClickListener(this);
        findViewById(R.id.view_temp_unit).setOnClickListener(this);
        findViewById(R.id.view_wind_unit).setOnClickListener(this);
        findViewById(R.id.view_precipitation_unit).setOnClickListener(this);
        findViewById(R.id.view_visibility_unit).setOnClickListener(this);
        findViewById(R.id.view_pressure_unit).setOnClickListener(this);
        findViewById(R.id.view_date_format).setOnClickListener(this);
        findViewById(R.id.view_24_time).setOnClickListener(this);
        findViewById(R.id.view_show_anim).setOnClickListener(this);
        view_notify_type.setOnClickListener(this);
        findViewById(R.id.view_privacy_policy).setOnClickListener(this);
        findViewById(R.id.view_font_size).setOnClickListener(this);
        findViewById(R.id.setting_view_20).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dialog rows pass a tag string that tells SettingDialogFragment which setting to edit.
        // The same string is also used as the fragment tag.
        switch (view.getId()) {
            case R.id.view_font_size:
                showDialog("TEXT_SIZE");
                break;
            case R.id.view_service_notify:
                clickServiceNotify();
                break;
            case R.id.view_push_extreme_1:
                choosePushExtremeNotify();
                break;
            case R.id.view_daily_push:
                showDialog("DAILY_PUSH");
                break;
            case R.id.view_temp_remind:
                showDialog("TAMPE_PUSH");
                break;
            case R.id.view_temp_unit:
                showDialog("TAMP");
                break;
            case R.id.view_wind_unit:
                showDialog("WIND");
                break;
            case R.id.view_precipitation_unit:
                showDialog("RAIN");
                break;
            case R.id.view_visibility_unit:
                showDialog("VISIBILITY");
                break;
            case R.id.view_pressure_unit:
                showDialog("PRESSURE");
                break;
            case R.id.view_date_format:
                showDialog("DATE_FORMAT");
                break;
            case R.id.view_24_time:
                // Clicking the row flips the switch by hand. Comparing it with the stored value
                // means only a real change is saved and broadcast.
                isChange = false;
                mTimeFormat24Switch.setChecked(!mTimeFormat24Switch.isChecked());
                if (SettingConfigure.isTimeFormat24() != mTimeFormat24Switch.isChecked()) {
                    SettingConfigure.setTimeFormat(mTimeFormat24Switch.isChecked());
                    isChange = true;
                }
                if (isChange) {
                    OverallObserver.spreadUnitChanged();
                }
                // Runs even without a change. setData redraws the daily push time, whose text
                // depends on the 24-hour format.
                updateNotifyWidgetFormat();
                setData();
                break;
            case R.id.view_notify_type:
                // The notification-style row does nothing while background notifications are off,
                // matching the grey background set in resetPushNotify.
                if (!sw_service_notify.isChecked()) return;
                NotificationActivity.actionStart(this);
                break;
            case R.id.view_privacy_policy:
                PrivacyActivity.actionStart(this);
                break;
            case R.id.setting_view_20:
                showDialog("ALERT_PUSH");
                break;
        }
    }

    private void clickServiceNotify() {
        // Clicking the row flips the switch, and resetPushNotify persists the new state.
        sw_service_notify.setChecked(!sw_service_notify.isChecked());
        resetPushNotify();
    }

    private void choosePushExtremeNotify() {
        // The radio pair acts as an exclusive choice: if button 1 is already checked the click is
        // ignored. Otherwise both flip, so with warnings on (button 2 checked) a click leaves
        // button 1 checked, button 2 unchecked, and stores switchWarning(false).
        if (rb_push_extreme_btn_1.isChecked()) {
            return;
        }
        rb_push_extreme_btn_1.setChecked(!rb_push_extreme_btn_1.isChecked());
        rb_push_extreme_btn_2.setChecked(!rb_push_extreme_btn_2.isChecked());
        SettingConfigure.switchWarning(rb_push_extreme_btn_2.isChecked());
        setData();
    }

    private void showDialog(String type) {
        SettingDialogFragment dialog = new SettingDialogFragment();
        Bundle bundle = new Bundle();
        // The tag goes into the arguments so the fragment can read it back after being recreated.
        bundle.putString("tag", type);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), type);
        // The listener is set after show, and the fragment later calls onDismiss or one of the
        // onOverlay methods on this activity.
        dialog.setOnSettingDialogListener(this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume picks up changes made in NotificationActivity or in the system
        // permission screen.
        setData();
    }

    private void resetPushNotify() {
        if (!sw_service_notify.isChecked()) {
            // A greyed background marks the notification-style row as unavailable while the switch
            // is off.
            view_notify_type.setBackgroundColor(this.getResources().getColor(R.color.unavailable_item_bg));
        } else {
            view_notify_type.setBackgroundColor(Color.TRANSPARENT);
        }
        if (SettingConfigure.isNotification() != sw_service_notify.isChecked()) {
            isChange = true;
        }
        // Saves the switch state, redraws every row, then tells observers the notification
        // settings changed.
        SettingConfigure.switchNotify(sw_service_notify.isChecked());
        setData();
        OverallObserver.spreadNotificationChange();
    }

    private void setData() {
        // Read once so the daily push time is formatted in 12- or 24-hour style.
        boolean is24HTime = SettingConfigure.isTimeFormat24();
        tv_temp_change_push_time.setText(temp_remind_entries[SettingConfigure.getTemperaturePush()]);
        tv_daily_push_time.setText(WeatherUtils.getDailyPushTime(this, is24HTime, SettingConfigure.getDailyPushTime()));

        // Each setData call reschedules both alarms from the stored settings, so every redraw
        // (resume, dialog dismiss, toggles) also refreshes the alarms.
        AlarmManagerUtil.setTempPushAlarm(this);
        AlarmManagerUtil.setDailyPushAlarm(this);

        // Each unit row shows the array entry at the stored index, for example index 1 shows
        // temp_entries[1].
        tv_temp_unit.setText(temp_entries[SettingConfigure.getTemperatureUnit()]);
        tv_wind_speed_unit.setText(wind_speed_entries[SettingConfigure.getWindUnit()]);
        tv_visibility_unit.setText(visibility_entries[SettingConfigure.getVisibilityUnit()]);
        tv_pressure_unit.setText(pressure_entries[SettingConfigure.getPressureUnit()]);
        tv_precipitation_unit.setText(precipitation_entries[SettingConfigure.getRainFallUnit()]);
        // Shows today's date in the chosen format as a live preview.
        tv_date_format.setText(WeatherUtils.formatDate(new Date(), SettingConfigure.getDateFormat()));
        // No change listeners are attached to these switches, so setting them here does not loop
        // back into onClick.
        mTimeFormat24Switch.setChecked(SettingConfigure.isTimeFormat24());
        mAnimShowSwitch.setChecked(SettingConfigure.isAnimShow());
        // Warnings on checks button 2 and warnings off checks button 1, the same pairing
        // choosePushExtremeNotify relies on.
        if (SettingConfigure.isWarning()) {
            rb_push_extreme_btn_1.setChecked(false);
            rb_push_extreme_btn_2.setChecked(true);
        } else {
            rb_push_extreme_btn_1.setChecked(true);
            rb_push_extreme_btn_2.setChecked(false);
        }
        sw_service_notify.setChecked(SettingConfigure.isNotification());

        if (SettingConfigure.isNotification()) {
            tv_sub_notification.setText(getResources().getText(R.string.co_allow_notification_background));
        } else {
            tv_sub_notification.setText(getResources().getText(R.string.co_disallow_notification_background));
        }

        // The subtitles swap with the warning state, so the checked option always carries the
        // allow text.
        if (SettingConfigure.isWarning()) {
            tv_push_extreme_sub_title_1.setText(getResources().getText(R.string.co_disallow_alert));
            tv_push_extreme_sub_title_2.setText(getResources().getText(R.string.co_allow_alert));
        } else {
            tv_push_extreme_sub_title_1.setText(getResources().getText(R.string.co_allow_alert));
            tv_push_extreme_sub_title_2.setText(getResources().getText(R.string.co_disallow_alert));
        }
        tv_notify_type.setText(notification_entries[SettingConfigure.getNotifyStyle()]);
        // Matched by exact float equality: a stored 1.15F shows the Large label, and any value
        // other than the six listed leaves the label's previous text.
        float fontSize = SettingConfigure.getFontScale();
        // -1 means the system font scale is used
        if (fontSize == -1.0F) {
            mFontSzieValueText.setText(getString(R.string.co_text_scale_MatchSystem));
        } else if (fontSize == 0.85F) {
            mFontSzieValueText.setText(getString(R.string.co_text_scale_Small));
        } else if (fontSize == 1.0F) {
            mFontSzieValueText.setText(getString(R.string.co_text_scale_Normal));
        } else if (fontSize == 1.15F) {
            mFontSzieValueText.setText(getString(R.string.co_text_scale_Large));
        } else if (fontSize == 1.3F) {
            mFontSzieValueText.setText(getString(R.string.co_text_scale_LargeVery));
        } else if (fontSize == 1.45F) {
            mFontSzieValueText.setText(getString(R.string.co_text_scale_Largest));
        }
        // Refreshes the alert-push label last, from the same stored warning flags.
        doRealTimePushItem();
    }

    @Override
    public void onDismiss(boolean isChange) {
        if (isChange) {
            setData();
            updateNotifyWidgetFormat();
            OverallObserver.spreadUnitChanged();
        }
    }

    @Override
    public void onOverlayDailyPush(boolean enabled) {
        // On API 23 and above, daily push needs the draw-over-apps permission. Without it the
        // system screen opens and this method stops, and onActivityResult plus onResume handle the
        // return. Below API 23 no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                getOverlayPermission(GRANT_OVERLAY_PUSH);
                return;
            }
        }
        AlarmManagerUtil.setDailyPushAlarm(SettingsActivity.this);
        onDismiss(enabled);
    }

    @Override
    public void onOverlayAlertPush(boolean enabled) {
        // The enabled flag is not used here; the call always tries to turn real-time alerts on.
        checkRealTimePushDialog();
    }


    private void checkRealTimePushDialog() {
        // Starts true because below API 23 there is no runtime overlay check.
        boolean isCanDrawOverlays = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                isCanDrawOverlays = false;
            }
        }
        if (isCanDrawOverlays) {
            // With permission, warnings are turned on with notify type false, which
            // doRealTimePushItem shows as dialog push.
            SettingConfigure.switchWarning(true);
            SettingConfigure.switchWarningNotifyType(false);
            AlarmManagerUtil.setDailyPushAlarm(SettingsActivity.this);
            doRealTimePushItem();
        } else {
            // Without permission the rest of the change happens in onActivityResult once the user
            // returns.
            getOverlayPermission(GRANT_OVERLAY_REAL_TIME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission is re-checked instead of trusting resultCode, because the overlay
            // settings screen does not report grant or denial through it.
            if (!Settings.canDrawOverlays(this)) {
                // Still denied after the daily-push request: daily push time and temperature push
                // are reset to their first options, and the labels show off and the first reminder
                // entry before setData redraws.
                if (requestCode == GRANT_OVERLAY_PUSH) {
                    rb_push_extreme_btn_2.setChecked(false);
                    SettingConfigure.setDailyPushTime("");
                    SettingConfigure.setTemperaturePush(0);
                    tv_daily_push_time.setText(getString(R.string.fenvaro_capital_off));
                    tv_temp_change_push_time.setText(temp_remind_entries[0]);
                    setData();
                }
                // Whatever the request code, if permission is still missing while warnings are on,
                // alerts fall back to notification type and the alarm for that action and id is
                // cancelled.
                if (SettingConfigure.isWarning()) {
                    SettingConfigure.switchWarningNotifyType(true);
                    doRealTimePushItem();
                    AlarmManagerUtil.cancelAlarm(this, " weather.clock.weather6.pro", 256);
                }
            } else {
                // Granted after the real-time request: warnings are enabled as dialog type and the
                // warning alarm is scheduled. A grant after the daily-push request needs nothing
                // here, since onResume runs setData, which reschedules the daily alarm.
                if (requestCode == GRANT_OVERLAY_REAL_TIME) {
                    SettingConfigure.switchWarning(true);
                    SettingConfigure.switchWarningNotifyType(false);
                    doRealTimePushItem();
                    AlarmManagerUtil.setWarningNotifyAlarm(SettingsActivity.this);
                    setData();
                }
            }
        }
    }

    /**
     * Three states: off, notification push when the warning notify flag is set, otherwise dialog
     * push.
     */
    private void doRealTimePushItem() {
        if (SettingConfigure.isWarning()) {
            if (SettingConfigure.isWarningNotify()) {
                mAlertPushValueTv.setText(getString(R.string.weather_notify_push));
            } else {
                mAlertPushValueTv.setText(getString(R.string.weather_dialog_push));
            }
        } else {
            mAlertPushValueTv.setText(getString(R.string.fenvaro_capital_off));
        }
    }

    private void getOverlayPermission(int requestCode) {
        // Opens the system draw-over-apps page for this package. The result comes back to
        // onActivityResult with the given request code.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only the font-scale callback is overridden. The listener is keyed by this class's name.
     */
    private final AnythingListener mAnythingListener = new AnythingListener(SettingsActivity.class.getName()) {
        @Override
        public void onFontScaleChange() {
            // Built once on the first callback. The IDs mark which TextViews are row titles and
            // which are row values.
            if (mTitleTextViewIds == null) {
                mTitleTextViewIds = new HashSet<>();
                int[] ids = new int[]{R.id.view_title_1, R.id.view_title_2, R.id.view_title_3, R.id.view_title_4, R.id.tv_message_service_title
                        , R.id.tv_notify_type_title, R.id.tv_temp_change_push_time_title, R.id.tv_push_extreme_title_1, R.id.tv_push_extreme_title_2
                        , R.id.tv_daily_push_time_title, R.id.setting_title_20, R.id.tv_temp_unit_title, R.id.tv_wind_speed_unit_title
                        , R.id.tv_privacy_policy, R.id.tv_precipitation_unit_title, R.id.tv_visibility_unit_title, R.id.tv_pressure_unit_title
                        , R.id.tv_date_format_title, R.id.tv_use_24_date_format, R.id.setting_title_18};
                for (int id : ids) {
                    mTitleTextViewIds.add(id);
                }
            }
            if (mValueTextViewIds == null) {
                mValueTextViewIds = new HashSet<>();
                int[] ids = new int[]{R.id.tv_sub_notification, R.id.tv_notify_type, R.id.tv_temp_change_push_time, R.id.tv_push_extreme_sub_title_1, R.id.tv_push_extreme_sub_title_2
                        , R.id.tv_daily_push_time, R.id.tv_temp_unit, R.id.tv_wind_speed_unit, R.id.tv_precipitation_unit
                        , R.id.tv_visibility_unit, R.id.tv_pressure_unit, R.id.tv_date_format, R.id.setting_sub_title_20
                        , R.id.tv_sub_use_24_date_format, R.id.setting_sub_title_18};
                for (int id : ids) {
                    mValueTextViewIds.add(id);
                }
            }
            // Sizes are fixed in SP units (title 16, row titles 14, values 12), so the new font
            // scale takes effect when the views are resized.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            changeTextSize((ViewGroup) findViewById(R.id.activity_root));
        }
    };

    private void changeTextSize(ViewGroup viewGroup) {
        // Walks the view tree depth-first, resizing only TextViews whose IDs are in the two sets
        // and leaving every other view as it is.
        if (viewGroup == null || viewGroup.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                changeTextSize((ViewGroup) view);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (mTitleTextViewIds.contains(textView.getId())) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                } else if (mValueTextViewIds.contains(textView.getId())) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                }
            }
        }
    }

    private void updateNotifyWidgetFormat() {
        // Refreshes the notification through observers and redraws every home-screen widget, so a
        // format change reaches both.
        OverallObserver.spreadNotificationChange();
        CowWeatherAppWidgetLib.notifyAllWidget();
    }

    private void applyBackground(WeatherBackground weatherBackground) {
        // backgroundId is passed to ColorDrawable as a colour value, not as a resource reference.
        ColorDrawable bgDrawable = new ColorDrawable(weatherBackground.backgroundId);
        getWindow().setBackgroundDrawable(bgDrawable);
    }
}
