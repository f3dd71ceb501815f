package app.widget;

import java.util.List;

import app.support.Prefs;
import model.DailyForecast;
import model.LocationInfo;
import weatherdata.WeatherBundle;
import weathermodel.CurrentWeather;

/**
 * The weather a widget or the notification draws, taken from a city's bundle: the bundle, its
 * location, q the days from today on, r the hours from now on (the first is the current one).
 */
public final class WidgetWeather {
    public final WeatherBundle bundle;
    public final LocationInfo location;
    public final List<DailyForecast> q;
    public final List<CurrentWeather> r;

    public WidgetWeather(WeatherBundle bundle) {
        this.bundle = bundle;
        this.location = bundle.location;
        this.q = Prefs.daysFromToday(bundle.getDailyForecasts());
        this.r = Prefs.hoursFromNow(bundle.getHourlyData());
    }
}
