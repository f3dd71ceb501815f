/*
 * Tests the main screen against two cities, Oslo and Lima, served as JSON from the helpers at the
 * top of the class. `data` lets each test set Oslo's temperature, so a test can serve new weather
 * and see the cards change. Source "3" of each city is 10 degrees warmer than source "2", which
 * lets a test show that switching the data source redraws the cards. `open` records every
 * controller, so `tearDown` can destroy them. `follow` turns the last started intent into the next
 * screen, much as the system would. `mainController` finds the main screen's controller again, so
 * a test can pause, resume or send new intents to it. Temperatures on the cards drop the fraction:
 * -2.5 °C shows as -2°, and 27.5 °F shows as 27°.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.support.Prefs;
import app.support.SettingsStore;
import appbar.BroadcastHub;
import bus.AlertHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import weather.forecast.alerts.widget.pro.R;
import weather.main.WeatherPagerItem;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * The main screen on two cities of the server's data file: its cards, the swipe to the second
 * city, the pull to refresh, the more menu, the first-run settings dialog, the extras that open a
 * city or a screen, the manage screen's messages, and the current and health screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class MainScreenTest {
    /**
     * Oslo's temperature is the only value that changes between calls, while Lima always gets 21.4
     * and "Sunny".
     */
    static String data(double osloTemperature) {
        return "{\"cities\": [" + city("oslo", "Oslo", 59.91, 10.75, "Europe/Oslo", osloTemperature, "Snow")
                + ", " + city("lima", "Lima", -12.05, -77.04, "America/Lima", 21.4, "Sunny") + "]}";
    }

    static String city(String key, String name, double lat, double lon, String zone, double temperature, String description) {
        return "{\"key\": \"" + key + "\", \"name\": \"" + name + "\", \"country\": \"C\", \"countryCode\": \"CC\", \"region\": \"R\", \"lat\": " + lat
                + ", \"lon\": " + lon + ", \"timeZone\": \"" + zone + "\", \"sources\": {\"2\": " + source(temperature, description)
                + ", \"3\": " + source(temperature + 10, description) + "}}";
    }

    static String source(double temperature, String description) {
        // The value at "10" is the temperature less 3, which is what the current screen's "Feels
        // like" row shows: -2.5 gives -5.5, shown as -5°.
        return "{\"current\": {\"temperature\": " + temperature + ", \"weatherCode\": 8, \"description\": \"" + description + "\","
                + " \"values\": {\"10\": " + (temperature - 3) + ", \"13\": 12, \"21\": 81, \"22\": 9, \"32\": 3, \"72\": 1004}},"
                + " \"hourly\": {\"temperature\": [" + temperature + ", 2, 3]},"
                + " \"daily\": {\"maxTemp\": [" + (temperature + 2) + ", " + (temperature + 4) + ", 9], \"minTemp\": [-1, "
                + (temperature - 5) + ", 1], \"sunrise\": [\"07:00\", \"07:01\", \"07:02\"]},"
                + " \"health\": [{\"title\": \"Running\", \"value\": \"Poor\"}, {\"title\": \"Dressing\", \"value\": \"Warm coat\"}]}";
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Oslo starts at -2.5, which gives the -2° that most tests check first.
        server = serve(data(-2.5));
        // Both cities added, as the manage screen leaves them.
        TestApp.add("oslo");
        TestApp.add("lima");
        SettingsStore.setCitiesExist(true);
        // The first-run settings dialog is switched off here; only the first-start test turns it
        // back on.
        Prefs.putBoolean(SettingsStore.application, "first_open_setting", false);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
        TestApp.reset();
    }

    HttpServer serve(String json) throws Exception {
        File file = folder.newFile();
        // The JSON is written to a file because `TestApp.serve` takes a path, and each call to
        // `serve` gets its own new file.
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return TestApp.serve(file.getPath());
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the screen that "from" started last, as the system would. */
    Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the name of the screen that started nothing, instead of a
        // NullPointerException on the next line.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The main screen with its first page's weather fetched. */
    ActivityWeatherMain openMain(Intent intent) {
        ActivityWeatherMain main = open(ActivityWeatherMain.class, intent);
        // A length above 1 is required, so an empty text from a card that is not laid out, or any
        // single character, is not taken as loaded weather.
        TestApp.waitFor(() -> main.contentShown && temperature(main, main.currentIndex).length() > 1);
        return main;
    }

    static View header(ActivityWeatherMain main, int page) {
        // Adapter position 0 of the page's list is the header card; the holder is null until that
        // row is laid out.
        RecyclerView.ViewHolder holder = main.pagerAdapter.getPageItem(page).binding.weatherMainRecycler.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** The temperature on the page's header card, "" while the card is not laid out. */
    static String temperature(ActivityWeatherMain main, int page) {
        View header = header(main, page);
        return header == null ? "" : text(header, R.id.temp_tv);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the views under root, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Texts are collected depth first, so each row's texts come out in the order they sit in
        // the layout.
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void startShowsTheFirstCitysCardsAndSwipingTheSecond() throws Exception {
        ActivityWeatherLaunch launch = open(ActivityWeatherLaunch.class, new Intent());
        // The launch screen starts the main screen on its own after some time, so the test waits
        // for that intent before following it.
        TestApp.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        ActivityWeatherMain main = (ActivityWeatherMain) follow(launch);
        TestApp.waitFor(() -> temperature(main, 0).length() > 1);
        assertEquals(2, main.pagerAdapter.getCount());
        assertEquals("Oslo", main.viewBinding.tvCityName.getText().toString());
        View header = header(main, 0);
        assertEquals("-2°", text(header, R.id.temp_tv));
        assertEquals("Snow", text(header, R.id.desc_tv));
        assertEquals("1° / -7°", text(header, R.id.tomorrow_temp_tv));

        // The page is set without animation, so page 1 becomes current at once, with no scroll for
        // a settle to finish.
        main.viewBinding.weatherPager.setCurrentItem(1, false);
        TestApp.waitFor(() -> temperature(main, 1).length() > 1);
        assertEquals("Lima", main.viewBinding.tvCityName.getText().toString());
        assertEquals("21°", temperature(main, 1));
        // Moving to page 1 also changes the shared current city: both `AlertHelper`'s value and
        // the stored current city id become Lima's.
        assertEquals("Lima", AlertHelper.INSTANCE.getValue().location.cityName);
        assertEquals(WeatherRepository.getCity(1).location.cityId, SettingsStore.getCurrentCityId());
        assertTrue(SettingsStore.isCitiesExist());
    }

    @Test
    public void pullRefetchesTheCityFromTheServer() throws Exception {
        ActivityWeatherMain main = openMain(new Intent());
        assertEquals("-2°", temperature(main, 0));
        // The server now answers other weather for the same cities.
        server.stop(0);
        server = serve(data(4.5));
        WeatherPagerItem page = main.pagerAdapter.getPageItem(0);
        SmartRefreshLayout layout = page.binding.weatherMainRefresh;
        pull(layout);
        assertTrue(layout.isRefreshing());
        // The spinner's end animation hands the pull to the page's listener; Robolectric draws
        // no frame, so the test hands it on as that animation's end does.
        layout.refreshListener.onRefresh(layout);
        // The card changes from -2° to "4°", which is 4.5 with the fraction dropped, once the page
        // has fetched again.
        TestApp.waitFor(() -> temperature(main, 0).equals("4°"));
        TestApp.waitFor(() -> !layout.isRefreshing());
    }

    /** A finger drags the page's list down from its top and lets go. */
    static void pull(View layout) {
        // All events share one down time, so the layout reads them as a single gesture.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 50, 0));
        // Ten moves of 80 pixels each, 20 ms apart, drag the list from y 50 to y 850 before the
        // finger lifts.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, 50 + i * 80, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, x, 850, 0));
    }

    @Test
    public void moreMenuOpensEachOfItsScreens() throws Exception {
        ActivityWeatherMain main = openMain(new Intent());
        // Fine location is granted first, so the first menu item starts locating at once and does
        // not ask for permission.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> opened = new ArrayList<>();
        for (int position = 0; position < main.moreItems().size(); position++) {
            main.viewBinding.btnMore.performClick();
            TestApp.settle(300);
            assertTrue("popup " + position + " " + opened, main.morePopup != null && main.morePopup.isShowing());
            main.morePopup.performItemClick(position);
            TestApp.settle(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each entry is the started screen's class without its package, or the intent's action
            // when it names no component. When nothing was started, the entry is "locating" if the
            // main screen is locating and "-" otherwise.
            opened.add(next == null ? (main.locating ? "locating" : "-")
                    : next.getComponent() != null ? next.getComponent().getClassName().replaceAll(".*\\.", "") : next.getAction());
            // An item that starts nothing may leave the popup open, so it is dismissed before the
            // next round opens it again.
            if (main.morePopup.isShowing()) {
                main.morePopup.dismiss();
            }
        }
        assertEquals("[locating, MoonPhaseActivity, ActivityMarsNow, android.intent.action.VIEW, ActivityWeatherSettings]", opened.toString());
    }

    @Test
    public void firstStartAsksTheUnitsAndFahrenheitConvertsTheCards() {
        // With the pref true, the main screen shows its first-run dialog, found below by the tag
        // "FirstSettingDialog".
        Prefs.putBoolean(SettingsStore.application, "first_open_setting", true);
        ActivityWeatherMain main = openMain(new Intent());
        assertEquals("-2°", temperature(main, 0));
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("FirstSettingDialog");
        assertNotNull(dialog);
        android.widget.CompoundButton celsius = dialog.getDialog().findViewById(R.id.switch_temp);
        assertTrue(celsius.isChecked());
        // The temperature switch starts checked; unchecking it and pressing OK switches the cards
        // to Fahrenheit.
        celsius.setChecked(false);
        dialog.getDialog().findViewById(R.id.okay_btn).performClick();
        TestApp.settle(200);
        assertFalse(dialog.isAdded());
        // -2.5 °C and tomorrow's 1.5 / -7.5 °C
        assertEquals("27°", temperature(main, 0));
        // Tomorrow's 1.5 and -7.5 °C become 34.7 and 18.5 °F, shown as "34° / 18°".
        assertEquals("34° / 18°", text(header(main, 0), R.id.tomorrow_temp_tv));
        assertFalse(Prefs.getBoolean(SettingsStore.application, "first_open_setting", true));
    }

    @Test
    public void extrasOpenTheirCityOrScreenAtStartAndWhileRunning() throws Exception {
        int oslo = WeatherRepository.getCity(0).location.cityId;
        int lima = WeatherRepository.getCity(1).location.cityId;
        // A "city_id" extra at start opens the main screen on that city's page, here Lima on page
        // 1.
        ActivityWeatherMain main = openMain(new Intent().putExtra("city_id", lima));
        assertEquals("Lima", main.viewBinding.tvCityName.getText().toString());
        assertEquals("21°", temperature(main, 1));

        // A widget tap while the app runs: the intent station hands its extras to the main screen.
        ActivityIntentStation station = open(ActivityIntentStation.class, new Intent().putExtra("city_id", oslo).putExtra("shortcut_id", 3));
        Intent toMain = shadowOf(station).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), toMain.getComponent().getClassName());
        // Sending the station's intent to the running main screen as a new intent switches it to
        // Oslo. With shortcut 3, the main screen goes on to start the current screen.
        mainController().newIntent(toMain);
        TestApp.settle(200);
        assertEquals("Oslo", main.viewBinding.tvCityName.getText().toString());
        assertEquals(oslo, AlertHelper.INSTANCE.getValue().location.cityId);
        assertEquals(ActivityWeatherCurrent.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The "to_manager_activity" extra makes the running main screen start the manage screen.
        mainController().newIntent(new Intent().putExtra("to_manager_activity", true));
        assertEquals(ActivityWeatherManage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    ActivityController<ActivityWeatherMain> mainController() {
        // The first controller holding the main screen is returned; it throws when no main screen
        // was opened.
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() instanceof ActivityWeatherMain) {
                return (ActivityController<ActivityWeatherMain>) controller;
            }
        }
        throw new AssertionError("no main screen");
    }

    @Test
    public void manageScreenPicksAndRemovesTheShownCity() throws Exception {
        ActivityWeatherMain main = openMain(new Intent());
        main.viewBinding.btnManage.performClick();
        // The main screen is paused and stopped as the manage screen covers it, so resuming it
        // later goes through the path a real return takes.
        mainController().pause().stop();
        ActivityWeatherManage manage = (ActivityWeatherManage) follow(main);
        TestApp.settle(300);
        RecyclerView rows = manage.findViewById(R.id.location_recycler);
        // Clicking row 1 picks Lima and finishes the manage screen, and the main screen is
        // expected to show page 1 once it resumes.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(manage.isFinishing());
        mainController().start().resume();
        TestApp.waitFor(() -> temperature(main, 1).equals("21°"));
        assertEquals("Lima", main.viewBinding.tvCityName.getText().toString());

        main.viewBinding.btnManage.performClick();
        mainController().pause().stop();
        ActivityWeatherManage again = (ActivityWeatherManage) follow(main);
        TestApp.settle(300);
        // The edit button must be pressed first, since the remove button sits on the rows used in
        // edit mode.
        again.findViewById(R.id.edit_btn).performClick();
        TestApp.settle(100);
        RecyclerView list = again.findViewById(R.id.location_recycler);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_remove_btn).performClick();
        TestApp.settle(100);
        // Removing the shown city, Lima, leaves one page, and both the title and `AlertHelper`'s
        // value fall back to Oslo.
        assertEquals(1, main.pagerAdapter.getCount());
        assertEquals("Oslo", main.viewBinding.tvCityName.getText().toString());
        assertEquals("Oslo", AlertHelper.INSTANCE.getValue().location.cityName);
    }

    /** The rows of the current screen's list: name, value. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // `getChildCount` only counts the rows that are laid out, so this reads the rows on
        // screen, which is all six here.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.detail_name_tv) + " " + text(list.getChildAt(i), R.id.detail_value_tv));
        }
        return rows;
    }

    @Test
    public void currentScreenShowsTheCityInTheChosenUnits() throws Exception {
        ActivityWeatherMain main = openMain(new Intent());
        header(main, 0).findViewById(R.id.header_click_view).performClick();
        ActivityWeatherCurrent current = (ActivityWeatherCurrent) follow(main);
        TestApp.settle(200);
        assertEquals("-2°", current.viewBinding.tvMainTemp.getText().toString());
        assertEquals("Snow", current.viewBinding.tvMainDescribe.getText().toString());
        assertEquals("[Feels like -5°, Wind speed 12km/h, Humidity 81%, Visibility 9km, UV index 3, Pressure 1004mb]",
                rows(current.viewBinding.layoutItems).toString());

        // The unit is changed before the second click, so the new current screen is built in
        // Fahrenheit: -2.5 °C is 27.5 °F, shown as 27°, and -5.5 °C is 22.1 °F, shown as "Feels
        // like 22°".
        SettingsStore.setTemperatureUnit(1);
        header(main, 0).findViewById(R.id.header_click_view).performClick();
        ActivityWeatherCurrent inFahrenheit = (ActivityWeatherCurrent) follow(main);
        TestApp.settle(200);
        assertEquals("27°", inFahrenheit.viewBinding.tvMainTemp.getText().toString());
        assertEquals("Feels like 22°", rows(inFahrenheit.viewBinding.layoutItems).get(0));
    }

    @Test
    public void healthListShowsTheIndexesAndATapItsDetail() throws Exception {
        ActivityWeatherMain main = openMain(new Intent());
        header(main, 0).findViewById(R.id.header_click_view).performClick();
        ActivityWeatherCurrent current = (ActivityWeatherCurrent) follow(main);
        TestApp.settle(200);
        current.viewBinding.layoutHealthBtn.performClick();
        ActivityWeatherHealth health = (ActivityWeatherHealth) follow(current);
        TestApp.settle(200);
        RecyclerView list = health.viewBinding.recyclerHealth;
        assertEquals(2, list.getChildCount());
        assertEquals("[Running, Poor]", texts(list.getChildAt(0)).toString());
        assertEquals("[Dressing, Warm coat]", texts(list.getChildAt(1)).toString());
        // Tapping the second row opens the detail view with that row's texts.
        list.getChildAt(1).performClick();
        TestApp.settle(100);
        assertTrue(health.showingDetail);
        assertEquals(View.VISIBLE, health.viewBinding.viewHealthDetail.getVisibility());
        assertEquals("[Dressing, Warm coat]", texts(health.viewBinding.viewHealthDetail).toString());
        // Back closes the detail view first: the list shows again and the screen does not finish.
        health.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(health.isFinishing());
    }

    @Test
    public void unitsAndSourceChosenInTheSettingsRedrawTheCardsOnReturn() {
        ActivityWeatherMain main = openMain(new Intent());
        // The main screen is stopped while the settings change, as it would be under the settings
        // screen, and must redraw when it resumes.
        mainController().pause().stop();
        SettingsStore.setTemperatureUnit(1);
        BroadcastHub.notifyProgress(3);
        mainController().start().resume();
        TestApp.settle(100);
        assertEquals("27°", temperature(main, 0));

        mainController().pause().stop();
        // Source 3 gives Oslo 7.5 °C, which is 45.5 °F and shows as 45° in the unit set above.
        WeatherRepository.dataSourceConfig.setDataSource(3);
        WeatherRepository.refresh();
        BroadcastHub.notifyProgress(12);
        mainController().start().resume();
        // 7.5 °C from source 3
        TestApp.waitFor(() -> temperature(main, 0).equals("45°"));
    }
}
