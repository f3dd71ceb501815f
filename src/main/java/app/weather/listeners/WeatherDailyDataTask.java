/*
 * Prepares the daily forecast screen. It finds the page whose DailyForecast id matches selectedId
 * and converts each day's max and min temperatures. ChartData then builds the two series with a 70
 * dp item width, a 100 dp height and the font-scale factor. The filled chart, the list and both
 * formats go to a ForecastUiTask in mode 1 on the UI thread. pageIndex is the only activity field
 * written here.
 */
package app.weather.listeners;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import display.DimenUtils;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import chart.ChartData;
import model.DailyForecast;
import app.weather.ui.ForecastUiTask;

public final class WeatherDailyDataTask implements Runnable {
    public final ActivityWeatherDailyBase activity;
    public final ChartData chart;
    public final SimpleDateFormat dateFormat;
    public final List dailyList;
    public final String selectedId;
    public final SimpleDateFormat timeFormat;

    @Override // java.lang.Runnable
    public final void run() {
        ActivityWeatherDailyBase activityWeatherDailyBase = this.activity;
        List list = this.dailyList;
        String str = this.selectedId;
        ChartData chartData = this.chart;
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        SimpleDateFormat simpleDateFormat2 = this.timeFormat;
        // Throws NullPointerException before any work if the activity is null.
        Objects.requireNonNull(activityWeatherDailyBase);
        ArrayList maxTemperatures = new ArrayList<>();
        ArrayList minTemperatures = new ArrayList<>();
        for (int i2 = 0; i2 < list.size(); i2++) {
            DailyForecast dailyForecast = (DailyForecast) list.get(i2);
            // pageIndex changes only on an id match. With no match it keeps its earlier value,
            // and with duplicate ids the last match wins.
            if (str != null && str.equals(dailyForecast.id)) {
                activityWeatherDailyBase.pageIndex = i2;
            }
            // Each list holds one converted value per day, in list order, so index i in both lists
            // belongs to the same day.
            maxTemperatures.add(Integer.valueOf(TemperatureFormatter.convertTemperature(dailyForecast.maxTemp)));
            minTemperatures.add(Integer.valueOf(TemperatureFormatter.convertTemperature(dailyForecast.minTemp)));
        }
        // -1 means scale 1.0, otherwise the stored value times 1.2. The call multiplies by 1.2
        // again, so a stored 1.0 passes 1.44.
        float scale = SettingsStore.getFontScale() == -1.0f ? 1.0f : SettingsStore.getFontScale() * 1.2f;
        chartData.build(maxTemperatures, minTemperatures, (int) DimenUtils.dpToPx(70.0f), (int) DimenUtils.dpToPx(100.0f), scale * 1.2f);
        // The same ChartData object given to build is handed to ForecastUiTask, so the chart is
        // built before it is posted.
        activityWeatherDailyBase.runOnUiThread(new ForecastUiTask(activityWeatherDailyBase, simpleDateFormat, simpleDateFormat2, list, chartData, 1));
    }

    public WeatherDailyDataTask(ActivityWeatherDailyBase activityWeatherDailyBase, List list, String str, ChartData chartData, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) {
        this.activity = activityWeatherDailyBase;
        this.dailyList = list;
        this.selectedId = str;
        this.chart = chartData;
        this.dateFormat = simpleDateFormat;
        this.timeFormat = simpleDateFormat2;
    }
}
