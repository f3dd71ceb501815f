package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

/**
 * One listener for five trend buttons. 0 goes back, 1 and 2 scroll a chart, 3 shows details, and
 * every other value scrolls the visibility chart. New modes need their own case before default.
 */
public final class TrendScrollToTopListener implements View.OnClickListener {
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
                int i = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedScroll.smoothScrollTo(0, 0);
                return;
            case 2:
                ActivityWeatherTrendBase activity2 = this.activity;
                int i2 = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ((ActivityWeatherTrendBaseBinding) activity2.viewBinding).precipitationScroll.smoothScrollTo(0, 0);
                return;
            case 3:
                ActivityWeatherTrendBase activity3 = this.activity;
                int i3 = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                activity3.showDetailFragment();
                return;
            default:
                ActivityWeatherTrendBase activity4 = this.activity;
                int i4 = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ((ActivityWeatherTrendBaseBinding) activity4.viewBinding).visibilityScroll.smoothScrollTo(0, 0);
                return;
        }
    }
}
