package app.tasks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.theme.DateFormats;
import app.weather.adapter.DailyForecastAdapter;
import chart.ChartData;
import display.DimenUtils;
import model.DailyForecast;

import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourliesPreviewAdapter;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

/**
 * One Runnable for the data-source comparison lists; kind picks the body and the types first,
 * second and third are cast to.
 */
public final class SourcePreviewRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SourcePreviewRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // Off the main thread: the days' highs and lows become the row curve, then the
                // list is filled on the main thread.
                ActivitySwitchDatasourceDetailBase<?> activity = (ActivitySwitchDatasourceDetailBase<?>) first;
                List<DailyForecast> dailies = (List<DailyForecast>) second;
                DailyForecastAdapter adapter = (DailyForecastAdapter) third;
                ArrayList<Integer> maxTemperatures = new ArrayList<>();
                ArrayList<Integer> minTemperatures = new ArrayList<>();
                for (DailyForecast forecast : dailies) {
                    maxTemperatures.add(TemperatureFormatter.convertTemperature(forecast.maxTemp));
                    minTemperatures.add(TemperatureFormatter.convertTemperature(forecast.minTemp));
                }
                // As on the daily screen: -1 (system size) is 1.0, any other scale x1.2, then x1.2.
                float scale = SettingsStore.getFontScale() == -1.0f ? 1.0f : SettingsStore.getFontScale() * 1.2f;
                ChartData chartData = new ChartData("°");
                chartData.build(maxTemperatures, minTemperatures, (int) DimenUtils.dpToPx(70.0f), (int) DimenUtils.dpToPx(100.0f), scale * 1.2f);
                SimpleDateFormat dayFormat = DateFormats.getWeekFormat();
                SimpleDateFormat dateFormat = DateFormats.getDateFormat();
                // Days are labelled in the city's zone.
                if (activity.weatherData != null) {
                    dayFormat.setTimeZone(activity.weatherData.location.timeZone);
                    dateFormat.setTimeZone(activity.weatherData.location.timeZone);
                }
                activity.runOnUiThread(() -> adapter.setData(dayFormat, dateFormat, dailies, chartData, true));
                return;
            }
            // Every other kind fills the World Weather Online preview list of the hourly detail.
            default: {
                HourlyDetailFragment fragment = (HourlyDetailFragment) first;
                ((HourliesPreviewAdapter) fragment.wwoAdapter).updateData(fragment.timeFormat, fragment.dateFormat, (ArrayList) second, (ChartData) third);
                return;
            }
        }
    }
}
