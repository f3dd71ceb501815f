/*
 * Routes taps on header card parts by type. Type 0 opens the daily screen, and 1 opens the air
 * quality screen unless the data source is 1. Any other value updates the alarm map for the
 * current city and hides the alarm view. Type 0 keeps its chosen forecast id in the holder's
 * primaryText field.
 */
package viewholder;

import android.view.View;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;

import util.ListUtils;
import weatherdata.WeatherRepository;
import app.weather.model.ForecastBundle;
import navigation.JsBuilder;
import app.support.SettingsStore;

public final class HeaderClickListener implements View.OnClickListener {
    public HeaderClickListener(HeaderHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    public final int type;
    public final HeaderHolder holder;

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // primaryText is cached once from the second daily entry (index 1), but only when at
                // least three entries exist.
                if (holder.primaryText == null) {
                    ForecastBundle forecastBundle = holder.model;
                    if (forecastBundle != null && !ListUtils.isEmpty(forecastBundle.getDailyForecasts()) &&
                            holder.model.getDailyForecasts().size() > 2) {
                        // Index 1 is the second entry; for example, with entries d0, d1 and d2,
                        // the id of d1 is stored.
                        holder.primaryText = holder.model.getDailyForecasts().get(1).id;
                    }
                }
                if (holder.primaryText != null) {
                    ActivityWeatherDaily.actionStart(holder.itemView.getContext(), holder.primaryText);
                } else {
                    JsBuilder.start(holder.itemView.getContext(), ActivityWeatherDaily.class);
                }
                break;
            case 1:
                // With data source 1 the tap does nothing.
                if (WeatherRepository.getDataSource() != 1) {
                    JsBuilder.start(holder.itemView.getContext(), ActivityWeatherAqi.class);
                }
                break;
            default:
                ((ActivityWeatherMain) holder.itemView.getContext())
                        .updateAlarmMap(SettingsStore.getCurrentCityId(), true);
                // The alarm view is hidden on the tapped holder straight away, apart from whatever
                // updateAlarmMap does.
                holder.binding.alarmView.setVisibility(View.GONE);
                break;
        }
    }
}
