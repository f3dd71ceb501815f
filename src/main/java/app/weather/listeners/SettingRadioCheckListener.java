/*
 * Reacts to a newly checked button in the setting window's radio group by firing the click
 * listener of that button's background view. As a result, checking a button runs the same code as
 * tapping its row.
 */
package app.weather.listeners;

import android.widget.RadioGroup;

import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import weather.forecast.alerts.widget.pro.R;

public final class SettingRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final ActivitySettingWindowBase activity;

    public SettingRadioCheckListener(ActivitySettingWindowBase activitySettingWindowBase) {
        this.activity = activitySettingWindowBase;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ActivitySettingWindowBase activitySettingWindowBase = this.activity;
        // Buttons 1 to 4 each trigger their own row. Any other id goes straight to onRadioChecked.
        if (i == R.id.setting_radio_button_1) {
            ((ActivitySettingWindowBinding) activitySettingWindowBase.viewBinding).settingRadioButton1Bg.callOnClick();
            // Each branch ends the handling, so at most one action runs per change.
            return;
        }
        if (i == R.id.setting_radio_button_2) {
            ((ActivitySettingWindowBinding) activitySettingWindowBase.viewBinding).settingRadioButton2Bg.callOnClick();
            return;
        }
        if (i == R.id.setting_radio_button_3) {
            ((ActivitySettingWindowBinding) activitySettingWindowBase.viewBinding).settingRadioButton3Bg.callOnClick();
        } else if (i == R.id.setting_radio_button_4) {
            ((ActivitySettingWindowBinding) activitySettingWindowBase.viewBinding).settingRadioButton4Bg.callOnClick();
        } else {
            // This also covers -1, which RadioGroup passes when the selection is cleared.
            activitySettingWindowBase.onRadioChecked(i);
        }
    }
}
