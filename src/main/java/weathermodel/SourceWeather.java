package weathermodel;

import model.AlarmItem;
import model.DailyForecast;
import model.HealthItem;
import weatherdata.AirQualityRecord;

import java.util.ArrayList;

/**
 * Everything one data source (1 AccuWeather, 2 World Weather Online, 3 Weather Bit, 4 Open
 * Weather) answered for a city at updateTime.
 */
public class SourceWeather {
    public int source;
    public long updateTime;
    public CurrentWeather current;
    public ArrayList<CurrentWeather> hourlies = new ArrayList<>();
    public ArrayList<DailyForecast> dailies = new ArrayList<>();
    public ArrayList<AlarmItem> alerts = new ArrayList<>();
    public AirQualityRecord airQuality;
    public ArrayList<HealthItem> healthItems = new ArrayList<>();

    public CurrentWeather getCurrentWeather() {
        return current;
    }

    /** The first limit hours (all of them when limit is 0 or less). */
    public ArrayList<CurrentWeather> getHourlies(int limit) {
        return new ArrayList<>(limit > 0 && limit < hourlies.size() ? hourlies.subList(0, limit) : hourlies);
    }

    /** The first limit days (all of them when limit is 0 or less). */
    public ArrayList<DailyForecast> getDailies(int limit) {
        return new ArrayList<>(limit > 0 && limit < dailies.size() ? dailies.subList(0, limit) : dailies);
    }
}
