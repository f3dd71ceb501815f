/*
 * Mode-switched click handler for the setting window. Modes 0 and 1 both go back. Mode 2 checks
 * the second radio button and reports it to onRadioChecked. Any other mode counts taps in
 * titleClickCount, turns on testModeEnabled at the fourth tap and shows a toast.
 */
package app.weather.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import weather.forecast.alerts.widget.pro.R;

public final class SettingWindowTapListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySettingWindowBase activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
            // Case 0 falls through to case 1.
            case 1:
                ActivitySettingWindowBase activitySettingWindowBase = this.activity;
                activitySettingWindowBase.onBackPressed();
                break;
            case 2:
                ActivitySettingWindowBase activitySettingWindowBase2 = this.activity;
                ((RadioButton) activitySettingWindowBase2.radioGroup.getChildAt(1)).setChecked(true);
                // Child index 1 pairs with radio button 2, and both the check and the callback are
                // needed.
                activitySettingWindowBase2.onRadioChecked(R.id.setting_radio_button_2);
                break;
            default:
                ActivitySettingWindowBase activitySettingWindowBase3 = this.activity;
                // For example, tap 4 enables test mode and tap 5 resets the count to 0, so tap 9
                // reaches 4 again.
                int i2 = activitySettingWindowBase3.titleClickCount + 1;
                activitySettingWindowBase3.titleClickCount = i2;
                if (i2 <= 4) {
                    if (i2 == 4) {
                        activitySettingWindowBase3.testModeEnabled = true;
                        Toast.makeText(activitySettingWindowBase3.getApplicationContext(), "\u9577\u6309\u6a19\u984c\u6e2c\u8a66\u6a21\u5f0f\u5df2\u958b\u555f", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    // Resetting the count leaves testModeEnabled as it was.
                    activitySettingWindowBase3.titleClickCount = 0;
                    break;
                }
                break;
        }
    }

    public SettingWindowTapListener(ActivitySettingWindowBase activitySettingWindowBase, int i) {
        this.mode = i;
        this.activity = activitySettingWindowBase;
    }
}
