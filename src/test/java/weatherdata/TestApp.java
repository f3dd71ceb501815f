package weatherdata;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkManagerImpl;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;
import app.support.SettingsStore;
import app.theme.ThemeDownloader;
import app.widget.WeatherWidgetBase;
import citychange.CityChangeRegistry;
import earthquake.EarthquakeManager;
import lifecycle.ActivityTracker;
import sync.SyncManager;
import weather.notify.WeatherNotifier;
import weatherserver.WeatherServer;

import static org.junit.Assert.assertEquals;

/**
 * What the tests share: the weather server stand-in on a free port, the app pointed at it, time
 * to settle, and the static state that one test's app leaves behind for the next (Robolectric
 * keeps static fields between the tests of a run, while it makes a new Application for each).
 */
public final class TestApp {
    public static final String SAMPLE = "stubs/weatherserver/weather-data.json";
    /** Kobe (Japan: AQI 135, two alerts, JMA entries) and Lyon, air stations, the Mars report. */
    public static final String MAPS = "src/test/resources/maps-data.json";

    private TestApp() {
    }

    /**
     * A city of a data file with eight hours and seven days of source 2 (the default), today's high
     * 10° and tomorrow's as given, and one alert.
     */
    public static String city(String key, String name, double lat, double lon, double current, double tomorrowHigh) {
        return "{\"key\": \"" + key + "\", \"name\": \"" + name + "\", \"country\": \"C\", \"countryCode\": \"CC\", \"lat\": " + lat
                + ", \"lon\": " + lon + ", \"timeZone\": \"UTC\", \"sources\": {\"2\": {"
                + "\"current\": {\"temperature\": " + current + ", \"weatherCode\": 5, \"description\": \"Overcast\"},"
                + " \"hourly\": {\"temperature\": [11, 11, 12, 12, 13, 13, 14, 14], \"weatherCode\": [5, 5, 5, 5, 5, 5, 5, 5]},"
                + " \"daily\": {\"maxTemp\": [10, " + tomorrowHigh + ", 12, 12, 12, 12, 12], \"minTemp\": [4, 5, 5, 5, 5, 5, 5]},"
                + " \"alerts\": [{\"title\": \"Gale\", \"summary\": \"Strong wind\", \"source\": \"Met\", \"startHour\": 0, \"endHour\": 5}]}}}";
    }

    /** Starts the server on a free port with the data file and points the app at it. */
    public static HttpServer serve(String dataFile) throws IOException {
        HttpServer server = WeatherServer.start(0, new File(dataFile));
        WeatherDataApi.settings.edit().putString("base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        return server;
    }

    /** Adds the data file's city found by name, as the city search does, and returns its bundle. */
    public static WeatherBundle add(String name) throws Exception {
        ArrayList<CityItem> found = WeatherRepository.CityLoader.search(name);
        assertEquals(1, found.size());
        WeatherBundle[] added = new WeatherBundle[1];
        new CityUpdateTask(found.get(0), false, new WeatherRepository.AddCityListener(found.get(0), new WeatherRepository.AddCityCallback() {
            public void onSucceed(CityItem cityItem, WeatherBundle weatherBundle) {
                added[0] = weatherBundle;
            }

            public void onFailed(CityItem cityItem) {
            }

            public void onCancel(CityItem cityItem) {
            }
        })).run();
        waitFor(() -> added[0] != null);
        return added[0];
    }

    /** Runs the bundle's pending update of the flags and returns what its callback heard. */
    public static int update(WeatherBundle bundle, int flags) throws Exception {
        int[] heard = new int[1];
        WeatherBundle.UpdateCallback callback = new WeatherBundle.UpdateCallback() {
            public void onUpdateSucceed(int f) {
                heard[0] = f;
            }

            public void onUpdateFailed(int f, boolean hasData) {
                heard[0] = -f;
            }
        };
        bundle.addUpdateCallback(callback);
        bundle.requestUpdate(flags);
        waitFor(() -> heard[0] != 0);
        bundle.removeUpdateCallback(callback);
        return heard[0];
    }

    /** The device's fix (GPS, now) at lat/lon, as the location manager reports it. */
    public static void locateAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).simulateLocation(fix);
    }

    /** Runs the main looper, letting background threads work, until done() or about 10 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            settle(25);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done in time");
        }
    }

    /** Lets the main looper run ms of the app's time, and background threads as long. */
    public static void settle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(Math.min(ms, 50));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }

    /** What the app finds at its next start: the cities are read again from the store. */
    public static void restart() {
        synchronized (WeatherRepository.cities) {
            WeatherRepository.cities.clear();
            WeatherRepository.loaded = false;
        }
    }

    /** Forgets what this test's app set up, so that the next test's app starts afresh. */
    public static void reset() {
        // The widget and notification drawing of this test's app ends first.
        for (int i = 0; i < 200 && AppGlobals.executors.executor.getActiveCount() > 0; i++) {
            settle(50);
        }
        synchronized (WeatherRepository.cities) {
            WeatherRepository.cities.clear();
            WeatherRepository.loaded = false;
        }
        WeatherRepository.dao = null;
        WeatherRepository.listeners.clear();
        WeatherRepository.CityLoader.cache.clear();
        // The last locating state and the observers of this test's screens.
        WeatherRepository.LocationEvents.locationResult = new MutableLiveData<>();
        CityChangeRegistry.listeners.clear();
        synchronized (WeatherDataApi.class) {
            WeatherDataApi.context = null;
            WeatherDataApi.settings = null;
        }
        // WorkManager keeps its first instance, bound to that test's app and database; the JMA
        // client its first server's address.
        try {
            Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field jma = EarthquakeManager.class.getDeclaredField("api");
            jma.setAccessible(true);
            jma.set(EarthquakeManager.instance, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WeatherNotifier.periodicScheduled = false;
        NotificationTheme.statesChecked = false;
        for (NotificationTheme theme : NotificationTheme.ALL) {
            if (theme.state != null) {
                theme.state.status = 0;
            }
        }
        WeatherWidgetBase.widgets.clear();
        synchronized (ThemeDownloader.listeners) {
            ThemeDownloader.listeners.clear();
        }
        // The screens this test left open (the next test's launcher must not find them) and the
        // preferences of this test's app.
        SyncManager.activities.clear();
        appbar.BroadcastHub.listeners.clear();
        SettingsStore.preferences = null;
        ActivityTracker.startedCount = 0;
        ActivityTracker.stoppedCount = 0;
    }
}
