package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.weather.recycler.HourlyChart;
import app.weather.recycler.RainProbChart;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;

/** The dialogs the main screen's forecast rows open, on the sample data file's Tokyo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ForecastDialogsTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.serve(TestApp.SAMPLE);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    /** The list whose adapter is of this class, under root; null when it is not laid out. */
    static RecyclerView listOf(View root, Class<?> adapter) {
        if (root instanceof RecyclerView && adapter.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = listOf(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen on the city, scrolled until the card with the adapter is shown. */
    static RecyclerView openCard(Class<?> adapter) throws Exception {
        WeatherBundle tokyo = TestApp.add("tokyo");
        TestApp.update(tokyo, 8);
        ActivityWeatherMain main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
        TestApp.settle(1000);
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < 20 && listOf(root, adapter) == null; i++) {
            main.pagerAdapter.getPageItem(0).binding.weatherMainRecycler.scrollBy(0, 600);
            TestApp.settle(200);
        }
        RecyclerView list = listOf(root, adapter);
        assertNotNull(list);
        return list;
    }

    @Test
    public void aDayOfTheRainCardOpensItsPrecipitationBars() throws Exception {
        RecyclerView days = openCard(RainProbChart.class);
        days.getChildAt(1).performClick();
        TestApp.settle(1000);
        PrecipitationDialog dialog = (PrecipitationDialog) ((FragmentActivity) days.getContext())
                .getSupportFragmentManager().findFragmentByTag(PrecipitationDialog.TAG);
        assertNotNull(dialog);
        assertEquals(1, dialog.viewPager.getCurrentItem());
        // Tokyo's second day: ice, snow and rain, by night upwards (49% rain), by day downwards (67%).
        assertArrayEquals(new float[]{0, 0, 49}, dialog.barChartView.dataSets.get(0).values, 0);
        assertArrayEquals(new float[]{0, 0, -67}, dialog.barChartView.dataSets.get(1).values, 0);
    }

    @Test
    public void theSunriseOfTheHourlyRowOpensTheSunAndMoonOfItsDay() throws Exception {
        RecyclerView hours = openCard(HourlyChart.class);
        HourlyChart chart = (HourlyChart) hours.getAdapter();
        int sunrise = 0;
        // The next 24 hours hold a sunrise or a sunset, or both; Tokyo's are the same every day.
        while (chart.hourlyItems.get(sunrise).type == 0) {
            sunrise++;
        }
        hours.scrollToPosition(sunrise);
        TestApp.settle(300);
        hours.findViewHolderForAdapterPosition(sunrise).itemView.performClick();
        TestApp.settle(1000);
        SunriseSunsetDialog dialog = (SunriseSunsetDialog) ((FragmentActivity) hours.getContext())
                .getSupportFragmentManager().findFragmentByTag(SunriseSunsetDialog.TAG);
        assertNotNull(dialog);
        // Tokyo's sun rises at 05:05 and sets at 18:35 (in the user's 12 or 24-hour format).
        assertTrue(dialog.binding.sunMoonView.sunriseTi, dialog.binding.sunMoonView.sunriseTi.startsWith("5:05") || dialog.binding.sunMoonView.sunriseTi.startsWith("05:05"));
        assertTrue(dialog.binding.sunMoonView.sunsetTi, dialog.binding.sunMoonView.sunsetTi.matches("(18|6):35.*"));
    }
}
