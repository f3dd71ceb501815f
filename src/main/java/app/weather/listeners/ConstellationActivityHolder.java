/*
 * Acts as a ConstellationDismissListener for a constellation activity, keeping only the activity
 * reference and defining no listener methods of its own.
 */
package app.weather.listeners;

import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;

import app.dialog.ConstellationDialogFragment;

public final class ConstellationActivityHolder implements ConstellationDialogFragment.ConstellationDismissListener {
    public final ActivityConstellationBase activity;

    public ConstellationActivityHolder(ActivityConstellationBase activityConstellationBase) {
        this.activity = activityConstellationBase;
    }
}
