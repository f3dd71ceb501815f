/*
 * Opens the air quality screen the way a user does: it taps the main list header's AQI line and
 * builds the activity from the intent that tap started. It then reads the fragments inside the
 * screen: screen finds the container fragment, and cards finds its child fragment holding the
 * cards. setUp serves the map data file, adds Kobe then Lyon and builds a main screen before each
 * test, so the screen opens on Kobe, the first city. tip taps a view, reads the latest dialog's
 * title and message and dismisses it; titles turns map markers into name-and-snippet strings for
 * comparison.
 */
package aqi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.BaseAqiMapActivity;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.citydata2.CityDataHub;
import app.support.Prefs;
import app.support.SettingsStore;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;

/**
 * The air quality screen of a city whose data file entry has AQI 135 (PM2.5 55), opened from the
 * main screen's header as the app does: its cards, the tips, the cities list and the map cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AqiScreenTest {
    HttpServer server;
    ActivityWeatherMain main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.serve(TestApp.MAPS);
        SettingsStore.setCitiesExist(true);
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        TestApp.add("Kobe");
        TestApp.add("Lyon");
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
        // A long settle so the data is loaded and the header is bound before a test taps it.
        TestApp.settle(3000);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    /** Taps the header's AQI line and opens the screen it starts. */
    ActivityWeatherAqi openAqiScreen() {
        RecyclerView list = main.pagerAdapter.getPageItem(0).binding.weatherMainRecycler;
        // Position 0 of the page's list is the header, whose headline line starts the AQI screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headline_tv).performClick();
        // Robolectric records the start without launching anything, so the screen is built from
        // that intent here.
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityWeatherAqi aqi = Robolectric.buildActivity(ActivityWeatherAqi.class, started).setup().get();
        TestApp.settle(1500);
        return aqi;
    }

    static AqiBaseFragment screen(ActivityWeatherAqi aqi) {
        return (AqiBaseFragment) aqi.getSupportFragmentManager().findFragmentById(R.id.fragment_aqi);
    }

    static BaseAqiMainFragment cards(ActivityWeatherAqi aqi) {
        // The cards fragment is a child of the container, so it is looked up through the child
        // manager, by tag.
        return (BaseAqiMainFragment) screen(aqi).getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The title and message of the tip dialog that a tap showed. */
    static String tip(View tapped) {
        tapped.performClick();
        TestApp.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and message are joined with " | "; a multi-line message keeps its line breaks,
        // which callers split on.
        String shown = text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle) + " | "
                + text(dialog.getWindow().getDecorView(), android.R.id.message);
        // Dismissed so the dialog does not stay open over the screen for the next tap.
        dialog.dismiss();
        return shown;
    }

    static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.markers) {
            // The part of the title from the first _-_ on is dropped, leaving the station name
            // ahead of the snippet.
            titles.add(marker.getTitle().split("_-_")[0] + " " + marker.getSnippet());
        }
        return titles;
    }

    @Test
    public void theCardsShowTheCitysAirQualityAndTheirTips() {
        ActivityWeatherAqi aqi = openAqiScreen();
        assertEquals("Kobe", screen(aqi).titleView.getText().toString());
        BaseAqiMainFragment cards = cards(aqi);
        // 135 lies in the standard AQI band 101 to 150, the band whose name the gauge shows.
        assertEquals(135, cards.arcHolder.arcView.aqiValue);
        assertEquals("Unhealthy for sensitive groups", cards.arcHolder.arcView.marqueeText.getText().toString());

        RecyclerView tiles = cards.dashHolder.findViewById(R.id.aqi_dash_rv);
        // Tile 0 is PM2.5 and tile 1 is PM10.
        View pm25 = tiles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PM2.5 55", text(pm25, R.id.item_name) + " " + text(pm25, R.id.item_value));
        assertEquals("PM10 82", text(tiles.findViewHolderForAdapterPosition(1).itemView, R.id.item_name) + " "
                + text(tiles.findViewHolderForAdapterPosition(1).itemView, R.id.item_value));
        // Only the first line of the message is compared.
        assertEquals("PM2.5: 55 | Moderate", tip(pm25).split("\n")[0]);

        assertEquals("Unhealthy for sensitive groups", cards.detailHolder.descView.getText().toString());
        // Child 3 of the detail card's elements is NO2.
        View no2 = cards.detailHolder.elementsLayout.getChildAt(3);
        assertEquals("NO2 31", text(no2, R.id.item_name) + " " + text(no2, R.id.item_value));
        assertTrue(tip(no2).startsWith("NO2: 31 | Good"));

        // The main list's air quality card is the same detail card.
        RecyclerView list = main.pagerAdapter.getPageItem(0).binding.weatherMainRecycler;
        // Position 5 is the main list's air quality card; scrolling there first binds its holder.
        list.scrollToPosition(5);
        TestApp.settle(500);
        View card = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Unhealthy for sensitive groups", text(card, R.id.holder_aqi_desc_tv));
        // The first element of the card's list shows PM2.5's 55.
        assertEquals("55", text(((android.view.ViewGroup) card.findViewById(R.id.holder_aqi_elements_rv)).getChildAt(0), R.id.item_value));
    }

    @Test
    public void aSwipeOnTheCardsRefreshesTheAirAndStopsTheSpinner() {
        BaseAqiMainFragment cards = cards(openAqiScreen());
        cards.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(cards.refreshLayout, "mListener")).onRefresh();
        TestApp.settle(1500);
        assertFalse(cards.refreshLayout.isRefreshing());
    }

    @Test
    public void theCitiesButtonListsTheCitiesAirAndATapSwitches() {
        ActivityWeatherAqi aqi = openAqiScreen();
        screen(aqi).citiesButton.performClick();
        TestApp.settle(500);
        RecyclerView cities = aqi.findViewById(R.id.aqi_cities_rv);
        // One row per city in the order added: Kobe, then Lyon.
        View kobe = cities.findViewHolderForAdapterPosition(0).itemView;
        View lyon = cities.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Kobe 135", text(kobe, R.id.tv_city_name) + " " + text(kobe, R.id.tv_aqi_value));
        assertEquals("Lyon 42 Good", text(lyon, R.id.tv_city_name) + " " + text(lyon, R.id.tv_aqi_value) + " " + text(lyon, R.id.tv_aqi_mean));

        // Lyon's tap must switch the screen: title, the 42 gauge and a first element of 10, with
        // the cards looked up again.
        lyon.performClick();
        TestApp.settle(1000);
        assertEquals("Lyon", screen(aqi).titleView.getText().toString());
        assertEquals(42, cards(aqi).arcHolder.arcView.aqiValue);
        assertEquals("10", text(cards(aqi).detailHolder.elementsLayout.getChildAt(0), R.id.item_value));
    }

    @Test
    public void aRefreshThatBringsNoAirDataEmptiesTheGauge() throws Exception {
        BaseAqiMainFragment cards = cards(openAqiScreen());
        // The server is swapped for one serving a file holding Kobe alone, its entry built with
        // the same helper but without the air data.
        server.stop(0);
        File data = File.createTempFile("no-air", ".json");
        // The temporary file is deleted when the JVM exits.
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"cities\": [" + TestApp.city("kobe", "Kobe", 34.69, 135.19, 3, 12) + "]}").getBytes(StandardCharsets.UTF_8));
        server = TestApp.serve(data.getPath());
        // The city's air is asked for again, as the cities list does for a city it shows none of.
        CityDataHub.cityDataSource.onRefreshingData(cards.cityId);
        TestApp.settle(1500);
        // The refresh without air data sets the gauge to -1 and clears its text instead of keeping
        // 135.
        assertEquals(-1, cards.arcHolder.arcView.aqiValue);
        assertEquals("", cards.arcHolder.arcView.marqueeText.getText().toString());
    }

    @Test
    public void theMapCardsShowTheStationsInViewFromTheMapService() {
        ActivityWeatherAqi aqi = openAqiScreen();
        AqiMapHolder card = cards(aqi).mapHolder;
        // The map fills asynchronously; the wait ends when exactly two markers are placed.
        TestApp.waitFor(() -> card.map != null && card.map.markers.size() == 2);
        // The stations of the file inside the card's view: Lyon's and the far one are left out.
        assertEquals(List.of("Sannomiya AQI 140  Unhealthy for sensitive groups", "Kobe AQI 135  Unhealthy for sensitive groups"),
                titles(card.map));
        Marker sannomiya = card.map.markers.get(0);
        // The card builds each marker's info window itself, with the station name in tv_address.
        assertEquals("Sannomiya", text(card.getInfoWindow(sannomiya), R.id.tv_address));

        // The full-map button starts an activity carrying Kobe's latitude as the LAT extra.
        card.fullBtn.performClick();
        Intent full = shadowOf(aqi).getNextStartedActivity();
        assertEquals(34.69, full.getDoubleExtra("LAT", 0), 1e-9);
        BaseAqiMapActivity fullMap = Robolectric.buildActivity(BaseAqiMapActivity.class, full).setup().get();
        AqiFullMapHolder holder = fullMap.mapHolder;
        TestApp.waitFor(() -> holder.googleMap != null && holder.googleMap.markers.size() == 2);
        // The full map shows the same two stations, in the same order.
        assertEquals(titles(card.map), titles(holder.googleMap));
    }
}
