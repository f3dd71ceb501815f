/*
 * Immutable value holding a start hour, an end hour and a zone name, set only through the
 * constructor.
 */
package app.weather.model;

public final class CityLocation {
    public final int startHour;
    public final int endHour;
    public final String zoneName;

    public CityLocation(int startHour, int endHour, String zoneName) {
        this.startHour = startHour;
        this.endHour = endHour;
        this.zoneName = zoneName;
    }
}
