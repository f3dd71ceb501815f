package aqi.ui;

import android.view.View;

import androidx.work.WorkManager;

import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

import weather.notify.DailyScheduler;

/**
 * Long-click listener of the setting window's temperature title: after the title's test taps, a
 * long press sends the temperature change notification once, marked as a test.
 */
public final class MainLongClickListener implements View.OnLongClickListener {

    public final int actionId;
    public final Object target;

    public MainLongClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        ActivitySettingWindowBase activity = (ActivitySettingWindowBase) target;
        if (!activity.testModeEnabled) {
            return false;
        }
        WorkManager.getInstance(activity.getApplicationContext()).enqueue(DailyScheduler.scheduleTemperatureWork(true));
        return true;
    }
}
