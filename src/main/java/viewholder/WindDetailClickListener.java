package viewholder;

import android.view.View;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherTrend;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

/**
 * Type 0 opens the trend page on the wind chart. Any other type opens it on the UV index chart.
 */
public final class WindDetailClickListener implements View.OnClickListener {
    public WindDetailClickListener(CurrentHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    public final int type;
    public final CurrentHolder holder;

    @Override
    public void onClick(View view) {
        // Only 0 is checked, so every other value, not just 1, takes the default.
        switch (type) {
            case 0:
                ActivityWeatherTrend.actionStart(holder.itemView.getContext(), ActivityWeatherTrendBase.POSITION_WIND);
                break;
            default:
                ActivityWeatherTrend.actionStart(holder.itemView.getContext(), ActivityWeatherTrendBase.POSITION_UV_INDEX);
                break;
        }
    }
}
