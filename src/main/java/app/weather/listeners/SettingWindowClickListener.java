/*
 * Click handler for three setting window actions picked by mode. Mode 0 clears the daily push time
 * in both SettingsStore and NotificationPrefs, then goes back. Mode 1 selects the first radio
 * button and any other mode the fourth. In both cases the button is checked and its id is reported
 * to onRadioChecked.
 */
package app.weather.listeners;

import android.view.View;
import android.widget.RadioButton;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import java.util.Objects;

import app.support.SettingsStore;
import notification.prefs.NotificationPrefs;
import weather.forecast.alerts.widget.pro.R;

public final class SettingWindowClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySettingWindowBase activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivitySettingWindowBase activitySettingWindowBase = this.activity;
                Objects.requireNonNull(activitySettingWindowBase);
                // Both stores get the same empty value before the window closes.
                SettingsStore.setDailyPushTime("");
                NotificationPrefs.setDailyPushTime("");
                activitySettingWindowBase.onBackPressed();
                break;
            case 1:
                ActivitySettingWindowBase activitySettingWindowBase2 = this.activity;
                ((RadioButton) activitySettingWindowBase2.radioGroup.getChildAt(0)).setChecked(true);
                // Checking the child and calling onRadioChecked are both needed. Child index 0 pairs
                // with radio button 1, and in the default branch index 3 pairs with button 4.
                activitySettingWindowBase2.onRadioChecked(R.id.setting_radio_button_1);
                break;
            default:
                ActivitySettingWindowBase activitySettingWindowBase3 = this.activity;
                ((RadioButton) activitySettingWindowBase3.radioGroup.getChildAt(3)).setChecked(true);
                activitySettingWindowBase3.onRadioChecked(R.id.setting_radio_button_4);
                break;
        }
    }

    public SettingWindowClickListener(ActivitySettingWindowBase activitySettingWindowBase, int i) {
        this.mode = i;
        this.activity = activitySettingWindowBase;
    }
}
