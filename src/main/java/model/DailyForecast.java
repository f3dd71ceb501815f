package model;

import java.util.ArrayList;

/**
 * One day of the daily forecast, split into its day and night parts. Temperatures are in °C,
 * times are epoch milliseconds; date is the day's local midnight.
 */
public class DailyForecast {
    public int cityId;
    /** Unique per day of a city ("yyyy-MM-dd" in the city's time zone); passed as "dailyId". */
    public String id;
    public long date;
    public double maxTemp;
    public double minTemp;
    public int dayWeatherCode;
    public int nightWeatherCode;
    public int dayIconRes;
    public int nightIconRes;
    public int backgroundRes;
    public String dayDescription;
    public String nightDescription;
    public String dayLongDescription;
    public String nightLongDescription;
    public String headline;
    public double dayPrecipProbability;
    public double nightPrecipProbability;
    /** Precipitation probability of the whole day, in %. */
    public double precipitation;
    public long sunrise;
    public long sunset;
    public long moonrise;
    public long moonset;
    public boolean hasNight;
    public ArrayList<ForecastValue> dayDetails = new ArrayList<>();
    public ArrayList<ForecastValue> nightDetails = new ArrayList<>();

    /** The day part's value of the given item code, or null. */
    public ForecastValue getValue(int type) {
        return find(dayDetails, type);
    }

    /** The night part's value of the given item code, or null. */
    public ForecastValue getRawValue(int type) {
        return find(nightDetails, type);
    }

    public ArrayList<ForecastValue> getNightDetails() {
        return nightDetails;
    }

    /** True once the whole day lies before now. */
    public boolean isPast() {
        return date + 86400000L <= System.currentTimeMillis();
    }

    static ForecastValue find(ArrayList<ForecastValue> values, int type) {
        for (ForecastValue value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
