/*
 * A plain holder of a position, a broken-down date and time, a timestamp and a time zone, with no
 * logic.
 */
package app.location;

import java.util.TimeZone;

public final class LocationData {
    public double latitude;
    public double longitude;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public long timestamp;
    public TimeZone timeZone;
}
