/*
 * A Robolectric test that serves the sample weather data from a local HTTP server, adds Tokyo and
 * opens the main screen. It then taps through to the air-quality screen and checks that tapping
 * the first day of the daily card opens a dialog. The dialog must show PM 2.5 with that day's
 * average, high and low exactly as the chart holds them. The server is started before each test,
 * and stopped and TestApp reset after it.
 */
package app.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import aqi.ui.AqiBaseFragment;
import aqi.ui.BaseAqiMainFragment;
import aqimodel.AqiChartData;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;

/** The air quality screen's daily card, on the sample data file's Tokyo: a day's tap opens its figures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class DailyAirDialogTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.serve(TestApp.SAMPLE);
    }

    @After
    public void tearDown() {
        // stop(0) stops the server without waiting for open exchanges to finish.
        server.stop(0);
        TestApp.reset();
    }

    static String text(View root, int id) {
        // The view is cast to TextView, so a missing id fails with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aDayOfTheDailyCardOpensItsAverageHighAndLow() throws Exception {
        // Tokyo is added and updated before the main screen is built.
        TestApp.update(TestApp.add("tokyo"), 8);
        ActivityWeatherMain main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
        TestApp.settle(1500);
        RecyclerView list = main.pagerAdapter.getPageItem(0).binding.weatherMainRecycler;
        // Tapping the first card's headline only records the started intent under Robolectric; the
        // air-quality activity is then built by hand from that intent.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headline_tv).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityWeatherAqi aqi = Robolectric.buildActivity(ActivityWeatherAqi.class, started).setup().get();
        TestApp.settle(1500);
        AqiBaseFragment screen = (AqiBaseFragment) aqi.getSupportFragmentManager().findFragmentById(R.id.fragment_aqi);
        BaseAqiMainFragment cards = (BaseAqiMainFragment) screen.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment");
        DailyAirAdapter days = cards.dailyHolder.dailyChart;
        AqiChartData.DailyItem first = days.data.dailyItems.get(0);
        // Checks that the first day satisfies min ≤ avg ≤ max with a positive max, before the
        // dialog is compared against it.
        assertTrue(first.minValue <= first.avgValue && first.avgValue <= first.maxValue && first.maxValue > 0);

        // Scrolls to the first day so that its holder is laid out and can be found.
        cards.dailyHolder.recyclerView.scrollToPosition(0);
        TestApp.settle(300);
        cards.dailyHolder.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_daily).performClick();
        TestApp.settle(300);
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The pollutant name is split across two views and joined here with a space.
        assertEquals("PM 2.5", text(shown, R.id.tv_name_1) + " " + text(shown, R.id.tv_name_2));
        // The dialog must show the chart item's own numbers, in the order average, high, low, each
        // in its string concatenation form.
        assertEquals(first.avgValue + " " + first.maxValue + " " + first.minValue,
                text(shown, R.id.tv_avg_value) + " " + text(shown, R.id.tv_max_value) + " " + text(shown, R.id.tv_min_value));
    }
}
