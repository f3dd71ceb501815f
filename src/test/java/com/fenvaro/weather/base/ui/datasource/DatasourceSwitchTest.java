/*
 * Drives the data-source comparison screen, opened from the main page's banner, against one city
 * with three sources (2 at 20°, 3 at 22° and 4 at 18°) built by source and data. Each test starts
 * the main screen, taps the banner and builds ActivityDatasourceSwitch from the recorded intent.
 * It then waits on the bundle's source-weather count before reading the three fragments: current,
 * hourly and daily. One test serves a file without source 4 to force a failure and then serves the
 * full file again. Another ties up the data layer's executor so a fetch is still pending while the
 * screen is closed and opened again.
 */
package com.fenvaro.weather.base.ui.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherDataSource;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.databinding.FragmentDatasourceSimpleDetailBinding;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import app.datasource.ui.SimpleDetailFragment;
import app.support.Prefs;
import app.support.SettingsStore;
import app.weather.adapter.DailyForecastAdapter;
import chart.ChartData;
import chart.ChartPoint;
import viewholder.DataSourceHolder;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.AppConfig;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * The data-source comparison as the main page's banner opens it, on a city whose three sources
 * differ (20°, 22°, 18°): each source's current weather, hourly curve and days side by side, a
 * confirmed switch seen on the main screen, a failing source's retry, and a fetch that was already
 * running when the screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class DatasourceSwitchTest {
    /**
     * Builds one source's JSON from its temperature t: current t, hourly t, t+1, t+2, daily highs
     * t+5, t+6 and lows t-5, t-6. For example, source(4, 18) gives hourly 18 19 20, a first high
     * of 23 and the description "Source 4".
     */
    static String source(int id, int temperature) {
        return "\"" + id + "\": {\"current\": {\"temperature\": " + temperature + ", \"weatherCode\": 5, \"description\": \"Source " + id + "\"},"
                + " \"hourly\": {\"temperature\": [" + temperature + ", " + (temperature + 1) + ", " + (temperature + 2) + "]},"
                + " \"daily\": {\"maxTemp\": [" + (temperature + 5) + ", " + (temperature + 6) + "], \"minTemp\": [" + (temperature - 5) + ", " + (temperature - 6) + "]}}";
    }

    /**
     * Without withOpenWeather, source "4" is left out entirely, which is what makes that column
     * fail.
     */
    static String data(boolean withOpenWeather) {
        return "{\"cities\": [{\"key\": \"oslo\", \"name\": \"Oslo\", \"region\": \"Oslo\", \"country\": \"Norway\", \"countryCode\": \"NO\","
                + " \"lat\": 59.91, \"lon\": 10.75, \"timeZone\": \"UTC\", \"sources\": {" + source(2, 20) + ", " + source(3, 22)
                + (withOpenWeather ? ", " + source(4, 18) : "") + "}}]}";
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    HttpServer serve(boolean withOpenWeather) throws Exception {
        // newFile() with no name creates a fresh unique file, so serve can be called more than
        // once in a test.
        File file = folder.newFile();
        Files.write(file.toPath(), data(withOpenWeather).getBytes(StandardCharsets.UTF_8));
        return TestApp.serve(file.getPath());
    }

    @Before
    public void setUp() throws Exception {
        server = serve(true);
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        SettingsStore.setTemperatureUnit(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    static ActivityController<ActivityWeatherMain> startMain() {
        ActivityController<ActivityWeatherMain> main = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        TestApp.settle(500);
        return main;
    }

    /** The main page's data-source banner, as the user taps it. */
    static ActivityController<ActivityDatasourceSwitch> openComparison(ActivityWeatherMain main) {
        main.pagerAdapter.getPageItem(0).binding.datasourceWantChangeLayout.performClick();
        return Robolectric.buildActivity(ActivityDatasourceSwitch.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    static SimpleDetailFragment current(ActivityDatasourceSwitch screen) {
        // The casts in the tests fix the fragment order: 0 is the current-weather page, 1 the
        // hourly page and 2 the daily page.
        return (SimpleDetailFragment) screen.fragments.get(0);
    }

    static String temperatures(ActivityDatasourceSwitch screen) {
        FragmentDatasourceSimpleDetailBinding page = current(screen).binding;
        // The three texts are joined in wwo, wb, ow order, which the first test shows match
        // sources 2, 3 and 4.
        return page.wwoTempTv.getText() + " " + page.wbTempTv.getText() + " " + page.owTempTv.getText();
    }

    static String curve(RecyclerView.Adapter<?> adapter) {
        ChartData chart = ((HourliesPreviewAdapter) adapter).curveData;
        StringBuilder values = new StringBuilder();
        // Each curve point is cut to an int and joined with single spaces, e.g. "20 21 22".
        for (ChartPoint point : chart.upperValues) {
            values.append(values.length() == 0 ? "" : " ").append((int) point.value);
        }
        // An empty lower series means each hourly preview draws a single line.
        assertTrue(chart.lowerValues.isEmpty());
        return values.toString();
    }

    static double firstHigh(RecyclerView.Adapter<?> adapter) {
        return ((DailyForecastAdapter) adapter).items.get(0).maxTemp;
    }

    @Test
    public void theThreeSourcesShowSideBySide() throws Exception {
        WeatherBundle oslo = TestApp.add("Oslo");
        ActivityDatasourceSwitch screen = openComparison(startMain().get()).get();
        // The comparison fetches every source, so the test waits until all three have arrived
        // before reading any text.
        TestApp.waitFor(() -> oslo.getSourceWeathers().size() == 3);
        TestApp.settle(300);
        assertEquals("20° 22° 18°", temperatures(screen));
        // The wb column shows source 3's description, "Source 3".
        assertEquals("Source 3", current(screen).binding.wbDescTv.getText().toString());
        HourlyDetailFragment hourly = (HourlyDetailFragment) screen.fragments.get(1);
        assertEquals("20 21 22", curve(hourly.wwoAdapter));
        assertEquals("22 23 24", curve(hourly.wbAdapter));
        assertEquals("18 19 20", curve(hourly.owAdapter));
        DailyDetailFragment daily = (DailyDetailFragment) screen.fragments.get(2);
        // Each first high is the source's temperature plus 5: 25, 27 and 23.
        assertEquals(25, firstHigh(daily.wwoAdapter), 0.01);
        assertEquals(27, firstHigh(daily.wbAdapter), 0.01);
        assertEquals(23, firstHigh(daily.owAdapter), 0.01);
    }

    @Test
    public void confirmingWeatherBitSwitchesTheMainScreen() throws Exception {
        WeatherBundle oslo = TestApp.add("Oslo");
        ActivityController<ActivityWeatherMain> main = startMain();
        ActivityController<ActivityDatasourceSwitch> screen = openComparison(main.get());
        TestApp.waitFor(() -> oslo.getSourceWeathers().size() == 3);
        // Tapping the wb row checks its radio button; confirming then sets data source 3 and
        // closes the screen.
        current(screen.get()).binding.wbLayout.performClick();
        assertTrue(current(screen.get()).binding.wbRb.isChecked());
        screen.get().findViewById(R.id.btn_confirm).performClick();
        assertTrue(screen.get().isFinishing());
        assertEquals(3, WeatherRepository.getDataSource());

        // The comparison is destroyed and the main screen resumed by hand, so the main screen
        // picks up the new source.
        screen.pause().stop().destroy();
        main.resume();
        TestApp.waitFor(() -> oslo.weather.source == 3);
        TestApp.settle(300);
        RecyclerView cards = main.get().pagerAdapter.getPageItem(0).binding.weatherMainRecycler;
        assertEquals("22°", ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.temp_tv)).getText().toString());
        // Each card is scrolled into view and given time so its holder is bound; only the
        // data-source card is tapped, which records the start of ActivityWeatherDataSource.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            TestApp.settle(50);
            if (cards.findViewHolderForAdapterPosition(i) instanceof DataSourceHolder) {
                ((DataSourceHolder) cards.findViewHolderForAdapterPosition(i)).binding.tvDataSourceContent.performClick();
            }
        }
        ActivityWeatherDataSource sources = Robolectric.buildActivity(ActivityWeatherDataSource.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RadioGroup group = sources.findViewById(R.id.setting_radio_group);
        // The source screen's checked button reads "Weather Bit", the name shown for source 3.
        assertEquals("Weather Bit", ((RadioButton) sources.findViewById(group.getCheckedRadioButtonId())).getText().toString());
    }

    @Test
    public void aFailingSourceOffersARetryAndTheOthersStillShow() throws Exception {
        // The full server is replaced by one without source 4, so the third column's fetch fails.
        server.stop(0);
        server = serve(false);
        WeatherBundle oslo = TestApp.add("Oslo");
        ActivityDatasourceSwitch screen = openComparison(startMain().get()).get();
        // Only sources 2 and 3 arrive.
        TestApp.waitFor(() -> oslo.getSourceWeathers().size() == 2);
        TestApp.settle(300);
        FragmentDatasourceSimpleDetailBinding page = current(screen).binding;
        // The failure text is the load-failed string and the try-again string joined by ", ",
        // underlined as a tap target.
        String failed = screen.getString(R.string.co_news_load_failed) + ", " + screen.getString(R.string.fenvaro_try_again);
        assertEquals(failed, page.owDescTv.getText().toString());
        assertTrue(page.owDescTv.getPaint().isUnderlineText());
        assertEquals("20° 22°", page.wwoTempTv.getText() + " " + page.wbTempTv.getText());
        HourlyDetailFragment hourly = (HourlyDetailFragment) screen.fragments.get(1);
        // The hourly page shows the same failure text while the wb curve still draws.
        assertEquals(failed, hourly.binding.owDescTv.getText().toString());
        assertEquals("22 23 24", curve(hourly.wbAdapter));

        // Open Weather answers again; its retry fetches it.
        HttpServer failing = server;
        // The full file is served again before the failing server is stopped, and the old
        // reference is kept only to stop it.
        server = serve(true);
        failing.stop(0);
        // Tapping the failure text starts a retry and shows the loading string at once.
        page.owDescTv.performClick();
        assertEquals(screen.getString(R.string.loading), page.owDescTv.getText().toString());
        TestApp.waitFor(() -> oslo.getSourceWeathers().size() == 3);
        TestApp.settle(300);
        assertEquals("20° 22° 18°", temperatures(screen));
        // Once the third source arrives, the underline is removed along with the failure text.
        assertFalse(page.owDescTv.getPaint().isUnderlineText());
    }

    @Test
    public void aFetchStillRunningWhenTheScreenOpensAgainIsShown() throws Exception {
        WeatherBundle oslo = TestApp.add("Oslo");
        ActivityController<ActivityWeatherMain> main = startMain();
        // The data layer's threads are busy, so the fetch of the three sources waits its turn.
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            AppConfig.executor.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so the interruption is not lost.
                    Thread.currentThread().interrupt();
                }
            });
        }
        // Opened and left again at once: its fetch is still running when the screen opens again.
        ActivityController<ActivityDatasourceSwitch> left = openComparison(main.get());
        // The first screen is destroyed while its fetch is still queued behind the three blocked
        // tasks.
        left.pause().stop().destroy();
        ActivityDatasourceSwitch screen = openComparison(main.get()).get();
        TestApp.settle(300);
        // Releasing the latch frees all three tasks, so the queued fetch can run.
        busy.countDown();
        TestApp.waitFor(() -> oslo.getSourceWeathers().size() == 3);
        TestApp.settle(300);
        // All three temperatures reach the second screen, even though the fetch was queued while
        // the first screen was open.
        assertEquals("20° 22° 18°", temperatures(screen));
    }
}
