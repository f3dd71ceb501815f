/*
 * Robolectric tests that check the weather bar, the temperature-change notification and the alert
 * notification against a local HTTP server. The server serves a JSON file that `setUp` writes into
 * a temporary folder, and `TestApp.serve` points the app's base URL at its port. Each test picks a
 * notification city with `notifyFor`, starts `WeatherNotifier` or `TemperatureChangeNotifier`,
 * then reads the shadow `NotificationManager` through `posted`, polling with `TestApp.waitFor`
 * because the bar is drawn off the main thread. `tearDown` restores the time zone that `clockAt`
 * replaced, stops the current server and clears the static state that would otherwise carry into
 * the next test.
 */
package weather.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityIntentStation;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherLaunch;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.notification.AppGlobals;
import app.notification.NotificationHelper;
import app.support.SettingsStore;
import notification.prefs.NotificationPrefs;
import refresh.DataRefresher;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * The weather bar, the temperature-change and alert notifications and their work, on a data file
 * whose cities differ in tomorrow's high (Bergen 6° warmer, Lima 2° warmer) and Nuuk without a
 * forecast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherNotificationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Not final, because the first test replaces it with a new server; `tearDown` stops whichever
     * one is current.
     */
    HttpServer server;
    File data;
    Application app;
    NotificationManager manager;
    /**
     * Captured when the test object is built, before any `clockAt`, so that `tearDown` can restore
     * the JVM-wide default that `clockAt` overwrites.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        data = folder.newFile("data.json");
        // Bergen starts at 11°; the first test later rewrites the file with 25 so that the drawn
        // bar must change.
        write(11);
        server = TestApp.serve(data.getPath());
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Bergen and Lima both have a high of 10° today, and tomorrow 16° and 12°, so Bergen is 6°
     * warmer and Lima 2° warmer. Nuuk is written by hand with only a current temperature and a
     * one-day high, and has no hours and no alerts.
     */
    void write(double bergenNow) throws Exception {
        Files.write(data.toPath(), ("{\"cities\": [" + TestApp.city("bergen", "Bergen", 60.39, 5.32, bergenNow, 16) + ", "
                + TestApp.city("lima", "Lima", -12.05, -77.04, 20, 12) + ", {\"key\": \"nuuk\", \"name\": \"Nuuk\", \"lat\": 64.18,"
                + " \"lon\": -51.72, \"sources\": {\"2\": {\"current\": {\"temperature\": -8}, \"daily\": {\"maxTemp\": [-5]}}}}]}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // Restored first, so a failing stop or reset cannot leave the test's fake zone in place.
        TimeZone.setDefault(zone);
        server.stop(0);
        TestApp.reset();
    }

    /** The city's notifications on, as the manage screen's notification button does. */
    WeatherBundle notifyFor(String name) throws Exception {
        WeatherBundle bundle = TestApp.add(name);
        // Flag 8 is awaited until the bundle's callback fires, so the notifier finds weather
        // already stored for the city.
        TestApp.update(bundle, 8);
        SettingsStore.setNotifyCityId(bundle.location.cityId);
        return bundle;
    }

    Notification posted(int id) {
        // Returns null while nothing is posted under the id; tests rely on this both to wait for a
        // post and to assert that none was made.
        return shadowOf(manager).getNotification(id);
    }

    /** The picture of the weather bar's content view. */
    public static Bitmap picture(Notification notification) {
        // The `RemoteViews` is inflated into a throwaway parent. With native graphics the returned
        // bitmap holds real pixels, so `sameAs` can detect a redrawn bar; the cast assumes the
        // image view holds a `BitmapDrawable`.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ImageView image = notification.contentView.apply(RuntimeEnvironment.getApplication(), parent).findViewById(R.id.wrv_remote_ImageView);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Puts the device's clock at this hour and minute of its day, by its time zone. */
    static void clockAt(int hour, int minute) {
        long now = System.currentTimeMillis();
        long wanted = (hour * 60L + minute) * 60000L;
        // `now % 86400000` is the time since UTC midnight, and the offset is wanted minus that,
        // taken modulo one day. At 14:00 UTC asking for 23:30 gives 34,200,000 ms, or +9.5 h.
        long offset = Math.floorMod(wanted - now % 86400000L, 86400000L);
        // This shifts the offset into the range from minus to plus twelve hours. At 20:00 UTC
        // asking for 10:00, the modulo gives 14 h, which becomes −10 h, so local time reads 10:00.
        if (offset > 43200000L) {
            offset -= 86400000L;
        }
        // A raw-offset zone with no daylight saving, so the local hour stays what was computed.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    @Test
    public void theWeatherBarDrawsTheCityAndItsTapOpensTheMainScreenOnIt() throws Exception {
        // Lima is added first and without notifications, so Bergen sits at index 1; the later
        // `currentIndex` assertion depends on this order.
        WeatherBundle lima = TestApp.add("lima");
        WeatherBundle bergen = notifyFor("bergen");
        WeatherNotifier.refreshNotification(app);
        // Both conditions are needed, because the bar can be posted before its content view is
        // drawn.
        TestApp.waitFor(() -> posted(NotificationHelper.MAIN_BAR) != null && posted(NotificationHelper.MAIN_BAR).contentView != null);
        Notification bar = posted(NotificationHelper.MAIN_BAR);
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Bitmap first = picture(bar);
        assertTrue(first.getWidth() > 100 && first.getHeight() > 20);

        // The data changes: the bar follows.
        write(25);
        server.stop(0);
        // `serve` takes a new free port and repoints the app's base URL at it, so the next update
        // reaches the rewritten data.
        server = TestApp.serve(data.getPath());
        TestApp.update(bergen, 8);
        WeatherNotifier.refreshNotification(app);
        TestApp.waitFor(() -> !picture(posted(NotificationHelper.MAIN_BAR)).sameAs(first));

        // Its tap goes to the intent station with the city; the live main screen then shows it.
        Intent tap = shadowOf(posted(NotificationHelper.MAIN_BAR).contentIntent).getSavedIntent();
        assertEquals(ActivityIntentStation.class.getName(), tap.getComponent().getClassName());
        assertEquals(bergen.location.cityId, tap.getIntExtra("city_id", -1));
        ActivityController<ActivityWeatherMain> main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        TestApp.settle(500);
        // Opened without an intent, the main screen shows the first city, Lima.
        assertEquals(0, main.get().currentIndex);
        ActivityIntentStation station = Robolectric.buildActivity(ActivityIntentStation.class, tap).create().get();
        Intent started = shadowOf(station).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), started.getComponent().getClassName());
        // The intent forwarded by the station is handed to the already running main screen, which
        // must move to Bergen at index 1 while keeping Lima as page 0.
        main.newIntent(started);
        TestApp.settle(500);
        assertEquals(1, main.get().currentIndex);
        assertEquals(lima.location.cityId, main.get().pagerAdapter.getPageItem(0).cityId);
    }

    @Test
    public void theLocatedFirstCityBecomesTheNotificationCityOnTheMainScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestApp.locateAt(60.39, 5.32);
        DataRefresher.refresh();
        TestApp.waitFor(() -> WeatherRepository.getLocatedCity() != null);
        int bergen = WeatherRepository.getLocatedCity().location.cityId;
        // Locating alone does not choose the notification city; that choice stays −1 until the
        // main screen runs.
        assertEquals(-1, SettingsStore.getNotifyCityId());

        Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        TestApp.settle(500);
        assertEquals(bergen, SettingsStore.getNotifyCityId());
        assertEquals(bergen, SettingsStore.getLocationCityId());
        TestApp.waitFor(() -> posted(NotificationHelper.MAIN_BAR) != null && posted(NotificationHelper.MAIN_BAR).contentView != null);
    }

    @Test
    public void withNoMainScreenTheStationHandsTheCityToTheLauncher() throws Exception {
        WeatherBundle bergen = notifyFor("bergen");
        // No main screen is built in this test, so the station has no live screen to hand the
        // intent to.
        Intent tap = AppGlobals.callback.notificationIntents(bergen.location.cityId)[0];
        ActivityIntentStation station = Robolectric.buildActivity(ActivityIntentStation.class, tap).create().get();
        Intent started = shadowOf(station).getNextStartedActivity();
        assertEquals(ActivityWeatherLaunch.class.getName(), started.getComponent().getClassName());
        assertEquals(bergen.location.cityId, started.getIntExtra("city_id", -1));
        assertTrue(started.getBooleanExtra("notification_come", false));
    }

    @Test
    public void withoutACityOrForecastTheBarSaysSo() throws Exception {
        // With no city chosen, the bar is still posted, carrying the no-cities text.
        SettingsStore.setNotifyCityId(-1);
        WeatherNotifier.refreshNotification(app);
        TestApp.waitFor(() -> posted(NotificationHelper.MAIN_BAR) != null);
        assertEquals(app.getString(R.string.co_no_cities), posted(NotificationHelper.MAIN_BAR).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notifyFor("nuuk");
        // Clearing the first bar makes the wait below see only the post for Nuuk. Nuuk has no
        // forecast, so that bar shows the updating text.
        manager.cancelAll();
        WeatherNotifier.refreshNotification(app);
        TestApp.waitFor(() -> posted(NotificationHelper.MAIN_BAR) != null);
        assertEquals(app.getString(R.string.Wech_updatingData), posted(NotificationHelper.MAIN_BAR).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void thePeriodicWorkRefreshesByDayAndSkipsTheNight() throws Exception {
        notifyFor("bergen");
        // Each start begins with no bar, so a bar that appears later can only come from the
        // `startMainNotify` that follows.
        WeatherNotifier.cancelNotification(app);
        clockAt(23, 30);
        WeatherNotifier.startMainNotify(app);
        TestApp.settle(3000);
        // At 23:30 nothing is posted even after three seconds of settling.
        assertNull(posted(NotificationHelper.MAIN_BAR));

        WeatherNotifier.cancelNotification(app);
        clockAt(10, 0);
        WeatherNotifier.startMainNotify(app);
        TestApp.waitFor(() -> posted(NotificationHelper.MAIN_BAR) != null && posted(NotificationHelper.MAIN_BAR).contentView != null);
    }

    @Test
    public void tomorrowWarmerPastTheThresholdIsTold() throws Exception {
        // Unit 0 gives °C, which the expected text ends with.
        SettingsStore.setTemperatureUnit(0);
        // Thresholds of ±5°: Lima's +2 stays inside them and posts nothing, while Bergen's +6
        // crosses the upper one.
        NotificationPrefs.prefs().edit().putInt("key_data_temp_range_max", 5).putInt("key_data_temp_range_min", -5).commit();
        notifyFor("lima");
        // `run` is called directly on this thread, so the result can be read without waiting.
        new TemperatureChangeNotifier(app, false).run();
        assertNull(posted(NotificationHelper.TEMPERATURE));

        // This switches the notification city from Lima to Bergen.
        notifyFor("bergen");
        new TemperatureChangeNotifier(app, false).run();
        Notification warmer = posted(NotificationHelper.TEMPERATURE);
        assertNotNull(warmer);
        assertEquals("Bergen: " + app.getString(R.string.co_heating_remind), warmer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = warmer.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.endsWith(app.getString(R.string.Yahoo_temperature_change_notification_warmer) + " 6°C"));
        assertEquals(ActivityIntentStation.class.getName(), shadowOf(warmer.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anAlertIsToldOnce() throws Exception {
        notifyFor("bergen");
        WeatherNotifier.startAlertNotify(app);
        TestApp.waitFor(() -> posted(NotificationHelper.ALERT) != null);
        Notification alert = posted(NotificationHelper.ALERT);
        // The title joins the alert's title and summary from the data file.
        assertEquals("Gale Strong wind", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        manager.cancel(NotificationHelper.ALERT);
        // The same alert is started again after the first was dismissed; no post within two
        // seconds shows it is told only once.
        WeatherNotifier.startAlertNotify(app);
        TestApp.settle(2000);
        assertNull(posted(NotificationHelper.ALERT));
    }
}
