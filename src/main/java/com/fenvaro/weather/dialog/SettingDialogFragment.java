/*
 * Shows one weather setting at a time in a dialog, chosen by the "tag" argument. The setting can
 * be a unit choice, the date format, the temperature reminder, the text size, the alert push mode,
 * or the daily push time, which is set with hour, minute and AM/PM wheels. initViews first checks
 * the radio buttons from the values stored in SettingConfigure, then shows and listens on only the
 * group that matches the tag. Checking a radio button writes the new value straight to
 * SettingConfigure, records in isChange whether it differed from the stored one, and dismisses the
 * dialog; onDismiss then reports isChange to the listener. For the daily push, onSelected tracks
 * the wheel strings, and the OK button converts them to a 24-hour "H:mm" string before saving. The
 * listener is called directly from onDismiss and other handlers, so it must be set before the
 * dialog is shown.
 */
package com.fenvaro.weather.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dialog for a single setting; it implements the radio, click and wheel callbacks itself, so each
 * handler tells its source apart by comparing view ids.
 */
public class SettingDialogFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, WheelView.OnWheelViewListener {
    /**
     * Receives the dismiss result plus the daily-push and alert-dialog events; it is used without
     * a null check.
     */
    private onSettingDialogListener listener;
    /**
     * Read from the "tag" argument in initViews; it must equal one of the tag constants below, or
     * no group is shown or wired.
     */
    private String mSettingTag;

    private TextView mTitleView;
    //温度，风速，雨量，能见度，气压，天气预警，日期格式
    private RadioGroup mTampRadioGroup, mWindRadioGroup, mRainRadioGroup, mVisibilityRadioGroup, mPressureRadioGroup, mDateFormatRadioGroup, mTampePushRadioGroup, mTextSizeRadioGroup, mAlertRadioGroup;
    //日期格式的RadioButton
    private RadioButton mDateRadioBtn1, mDateRadioBtn2, mDateRadioBtn3;
    private TextView mDontRemindBtn, mOkBtn, mCancelBtn;
    private WheelView mHourWheelView, mMinuWheelView, mAMPMWheelView;
    /**
     * Selected wheel strings, such as "8" and "05"; they are seeded in initWheelView, updated by
     * onSelected and combined in onClick.
     */
    private String hour, minu;
    /**
     * Wheel positions computed by initWheelView from the stored time; in 12-hour mode hour h maps
     * to index h-1, and ampmIndex is 0 for AM and 1 for PM.
     */
    private int hourIndex, minuIndex, ampmIndex;
    //每日天气推送时间
    private View mDailyPushPicker;

    /**
     * Stays false unless a handler finds the chosen value differs from the stored one; onDismiss
     * passes it on whichever way the dialog closes.
     */
    private boolean isChange = false;

    /**
     * Callers pass one of these as the "tag" argument to pick which setting the dialog edits.
     */
    public static final String TAMP_TAG = "TAMP", WIND_TAG = "WIND", RAIN_TAG = "RAIN", VISIBILITY_TAG = "VISIBILITY", PRESSURE_TAG = "PRESSURE", DATE_FORMAT_TAG = "DATE_FORMAT";
    public static final String DAILY_PUSH_TAG = "DAILY_PUSH", TAMPE_PUSH_TAG = "TAMPE_PUSH", TEXT_SIZE_TAG = "TEXT_SIZE", ALERT_PUSH_TAG = "ALERT_PUSH";

    private View rootView;

