package weatherdata;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

/**
 * What the tests share: the weather server stand-in on a free port, the app pointed at it, time
 * to settle, and the static state that one test's app leaves behind for the next (Robolectric
 * keeps static fields between the tests of a run, while it makes a new Application for each).
 */
public final class TestApp {
    public static final String SAMPLE = "stubs/weatherserver/weather-data.json";

    private TestApp() {
    }

    /** Starts the server on a free port with the data file and points the app at it. */
    public static HttpServer serve(String dataFile) throws IOException {
        HttpServer server = WeatherServer.start(0, new File(dataFile));
        WeatherDataApi.settings.edit().putString("base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        return server;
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
        WeatherRepository.ensureLoaded();
    }

    /** Forgets what this test's app set up, so that the next test's app starts afresh. */
    public static void reset() {
        synchronized (WeatherRepository.cities) {
            WeatherRepository.cities.clear();
            WeatherRepository.loaded = false;
        }
        WeatherRepository.dao = null;
        WeatherRepository.listeners.clear();
        WeatherRepository.CityLoader.cache.clear();
        synchronized (WeatherDataApi.class) {
            WeatherDataApi.context = null;
            WeatherDataApi.settings = null;
        }
    }
}
