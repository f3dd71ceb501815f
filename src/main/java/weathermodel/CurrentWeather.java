package weathermodel;

import model.ForecastValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather at one time: the current conditions, or one hour of the hourly forecast.
 * Temperatures are in °C; the detail values are kept by item code (see ForecastValue).
 */
public class CurrentWeather {
    public int cityId;
    /** Unique per hour of a city, e.g. "2024-05-01T13"; the hourly screens pass it as "hourlyId". */
    public String id;
    public long time;
    public double temperature;
    public double feelsLike;
    /** The app's weather code, 1 to 14. */
    public int weatherCode;
    public int iconRes;
    public String description;
    /** Precipitation probability in %. */
    public double precipitation;
    /** Moon phase at this time, 0 new moon to 0.5 full moon to 1. */
    public double phase;
    public final ArrayList<ForecastValue> values = new ArrayList<>();

    /** The detail value of the given item code, or null when the source gives none. */
    public ForecastValue getValue(int type) {
        for (ForecastValue value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }

    /** Every detail value, in the order the source gives them. */
    public List<ForecastValue> getForecasts() {
        return new ArrayList<>(values);
    }
}
