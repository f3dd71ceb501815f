/*
 * Routes taps from a header card by type: 0 opens the current weather screen, 1 opens the daily
 * screen, and any other value opens the air quality screen. Type 1 keeps its chosen forecast id in
 * the holder's secondaryText field. That field is therefore shared state between this listener and
 * the holder.
 */
package viewholder;

import android.view.View;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDaily;

import util.ListUtils;
import app.weather.model.ForecastBundle;
import navigation.JsBuilder;

public final class DailyClickListener implements View.OnClickListener {
    public DailyClickListener(HeaderHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    public final int type;
    public final HeaderHolder holder;

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                JsBuilder.start(holder.itemView.getContext(), ActivityWeatherCurrent.class);
                break;
            case 1:
                // secondaryText is filled once from the third daily entry and reused on later taps.
                if (holder.secondaryText == null) {
                    ForecastBundle forecastBundle = holder.model;
                    // This needs at least three entries, since index 2 is read. With
                    // fewer entries it stays null and the plain daily screen opens.
                    if (forecastBundle != null && !ListUtils.isEmpty(forecastBundle.getDailyForecasts()) &&
                            holder.model.getDailyForecasts().size() > 2) {
                        // Index 2 is the third entry; for example, with entries d0, d1, d2 and d3,
                        // the id of d2 is stored.
                        holder.secondaryText = holder.model.getDailyForecasts().get(2).id;
                    }
                }
                if (holder.secondaryText == null) {
                    JsBuilder.start(holder.itemView.getContext(), ActivityWeatherDaily.class);
                } else {
                    // Passes the cached id to actionStart instead of opening the screen with no
                    // argument.
                    ActivityWeatherDaily.actionStart(holder.itemView.getContext(), holder.secondaryText);
                }
                break;
            default:
                JsBuilder.start(holder.itemView.getContext(), ActivityWeatherAqi.class);
                break;
        }
    }
}
