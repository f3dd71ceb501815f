/*
 * When a dialog is dismissed while the activity is not yet initialized, this moves the activity's
 * task to the back. It then posts StartupTask.START_SYNC on the activity's handler with an 80 ms
 * delay. Any exception from either step is only printed.
 */
package app.weather.listeners;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import weather.main.StartupTask;

public final class BackgroundOnDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityWeatherManageBase activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.initialized) {
            try {
                activity.moveTaskToBack(true);
                activity.handler.postDelayed(StartupTask.START_SYNC, 80L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BackgroundOnDismissListener(ActivityWeatherManageBase activity) {
        this.activity = activity;
    }
}
