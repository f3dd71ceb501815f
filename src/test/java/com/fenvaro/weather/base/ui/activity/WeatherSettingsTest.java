/*
 * Drives the settings screen and its setting window under Robolectric against a city file with two
 * sources that differ (20° and 22°), served by TestApp. Each test starts activities by hand from
 * the intents the previous screen recorded, because Robolectric only records a started activity
 * and does not launch it. Results and lifecycle steps are also passed back by hand: pause and
 * resume, destroy, and receiveResult. setUp writes the data and starts the server, and tearDown
 * stops the server and calls TestApp.reset, so each test begins from one served city file and a °C
 * unit.
 */
package com.fenvaro.weather.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.fenvaro.weather.app06.base.ui.activity.ActivitySettingWindow;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherSettings;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import app.support.Prefs;
import app.support.SettingsStore;
import appbar.BroadcastHub;
import appbar.BroadcastListener;
import notification.prefs.NotificationPrefs;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * The settings screen, opened from the main screen's more menu, and its setting window: a unit
 * picked there shows on the row and on the main screen, the daily push time set with the wheels is
 * written and scheduled once the exact-alarm and overlay permissions are given, and a data source
 * picked from its row is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFile("data.json");
        // Sources "2" and "3" carry different current temperatures and highs, so an assertion on
        // 20 or 22 shows which source is on screen.
        String city = "{\"cities\": [{\"key\": \"oslo\", \"name\": \"Oslo\", \"region\": \"Oslo\", \"country\": \"Norway\", \"countryCode\": \"NO\","
                + " \"lat\": 59.91, \"lon\": 10.75, \"timeZone\": \"UTC\", \"sources\": {"
                + "\"2\": {\"current\": {\"temperature\": 20, \"weatherCode\": 5}, \"daily\": {\"maxTemp\": [23], \"minTemp\": [12]}},"
                + " \"3\": {\"current\": {\"temperature\": 22, \"weatherCode\": 5}, \"daily\": {\"maxTemp\": [25], \"minTemp\": [14]}}}}]}";
        // The JSON goes to a file in the rule's temporary folder, and TestApp.serve gets only its
        // path.
        Files.write(data.toPath(), city.getBytes(StandardCharsets.UTF_8));
        server = TestApp.serve(data.getPath());
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        // Each test starts from unit 0, which the first test reads back as °C.
        SettingsStore.setTemperatureUnit(0);
    }

    @After
    public void tearDown() {
        // HttpServer.stop(0) stops without waiting for exchanges still running.
        server.stop(0);
        TestApp.reset();
    }

    /**
     * Any id passed here must be a TextView, or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row's setting window, as the row's tap opens it. */
    static ActivitySettingWindow openWindow(ActivityWeatherSettings settings, int row) {
        // The tap starts the window for a result, so the window has to be built from that recorded
        // intent and is not running yet.
        settings.findViewById(row).performClick();
        ActivitySettingWindow window = Robolectric.buildActivity(ActivitySettingWindow.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        TestApp.settle(300);
        return window;
    }

    static String mainTemperature(ActivityWeatherMain main) {
        // Reads the temperature of the first card on the first page of the main screen's pager.
        return ((TextView) main.pagerAdapter.getPageItem(0).binding.weatherMainRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.temp_tv)).getText().toString();
    }

    @Test
    public void aUnitPickedInTheWindowShowsOnTheRowAndTheMainScreen() throws Exception {
        TestApp.add("Oslo");
        ActivityController<ActivityWeatherMain> main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        TestApp.settle(500);
        // 20° is source "2"'s current temperature, as shown before any source or unit change.
        assertEquals("20°", mainTemperature(main.get()));
        main.get().viewBinding.btnMore.performClick();
        TestApp.settle(300);
        // The settings entry is the last item of the more popup, and clicking it records the start
        // of ActivityWeatherSettings.
        main.get().morePopup.performItemClick(main.get().morePopup.getListView().getCount() - 1);
        ActivityController<ActivityWeatherSettings> settings = Robolectric.buildActivity(ActivityWeatherSettings.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        assertEquals("°C", text(settings.get(), R.id.unit_temp_content));

        ActivitySettingWindow window = openWindow(settings.get(), R.id.unit_temp_view);
        ((RadioGroup) window.findViewById(R.id.setting_radio_group)).getChildAt(1).performClick();
        // Picking a radio button closes the unit window at once, with no okay button, unlike the
        // data-source window.
        assertTrue(window.isFinishing());
        // The row is read again only after the screen has passed through resume a second time.
        settings.pause().resume();
        assertEquals("°F", text(settings.get(), R.id.unit_temp_content));

        settings.get().findViewById(R.id.btn_back).performClick();
        // The settings controller is torn down and the main screen resumed by hand, since the back
        // tap alone moves neither lifecycle.
        settings.pause().stop().destroy();
        main.resume();
        TestApp.settle(300);
        // 68° is the same 20°C now shown in °F: 20 × 9 / 5 + 32 = 68.
        assertEquals("68°", mainTemperature(main.get()));
    }

    @Test
    public void theDailyPushTimeOfTheWheelsIsWrittenAndScheduledOnceBothPermissionsAreGiven() throws Exception {
        ActivityController<ActivityWeatherSettings> settings = Robolectric.buildActivity(ActivityWeatherSettings.class).setup();
        // Before any time is set, the push row shows the "off" string.
        assertEquals(settings.get().getString(R.string.fenvaro_capital_off), text(settings.get(), R.id.push_daily_content));
        ActivitySettingWindow window = openWindow(settings.get(), R.id.push_daily_view);
        // Wheel positions 7 and 30 are stored as "7:30", with the hour not zero-padded.
        window.hourWheel.setSelection(7);
        window.minuteWheel.setSelection(30);

        window.findViewById(R.id.setting_okay_button).performClick();
        // Okay does not store the time straight away; it first asks for exact alarms through the
        // system settings action.
        ShadowActivity.IntentForResult asked = shadowOf(window).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, asked.intent.getAction());
        assertEquals("", SettingsStore.getDailyPushTime());
        // The shadow is granted before the result is delivered, so the window's check on return
        // sees the permission.
        shadowOf((AlarmManager) window.getSystemService(Context.ALARM_SERVICE)).setCanScheduleExactAlarms(true);
        shadowOf(window).receiveResult(asked.intent, Activity.RESULT_OK, null);
        asked = shadowOf(window).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        // After the exact-alarm grant, the overlay permission is still missing, so the window
        // stays open and asks for it next.
        assertFalse(window.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(window).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(window.isFinishing());

        assertEquals("7:30", SettingsStore.getDailyPushTime());
        // The same "7:30" is also written to NotificationPrefs under its own key, so both stores
        // agree.
        assertEquals("7:30", NotificationPrefs.prefs().getString("key_data_daily_weather_push_hh_mm", null));
        List<WorkInfo> work = WorkManager.getInstance(window).getWorkInfosForUniqueWork("tag_daily_weather").get();
        assertEquals(1, work.size());
        String id = work.get(0).getId().toString();
        // The WorkSpec is read on a separate thread, since Room rejects database queries on the
        // main thread by default; calculateNextRunTime gives the time of the scheduled run.
        long next = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(window).getWorkDatabase().workSpecDao().getWorkSpec(id).calculateNextRunTime()).get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // A next run within 24 hours must be the nearest 7:30, for example tomorrow's 7:30 when
        // the test runs at 8:00.
        assertTrue(next > System.currentTimeMillis() && next <= System.currentTimeMillis() + 24 * 3600000L);
        settings.pause().resume();
        assertEquals("7:30", text(settings.get(), R.id.push_daily_content));
    }

    @Test
    public void withOverlaysAllowedTheExactAlarmGrantAloneSetsTheDailyPush() throws Exception {
        // With overlays already allowed, only the exact-alarm request is made, and the window
        // closes after that one result.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ActivityWeatherSettings> settings = Robolectric.buildActivity(ActivityWeatherSettings.class).setup();
        ActivitySettingWindow window = openWindow(settings.get(), R.id.push_daily_view);
        window.hourWheel.setSelection(7);
        window.minuteWheel.setSelection(30);
        window.findViewById(R.id.setting_okay_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(window).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, asked.intent.getAction());
        shadowOf((AlarmManager) window.getSystemService(Context.ALARM_SERVICE)).setCanScheduleExactAlarms(true);
        shadowOf(window).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(window.isFinishing());
        assertEquals("7:30", SettingsStore.getDailyPushTime());
    }

    @Test
    public void aSourcePickedOnItsRowIsFetchedAndTheMainScreenTold() throws Exception {
        WeatherBundle oslo = TestApp.add("Oslo");
        TestApp.update(oslo, 8);
        // A one-element array lets the anonymous listener record the last value it was given.
        int[] told = new int[1];
        BroadcastHub.listeners.add(new BroadcastListener() {
            @Override
            public void onProgress(int setting) {
                told[0] = setting;
            }
        });
        ActivityController<ActivityWeatherSettings> settings = Robolectric.buildActivity(ActivityWeatherSettings.class).setup();
        // Before the switch, the data-source row names the source whose figures the first test
        // shows.
        assertEquals("World Weather Online", text(settings.get(), R.id.display_datasource_content));
        ActivitySettingWindow window = openWindow(settings.get(), R.id.display_datasource_view);
        ((RadioGroup) window.findViewById(R.id.setting_radio_group)).getChildAt(1).performClick();
        // This window needs the okay button after the radio tap, unlike the unit window.
        window.findViewById(R.id.setting_okay_button).performClick();
        assertTrue(window.isFinishing());
        assertEquals(3, WeatherRepository.getDataSource());
        // The switch starts a fetch, so the test waits until the city's weather comes from source
        // 3, then checks its 22°.
        TestApp.waitFor(() -> oslo.weather.source == 3);
        assertEquals(22, oslo.weather.current.temperature, 0.01);

        // The window's result code is handed to the settings screen by hand; that makes the screen
        // finish and the listener record 12.
        shadowOf(settings.get()).receiveResult(window.getIntent(), shadowOf(window).getResultCode(), null);
        assertEquals(12, told[0]);
        assertTrue(settings.get().isFinishing());
    }
}
