/*
 * Tests the daily, hourly and trend screens, and the dialogs they open, against one city served
 * from forecast-data.json. `setUp` serves that file and adds the city. It then opens the main
 * screen, and every other screen is reached from it by clicking a card. `started` takes the intent
 * that the click launched and opens it through `open`. `open` records each controller, so
 * `tearDown` can close the screens newest first. The helpers `card`, `dialog` and `tap` scroll,
 * settle and search, because a RecyclerView only binds the rows on screen and dialogs only attach
 * after a settle. The helpers `values`, `floats` and `range` turn chart data into lists of floats
 * that can be compared with `assertEquals`.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dialog.PrecipitationDialog;
import app.dialog.SunriseSunsetDialog;
import app.dialog.WindFromDialog;
import app.forecast.dialog.UltravioletInfoDialog;
import app.forecast.dialog.WindLevelDialog;
import app.support.Prefs;
import app.support.SettingsStore;
import app.weather.recycler.HourlyChart;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import chart.ChartData;
import chart.ChartPoint;
import viewholder.CurrentHolder;
import viewholder.DailyHolder;
import viewholder.HeaderHolder;
import viewholder.RainProbHolder;
import weather.daily.ui.WeatherDailyItemFragment;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;
import weatherdata.WeatherRepository;

/**
 * The daily, hourly and trend screens and the dialogs they and the main screen's cards open, on
 * a city of seven days and 24 hours (forecast-data.json), each reached from the main screen as
 * the app does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp")
public class ForecastScreensTest {
    /**
     * Controllers are kept in the order they were opened, so `tearDown` can pause, stop and
     * destroy them in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HttpServer server;
    private ActivityWeatherMain main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.serve("src/test/resources/forecast/forecast-data.json");
        // Unit 0 is chosen because `MainScreenTest` switches to unit 1 for Fahrenheit.
        SettingsStore.setTemperatureUnit(0);
        SettingsStore.setCitiesExist(true);
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        TestApp.update(TestApp.add("Bergen"), 8);
        main = open(ActivityWeatherMain.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWeatherMain.class));
    }

    @After
    public void tearDown() {
        // Screens are closed newest first, so each screen opened from the main screen is destroyed
        // before the main screen under it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        server.stop(0);
        TestApp.reset();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // `setup()` takes the activity through create, start and resume, and the settle afterwards
        // lets its data load and its lists lay out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        TestApp.settle(2000);
        return controller.get();
    }

    /** The screen that the last click on the main screen started. */
    private <T extends Activity> T started(Class<T> type) {
        // `getNextStartedActivity` consumes the intent, so each click can be followed only once,
        // and the class assertion catches a click that started a different screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The card of that type on the main screen's page, scrolled into view. */
    private <T extends RecyclerView.ViewHolder> T card(Class<T> type) {
        RecyclerView list = main.pagerAdapter.getPageItem(0).binding.weatherMainRecycler;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view first, because
            // `findViewHolderForAdapterPosition` returns null for unbound rows, and
            // `isInstance(null)` is false, so the search moves on.
            list.scrollToPosition(i);
            TestApp.settle(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (type.isInstance(holder)) {
                return type.cast(holder);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // A dialog's show is only committed after the main looper runs, so the settle must come
        // before the fragments are listed.
        TestApp.settle(500);
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.settle(200);
        // The row must be scrolled into view first, or the holder lookup would return null and the
        // click would fail.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.settle(500);
    }

    private static List<Float> values(List<ChartPoint> points) {
        List<Float> values = new ArrayList<>();
        for (ChartPoint point : points) {
            values.add(point.value);
        }
        return values;
    }

    /** The values of the chart's (first) line. */
    private static List<Float> values(TrendLineChartView chart) {
        return list(chart.getData().get(0).values);
    }

    private static List<Float> list(float[] values) {
        List<Float> list = new ArrayList<>();
        for (float value : values) {
            list.add(value);
        }
        return list;
    }

    private static List<Float> floats(double... numbers) {
        // Each number is narrowed to float as the charts store it, so a value such as 1.5 compares
        // equal to the chart's float.
        List<Float> list = new ArrayList<>();
        for (double number : numbers) {
            list.add((float) number);
        }
        return list;
    }

    /**
     * Gives `count` consecutive values starting at `from`, for example `range(8, 24)` gives 8 to
     * 31.
     */
    private static List<Float> range(int from, int count) {
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add((float) from + i);
        }
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The detail rows under root, as "title value". */
    private static List<String> rows(View root, int titleId, int valueId) {
        // Titles and values are collected separately in the same depth-first order, then joined
        // pair by pair, so the i-th title goes with the i-th value and both ids must occur equally
        // often.
        List<String> titles = new ArrayList<>();
        List<String> values = new ArrayList<>();
        collect(root, titleId, titles);
        collect(root, valueId, values);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            rows.add(titles.get(i) + " " + values.get(i));
        }
        return rows;
    }

    private static void collect(View view, int id, List<String> texts) {
        // The search does not go below a matching view, so a matching TextView is collected once
        // and its children are never searched.
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    @Test
    public void headerOpensTheDailyScreenOnItsDayWithAPagePerDay() {
        card(HeaderHolder.class).binding.headerDaily.afterClickView.performClick();
        ActivityWeatherDaily daily = started(ActivityWeatherDaily.class);

        // Day 2 of the file is the day that the header's daily entry opens, so its id must be both
        // the page title and the pager's current item.
        String dayAfterTomorrow = WeatherRepository.getCity(0).getDailyForecasts().get(2).id;
        assertEquals(dayAfterTomorrow, daily.getPageTitle());
        assertEquals(2, daily.viewBinding.dailyPager.getCurrentItem());
        assertEquals(7, daily.pagerAdapter.fragments.size());
        for (int i = 0; i < 7; i++) {
            // The pages follow the file's day order, and each page carries its day's id as the
            // "dailyId" argument.
            assertEquals(WeatherRepository.getCity(0).getDailyForecasts().get(i).id,
                    ((Fragment) daily.pagerAdapter.fragments.get(i)).getArguments().getString("dailyId"));
        }
        ChartData curve = daily.tabAdapter.chartData;
        // The tab curve's upper line rises by one each day from 20, and its lower line falls by
        // one from 10, one point per day of the file.
        assertEquals(floats(20, 21, 22, 23, 24, 25, 26), values(curve.upperValues));
        assertEquals(floats(10, 9, 8, 7, 6, 5, 4), values(curve.lowerValues));
        // Tab 2 is the day whose day and night chances, 30% and 35%, come back in the
        // precipitation dialog test.
        View rainyTab = daily.viewBinding.dailyRv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("30%", text(rainyTab, R.id.precipitation_day_prob_tv));
        assertEquals("35%", text(rainyTab, R.id.precipitation_night_prob_tv));
    }

    @Test
    public void dailyCardOpensOnTodayAndATabShowsItsDayAndNight() {
        card(DailyHolder.class).binding.titleView.viewMore.performClick();
        ActivityWeatherDaily daily = started(ActivityWeatherDaily.class);
        assertEquals(0, daily.viewBinding.dailyPager.getCurrentItem());
        assertEquals(7, daily.tabAdapter.getItemCount());

        // Tapping tab 3 must move the pager to page 3, so the day page checked below is the fourth
        // day.
        tap(daily.viewBinding.dailyRv, 3);
        assertEquals(3, daily.viewBinding.dailyPager.getCurrentItem());
        WeatherDailyItemFragment page = (WeatherDailyItemFragment) daily.pagerAdapter.fragments.get(3);
        View header = page.viewBinding.layoutHeader.getRoot();
        assertEquals("23°", text(header, R.id.tv_daily_temp));
        assertEquals("Day text 3", text(header, R.id.tv_daily_desc));
        // The fourth day's sunrise is "05:13" and its sunset is "20:33", which matches the "05:1"
        // plus day-index pattern used in the sun column test.
        assertEquals("05:13", page.viewBinding.layoutHeader.sunMoonView.sunriseTi);
        assertEquals("20:33", page.viewBinding.layoutHeader.sunMoonView.sunsetTi);
        List<String> day = rows(page.viewBinding.itemListLayout, R.id.tv_title, R.id.tv_value);
        assertTrue(day.toString(), day.containsAll(Arrays.asList("Wind speed 41", "Humidity 53", "Chance of rain 40", "UV index 6")));

        // The night button swaps both the header and the detail rows to the night values, and the
        // day button afterwards must give back exactly the same day rows.
        page.viewBinding.layoutHeader.switchDn.btnNight.performClick();
        TestApp.settle(200);
        assertEquals("7°", text(header, R.id.tv_daily_temp));
        assertEquals("Night text 3", text(header, R.id.tv_daily_desc));
        List<String> night = rows(page.viewBinding.itemListLayout, R.id.tv_title, R.id.tv_value);
        assertTrue(night.toString(), night.containsAll(Arrays.asList("Wind speed 8", "Humidity 73", "Chance of rain 45")));

        page.viewBinding.layoutHeader.switchDn.btnDay.performClick();
        TestApp.settle(200);
        assertEquals("23°", text(header, R.id.tv_daily_temp));
        assertEquals(day, rows(page.viewBinding.itemListLayout, R.id.tv_title, R.id.tv_value));
    }

    @Test
    public void headerOpensTheHourlyScreenWithAPageAndTabPerHour() {
        card(HeaderHolder.class).binding.headerHourly.hourlyMoreBtn.performClick();
        ActivityWeatherHourly hourly = started(ActivityWeatherHourly.class);
        // There is one tab and one page per hour, 24 in all, matching the file's 24 hours.
        assertEquals(24, hourly.tabAdapter.getItemCount());
        assertEquals(24, hourly.pagerAdapter.getItemCount());
        // Hourly upper values start at 8 and lower values at 5, each rising by one per hour, so
        // hour 9 has an upper value of 8 + 9 = 17.
        assertEquals(range(8, 24), values(hourly.tabAdapter.chartData.upperValues));
        assertEquals(range(5, 24), values(hourly.tabAdapter.chartData.lowerValues));

        tap(hourly.viewBinding.hourlyRv, 9);
        assertEquals(9, hourly.viewBinding.hourlyPager.getCurrentItem());
        // The first child of a `ViewPager2` is its internal RecyclerView, so the page view is
        // found by adapter position through that list.
        RecyclerView pages = (RecyclerView) hourly.viewBinding.hourlyPager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("17°", text(page, R.id.tv_main_temp));
        List<String> rows = rows(page, R.id.tv_title, R.id.tv_value);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(
                "Feels like 14", "Wind speed 19", "Humidity 49", "Chance of rain 36", "UV index 9")));
    }

    @Test
    public void headerWindOpensTheWindDialogOfNowAndItsLevels() {
        card(HeaderHolder.class).binding.headerCurrent.windTv.performClick();
        WindFromDialog wind = dialog(main, WindFromDialog.class);
        // The wind dialog opened from the header shows the current wind: an angle of 180, the text
        // "South", and 10 km/h.
        assertEquals(180, wind.windDirectionView.angle, 0.01);
        assertEquals("South", wind.windDirectionView.directionText);
        assertEquals("10 km/h Light breeze", wind.mainWindForceText.getText().toString());

        wind.mainWindForceText.performClick();
        WindLevelDialog levels = dialog(main, WindLevelDialog.class);
        RecyclerView list = levels.getView().findViewById(R.id.main_wind_level_rv);
        // Clicking the force text opens the levels dialog, whose list has 13 rows.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    private ActivityWeatherTrend openTrend() {
        // The wind tile of the current card is the way in, and it also decides which chart the
        // trend screen scrolls to first.
        card(CurrentHolder.class).binding.windView.performClick();
        ActivityWeatherTrend trend = started(ActivityWeatherTrend.class);
        return trend;
    }

    @Test
    public void currentCardOpensTheTrendChartsOfTheFile() {
        ActivityWeatherTrend trend = openTrend();
        // The wind tile opened it: it scrolls to the wind chart (no frames are drawn here, so the
        // smooth scroll is moved on by hand).
        assertEquals(ActivityWeatherTrendBase.POSITION_WIND, trend.getTrendType());
        // One call moves the scroller on by hand, since Robolectric draws no frames to drive it.
        trend.viewBinding.scrollView.computeScroll();
        Rect windSection = new Rect();
        // Offsetting an empty Rect from the wind section up to the scroll view gives the section's
        // top in scroll coordinates, and that is where the scroll must stop.
        trend.viewBinding.scrollView.offsetDescendantRectToMyCoords(trend.viewBinding.windSpeedScroll, windSection);
        assertEquals(windSection.top, trend.viewBinding.scrollView.getScrollY());

        assertEquals(range(5, 24), values(trend.viewBinding.feelLikeChart));
        List<Float> wind = values(trend.viewBinding.windSpeedChart);
        // There are seven daily wind values whose maximum, 41, is at index 3, the day that the
        // touch test below selects.
        assertEquals(floats(20, 23, 26, 41, 32, 35, 38), wind);
        assertEquals(41, Collections.max(wind), 0.01);
        assertEquals(range(5, 24), values(trend.viewBinding.visibilityChart));
        // `range(3, 7)` is the UV line's seven values, 3 to 9.
        assertEquals(range(3, 7), values(trend.viewBinding.uvIndexChart));
    }

    @Test
    public void precipitationSwitchFlipsBetweenAmountsAndChances() {
        ActivityWeatherTrend trend = openTrend();
        // Amounts first (millimetres), then chances, then amounts again.
        assertEquals("Precipitation ( mm )", trend.viewBinding.precipitationTitle.getText().toString());
        // Amounts rise by 0.5 per day from 1 to 4. After the switch the chances rise by 10 from 10
        // to 70, and a second click must bring the amounts back.
        assertEquals(floats(1, 1.5, 2, 2.5, 3, 3.5, 4), values(trend.viewBinding.precipitationChart));
        trend.viewBinding.swRain.performClick();
        TestApp.settle(500);
        assertEquals("Chance of rain ( % )", trend.viewBinding.precipitationTitle.getText().toString());
        assertEquals(floats(10, 20, 30, 40, 50, 60, 70), values(trend.viewBinding.precipitationChart));
        trend.viewBinding.swRain.performClick();
        TestApp.settle(500);
        assertEquals("Precipitation ( mm )", trend.viewBinding.precipitationTitle.getText().toString());
        assertEquals(floats(1, 1.5, 2, 2.5, 3, 3.5, 4), values(trend.viewBinding.precipitationChart));
    }

    @Test
    public void aWindPointOpensTheWindDialogOfItsDayAndTheUvInfoOpens() {
        ActivityWeatherTrend trend = openTrend();
        TrendLineChartView chart = trend.viewBinding.windSpeedChart;
        // The x position of 3.5 column widths is the middle of column 3, so the down and up
        // touches select the fourth day, where the wind is 41.
        float x = 3.5f * chart.columnWidth;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
        trend.windSpeedTip.performClick();
        WindFromDialog wind = dialog(trend, WindFromDialog.class);
        // The tip opens the wind dialog on the touched day, and its "dailyId" and its pager both
        // point to day 3.
        assertEquals(WeatherRepository.getCity(0).getDailyForecasts().get(3).id, wind.getArguments().getString("dailyId"));
        assertEquals(3, wind.datePager.getCurrentItem());
        assertEquals(135, wind.windDirectionView.angle, 0.01);
        assertTrue(wind.mainWindForceText.getText().toString(), wind.mainWindForceText.getText().toString().startsWith("41 km/h"));
        // The wind dialog is dismissed before the UV info is clicked, so the second dialog opens
        // from the trend screen on its own.
        wind.dismiss();

        trend.viewBinding.uvIndexInfo.performClick();
        // `dialog` throws when no fragment of the type is found, so this call is the check that
        // the UV info opened.
        dialog(trend, UltravioletInfoDialog.class);
    }

    @Test
    public void sunColumnOfTheHourlyStripOpensTheSunAndMoonOfItsDay() {
        RecyclerView strip = card(HeaderHolder.class).binding.headerHourly.listRv;
        HourlyChart chart = (HourlyChart) strip.getAdapter();
        int column = 0;
        // Columns of type 0 are skipped, so the first column with any other type is tapped; this
        // is the column expected to open the sun dialog.
        while (chart.hourlyItems.get(column).type == 0) {
            column++;
        }
        tap(strip, column);
        SunriseSunsetDialog sun = dialog(main, SunriseSunsetDialog.class);
        String dayKey = chart.hourlyItems.get(column).dayKey;
        int day = 0;
        // The column's day key is matched against the daily ids to find the index of its day.
        while (!WeatherRepository.getCity(0).getDailyForecasts().get(day).id.equals(dayKey)) {
            day++;
        }
        // Sunrise "05:1" plus the day index, for example 05:13 on day 3, only holds for indexes 0
        // to 9, which covers the file's seven days.
        assertEquals("05:1" + day, sun.binding.sunMoonView.sunriseTi);
        assertEquals("20:3" + day, sun.binding.sunMoonView.sunsetTi);
    }

    @Test
    public void dayOfTheRainCardOpensThePrecipitationOfThatDay() {
        tap(card(RainProbHolder.class).binding.listRv, 2);
        PrecipitationDialog rain = dialog(main, PrecipitationDialog.class);
        // The dialog opens on the tapped day, day 2.
        assertEquals(2, rain.viewPager.getCurrentItem());
        // Ice, snow and rain: the night's chances, and the day's below zero.
        assertEquals(floats(0, 0, 35), list(rain.barChartView.getData().get(0).values));
        // The first series ends with the night's 35% and the second with the day's 30% below zero,
        // the same chances shown on the daily tab of day 2.
        assertEquals(floats(0, 0, -30), list(rain.barChartView.getData().get(1).values));
    }
}
