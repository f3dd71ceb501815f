package viewholder;

import android.view.View;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherTrend;

/**
 * Type 0 opens page 0. Any other type opens page 3.
 */
public final class ParamDetailClickListener implements View.OnClickListener {
    public ParamDetailClickListener(CurrentHolder holder, int type) {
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
                ActivityWeatherTrend.actionStart(holder.itemView.getContext(), 0);
                break;
            default:
                ActivityWeatherTrend.actionStart(holder.itemView.getContext(), 3);
                break;
        }
    }
}
