/*
 * Subclass whose only constructor passes index 0 and null title, subtitle and detail.
 */
package app.weather.model;

public final class DefaultWeatherAlert extends WeatherAlert {

    protected DefaultWeatherAlert() {
        super(0, null, null, null);
    }
}
