/*
 * Puts the constellation screen into its failed state. It clears the activity's isLoading flag,
 * sets the error text to the "updating failed" string, shows the error layout and hides the
 * progress spinner. Case 0 and default share one branch, so every mode value gives the same
 * result.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;

import weather.forecast.alerts.widget.pro.R;

public final class ConstellationErrorUpdater implements Runnable {
    public final int mode;
    public final ActivityConstellationBase activity;

    public ConstellationErrorUpdater(ActivityConstellationBase activityConstellationBase, int mode) {
        this.mode = mode;
        this.activity = activityConstellationBase;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        ActivityConstellationBase activityConstellationBase = this.activity;
        switch (currentMode) {
            case 0:
            default:
                // The flag is cleared before any view changes, so a later load check sees the
                // activity as idle even when the failure is shown.
                activityConstellationBase.isLoading = false;
                ((ActivityConstellationBaseBinding) activityConstellationBase.viewBinding).errorTextTv.setText(activityConstellationBase.getString(R.string.updating_failed));
                ((ActivityConstellationBaseBinding) activityConstellationBase.viewBinding).loadingErrorLayout.setVisibility(View.VISIBLE);
                ((ActivityConstellationBaseBinding) activityConstellationBase.viewBinding).progressCircular.setVisibility(View.GONE);
                break;
        }
    }
}
