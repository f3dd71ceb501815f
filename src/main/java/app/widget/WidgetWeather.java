package app.widget;

import app.support.Prefs;

import weatherdata.WeatherBundle;

/**
 * (App class.) The weather a widget or the notification draws, taken from a city's bundle: o the
 * bundle, p its LocationInfo, q the days from today on (DailyForecast), r the hours from now on
 * (CurrentWeather, the first is the current one).
 */
public final class WidgetWeather {
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r;

    public WidgetWeather(WeatherBundle bundle) {
        this.o = bundle;
        this.p = bundle.location;
        this.q = Prefs.daysFromToday(bundle.getDailyForecasts());
        this.r = Prefs.hoursFromNow(bundle.getHourlyData());
    }
}
