package forecastitems;

import weathermodel.CurrentWeather;

/**
 * One column of the 24-hour chart: an hour (type 0), or a sunrise (type 1) or sunset (type 2)
 * laid between two hours.
 */
public class ForecastAlertItem {
    public CurrentWeather hourly;
    public int type;
    /** The id of the day (DailyForecast.id) the sunrise or sunset belongs to. */
    public String dayKey;
    /** The id of the hour (CurrentWeather.id). */
    public String hourKey;

    public ForecastAlertItem(CurrentWeather hourly) {
        this.hourly = hourly;
        this.hourKey = hourly.id;
    }
}
