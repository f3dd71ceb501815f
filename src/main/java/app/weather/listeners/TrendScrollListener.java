/*
 * Routes four click actions on the weather trend screen by the mode fixed at construction. Mode 0
 * opens the wind level dialog, 1 resets the UV chart, 2 opens the detail fragment, and any other
 * value scrolls the feels-like chart back to its start.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.forecast.dialog.WindLevelDialog;

public final class TrendScrollListener implements View.OnClickListener {
    public final int mode;
    public final ActivityWeatherTrendBase activity;

    public TrendScrollListener(ActivityWeatherTrendBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivityWeatherTrendBase activity = this.activity;
                // Throws a NullPointerException before the dialog is built if the listener holds
                // no activity.
                Objects.requireNonNull(activity);
                WindLevelDialog.show(new WeakReference(activity));
                return;
            case 1:
                // Scroll the UV chart back to the start and tint the info icon for the first value.
                ActivityWeatherTrendBase activity2 = this.activity;
                ((ActivityWeatherTrendBaseBinding) activity2.viewBinding).uvIndexScroll.smoothScrollTo(0, 0);
                float[] uvIndexValues = activity2.uvIndexValues;
                // A null or empty uvIndexValues array leaves the icon tint unchanged, but the
                // scroll above has already started.
                if (uvIndexValues != null && uvIndexValues.length > 0) {
                    // The cast truncates toward zero, so a first value of 5.8 gives UV index 5 for
                    // getUvColor.
                    int uvIndex = (int) uvIndexValues[0];
                    ((ActivityWeatherTrendBaseBinding) activity2.viewBinding).uvIndexInfo.setColorFilter(activity2.getUvColor(uvIndex));
                    return;
                }
                return;
            case 2:
                ActivityWeatherTrendBase activity3 = this.activity;
                activity3.showDetailFragment();
                return;
            default:
                ActivityWeatherTrendBase activity4 = this.activity;
                ((ActivityWeatherTrendBaseBinding) activity4.viewBinding).feelLikeScroll.smoothScrollTo(0, 0);
                return;
        }
    }
}