    /**
     * Sizes the picker to 4/5 of the screen width and splits what remains after 30dp into three
     * equal wheels; for example, a 1080px screen gives 864px, and if dp2px(30) returns 90 each
     * wheel gets (864-90)/3 = 258px.
     */
    private void updateTimePickerWidths() {
        // Multiplying before the integer division keeps precision: 1080*4/5 is 864, while
        // 1080*(4/5) would be 0.
        int screenWidth = DisplayUtil.getScreenWidth(mDailyPushPicker.getContext()) * 4 / 5;
        mDailyPushPicker.getLayoutParams().width = screenWidth;

        // the three wheels share the picker width equally
        float hourWidth = (screenWidth - DisplayUtil.dp2px(30)) / 3f;
        // All three wheels, AM/PM included, use this same width.
        float minWidth = hourWidth;
        mHourWheelView.getLayoutParams().width = (int) hourWidth;
        mMinuWheelView.getLayoutParams().width = (int) minWidth;
        mAMPMWheelView.getLayoutParams().width = (int) hourWidth;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The layout is inflated in onCreateView; here the view is kept so initViews can look up
        // its children.
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initViews();
    }

    private void initViews() {
        // Requires arguments to be set: getArguments() returns null otherwise, and this line
        // throws.
        mSettingTag = getArguments().getString("tag");
        mTitleView = (TextView) rootView.findViewById(R.id.tv_title);

        mTampRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_tamp_view);
        mWindRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_wind_view);
        mRainRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_rain_view);
        mVisibilityRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_visibility_view);
        mPressureRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_pressure_view);
        mDateFormatRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_date_view);
        mTampePushRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_tamp_push);
        mTextSizeRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_text_size_view);
        mAlertRadioGroup = (RadioGroup) rootView.findViewById(R.id.radio_alert_push);

        mDontRemindBtn = (TextView) rootView.findViewById(R.id.btn_dont_remind);
        mOkBtn = (TextView) rootView.findViewById(R.id.btn_ok);
        mCancelBtn = (TextView) rootView.findViewById(R.id.btn_cancel);

        mHourWheelView = (WheelView) rootView.findViewById(R.id.hour_wheel_view);
        mMinuWheelView = (WheelView) rootView.findViewById(R.id.minu_wheel_view);
        mAMPMWheelView = (WheelView) rootView.findViewById(R.id.am_pm_wheel_view);

        mDailyPushPicker = rootView.findViewById(R.id.view_timer_picker);
        mDateRadioBtn1 = (RadioButton) rootView.findViewById(R.id.rb_date_1);
        mDateRadioBtn2 = (RadioButton) rootView.findViewById(R.id.rb_date_2);
        mDateRadioBtn3 = (RadioButton) rootView.findViewById(R.id.rb_date_3);

        // Posted to the picker's queue so the width calculation runs after the view is attached,
        // not during view creation.
        mDailyPushPicker.post(() -> {
            updateTimePickerWidths();
        });

        //字体大小
        float fontScale = SettingConfigure.getFontScale();
        // Exact float comparison works because onCheckedChanged saves these same literals; -1
        // selects the first option, and any other stored value leaves no size checked.
        if (fontScale == -1f) {
            ((RadioButton) mTextSizeRadioGroup.getChildAt(0)).setChecked(true);
        } else if (fontScale == 0.85f) {
            ((RadioButton) mTextSizeRadioGroup.getChildAt(1)).setChecked(true);
        } else if (fontScale == 1f) {
            ((RadioButton) mTextSizeRadioGroup.getChildAt(2)).setChecked(true);
        } else if (fontScale == 1.15f) {
            ((RadioButton) mTextSizeRadioGroup.getChildAt(3)).setChecked(true);
        } else if (fontScale == 1.3f) {
            ((RadioButton) mTextSizeRadioGroup.getChildAt(4)).setChecked(true);
        } else if (fontScale == 1.45f) {
            ((RadioButton) mTextSizeRadioGroup.getChildAt(5)).setChecked(true);
        }
        RadioButton rbAlertOff = (RadioButton) rootView.findViewById(R.id.rb_alert_off);
        RadioButton rbAlertNotify = (RadioButton) rootView.findViewById(R.id.rb_alert_notify);
        RadioButton rbAlertDialog = (RadioButton) rootView.findViewById(R.id.rb_alert_dialog);
        // Alerts off checks "off"; when they are on, the notify flag chooses between the notify
        // and dialog buttons.
        if (!SettingConfigure.isWarning()) {
            //关闭天气预警
            rbAlertOff.setChecked(true);
        } else {
            //是否要求通知形式
            if (SettingConfigure.isWarningNotify()) {
                rbAlertNotify.setChecked(true);
            } else {
                rbAlertDialog.setChecked(true);
            }
        }

        ((TextView) rootView.findViewById(R.id.rb_text_size_1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * SettingConfigure.getSysFontScale());

        ((RadioButton) mTampRadioGroup.getChildAt(SettingConfigure.getTemperatureUnit())).setChecked(true);
        ((RadioButton) mWindRadioGroup.getChildAt(SettingConfigure.getWindUnit())).setChecked(true);
        ((RadioButton) mRainRadioGroup.getChildAt(SettingConfigure.getRainFallUnit())).setChecked(true);
        ((RadioButton) mVisibilityRadioGroup.getChildAt(SettingConfigure.getVisibilityUnit())).setChecked(true);
        ((RadioButton) mPressureRadioGroup.getChildAt(SettingConfigure.getPressureUnit())).setChecked(true);

        // A stored format other than these three leaves no date button checked.
        if ("yyyy/MM/dd".equals(SettingConfigure.getDateFormat())) {
            ((RadioButton) mDateFormatRadioGroup.getChildAt(0)).setChecked(true);
        } else if ("dd/MM/yyyy".equals(SettingConfigure.getDateFormat())) {
            ((RadioButton) mDateFormatRadioGroup.getChildAt(1)).setChecked(true);
        } else if ("MM/dd/yyyy".equals(SettingConfigure.getDateFormat())) {
            ((RadioButton) mDateFormatRadioGroup.getChildAt(2)).setChecked(true);
        }

        ((RadioButton) mTampePushRadioGroup.getChildAt(SettingConfigure.getTemperaturePush())).setChecked(true);

        // Listeners are attached only after all the pre-checking above, so those setChecked calls
        // never reach onCheckedChanged, which would save a value and dismiss the dialog; only the
        // group for this tag is made visible and gets a listener.
        if (WIND_TAG.equals(mSettingTag)) {
            //风速设置项
            mTitleView.setText(getString(R.string.co_wind_speed_unit));
            mWindRadioGroup.setVisibility(View.VISIBLE);
            mWindRadioGroup.setOnCheckedChangeListener(this);
        } else if (TAMP_TAG.equals(mSettingTag)) {
            //温度设置项
            mTitleView.setText(getString(R.string.co_temp_unit));
            mTampRadioGroup.setVisibility(View.VISIBLE);
            mTampRadioGroup.setOnCheckedChangeListener(this);
        } else if (RAIN_TAG.equals(mSettingTag)) {
            //降水量设置项
            mTitleView.setText(getString(R.string.co_precipitation_unit));
            mRainRadioGroup.setVisibility(View.VISIBLE);
            mRainRadioGroup.setOnCheckedChangeListener(this);
        } else if (VISIBILITY_TAG.equals(mSettingTag)) {
            //能见度设置项
            mTitleView.setText(getString(R.string.co_visibility_unit));
            mVisibilityRadioGroup.setVisibility(View.VISIBLE);
            mVisibilityRadioGroup.setOnCheckedChangeListener(this);
        } else if (PRESSURE_TAG.equals(mSettingTag)) {
            //气压设置项
            mTitleView.setText(getString(R.string.co_pressure_unit));
            mPressureRadioGroup.setVisibility(View.VISIBLE);
            mPressureRadioGroup.setOnCheckedChangeListener(this);
        } else if (DATE_FORMAT_TAG.equals(mSettingTag)) {
            //日期格式设置项
            mTitleView.setText(getString(R.string.co_date_format));
            mDateFormatRadioGroup.setVisibility(View.VISIBLE);
            // Each option is labelled with today's date in its own format, so the user sees a real
            // example.
            mDateRadioBtn1.setText(WeatherUtils.formatDate(new Date(), "yyyy/MM/dd"));
            mDateRadioBtn2.setText(WeatherUtils.formatDate(new Date(), "dd/MM/yyyy"));
            mDateRadioBtn3.setText(WeatherUtils.formatDate(new Date(), "MM/dd/yyyy"));
            mDateFormatRadioGroup.setOnCheckedChangeListener(this);
        } else if (DAILY_PUSH_TAG.equals(mSettingTag)) {
            //每日推送设置项
            initWheelView();
        } else if (TAMPE_PUSH_TAG.equals(mSettingTag)) {
            //温度提醒设置项
            mTitleView.setText(getString(R.string.co_temp_remind));
            mTampePushRadioGroup.setVisibility(View.VISIBLE);
            mTampePushRadioGroup.setOnCheckedChangeListener(this);
        } else if (TEXT_SIZE_TAG.equals(mSettingTag)) {
            //字体大小
            mTitleView.setText(getString(R.string.co_text_FontSize));
            mTextSizeRadioGroup.setVisibility(View.VISIBLE);
            mTextSizeRadioGroup.setOnCheckedChangeListener(this);
        } else if (ALERT_PUSH_TAG.equals(mSettingTag)) {
            //预警推送
            mTitleView.setText(getString(R.string.weather_alert_push));
            mAlertRadioGroup.setVisibility(View.VISIBLE);
            mAlertRadioGroup.setOnCheckedChangeListener(this);
        }

        // The buttons are wired for every tag, but only initWheelView makes the cancel and
        // don't-remind buttons visible.
        mOkBtn.setOnClickListener(this);
        mDontRemindBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    /**
     * Fills the wheels from the stored push time or from defaults. With 12-hour mode, "15:30"
     * gives hourIndex 15-12-1 = 2, ampmIndex 1 and minuIndex 30; "0:05" gives hourIndex 11 and AM;
     * "12:00" gives hourIndex 11 and PM. In 24-hour mode the hour is used as the index unchanged.
     */
    private void initWheelView() {
        mTitleView.setText(getString(R.string.co_daily_push));
        boolean is24 = SettingConfigure.isTimeFormat24();
        if (!TextUtils.isEmpty(SettingConfigure.getDailyPushTime())) {
            // Expects "H:mm" with a colon; a string without one, or with non-digits, makes the
            // indexing or parseInt below throw.
            String[] array = SettingConfigure.getDailyPushTime().split(":");
            hour = array[0];
            minu = array[1];
            hourIndex = Integer.parseInt(hour);
            minuIndex = Integer.parseInt(minu);
            if (hourIndex >= 12) {
                ampmIndex = 1;
            } else {
                ampmIndex = 0;
            }
            if (!is24 && hourIndex > 12) {
                hourIndex = hourIndex - 12 - 1;
            } else if (!is24 && hourIndex == 0) {
                hourIndex = 12 - 1;
            } else if (!is24) {
                hourIndex = hourIndex - 1;
            }
        } else {
            // With nothing stored the default is 20:00 in 24-hour mode, or index 7 (8 by the h-1
            // mapping) PM in 12-hour mode, with minute "00".
            hourIndex = is24 ? 20 : 7;
            ampmIndex = 1;
            hour = is24 ? "20" : "8";
            minu = "00";
            minuIndex = 0;
        }

        List<String> hourArray = WeatherUtils.makeHoursArray(is24);
        mHourWheelView.setOffset(1);
        mHourWheelView.setItems(hourArray);
        mHourWheelView.setSeletion(hourIndex);
        mHourWheelView.setOnWheelViewListener(this);

        // Minutes are zero-padded "00".."59", so each index equals the minute value and the saved
        // minute is always two digits.
        List<String> minuList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuList.add("0" + i);
            } else {
                minuList.add(i + "");
            }
        }
        mMinuWheelView.setOffset(1);
        mMinuWheelView.setItems(minuList);
        mMinuWheelView.setSeletion(minuIndex);
        mMinuWheelView.setOnWheelViewListener(this);

        // The AM/PM wheel is only shown and wired in 12-hour mode; in 24-hour mode onClick never
        // reads it.
        if (!SettingConfigure.isTimeFormat24()) {
            mAMPMWheelView.setVisibility(View.VISIBLE);
            List<String> ampmList = new ArrayList<>();
            ampmList.add("AM");
            ampmList.add("PM");
            mAMPMWheelView.setOffset(1);
            mAMPMWheelView.setItems(ampmList);
            mAMPMWheelView.setSeletion(ampmIndex);
            mAMPMWheelView.setOnWheelViewListener(this);
        }
        // These controls are only made visible for the daily push setting.
        mCancelBtn.setVisibility(View.VISIBLE);
        mDontRemindBtn.setVisibility(View.VISIBLE);
        mDailyPushPicker.setVisibility(View.VISIBLE);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == mWindRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_kmh:
                    // Wind units are stored as 0, 1, 2 in button order; the other unit groups
                    // follow the same pattern.
                    isChange = SettingConfigure.getWindUnit() != 0;
                    SettingConfigure.setWindUnit(0);
                    break;
                case R.id.rb_milesh:
                    isChange = SettingConfigure.getWindUnit() != 1;
                    SettingConfigure.setWindUnit(1);
                    break;
                case R.id.rb_ms:
                    isChange = SettingConfigure.getWindUnit() != 2;
                    SettingConfigure.setWindUnit(2);
                    break;
            }
        } else if (group.getId() == mTampRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_c:
                    isChange = SettingConfigure.getTemperatureUnit() != 0;
                    SettingConfigure.setTemperatureUnit(0);
                    break;
                case R.id.rb_f:
                    isChange = SettingConfigure.getTemperatureUnit() != 1;
                    SettingConfigure.setTemperatureUnit(1);
                    break;
            }
        } else if (group.getId() == mRainRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_mm:
                    isChange = SettingConfigure.getRainFallUnit() != 0;
                    SettingConfigure.setRainFallUnit(0);
                    break;
                case R.id.rb_cm:
                    isChange = SettingConfigure.getRainFallUnit() != 1;
                    SettingConfigure.setRainFallUnit(1);
                    break;
            }
        } else if (group.getId() == mVisibilityRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_miles:
                    isChange = SettingConfigure.getVisibilityUnit() != 0;
                    SettingConfigure.setVisibilityUnit(0);
                    break;
                case R.id.rb_km:
                    isChange = SettingConfigure.getVisibilityUnit() != 1;
                    SettingConfigure.setVisibilityUnit(1);
                    break;
            }
        } else if (group.getId() == mPressureRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_mb:
                    isChange = SettingConfigure.getPressureUnit() != 0;
                    SettingConfigure.setPressureUnit(0);
                    break;
                case R.id.rb_inHg:
                    isChange = SettingConfigure.getPressureUnit() != 1;
                    SettingConfigure.setPressureUnit(1);
                    break;
                case R.id.rb_mmHg:
                    isChange = SettingConfigure.getPressureUnit() != 2;
                    SettingConfigure.setPressureUnit(2);
                    break;
                case R.id.rb_Pa:
                    isChange = SettingConfigure.getPressureUnit() != 3;
                    SettingConfigure.setPressureUnit(3);
                    break;
            }
        } else if (group.getId() == mDateFormatRadioGroup.getId()) {
            // The date format is stored as the pattern string itself, not as an index.
            switch (checkedId) {
                case R.id.rb_date_1:
                    isChange = !"yyyy/MM/dd".equals(SettingConfigure.getDateFormat());
                    SettingConfigure.setDateFormat("yyyy/MM/dd");
                    break;
                case R.id.rb_date_2:
                    isChange = !"dd/MM/yyyy".equals(SettingConfigure.getDateFormat());
                    SettingConfigure.setDateFormat("dd/MM/yyyy");
                    break;
                case R.id.rb_date_3:
                    isChange = !"MM/dd/yyyy".equals(SettingConfigure.getDateFormat());
                    SettingConfigure.setDateFormat("MM/dd/yyyy");
                    break;
            }
        } else if (group.getId() == mTampePushRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_tamp_dont_remind:
                    // Index 0 is the don't-remind option; buttons 5 to 10 are stored as 1 to 6.
                    isChange = SettingConfigure.getTemperaturePush() != 0;
                    SettingConfigure.setTemperaturePush(0);
                    break;
                case R.id.rb_tamp_5:
                    isChange = SettingConfigure.getTemperaturePush() != 1;
                    SettingConfigure.setTemperaturePush(1);
                    break;
                case R.id.rb_tamp_6:
                    isChange = SettingConfigure.getTemperaturePush() != 2;
                    SettingConfigure.setTemperaturePush(2);
                    break;
                case R.id.rb_tamp_7:
                    isChange = SettingConfigure.getTemperaturePush() != 3;
                    SettingConfigure.setTemperaturePush(3);
                    break;
                case R.id.rb_tamp_8:
                    isChange = SettingConfigure.getTemperaturePush() != 4;
                    SettingConfigure.setTemperaturePush(4);
                    break;
                case R.id.rb_tamp_9:
                    isChange = SettingConfigure.getTemperaturePush() != 5;
                    SettingConfigure.setTemperaturePush(5);
                    break;
                case R.id.rb_tamp_10:
                    isChange = SettingConfigure.getTemperaturePush() != 6;
                    SettingConfigure.setTemperaturePush(6);
                    break;
            }
        } else if (group.getId() == mTextSizeRadioGroup.getId()) {
            // The old scale is read before saving so updateFontSize can detect a real change; this
            // branch leaves isChange alone when the size is unchanged.
            float cacheSize = SettingConfigure.getFontScale();
            switch (checkedId) {
                case R.id.rb_text_size_1:
                    SettingConfigure.saveFontScale(-1f);
                    updateFontSize(cacheSize, -1f);
                    break;
                case R.id.rb_text_size_2:
                    SettingConfigure.saveFontScale(0.85f);
                    updateFontSize(cacheSize, 0.85f);
                    break;
                case R.id.rb_text_size_3:
                    SettingConfigure.saveFontScale(1f);
                    updateFontSize(cacheSize, 1f);
                    break;
                case R.id.rb_text_size_4:
                    SettingConfigure.saveFontScale(1.15f);
                    updateFontSize(cacheSize, 1.15f);
                    break;
                case R.id.rb_text_size_5:
                    SettingConfigure.saveFontScale(1.3f);
                    updateFontSize(cacheSize, 1.3f);
                    break;
                case R.id.rb_text_size_6:
                    SettingConfigure.saveFontScale(1.45f);
                    updateFontSize(cacheSize, 1.45f);
                    break;
            }
        } else if (group.getId() == mAlertRadioGroup.getId()) {
            switch (checkedId) {
                case R.id.rb_alert_off:
                    // Turning alerts off is a change only if they were on.
                    isChange = SettingConfigure.isWarning();
                    SettingConfigure.switchWarning(false);
                    break;
                case R.id.rb_alert_dialog:
                    // The dialog option writes nothing here; it is a change when alerts were off
                    // or in notify mode, and the listener is told through onOverlayAlertPush.
                    if (SettingConfigure.isWarningNotify() || !SettingConfigure.isWarning()) {
                        isChange = true;
                    } else {
                        isChange = false;
                    }
                    listener.onOverlayAlertPush(isChange);
                    break;
                case R.id.rb_alert_notify:
                    // The notify option is a change when alerts were off or in dialog mode; both
                    // the warning switch and the notify type are then set on.
                    if (!SettingConfigure.isWarningNotify() || !SettingConfigure.isWarning()) {
                        isChange = true;
                    } else {
                        isChange = false;
                    }
                    SettingConfigure.switchWarning(true);
                    SettingConfigure.switchWarningNotifyType(true);
                    break;
            }
        }
        // Every pick closes the dialog, and onDismiss then reports isChange.
        dismiss();
    }

    /**
     * Sets isChange and notifies observers only on a real change; for example, going from 1f to
     * 1.15f notifies them, while picking 1f again does nothing.
     */
    private void updateFontSize(float cacheSize, float curSize) {
        if (cacheSize != curSize) {
            isChange = true;
            OverallObserver.spreadFontScaleChange();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dont_remind:
                // An empty push time means no daily push; this is a change unless it was already
                // empty.
                isChange = !"".equals(SettingConfigure.getDailyPushTime());
                SettingConfigure.setDailyPushTime("");
                dismiss();
                break;
            case R.id.btn_ok:
                try {
                    if (DAILY_PUSH_TAG.equals(mSettingTag)) {
                        // If a wheel returns an empty item, the value from initWheelView or
                        // onSelected is kept.
                        if (!TextUtils.isEmpty(mHourWheelView.getSeletedItem())) {
                            hour = mHourWheelView.getSeletedItem();
                        }
                        if (!TextUtils.isEmpty(mMinuWheelView.getSeletedItem())) {
                            minu = mMinuWheelView.getSeletedItem();
                        }
                        String time = hour + ":" + minu;
                        // Converts the 12-hour pick to the 24-hour form that initWheelView parses:
                        // "3" PM gives "15:30", "12" AM gives "0:30", and "12" PM and AM 1 to 11
                        // stay as they are; the hour is not padded.
                        if (!SettingConfigure.isTimeFormat24() && !TextUtils.isEmpty(hour)) {
                            int hourInt = Integer.parseInt(hour);
                            String ampm = mAMPMWheelView.getSeletedItem();
                            if (ampm.equals("PM") && hourInt < 12) {
                                time = (hourInt + 12) + ":" + minu;
                            } else if (ampm.equals("AM") && hourInt == 12) {
                                time = "0" + ":" + minu;
                            }
                        }
                        // Only a time that differs from the stored one counts as a change, and the
                        // listener is told the same flag.
                        isChange = !time.equals(SettingConfigure.getDailyPushTime());
                        SettingConfigure.setDailyPushTime(time);
                        listener.onOverlayDailyPush(isChange);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press or an outside tap also dismisses the dialog, and onDismiss then reports
        // isChange.
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.Setting_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment has already created the dialog by the time this runs; on API 21 and above
        // the window draws behind a transparent status bar.
        Window window = getDialog().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != window) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window width is 85% of the display; for example, 1080px gives 918px.
        params.width = (int) ((display.getWidth()) * 0.85);
        window.setAttributes(params);

        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_setting_item, container, false);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Only delegates; the arguments, including "tag", must be set before this call.
        super.show(manager, tag);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way of closing, so the listener always gets the final isChange.
        listener.onDismiss(isChange);
    }

    /**
     * Must be called before show(), since onDismiss and some handlers call the listener without a
     * check.
     */
    public void setOnSettingDialogListener(onSettingDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int id, int selectedIndex, String item) {
        if (mHourWheelView.getId() == id) {
            Log.d("WheelView", "selectedIndex hour: " + selectedIndex + ", item: " + item);
            hour = item;
        } else if (mMinuWheelView.getId() == id) {
            Log.d("WheelView", "selectedIndex minu: " + selectedIndex + ", item: " + item);
            minu = item;
        } else if (mAMPMWheelView.getId() == id) {
            Log.d("WheelView", "selectedIndex ampm: " + selectedIndex + ", item: " + item);
        }

    }

    /**
     * onDismiss receives isChange; onOverlayDailyPush receives whether the saved push time
     * changed; onOverlayAlertPush receives whether choosing the dialog option is a change.
     */
    public interface onSettingDialogListener {
        void onDismiss(boolean stateChanged);

        void onOverlayDailyPush(boolean turnOn);

        void onOverlayAlertPush(boolean isLocalPush);
    }
}
