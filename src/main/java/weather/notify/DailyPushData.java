package weather.notify;

import java.util.List;

import model.DailyForecast;
import model.LocationInfo;
import weathermodel.CurrentWeather;

/**
 * Three values carried together: the daily push dialog's location, current weather and days.
 */
public final class DailyPushData {
    public final LocationInfo location;
    public final CurrentWeather current;
    public final List<DailyForecast> days;

    public DailyPushData(LocationInfo location, CurrentWeather current, List<DailyForecast> days) {
        this.location = location;
        this.current = current;
        this.days = days;
    }
}
