/*
 * Robolectric tests of city management: before each test a JSON file with three cities (Bergen, La
 * Paz, Oslo), built by city, is written to a temporary folder and served by TestApp. Tests add
 * cities through TestApp or WeatherRepository, open the main and manage screens through startMain
 * and openManage, and then act on rows, the search screen or the unit buttons. City order is read
 * in three places: rows for the manage list, pages for the main screen's pager, and stored for
 * what survives a TestApp restart. The repository and SettingsStore are shared static state, so
 * tearDown stops the server and resets TestApp after every test.
 */
package com.fenvaro.weather.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityLocationSearch;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import app.forecast.dialog.LoadingDialog;
import app.support.Prefs;
import app.support.SettingsStore;
import model.LocationInfo;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.CityItem;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * City management as the main screen opens it: a city found by the search screen is added and
 * fetched, rows are dragged, removed and marked for the notification, the main screen's pages and
 * the stored list follow, and the ten-city rule holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CityManageTest {
    /**
     * Builds one city entry whose key is the lowercased name, with a single source "2" holding the
     * current temperature, three hourly values and a two-day daily range of the temperature plus
     * and minus 3. For Oslo with 4 the first day is max 7.0 and min 1.0 (a double, so
     * concatenation adds ".0"), which the manage row shows as 7°/1°.
     */
    static String city(String name, String country, double lat, double lon, double temperature) {
        return "{\"key\": \"" + name.toLowerCase() + "\", \"name\": \"" + name + "\", \"region\": \"" + name + "\", \"country\": \"" + country
                + "\", \"countryCode\": \"XX\", \"lat\": " + lat + ", \"lon\": " + lon + ", \"timeZone\": \"UTC\", \"sources\": {\"2\": {"
                + "\"current\": {\"temperature\": " + temperature + ", \"weatherCode\": 5}, \"hourly\": {\"temperature\": [1, 2, 3]},"
                + " \"daily\": {\"maxTemp\": [" + (temperature + 3) + ", 9], \"minTemp\": [" + (temperature - 3) + ", 1]}}}}";
    }

    /**
     * The rule gives each test a fresh folder, so every test serves its own copy of the data file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFile("data.json");
        String cities = "{\"cities\": [" + city("Bergen", "Norway", 60.39, 5.32, 8) + ", " + city("La Paz", "Bolivia", -16.5, -68.15, 14)
                + ", " + city("Oslo", "Norway", 59.91, 10.75, 4) + "]}";
        Files.write(data.toPath(), cities.getBytes(StandardCharsets.UTF_8));
        // The server answers from the written file, so the search screen lists exactly these three
        // cities.
        server = TestApp.serve(data.getPath());
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        // Unit 0 is the setting under which rows read in Celsius; the unit test below shows the F
        // button stores 1.
        SettingsStore.setTemperatureUnit(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    static ActivityController<ActivityWeatherMain> startMain() {
        // setup runs create, start and resume; the settle lets the main screen finish its first
        // load before tests read its pages.
        ActivityController<ActivityWeatherMain> main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        TestApp.settle(500);
        return main;
    }

    /** The main screen's manage button, as the user taps it. */
    static ActivityController<ActivityWeatherManage> openManage(ActivityWeatherMain main) {
        main.viewBinding.btnManage.performClick();
        // The manage screen is built from the intent the main screen actually started, so it gets
        // the extras the main screen passes.
        ActivityController<ActivityWeatherManage> manage = Robolectric.buildActivity(ActivityWeatherManage.class, shadowOf(main).getNextStartedActivity()).setup();
        TestApp.settle(300);
        return manage;
    }

    /**
     * Reads only the attached child views in layout order; with at most three cities every row is
     * attached.
     */
    static String rows(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(names.length() == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.item_location_name)).getText());
        }
        return names.toString();
    }

    static String pages(ActivityWeatherMain main) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < main.pagerAdapter.getCount(); i++) {
            // Maps each pager page to the repository's city by id, so the names follow the pager's
            // order, not the repository's.
            names.append(names.length() == 0 ? "" : ", ").append(WeatherRepository.findCity(main.pagerAdapter.getPageItem(i).getCityId()).location.cityName);
        }
        return names.toString();
    }

    /**
     * Restarts TestApp and reloads from storage, so the names come from what was saved rather than
     * from memory; tests therefore call it after their checks on the live screens.
     */
    static String stored() {
        TestApp.restart();
        WeatherRepository.ensureLoaded();
        StringBuilder names = new StringBuilder();
        for (WeatherBundle bundle : WeatherRepository.getCities()) {
            names.append(names.length() == 0 ? "" : ", ").append(bundle.location.cityName);
        }
        return names.toString();
    }

    static RecyclerView list(ActivityWeatherManage manage) {
        return manage.findViewById(R.id.location_recycler);
    }

    static View row(ActivityWeatherManage manage, int position, int id) {
        // The position must be laid out; otherwise findViewHolderForAdapterPosition returns null
        // and this throws.
        return list(manage).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void editMode(ActivityWeatherManage manage) {
        manage.findViewById(R.id.edit_btn).performClick();
        TestApp.settle(100);
    }

    /**
     * Long-presses the row's move handle and drags it up, as a finger would, until its top passes
     * the top of the target row; the finger lifts before the list would scroll.
     */
    static void drag(RecyclerView list, int from, int to) {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger ends where the dragged row's top lies 2 px above the target's top. With 100
        // px rows at tops 0, 100 and 200, dragging from 2 to 0 gives y = 250 and endY = 250 - 200
        // - 2 = 48.
        float endY = y - (row.getTop() - list.findViewHolderForAdapterPosition(to).itemView.getTop()) - 2;
        long t = SystemClock.uptimeMillis();
        // The down event comes before the long press, so the list has a pointer to follow when the
        // drag starts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.findViewById(R.id.item_move_btn).performLongClick();
        // Moves in 10 px steps, from y - 10 down to just above endY (240, 230 and so on to 50 in
        // the example), settling after each step so the rows can swap and lay out.
        for (float at = y - 10; at > endY; at -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, at, 0));
            TestApp.settle(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, endY, 0));
        // A final move to endY and then the lift end the drag exactly at the target, and the
        // settle lets the new order take effect.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, endY, 0));
        TestApp.settle(500);
    }

    @Test
    public void aSearchedCityIsAddedFetchedAndPaged() throws Exception {
        TestApp.add("Bergen");
        TestApp.add("La Paz");
        ActivityController<ActivityWeatherMain> main = startMain();
        ActivityController<ActivityWeatherManage> manage = openManage(main.get());
        assertEquals("Bergen, La Paz", rows(list(manage.get())));

        manage.get().findViewById(R.id.search_view).performClick();
        // The search screen is started for a result, which the test hands back to the manage
        // screen by hand below.
        Intent searchIntent = shadowOf(manage.get()).getNextStartedActivityForResult().intent;
        ActivityLocationSearch search = Robolectric.buildActivity(ActivityLocationSearch.class, searchIntent).setup().get();
        // Waits for the server's three cities to fill the local list.
        TestApp.waitFor(() -> search.adapter.getItemCount() == 3);
        ((TextView) search.findViewById(R.id.view_search_tv)).setText("Osl");
        TestApp.settle(100);
        RecyclerView found = search.findViewById(R.id.search_recycler);
        assertEquals(1, found.getChildCount());
        assertEquals("Oslo, Oslo (Norway)", ((TextView) found.getChildAt(0).findViewById(R.id.item_tv_name)).getText().toString());
        found.getChildAt(0).performClick();
        TestApp.waitFor(search::isFinishing);
        // The same result code is delivered to the manage screen below.
        assertEquals(17, shadowOf(search).getResultCode());
        // The city is already added at index 2 and fetched, with the current temperature 4 from
        // Oslo's entry.
        assertEquals(4.0, WeatherRepository.getCity(2).weather.current.temperature, 0.01);

        // Screens built separately don't pass results to each other here, so the result goes to
        // the manage screen directly.
        shadowOf(manage.get()).receiveResult(searchIntent, 17, null);
        TestApp.settle(200);
        assertEquals("Bergen, La Paz, Oslo", rows(list(manage.get())));
        assertEquals("7°/1°", ((TextView) row(manage.get(), 2, R.id.item_weather_temp)).getText().toString());
        assertEquals("Bergen, La Paz, Oslo", pages(main.get()));
    }

    @Test
    public void aPickedCityIsShownOnTheMainScreen() throws Exception {
        TestApp.add("Bergen");
        TestApp.add("La Paz");
        ActivityController<ActivityWeatherMain> main = startMain();
        assertEquals("Bergen", main.get().viewBinding.tvCityName.getText().toString());
        ActivityController<ActivityWeatherManage> manage = openManage(main.get());
        list(manage.get()).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(manage.get().isFinishing());
        // The manage screen is taken down before the main screen resumes, in the order a device
        // would use.
        manage.pause().stop().destroy();
        main.resume();
        TestApp.settle(300);
        assertEquals("La Paz", main.get().viewBinding.tvCityName.getText().toString());
    }

    @Test
    public void theFilterMatchesAsTypedAndAnEmptyTextShowsAll() {
        ActivityLocationSearch search = Robolectric.buildActivity(ActivityLocationSearch.class).setup().get();
        TestApp.waitFor(() -> search.adapter.getItemCount() == 3);
        TextView text = search.findViewById(R.id.view_search_tv);
        // Matching ignores case and looks at the country too: "NORWAY" keeps Bergen and Oslo, two
        // of the three.
        text.setText("NORWAY");
        assertEquals(2, search.adapter.getItemCount());
        text.setText("la p");
        assertEquals(1, search.adapter.getItemCount());
        assertEquals("La Paz", ((CityItem) search.adapter.items.get(0)).name);
        // A text that matches nothing leaves the last matches shown.
        text.setText("la px");
        assertEquals(1, search.adapter.getItemCount());
        text.setText("");
        assertEquals(3, search.adapter.getItemCount());
    }

    @Test
    public void aDraggedCityLeadsThePagesAndTheStoredOrder() throws Exception {
        TestApp.add("Bergen");
        TestApp.add("La Paz");
        TestApp.add("Oslo");
        ActivityController<ActivityWeatherMain> main = startMain();
        ActivityController<ActivityWeatherManage> manage = openManage(main.get());
        editMode(manage.get());
        // Drags the third row, Oslo, above the first.
        drag(list(manage.get()), 2, 0);
        assertEquals("Oslo, Bergen, La Paz", rows(list(manage.get())));
        // The main screen behind follows at once (BroadcastHub).
        assertEquals("Oslo, Bergen, La Paz", pages(main.get()));
        assertEquals("Oslo, Bergen, La Paz", stored());
        assertEquals("Oslo, Bergen, La Paz", pages(startMain().get()));
    }

    @Test
    public void aRemovedCityIsGoneFromTheListThePagesAndTheStore() throws Exception {
        TestApp.add("Bergen");
        TestApp.add("La Paz");
        TestApp.add("Oslo");
        ActivityController<ActivityWeatherMain> main = startMain();
        ActivityController<ActivityWeatherManage> manage = openManage(main.get());
        editMode(manage.get());
        row(manage.get(), 1, R.id.item_remove_btn).performClick();
        // Lets the removal finish before the rows are read.
        TestApp.settle(600);
        assertEquals("Bergen, Oslo", rows(list(manage.get())));
        // The rows after it took its place: the next removal takes the row tapped.
        row(manage.get(), 1, R.id.item_remove_btn).performClick();
        TestApp.settle(600);
        assertEquals("Bergen", rows(list(manage.get())));
        assertEquals("Bergen", pages(main.get()));
        assertEquals("Bergen", stored());
    }

    @Test
    public void theNotificationMarkMovesAndPassesOnWhenItsCityGoes() throws Exception {
        WeatherBundle bergen = TestApp.add("Bergen");
        WeatherBundle laPaz = TestApp.add("La Paz");
        // Marks Bergen for the notification before the manage screen is built, so its first row
        // shows the mark.
        SettingsStore.setNotifyCityId(bergen.location.cityId);
        ActivityWeatherManage manage = Robolectric.buildActivity(ActivityWeatherManage.class).setup().get();
        TestApp.settle(300);
        assertEquals(View.VISIBLE, row(manage, 0, R.id.item_notice_iv).getVisibility());
        editMode(manage);
        // A tap in edit mode moves the mark to the second row's city.
        row(manage, 1, R.id.item_notify_btn).performClick();
        TestApp.settle(100);
        assertEquals(laPaz.location.cityId, SettingsStore.getNotifyCityId());
        // Back here ends edit mode rather than closing the screen, since the same screen is edited
        // again below.
        manage.onBackPressed();
        TestApp.settle(100);
        assertEquals(View.GONE, row(manage, 0, R.id.item_notice_iv).getVisibility());
        assertEquals(View.VISIBLE, row(manage, 1, R.id.item_notice_iv).getVisibility());

        editMode(manage);
        row(manage, 1, R.id.item_remove_btn).performClick();
        TestApp.settle(600);
        // Removing the marked city passes the mark to Bergen, the one city left.
        assertEquals(bergen.location.cityId, SettingsStore.getNotifyCityId());
    }

    @Test
    public void anEleventhOrARepeatedCityIsRefused() throws Exception {
        TestApp.add("Bergen");
        ActivityLocationSearch search = Robolectric.buildActivity(ActivityLocationSearch.class).setup().get();
        TestApp.waitFor(() -> search.adapter.getItemCount() == 3);
        ((TextView) search.findViewById(R.id.view_search_tv)).setText("Bergen");
        ((RecyclerView) search.findViewById(R.id.search_recycler)).getChildAt(0).performClick();
        assertEquals(search.getString(R.string.city_exists), ShadowToast.getTextOfLatestToast());
        // The repeated city is refused and the count stays at 1.
        assertEquals(1, WeatherRepository.getCityCount());

        // Nine towns with distinct coordinates are added straight to the repository, making ten
        // with Bergen.
        for (int i = 1; i < 10; i++) {
            LocationInfo town = new LocationInfo();
            town.cityName = town.locationName = town.regionName = town.countryName = "Town " + i;
            town.latitude = i;
            town.longitude = i;
            WeatherRepository.addCity(town);
        }
        ((TextView) search.findViewById(R.id.view_search_tv)).setText("Oslo");
        ((RecyclerView) search.findViewById(R.id.search_recycler)).getChildAt(0).performClick();
        assertEquals(search.getString(R.string.location_limit), ShadowToast.getTextOfLatestToast());
        // The eleventh city is refused, so the count stays at 10.
        assertEquals(10, WeatherRepository.getCityCount());

        ActivityWeatherManage manage = Robolectric.buildActivity(ActivityWeatherManage.class).setup().get();
        manage.findViewById(R.id.search_view).performClick();
        // At the limit, the manage screen's search button starts nothing and shows the limit
        // message instead.
        assertNull(shadowOf(manage).getNextStartedActivity());
        assertEquals(manage.getString(R.string.location_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOnlineSearchListsTheServersMatchesOrItsEmptyView() {
        ActivityLocationSearch search = Robolectric.buildActivity(ActivityLocationSearch.class).setup().get();
        TextView text = search.findViewById(R.id.view_search_tv);
        text.setText("paz");
        search.findViewById(R.id.btn_search).performClick();
        // The typed text already filters the local list: the server's answer has come once the
        // loading dialog is gone.
        TestApp.waitFor(() -> LoadingDialog.instance == null);
        assertEquals(1, search.adapter.getItemCount());
        assertEquals("La Paz", ((CityItem) search.adapter.items.get(0)).name);
        text.setText("nowhere");
        search.findViewById(R.id.btn_search).performClick();
        TestApp.waitFor(() -> LoadingDialog.instance == null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.view_search_result_empty).getVisibility());
        // With no matches, the empty view is shown and the list is hidden.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.search_recycler).getVisibility());
    }

    @Test
    public void theUnitButtonsRedrawTheRows() throws Exception {
        TestApp.update(TestApp.add("Bergen"), 8);
        ActivityWeatherManage manage = Robolectric.buildActivity(ActivityWeatherManage.class).setup().get();
        TestApp.settle(300);
        // 11°/5° is Bergen's 8 plus and minus 3.
        assertEquals("11°/5°", ((TextView) row(manage, 0, R.id.item_weather_temp)).getText().toString());
        manage.findViewById(R.id.button_temp_f).performClick();
        TestApp.settle(100);
        assertEquals(1, SettingsStore.getDefaultTemperatureUnit());
        // 11 °C is 51.8 °F, shown as 51, so the fraction is dropped rather than rounded up; 5 °C
        // is exactly 41 °F.
        assertEquals("51°/41°", ((TextView) row(manage, 0, R.id.item_weather_temp)).getText().toString());
        manage.findViewById(R.id.button_temp_c).performClick();
        TestApp.settle(100);
        assertEquals("11°/5°", ((TextView) row(manage, 0, R.id.item_weather_temp)).getText().toString());
    }

    @Test
    public void locatingPutsTheDevicesCityFirst() throws Exception {
        TestApp.add("Bergen");
        ActivityWeatherManage manage = Robolectric.buildActivity(ActivityWeatherManage.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // These coordinates resolve to Oslo in the served data.
        TestApp.locateAt(59.9, 10.7);
        manage.findViewById(R.id.locate_btn).performClick();
        TestApp.waitFor(() -> list(manage).getChildCount() == 2);
        assertEquals("Oslo, Bergen", rows(list(manage)));
        // The located city goes first and is flagged as located.
        assertTrue(WeatherRepository.getCity(0).location.isLocatedCity);
        assertEquals(manage.getString(R.string.co_locating_success), ShadowToast.getTextOfLatestToast());

        // The located city stays first: a row dragged onto it goes back.
        ActivityWeatherManage again = openManage(startMain().get()).get();
        editMode(again);
        // Dragging Bergen onto Oslo leaves the order unchanged.
        drag(list(again), 1, 0);
        assertEquals("Oslo, Bergen", rows(list(again)));
    }

    @Test
    public void withNoCityBackAsksFirstAndCancelLeaves() {
        ActivityWeatherManage manage = Robolectric.buildActivity(ActivityWeatherManage.class).setup().get();
        // With no cities, the empty view shows.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.location_empty_view).getVisibility());
        manage.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(manage.getString(R.string.co_no_cities), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle(200);
        // The positive button only dismisses the dialog; the screen stays open.
        assertFalse(dialog.isShowing());
        assertFalse(manage.isFinishing());
        manage.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.settle(200);
        // The negative button leaves the screen.
        assertTrue(manage.isFinishing());
    }

    @Test
    public void inJapanTheRegionPickerAddsTheCityPicked() {
        Locale before = Locale.getDefault();
        // The default locale is set to Japan before the search screen is built, so that screen
        // offers the Japanese picker; the finally block restores the previous locale for the other
        // tests.
        Locale.setDefault(Locale.JAPAN);
        try {
            ActivityLocationSearch search = Robolectric.buildActivity(ActivityLocationSearch.class).setup().get();
            search.findViewById(R.id.jp_cities_button).performClick();
            JpCityListSelectView picker = search.findViewById(R.id.jp_city_select_view);
            RecyclerView list = (RecyclerView) picker.getChildAt(0);
            TestApp.waitFor(() -> list.getChildCount() > 0);
            list.getChildAt(2).performClick();
            TestApp.settle(100);
            // Tapping the third entry goes one level down, and the sixth entry at that level goes
            // one further.
            assertEquals(2, picker.level);
            list.getChildAt(5).performClick();
            TestApp.settle(100);
            assertEquals(3, picker.level);
            search.onBackPressed();
            TestApp.settle(100);
            // Back steps the picker up one level instead of closing the search screen.
            assertEquals(2, picker.level);
            list.getChildAt(5).performClick();
            TestApp.settle(100);
            // The city's name is read before the tap, since the tap adds that city and finishes
            // the screen.
            String city = ((TextView) list.getChildAt(0)).getText().toString();
            list.getChildAt(0).performClick();
            TestApp.waitFor(search::isFinishing);
            assertEquals(city, WeatherRepository.getCity(0).location.cityName);
        } finally {
            Locale.setDefault(before);
        }
    }
}
