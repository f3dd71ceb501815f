package weatherdata;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import model.AlarmItem;
import model.DailyForecast;
import model.HealthItem;
import model.LocationInfo;
import weathermodel.CurrentWeather;
import weathermodel.SourceWeather;

import java.util.ArrayList;

/**
 * One city of the repository and its weather: the weather of the current data source, and for the
 * data-source comparison the weather of sources 2, 3 and 4.
 * Update flags: 8 the weather (widgets and notification follow), 16 health indexes, 32 alerts,
 * 64 air quality (CityDataHub follows), 128 radar, 256 the main page, 512 the three sources.
 * All flags but 512 are answered by one fetch from the current source.
 */
public class WeatherBundle extends WeatherInfo {
    /** Weather older than this is fetched again. */
    public static final long STALE_MILLIS = 30 * 60 * 1000L;
    public static final int SOURCES_FLAG = 512;
    static final int[] COMPARED_SOURCES = {2, 3, 4};
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Told on the main thread when an update this bundle ran has finished. */
    public interface UpdateCallback {
        void onUpdateSucceed(int flags);

        void onUpdateFailed(int flags, boolean hasData);
    }

    public SourceWeather weather;
    public final SparseArray<SourceWeather> sourceWeathers = new SparseArray<>();
    public final ArrayList<UpdateCallback> callbacks = new ArrayList<>();
    /** Flags of the updates now running. */
    public int runningFlags;

    /** Background colours of the weather codes 1 to 14 (sunny day ... windy). */
    static final int[] BACKGROUND_COLORS = {0xFF3A7BD5, 0xFF1C2541, 0xFF5B86C5, 0xFF2B3A55, 0xFF78909C, 0xFF546E7A,
            0xFF37474F, 0xFF90A4AE, 0xFF607D8B, 0xFF5C6BC0, 0xFF9E9E9E, 0xFFEF6C00, 0xFF4FC3F7, 0xFF80CBC4};

    public WeatherBundle(LocationInfo location) {
        super(location);
    }

    public ArrayList<AlarmItem> getAlerts() {
        return weather == null ? new ArrayList<>() : weather.alerts;
    }

    /** The newest alert, or null. */
    public AlarmItem getLatestAlert() {
        ArrayList<AlarmItem> alerts = getAlerts();
        return alerts.isEmpty() ? null : alerts.get(0);
    }

    public AirQualityRecord getAirQuality() {
        return weather == null ? null : weather.airQuality;
    }

    public ArrayList<DailyForecast> getDailyForecasts() {
        return weather == null ? new ArrayList<>() : weather.dailies;
    }

    /** The hours of the forecast, the current hour first. */
    public ArrayList<CurrentWeather> getHourlyData() {
        if (weather == null) {
            return new ArrayList<>();
        }
        ArrayList<CurrentWeather> hours = new ArrayList<>();
        if (weather.current != null) {
            hours.add(weather.current);
        }
        for (CurrentWeather hour : weather.hourlies) {
            if (weather.current == null || hour.time > weather.current.time) {
                hours.add(hour);
            }
        }
        return hours;
    }

    public ArrayList<HealthItem> getHealthItems() {
        return weather == null ? new ArrayList<>() : weather.healthItems;
    }

    /** The background colour of the current weather (sunny day without weather). */
    public int getBackgroundColor() {
        int code = weather == null || weather.current == null ? 1 : weather.current.weatherCode;
        return BACKGROUND_COLORS[code >= 1 && code <= 14 ? code - 1 : 0];
    }

    /** The weather of sources 2, 3 and 4, keyed by source. */
    public SparseArray<SourceWeather> getSourceWeathers() {
        return sourceWeathers;
    }

    /** Drops the weather, e.g. once the city is removed. */
    public void clearData() {
        weather = null;
        sourceWeathers.clear();
    }

    /**
     * Of the asked flags, those whose data is missing, stale or from another source than the
     * current one, and not being fetched already; 0 when nothing needs fetching.
     */
    public int getPendingUpdates(int flags) {
        int pending = 0;
        long now = System.currentTimeMillis();
        if ((flags & ~SOURCES_FLAG) != 0 && (runningFlags & ~SOURCES_FLAG) == 0
                && (weather == null || weather.source != WeatherRepository.getDataSource() || now - weather.updateTime > STALE_MILLIS)) {
            pending |= flags & ~SOURCES_FLAG;
        }
        if ((flags & SOURCES_FLAG) != 0 && (runningFlags & SOURCES_FLAG) == 0) {
            for (int source : COMPARED_SOURCES) {
                SourceWeather sourceWeather = sourceWeathers.get(source);
                if (sourceWeather == null || now - sourceWeather.updateTime > STALE_MILLIS) {
                    pending |= SOURCES_FLAG;
                }
            }
        }
        return pending;
    }

    /**
     * Fetches in the background: flag 512 the three compared sources, any other flag the weather
     * of the current source. The callbacks and the repository's listeners hear the result on the
     * main thread.
     */
    public void requestUpdate(int flags) {
        runningFlags |= flags;
        AppConfig.executor.execute(() -> {
            int source = WeatherRepository.getDataSource();
            SourceWeather main = null;
            SparseArray<SourceWeather> compared = new SparseArray<>();
            boolean ok = true;
            try {
                if ((flags & ~SOURCES_FLAG) != 0) {
                    main = WeatherDataApi.fetchWeather(location, source);
                }
                if ((flags & SOURCES_FLAG) != 0) {
                    for (int s : COMPARED_SOURCES) {
                        try {
                            compared.put(s, WeatherDataApi.fetchWeather(location, s));
                        } catch (Exception e) {
                            ok = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
            boolean succeeded = ok;
            SourceWeather fetched = main;
            mainHandler.post(() -> finishUpdate(flags, fetched, compared, succeeded));
        });
    }

    void finishUpdate(int flags, SourceWeather fetched, SparseArray<SourceWeather> compared, boolean succeeded) {
        runningFlags &= ~flags;
        if (fetched != null) {
            weather = fetched;
            WeatherRepository.saveLocation(location);
        }
        for (int i = 0; i < compared.size(); i++) {
            sourceWeathers.put(compared.keyAt(i), compared.valueAt(i));
        }
        for (UpdateCallback callback : new ArrayList<>(callbacks)) {
            if (succeeded) {
                callback.onUpdateSucceed(flags);
            } else {
                callback.onUpdateFailed(flags, weather != null);
            }
        }
        WeatherRepository.notifyUpdated(this, flags, succeeded);
    }

    public void addUpdateCallback(UpdateCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeUpdateCallback(UpdateCallback callback) {
        callbacks.remove(callback);
    }
}
