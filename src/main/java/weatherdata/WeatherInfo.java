package weatherdata;

import model.LocationInfo;

/**
 * The weather data of one city as the UI helpers see it: the city itself.
 */
public class WeatherInfo {
    public static final class Config {
        public static boolean debug;
    }

    public LocationInfo location;

    public WeatherInfo(LocationInfo location) {
        this.location = location;
    }

    public LocationInfo getLocation() {
        return location;
    }
}
