/*
 * Plain holder for an alert's index, title, subtitle and detail. The constructor sets all four,
 * and they stay publicly mutable.
 */
package app.weather.model;

public class WeatherAlert {
    public String subtitle;
    public String title;
    public int index;
    public String detail;

    public WeatherAlert(final int index, final String title, final String subtitle, final String detail) {
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}
