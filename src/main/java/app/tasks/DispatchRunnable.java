package app.tasks;

import java.util.ArrayList;

import app.holder.GoRadarCardHolder;
import app.support.AppExecutors;
import app.support.TemperatureFormatter;
import chart.ChartData;
import display.DimenUtils;
import model.LocationInfo;
import weatherdata.WeatherBundle;
import weathermodel.CurrentWeather;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

/**
 * One Runnable for two call sites; kind picks the body and the types first and second are cast to.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // Off the main thread: the World Weather Online hours get their temperature curve,
                // then the preview list is filled on the main thread.
                HourlyDetailFragment fragment = (HourlyDetailFragment) first;
                ArrayList<CurrentWeather> hourlies = (ArrayList<CurrentWeather>) second;
                ArrayList<Integer> temperatures = new ArrayList<>();
                for (int i = 0; i < hourlies.size(); i++) {
                    temperatures.add(TemperatureFormatter.convertTemperature(hourlies.get(i).temperature));
                }
                ChartData chartData = new ChartData("°");
                chartData.computePoints(temperatures, (int) DimenUtils.dpToPx(70.0f), (int) DimenUtils.dpToPx(120.0f));
                AppExecutors.getInstance().mainThreadExecutor.execute(new SourcePreviewRunnable(fragment, hourlies, chartData, 3));
                return;
            }
            // Every other kind is the radar card moving its map to the city.
            default: {
                GoRadarCardHolder holder = (GoRadarCardHolder) first;
                LocationInfo location = ((WeatherBundle) second).location;
                ((BaseLayoutMainHolderGoRadarBinding) holder.binding).goRadarLayout.updateLocationNow(location.latitude, location.longitude);
                return;
            }
        }
    }
}
