/*
 * Routes five click actions on the weather trend screen by mode. Mode 0 calls onBackPressed, 1
 * scrolls the wind speed chart, 2 the precipitation chart, 3 opens the detail fragment, and every
 * other value scrolls the visibility chart. Each scroll goes smoothly to (0, 0).
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

public final class TrendScrollToTopListener implements View.OnClickListener {
    /**
     * Chosen once at construction. Values outside 0 to 3, including negatives, all fall through to
     * the visibility scroll.
     */
    public final int mode;
    public final ActivityWeatherTrendBase activity;

    public TrendScrollToTopListener(ActivityWeatherTrendBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                ActivityWeatherTrendBase activity = this.activity;
                ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedScroll.smoothScrollTo(0, 0);
                return;
            case 2:
                ActivityWeatherTrendBase activity2 = this.activity;
                ((ActivityWeatherTrendBaseBinding) activity2.viewBinding).precipitationScroll.smoothScrollTo(0, 0);
                return;
            case 3:
                ActivityWeatherTrendBase activity3 = this.activity;
                activity3.showDetailFragment();
                return;
            default:
                ActivityWeatherTrendBase activity4 = this.activity;
                ((ActivityWeatherTrendBaseBinding) activity4.viewBinding).visibilityScroll.smoothScrollTo(0, 0);
                return;
        }
    }
}
