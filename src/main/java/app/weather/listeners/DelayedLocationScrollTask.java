/*
 * Runnable bound to the weather-manage activity that performs one of two deferred jobs, chosen by
 * the mode fixed at construction.
 */
package app.weather.listeners;

import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class DelayedLocationScrollTask implements Runnable {
    public final int mode;
    public final ActivityWeatherManageBase activity;

    public DelayedLocationScrollTask(ActivityWeatherManageBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 refreshes and scrolls to the last location; any other mode clears the dragging flag.
        switch (this.mode) {
            case 0:
                ActivityWeatherManageBase activity = this.activity;
                // refreshUi runs first, so the scroll below uses the item count as it stands after
                // the refresh.
                activity.refreshUi();
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).locationRecycler.scrollToPosition(activity.adapter.getItemCount() - 1);
                return;
            default:
                this.activity.dragging = false;
                return;
        }
    }
}
