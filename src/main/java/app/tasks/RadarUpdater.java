package app.tasks;

import java.util.ArrayList;

import app.weather.model.ForecastBundle;
import chart.ChartData;
import weather.main.WeatherPagerItem;

import com.fenvaro.weather.base.ui.datasource.HourliesPreviewAdapter;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

/**
 * Main-thread updates; kind picks the body and the types first, second and third are cast to.
 */
public final class RadarUpdater implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public RadarUpdater(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The page's cards at the given positions are bound again from the updated city.
                WeatherPagerItem pagerItem = (WeatherPagerItem) first;
                if (pagerItem.adapter != null) {
                    pagerItem.adapter.weatherData = (ForecastBundle) second;
                    for (int position : (int[]) third) {
                        pagerItem.adapter.notifyItemChanged(position);
                    }
                }
                return;
            }
            // Every other kind fills the Open Weather preview list of the hourly detail.
            default: {
                HourlyDetailFragment fragment = (HourlyDetailFragment) first;
                ((HourliesPreviewAdapter) fragment.owAdapter).updateData(fragment.timeFormat, fragment.dateFormat, (ArrayList) second, (ChartData) third);
                return;
            }
        }
    }
}
