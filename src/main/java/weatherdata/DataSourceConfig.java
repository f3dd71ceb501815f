package weatherdata;

import android.content.SharedPreferences;

/**
 * The data source the weather is fetched from: 1 AccuWeather, 2 World Weather Online, 3 Weather
 * Bit, 4 Open Weather. dataSource is the program's default, set at start; a choice the user made
 * is kept in WeatherDataApi.settings.
 */
public final class DataSourceConfig {
    public static int dataSource = 2;

    public interface Listener {
    }

    public int getDataSource() {
        SharedPreferences settings = WeatherDataApi.settings;
        return settings == null ? dataSource : settings.getInt("data_source", dataSource);
    }

    /** Stores the choice; the weather of the new source comes with WeatherRepository.refresh(). */
    public void setDataSource(int source) {
        if (source == getDataSource()) {
            return;
        }
        if (WeatherDataApi.settings != null) {
            WeatherDataApi.settings.edit().putInt("data_source", source).apply();
        }
        WeatherRepository.configVersion++;
    }
}
