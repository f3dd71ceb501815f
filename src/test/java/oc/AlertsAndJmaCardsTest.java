/*
 * Checks, under Robolectric and against the weather server started from TestApp's MAPS data, that
 * a city in Japan gets an alarm row in its page header and the four JMA cards in its list, and
 * that these cards are hidden for a city elsewhere. Both cities are added before the main activity
 * is built, and the tests read Kobe as page 0 and Lyon as page 1. Robolectric only records the
 * intents that taps start, so each test builds the next screen from the recorded intent itself.
 */
package oc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAlert;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.support.Prefs;
import app.support.SettingsStore;
import c6.VerticalRollingTextView;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;

/**
 * The alerts of a city (the header's alarm row and the alert screen) and the four JMA cards of
 * the main list, shown for a city in Japan and for no other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AlertsAndJmaCardsTest {
    /**
     * Adapter positions in a city's main list where the tests expect the JMA cards; card() scrolls
     * to each one before reading it.
     */
    static final int[] JMA_CARDS = {9, 10, 11, 13};
    HttpServer server;
    ActivityWeatherMain main;

    @Before
    public void setUp() throws Exception {
        // The server must be up before any city is added; it is stopped again in tearDown.
        server = TestApp.serve(TestApp.MAPS);
        SettingsStore.setCitiesExist(true);
        // Written before buildActivity, so the values are already in place when setup() takes the
        // activity through creation to resume.
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        // The order of adding decides the pages: the tests read Kobe as page 0 and Lyon as page 1.
        TestApp.add("Kobe");
        TestApp.add("Lyon");
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
        // Lets the server replies and the list binding finish before any test reads views.
        TestApp.settle(2000);
    }

    @After
    public void tearDown() {
        // Stops the server at once, with no delay; this and reset() run after every test, whether
        // it passed or not.
        server.stop(0);
        TestApp.reset();
    }

    RecyclerView list(int page) {
        // The page must already have been created, since its RecyclerView is taken from that
        // page's binding.
        return main.pagerAdapter.getPageItem(page).binding.weatherMainRecycler;
    }

    static View card(RecyclerView list, int position) {
        // A view holder exists only for positions that are laid out, so the list scrolls and
        // settles for 2500 ms first; without this, the next line throws NullPointerException for a
        // far position.
        list.scrollToPosition(position);
        TestApp.settle(2500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a scene list (after its line of words): title, length of the time, text. */
    static List<String> rows(View layout) {
        List<String> rows = new ArrayList<>();
        // The layout's first child holds the rows, and the loop skips its child 0 by starting at
        // 1.
        ViewGroup list = (ViewGroup) ((ViewGroup) layout).getChildAt(0);
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only the time's length is kept, so the row string does not depend on the current
            // date; two 11-character stamps joined by " - " give 25.
            rows.add(text(row, R.id.scene_item_title) + " | " + text(row, R.id.scene_item_time).length() + " | " + text(row, R.id.scene_item_text));
        }
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theAlarmRowShowsTheFirstAlertAndTheAlertScreenListsThemAll() {
        // Position 0 is the header, already laid out after setUp's settle, so it is read without
        // scrolling.
        View header = list(0).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, header.findViewById(R.id.alarm_view).getVisibility());
        // The row's titles take turns every few seconds; the first alert's comes first.
        VerticalRollingTextView summary = header.findViewById(R.id.tv_alarm_summary);
        // Reading item 0 from the adapter keeps the check independent of which title happens to be
        // on screen.
        assertEquals("Heavy rain warning", summary.adapter.text(summary.adapter.getItem(0)));

        header.findViewById(R.id.alarm_view).performClick();
        // The alert screen is built from the recorded intent and then settled so that its rows
        // load.
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityWeatherAlert alert = Robolectric.buildActivity(ActivityWeatherAlert.class, started).setup().get();
        TestApp.settle(1000);
        // Each time is "MM/dd HH:mm - MM/dd HH:mm".
        assertEquals(List.of("Heavy rain warning | 25 | Up to 80 mm of rain in the Kobe area tonight.",
                "High wave advisory | 25 | Waves of 3 m along the Osaka Bay coast."), rows(alert.findViewById(R.id.alert_layout)));
    }

    @Test
    public void theJmaCardsShowForACityInJapanOnly() {
        for (int position : JMA_CARDS) {
            assertEquals(View.VISIBLE, card(list(0), position).getVisibility());
        }
        assertEquals(List.of("Mount Aso | 11 | Alert level 2: Do not approach the crater"), rows(card(list(0), 9).findViewById(R.id.volcano_layout)));
        // Only the title of the report card's first row is compared.
        assertEquals("Weather report", rows(card(list(0), 10).findViewById(R.id.jma_layout)).get(0).split(" \\| ")[0]);
        View earthquakes = card(list(0), 13);
        assertEquals(List.of("M5.1  Southern Hyogo Prefecture | 11 | Depth 10 km, maximum intensity 4"), rows(earthquakes.findViewById(R.id.earth_quake_layout)));

        earthquakes.findViewById(R.id.view_more).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityWeatherEarthquake screen = Robolectric.buildActivity(ActivityWeatherEarthquake.class, started).setup().get();
        TestApp.settle(1000);
        // The earthquake screen opened by view_more must list exactly the rows of the card.
        assertEquals(rows(earthquakes.findViewById(R.id.earth_quake_layout)), rows(screen.findViewById(R.id.earth_quake_fragment)));

        // Passing false jumps straight to the page without smooth scrolling; the settle then lets
        // page 1 build and bind its list.
        main.viewBinding.weatherPager.setCurrentItem(1, false);
        TestApp.settle(2000);
        for (int position : JMA_CARDS) {
            View card = card(list(1), position);
            // Each card must be both GONE and of zero height, so a hidden card leaves no gap in
            // Lyon's list; the message names the failing position.
            assertEquals("card " + position, View.GONE, card.getVisibility());
            assertEquals("card " + position, 0, card.getHeight());
        }
    }
}
