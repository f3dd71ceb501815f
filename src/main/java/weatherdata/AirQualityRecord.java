package weatherdata;

import java.util.ArrayList;

/**
 * The air quality of a city: the index and its pollutants (µg/m³; CO in mg/m³).
 */
public class AirQualityRecord {
    public long time;
    public double aqi;
    public double pm25;
    public double pm10;
    public double so2;
    public double no2;
    public double o3;
    public double co;
    /** The forecast hour by hour, for the daily charts (empty in the entries themselves). */
    public ArrayList<AirQualityRecord> hourly = new ArrayList<>();
}
