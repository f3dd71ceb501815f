/*
 * Shows one settings dialog whose content is picked by the SETTING_TYPE extra: a radio list for
 * units, formats, font size, theme, radar, data source and push types, or hour, minute and AM/PM
 * wheels for the daily push time. initView reads the stored value for the chosen type and checks
 * the matching row, and initData wires the tap and check listeners. onRadioChecked turns a checked
 * view id into a row index, saves it through SettingsStore or Prefs, broadcasts the type through
 * BroadcastHub and leaves via onBackPressed. The daily push first needs the exact-alarm permission
 * and then the overlay permission. Each request returns through onActivityResult, which carries
 * the flow on.
 */
package com.fenvaro.weather.base.ui.activity;

import weatherdata.WeatherRepository;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import display.DimenUtils;
import app.support.Prefs;
import app.support.SettingsStore;
import app.tasks.ScreenTaskRunnable;

import app.theme.DateFormats;

import app.weather.listeners.SettingDatasourceClickListener;
import app.weather.listeners.SettingRadioCheckListener;
import app.weather.listeners.SettingWindowClickListener;
import app.weather.listeners.SettingWindowTapListener;

import app.weather.listeners.NoOpClickListener;

import aqi.ui.MainLongClickListener;
import aqi.ui.WeatherLongClickListener;

import appbar.BroadcastHub;

import chart.ChartBarUpdateListener;

import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import notification.prefs.NotificationPrefs;

import weather.forecast.alerts.widget.pro.R;
import weather.notify.WeatherNotifier;

public abstract class ActivitySettingWindowBase<T extends ActivitySettingWindowBinding> extends BaseActivity<T> implements WheelView.OnWheelViewListener {
    /**
     * Intent extra key for the setting type; also put into the result intent when the font scale
     * or theme changes.
     */
    public final static String SETTING_TYPE = "SETTING_TYPE";
    public final static int REQUEST_CODE = 0x110;
    /**
     * Passed to setResult, with an intent carrying SETTING_TYPE, when the font scale or theme is
     * changed.
     */
    public final static int RESULT_CODE = 0x111;

    public final static int RESULT_CODE_FINISH = 0x112;

    /**
     * Holds one of the type constants below; initView sets it to 0 (PUSH_TEMP) when the extra is
     * missing.
     */
    public int settingType;
    public View contentLayout;
    public View timerPicker;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView amPmWheel;
    public RadioGroup radioGroup;
    public TextView offButton;
    public TextView cancelButton;
    public TextView okayButton;
    public TextView titleView;

    public int pendingIndex = 0;
    /**
     * One-shot flag: while set, the next PUSH_ALERT call to onRadioChecked clears it and returns
     * without saving or asking for permission.
     */
    public boolean ignoreRadioChange;
    public boolean dataLoading = false;

    /**
     * All setting types share one int space, push types and display/unit types alike; each value
     * selects a branch in both initView and onRadioChecked, so a new type needs a case in both.
     */
    public static final int PUSH_TEMP = 0;
    public static final int PUSH_ALERT = 1;
    public static final int PUSH_DAILY = 2;

    /**
     * Wheel picks as strings: the hour unpadded ("8", "20") and the minute two-digit ("05").
     */
    public String selectedHour;
    public String selectedMinute;

    public static final int DISPLAY_DATASOURCE = 12;
    public static final int FORMAT_DATE = 8;
    public static final int DISPLAY_FONT_SIZE = 9;
    public static final int DISPLAY_THEME = 13;

    public static final int UNIT_PRESSURE = 7;
    public static final int UNIT_VISIBILITY = 6;
    public static final int UNIT_PRECIPITATION = 5;

