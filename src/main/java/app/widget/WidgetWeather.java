package app.widget;

import java.util.List;

import app.support.Prefs;
import model.DailyForecast;
import model.LocationInfo;
import weatherdata.WeatherBundle;
import weathermodel.CurrentWeather;

/**
 * The weather a widget or the notification draws, taken from a city's bundle: the bundle, its
 * location, the days from today on and the hours from now on (the first is the current one).
 */
public final class WidgetWeather {
    public final WeatherBundle bundle;
    public final LocationInfo location;
    public final List<DailyForecast> days;
    public final List<CurrentWeather> hours;

    public WidgetWeather(WeatherBundle bundle) {
        this.bundle = bundle;
        this.location = bundle.location;
        this.days = Prefs.daysFromToday(bundle.getDailyForecasts());
        this.hours = Prefs.hoursFromNow(bundle.getHourlyData());
    }
}