    public static final int UNIT_RAIN = 14;
    public static final int UNIT_SNOW = 15;
    public static final int DISPLAY_RADAR = 16;
    public static final int UNIT_TEMP = 3;
    public static final int UNIT_WIND = 4;
    public static final int DISPLAY_FONT_STYLE = 11;
    public static final int FORMAT_TIME = 10;
    /**
     * Request codes for the overlay-permission screen; onActivityResult uses them to tell whether
     * an alert choice or a daily push is waiting on that grant.
     */
    public static final int GRANT_OVERLAY_ALERT_PUSH = 258;
    public static final int GRANT_OVERLAY_DAILY_PUSH = 259;
    /**
     * Request code for the exact-alarm settings screen opened by requestAlarmPermission.
     */
    public static final int ACTION_REQUEST_PERMISSION_CODE = 22016;
    /**
     * Below Android 12 (API 31) exact alarms need no runtime grant, so the check passes; from 12
     * on it asks AlarmManager.
     */
    public static boolean hasExactAlarmPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        return alarmManager.canScheduleExactAlarms();
    }
    /**
     * Opens the system exact-alarm screen for this package; the user's answer comes back through
     * onActivityResult with ACTION_REQUEST_PERMISSION_CODE. Does nothing below Android 12.
     */
    public static void requestAlarmPermission(Activity activity) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        String packageName = activity.getPackageName();
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri);
        activity.startActivityForResult(intent, ACTION_REQUEST_PERMISSION_CODE);
    }

    /**
     * Staged data-source id, read from the repository when the activity is built. onRadioChecked
     * updates it for DISPLAY_DATASOURCE but does not save it. Radio rows 0 to 3 stand for ids 2,
     * 3, 4 and 1.
     */
    public int pendingDataSource = WeatherRepository.getDataSource();
    public boolean dataSourceChanged = false;
    /** Taps on the title; the fourth turns test mode on for the title's long press. */
    public int titleClickCount;
    public boolean testModeEnabled;
    /**
     * Subclass hooks for the data-source dialog; initView calls bindDataSourceIcon once for each
     * visible radio row of that dialog.
     */
    public abstract void bindDataSourceFallback();
    public abstract void bindDataSourceIcon();

    @Override
    public final void beforeOnCreate() {
        super.beforeOnCreate();
    }

    @Override
    public final void initView() {
        settingType = getIntent().getIntExtra(SETTING_TYPE, 0);
        titleView = findViewById(R.id.tv_title);

        contentLayout = findViewById(R.id.setting_content_layout);
        timerPicker = findViewById(R.id.setting_timer_picker);
        radioGroup = findViewById(R.id.setting_radio_group);
        hourWheel = findViewById(R.id.hour_wheel_view);
        minuteWheel = findViewById(R.id.minute_wheel_view);
        amPmWheel = findViewById(R.id.am_pm_wheel_view);
        offButton = findViewById(R.id.setting_off_button);
        cancelButton = findViewById(R.id.setting_cancel_button);
        okayButton = findViewById(R.id.setting_okay_button);

        dataLoading = false;

        String[] itemArr = null;
        int checkedIndex = 0;
        switch (settingType) {
            case PUSH_TEMP:
                titleView.setText(getString(R.string.temperture_change_notification));
                itemArr = getResources().getStringArray(R.array.temp_remind_entries);
                checkedIndex = SettingsStore.getTemperaturePush();
                titleView.setOnClickListener(new SettingDatasourceClickListener(this, 2));
                titleView.setOnLongClickListener(new MainLongClickListener(this, 2));
                break;

            case PUSH_ALERT:
                titleView.setText(getString(R.string.weather_alert_push));
                itemArr = getResources().getStringArray(R.array.alert_remind_entries);
                checkedIndex = SettingsStore.getAlertPushType();
                titleView.setOnClickListener(new SettingWindowTapListener(this, 3));
                titleView.setOnLongClickListener(new WeatherLongClickListener(this, PUSH_DAILY));
                break;

            case PUSH_DAILY:
                titleView.setText(getString(R.string.daily_push));
                radioGroup.setVisibility(View.GONE);
                timerPicker.setVisibility(View.VISIBLE);
                offButton.setVisibility(View.VISIBLE);

                contentLayout.post(new ScreenTaskRunnable(this, 17));
                boolean isTimeFormat24h = SettingsStore.isTimeFormat24h();
                int hour;
                int minu;
                int index = 0;

                // The stored time is "H:MM" in 24-hour form. For example, "21:30" gives hour 21,
                // minute 30 and AM/PM index 1; in 12-hour mode the hour wheel then shows 9. A
                // string without a colon or with non-numeric parts throws here.
                if (!TextUtils.isEmpty(SettingsStore.getDailyPushTime())) {
                    String[] split = SettingsStore.getDailyPushTime().split(":");
                    selectedHour = split[0];
                    selectedMinute = split[1];
                    hour = Integer.parseInt(selectedHour);
                    minu = Integer.parseInt(selectedMinute);
                    index = hour >= 12 ? 1 : 0;
                    if (!isTimeFormat24h && hour >= 12) {
                        hour -= 12;
                    }
                } else {
                    // With no stored time the default is 20:00, shown as "20" in 24-hour mode or
                    // as "8" with PM (index 1) in 12-hour mode.
                    hour = 20;
                    selectedHour = "20";
                    if (!isTimeFormat24h) {
                        hour = 8;
                        selectedHour = "8";
                        index = 1;
                    }
                    minu = 0;
                    selectedMinute = "00";
                }

                List<String> hourL = new ArrayList<>();
                // Hour labels start at 0, so each wheel position equals its hour value and
                // setSelection(hour) selects the right item.
                for (int i = 0; i < (isTimeFormat24h ? 24 : 12); i++) {
                    hourL.add(i + "");
                }
                hourWheel.setOffset(1);
                hourWheel.setItems(hourL);
                hourWheel.setSelection(hour);
                hourWheel.setOnWheelViewListener(this);

                List<String> minuL = new ArrayList<>();
                // Minutes are padded to two digits ("00" to "59"), so position equals minute and
                // applyDailyPush can join them as is.
                for (int i = 0; i < 60; i++) {
                    if (i < 10) {
                        minuL.add("0" + i);
                    } else {
                        minuL.add(i + "");
                    }
                }
                minuteWheel.setOffset(1);
                minuteWheel.setItems(minuL);
                minuteWheel.setSelection(minu);
                minuteWheel.setOnWheelViewListener(this);

                // The AM/PM wheel appears only in 12-hour mode; position 0 is AM and 1 is PM,
                // matching the index worked out above.
                if (!SettingsStore.isTimeFormat24h()) {
                    amPmWheel.setVisibility(View.VISIBLE);
                    List<String> amPmL = new ArrayList<>();
                    amPmL.add("AM");
                    amPmL.add("PM");
                    amPmWheel.setOffset(1);
                    amPmWheel.setItems(amPmL);
                    amPmWheel.setSelection(index);
                    amPmWheel.setOnWheelViewListener(this);
                }
                break;

            case FORMAT_DATE:
                titleView.setText(getString(R.string.date_format));
                // Row order must match the FORMAT_DATE case in onRadioChecked; a stored format
                // other than these three leaves row 0 checked.
                itemArr = new String[]{DateFormats.localizedPattern("yyyy/MM/dd"), DateFormats.localizedPattern("dd/MM/yyyy")
                        , DateFormats.localizedPattern("MM/dd/yyyy")};
                if (SettingsStore.getDateFormat().equals("dd/MM/yyyy")) {
                    checkedIndex = 1;
                } else if (SettingsStore.getDateFormat().equals("MM/dd/yyyy")) {
                    checkedIndex = 2;
                }
                break;

            case DISPLAY_FONT_SIZE:
                titleView.setText(getString(R.string.co_text_FontSize));
                itemArr = getResources().getStringArray(R.array.font_size_entries);
                // Exact float comparisons against the same literals that fontScaleFor returns, so
                // the two tables must stay in step. -1 marks row 0, and an unknown scale falls
                // back to row 2 (1.0).
                float scale = SettingsStore.getFontScale();
                if (scale == -1.0F) {
                    checkedIndex = 0;
                } else if (scale == 0.85F) {
                    checkedIndex = 1;
                } else if (scale == 1.0F) {
                    checkedIndex = 2;
                } else if (scale == 1.15F) {
                    checkedIndex = 3;
                } else if (scale == 1.3F) {
                    checkedIndex = 4;
                } else if (scale == 1.45F) {
                    checkedIndex = 5;
                } else {
                    checkedIndex = 2;
                }
                break;

            case DISPLAY_DATASOURCE:
                ((ActivitySettingWindowBinding) viewBinding).tvTitle.setText(getString(R.string.co_weather_datasource));
                itemArr = getResources().getStringArray(R.array.datasource_entries);
                // Maps the data-source id to a row (2→0, 3→1, 4→2, 1→3); any other id leaves row 0
                // checked.
                int dataSource = WeatherRepository.getDataSource();
                if (dataSource == 2) checkedIndex = 0;
                else if (dataSource == 3) checkedIndex = 1;
                else if (dataSource == 4) checkedIndex = 2;
                else if (dataSource == 1) checkedIndex = 3;
                break;

            case DISPLAY_THEME:
                titleView.setText(getString(R.string.fenvaro_themes));
                itemArr = getResources().getStringArray(R.array.themes_entries);
                checkedIndex = SettingsStore.getTheme();
                break;

            // Font style and time format set no array, so the radio loop below is skipped and
            // nothing is shown or checked.
            case DISPLAY_FONT_STYLE:
                break;

            case FORMAT_TIME:
                break;

            case UNIT_PRECIPITATION:
                titleView.setText(getString(R.string.precipitation_unit));
                itemArr = getResources().getStringArray(R.array.precipitation_entries);
                checkedIndex = SettingsStore.getRainfallUnit();
                break;

            case UNIT_VISIBILITY:
                titleView.setText(getString(R.string.Accu_Visibility));
                itemArr = getResources().getStringArray(R.array.visibility_entries);
                checkedIndex = SettingsStore.getVisibilityUnit();
                break;

            case UNIT_PRESSURE:
                titleView.setText(getString(R.string.Accu_Pressure));
                itemArr = getResources().getStringArray(R.array.pressure_entries);
                checkedIndex = SettingsStore.getPressureUnit();
                break;

            case UNIT_RAIN:
                titleView.setText(getString(R.string.Accu_Rain));
                itemArr = getResources().getStringArray(R.array.rain_entries);
                // Rain and snow units are read straight from Prefs by key with default 0;
                // onRadioChecked writes the same keys.
                checkedIndex = Prefs.getInt(SettingsStore.preferences, "setting_rain_unit", 0);
                break;

            case UNIT_SNOW:
                titleView.setText(getString(R.string.Accu_Snow));
                itemArr = getResources().getStringArray(R.array.snow_entries);
                checkedIndex = Prefs.getInt(SettingsStore.preferences, "setting_snow_unit", 0);
                break;

            case UNIT_WIND:
                titleView.setText(getString(R.string.wind_speed));
                itemArr = getResources().getStringArray(R.array.wind_speed_entries);
                checkedIndex = SettingsStore.getWindUnit();
                break;

            case UNIT_TEMP:
                titleView.setText(getString(R.string.Accu_Temperature));
                itemArr = getResources().getStringArray(R.array.temp_entries);
                checkedIndex = SettingsStore.getDefaultTemperatureUnit();
                break;

            case DISPLAY_RADAR:
                titleView.setText(getString(R.string.radar_map));
                // On API 23 and below a shorter radar list is shown, and stored type 2 appears as
                // row 1. For example, stored 2 checks row 1, and onRadioChecked maps row 1 back to
                // 2.
                itemArr = Build.VERSION.SDK_INT > 23 ? getResources().getStringArray(R.array.radar_entries)
                        : getResources().getStringArray(R.array.radar_entries_sdk_23);
                checkedIndex = SettingsStore.getRadarType();
                if (Build.VERSION.SDK_INT <= 23 && checkedIndex == 2) checkedIndex = 1;
                break;

        }

        // Rows up to the shorter of the group's child count and the array length are shown; extra
        // rows are hidden. Each of the first four rows has a separate background view that is
        // shown or hidden with it.
        if (itemArr != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                if (i < itemArr.length) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    radioButton.setText(itemArr[i]);
                    radioButton.setVisibility(View.VISIBLE);

                    // Previews each font choice at 14dp times its scale; row 3, for example, is
                    // 14dp × 1.15. The -1 of row 0 is drawn at scale 1.
                    if (DISPLAY_FONT_SIZE == settingType) {
                        float fontSize = fontScaleFor(i);
                        if (fontSize == -1.0F) fontSize = 1;
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(14.0F) * fontSize);
                    } else if (DISPLAY_DATASOURCE == settingType) {
                        bindDataSourceIcon();
                        if (i == 0) {
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                    null, getDrawable(R.drawable.ic_round_thumb_up_24), null);
                        } else {
                            if (i == 0) bindDataSourceFallback();
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
                                    null, null, null);
                        }
                    }

                    if (i == checkedIndex) {
                        radioButton.setChecked(true);
                    }

                    if (i == 0) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton1Bg.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton2Bg.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton3Bg.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton4Bg.setVisibility(View.VISIBLE);
                    }
                } else {
                    radioGroup.getChildAt(i).setVisibility(View.GONE);
                    if (i == 0) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton1Bg.setVisibility(View.GONE);
                    } else if (i == 1) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton2Bg.setVisibility(View.GONE);
                    } else if (i == 2) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton3Bg.setVisibility(View.GONE);
                    } else if (i == 3) {
                        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton4Bg.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void initData() {
        findViewById(R.id.setting_outside).setOnClickListener(new SettingWindowTapListener(this, 0));
        contentLayout.setOnClickListener(NoOpClickListener.EMPTY);
        offButton.setOnClickListener(new SettingWindowClickListener(this, PUSH_TEMP));
        cancelButton.setOnClickListener(new SettingWindowTapListener(this, 1));
        okayButton.setOnClickListener(new SettingDatasourceClickListener(this, 0));

        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton1Bg.setOnClickListener(new SettingWindowClickListener(this, PUSH_ALERT));
        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton2Bg.setOnClickListener(new SettingWindowTapListener(this, 2));
        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton3Bg.setOnClickListener(new SettingDatasourceClickListener(this, 1));
        ((ActivitySettingWindowBinding) viewBinding).settingRadioButton4Bg.setOnClickListener(new SettingWindowClickListener(this, PUSH_DAILY));
        // Row checks are handled from here on; initView checked the stored row before this
        // listener was set.
        radioGroup.setOnCheckedChangeListener(new SettingRadioCheckListener(this));
    }

    public final void onResume2() {

    }

    /**
     * Turns a font-size row into a scale: row 0 gives the -1 marker, rows 1 to 5 give 0.85 to
     * 1.45, and any other index gives 1.0.
     */
    public final float fontScaleFor(int radioIndex) {
        if (radioIndex == 0) return -1.0F;
        else if (radioIndex == 1) return 0.85F;
        else if (radioIndex == 2) return 1.0F;
        else if (radioIndex == 3) return 1.15F;
        else if (radioIndex == 4) return 1.3F;
        else if (radioIndex == 5) return 1.45F;
        return 1.0F;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean overlayGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this);
        if (overlayGranted) {
            if (requestCode == GRANT_OVERLAY_DAILY_PUSH) {
                applyDailyPush();
                NotificationPrefs.setDailyPushTime(SettingsStore.getDailyPushTime());
            } else if (requestCode == GRANT_OVERLAY_ALERT_PUSH) {
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                SettingsStore.setAlertPushType(2);
            } else if (requestCode == ACTION_REQUEST_PERMISSION_CODE && hasExactAlarmPermission(this)) {
                applyDailyPush();
            }
        } else if (requestCode == GRANT_OVERLAY_ALERT_PUSH) {
            // The alert overlay was refused: the row for the stored push type is checked again,
            // and the flag makes the next PUSH_ALERT call to onRadioChecked skip that change.
            ignoreRadioChange = true;
            int type = SettingsStore.getAlertPushType();
            ((RadioButton) radioGroup.getChildAt(type)).setChecked(true);
        } else if (requestCode == ACTION_REQUEST_PERMISSION_CODE) {
            // The exact-alarm grant was refused, so the daily push is left unsaved; otherwise the
            // overlay check follows, in the same order as checkPermissionsAndApply.
            if (!hasExactAlarmPermission(this)) return;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                applyDailyPush();
            } else {
                requestOverlayPermission(GRANT_OVERLAY_DAILY_PUSH);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Six color values with keyframes spread evenly over 300 ms: the text stays black until
        // about 120 ms, turns white by about 180 ms and stays white.
        ObjectAnimator animator = ObjectAnimator.ofInt(titleView, "textColor", 0xFF000000, 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF).setDuration(300);
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();

        // The background animation runs from 0 to 1 over 500 ms, only when the content layout has
        // a background.
        Drawable background = contentLayout.getBackground();
        if (background != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ChartBarUpdateListener(background, 3));
            valueAnimator.start();
        }

        // The animations are started before the back handling in super.
        super.onBackPressed();
    }

    @Override
    public void onSelected(int selectedIndex, int index, String item) {
        if (hourWheel.getId() == selectedIndex) {
            Log.d("WheelView", "selectedIndex hour: " + index + ", item: " + item);
            selectedHour = item;
        } else if (minuteWheel.getId() == selectedIndex) {
            Log.d("WheelView", "selectedIndex minu: " + index + ", item: " + item);
            selectedMinute = item;
        } else if (amPmWheel.getId() == selectedIndex) {
            Log.d("WheelView", "selectedIndex ampm: " + index + ", item: " + item);
        }
    }

    /**
     * Opens the overlay-permission screen for this package; the result comes back through
     * onActivityResult with the given request code.
     */
    public final void requestOverlayPermission(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the stored time from the wheels. In 12-hour mode the hour list only goes to 11, so PM
     * always adds 12: for example 8, "30", PM gives "20:30", and 0, "15", AM gives "0:15". The
     * time is then saved, copied into NotificationPrefs and broadcast, and the dialog leaves via
     * onBackPressed.
     */
    public final void applyDailyPush() {
        selectedHour = hourWheel.getSelectedItem();
        selectedMinute = minuteWheel.getSelectedItem();
        String time = selectedHour + ":" + selectedMinute;
        if (!SettingsStore.isTimeFormat24h()) {
            int hour = Integer.parseInt(selectedHour);
            if (amPmWheel.getSelectedItem().equals("PM") && hour < 12) {
                time = (hour + 12) + ":" + selectedMinute;
            }
        }

        SettingsStore.setDailyPushTime(time);
        NotificationPrefs.setDailyPushTime(SettingsStore.getDailyPushTime());
        BroadcastHub.notifyProgress(settingType);
        onBackPressed();
    }

    /**
     * Asks for the exact-alarm permission first and the overlay permission second. Each request
     * ends this call, and onActivityResult picks up the next step.
     */
    public final void checkPermissionsAndApply() {
        if (!hasExactAlarmPermission(this)) {
            requestAlarmPermission(this);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            applyDailyPush();
        } else {
            requestOverlayPermission(GRANT_OVERLAY_DAILY_PUSH);
        }
    }

    @SuppressLint("MissingPermission")
    public final void onRadioChecked(int checkedId) {
        if (settingType == PUSH_DAILY) {
            checkPermissionsAndApply();
            return;
        }

        int checkedIndex = -1;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (checkedId == radioGroup.getChildAt(i).getId()) {
                checkedIndex = i;
                break;
            }
        }

        // An id that matches no child of the group is ignored.
        if (checkedIndex == -1) return;

        // PUSH_ALERT has no case in the switch below. It is saved here, and then the dialog leaves
        // through onBackPressed at the end. Row 2 needs the overlay permission on Android 6 and
        // later; without it the choice waits on onActivityResult.
        if (settingType == PUSH_ALERT) {
            if (ignoreRadioChange) {
                ignoreRadioChange = false;
                return;
            }
            if (checkedIndex == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                requestOverlayPermission(GRANT_OVERLAY_ALERT_PUSH);
                return;
            }
            SettingsStore.setAlertPushType(checkedIndex);
            BroadcastHub.notifyProgress(settingType);
        }

        // Most cases write only when the row differs from the stored value and broadcast only
        // then; the date-format case writes and broadcasts every time.
        switch (settingType) {
            case PUSH_TEMP:
                if (checkedIndex != SettingsStore.getTemperaturePush()) {

                    Prefs.putInt(SettingsStore.preferences, "setting_temperature_push", checkedIndex);
                    BroadcastHub.notifyProgress(settingType);

                    // Index 0 turns the push off; otherwise the saved range is index + 5 in both directions.
                    if (checkedIndex == 0) {
                        NotificationPrefs.setTemperatureEnabled(false);
                    } else {
                        // For example, row 3 gives tempNo 8, stored as a range max of 8 and min of
                        // -8. commit() writes synchronously.
                        int tempNo = 5 + checkedIndex;
                        NotificationPrefs.setTemperatureEnabled(true);
                        NotificationPrefs.prefs().edit().putInt("key_data_temp_range_max", tempNo).commit();
                        NotificationPrefs.prefs().edit().putInt("key_data_temp_range_min", -tempNo).commit();
                    }
                }
                break;

            case FORMAT_DATE:
                if (checkedIndex == 0) {
                    SettingsStore.setDateFormat("yyyy/MM/dd");
                } else if (checkedIndex == 1) {
                    SettingsStore.setDateFormat("dd/MM/yyyy");
                } else if (checkedIndex == 2) {
                    SettingsStore.setDateFormat("MM/dd/yyyy");
                }
                // After a date-format change the main notification is restarted so it uses the new
                // format.
                WeatherNotifier.startMainNotify(this.getApplicationContext());
                BroadcastHub.notifyProgress(settingType);
                break;

            case DISPLAY_FONT_SIZE:
                // A changed scale is saved and also returned to the caller through setResult with
                // this type.
                float sizeScale = fontScaleFor(checkedIndex);
                if (sizeScale != SettingsStore.getFontScale()) {
                    Prefs.putFloat(SettingsStore.preferences, "setting_font_scale", sizeScale);
                    BroadcastHub.notifyProgress(settingType);

                    Intent fontSize = new Intent();
                    fontSize.putExtra(SETTING_TYPE, settingType);
                    setResult(RESULT_CODE, fontSize);
                }
                break;

            case DISPLAY_DATASOURCE:
                // Stages the choice without saving it. For example, with current source 3 (row 1),
                // checking row 2 sets dataSourceChanged and pendingDataSource 4; checking row 1
                // again clears the flag and stages 3.
                int currentSource = WeatherRepository.getDataSource();

                int currentThemeIndex = 0;
                if (currentSource == 2) currentThemeIndex = 0;
                else if (currentSource == 3) currentThemeIndex = 1;
                else if (currentSource == 4) currentThemeIndex = 2;
                else if (currentSource == 1) currentThemeIndex = 3;

                if (currentThemeIndex != checkedIndex) {
                    dataSourceChanged = true;

                    if (checkedIndex == 0) pendingDataSource = 2;
                    else if (checkedIndex == 1) pendingDataSource = 3;
                    else if (checkedIndex == 2) pendingDataSource = 4;
                    else if (checkedIndex == 3) pendingDataSource = 1;
                } else {
                    dataSourceChanged = false;
                    pendingDataSource = currentSource;
                }
                break;

            // A theme change is saved and returned through setResult, but unlike the other cases
            // it is not broadcast.
            case DISPLAY_THEME:
                if (SettingsStore.getTheme() != checkedIndex) {

                    Prefs.putInt(SettingsStore.preferences, "setting_theme", checkedIndex);

                    Intent themeRes = new Intent();
                    themeRes.putExtra(SETTING_TYPE, settingType);
                    setResult(RESULT_CODE, themeRes);
                }
                break;

            case DISPLAY_FONT_STYLE:
                break;

            case FORMAT_TIME:
                break;

            case UNIT_PRECIPITATION:
                if (checkedIndex != SettingsStore.getRainfallUnit()) {

                    Prefs.putInt(SettingsStore.preferences, "setting_rainfall_unit", checkedIndex);
                    BroadcastHub.notifyProgress(settingType);
                }
                break;

            case UNIT_VISIBILITY:
                if (checkedIndex != SettingsStore.getVisibilityUnit()) {

                    Prefs.putInt(SettingsStore.preferences, "setting_visibility_unit", checkedIndex);
                    BroadcastHub.notifyProgress(settingType);
                }
                break;

            case UNIT_PRESSURE:
                if (checkedIndex != SettingsStore.getPressureUnit()) {

                    SettingsStore.setPressureUnit(checkedIndex);
                    BroadcastHub.notifyProgress(settingType);
                }
                break;

            case UNIT_RAIN:
                if (checkedIndex != Prefs.getInt(SettingsStore.preferences, "setting_rain_unit", 0)) {

                    Prefs.putInt(SettingsStore.preferences, "setting_rain_unit", checkedIndex);
                    BroadcastHub.notifyProgress(settingType);
                }
                break;

            case UNIT_SNOW:
                if (checkedIndex != Prefs.getInt(SettingsStore.preferences, "setting_snow_unit", 0)) {

                    Prefs.putInt(SettingsStore.preferences, "setting_snow_unit", checkedIndex);
                    BroadcastHub.notifyProgress(settingType);
                }
                break;

            case UNIT_WIND:
                if (checkedIndex != SettingsStore.getWindUnit()) {

                    SettingsStore.setWindUnit(checkedIndex);
                    BroadcastHub.notifyProgress(settingType);
                }
                break;

            case UNIT_TEMP:
                if (checkedIndex != SettingsStore.getDefaultTemperatureUnit()) {
                    SettingsStore.setTemperatureUnit(checkedIndex);
                    WeatherNotifier.startTemperatureNotify(this.getApplicationContext());
                    BroadcastHub.notifyProgress(settingType);
                }
                break;
            case DISPLAY_RADAR:
                // On API 23 and below row 1 stands for stored type 2, matching the row mapping in
                // initView.
                if (Build.VERSION.SDK_INT > 23) {
                    if (SettingsStore.getRadarType() != checkedIndex) {

                        Prefs.putInt(SettingsStore.preferences, "radar_type", checkedIndex);
                        BroadcastHub.notifyProgress(settingType);
                    }
                } else {
                    if (checkedIndex == 1) {
                        checkedIndex = 2;
                    }
                    if (SettingsStore.getRadarType() != checkedIndex) {

                        Prefs.putInt(SettingsStore.preferences, "radar_type", checkedIndex);
                        BroadcastHub.notifyProgress(settingType);
                    }
                }
                break;
        }

        // The data-source dialog stays open after a choice, so the staged pendingDataSource and
        // dataSourceChanged stay on this instance.
        if (settingType != DISPLAY_DATASOURCE) {
            onBackPressed();
        }
    }

}
