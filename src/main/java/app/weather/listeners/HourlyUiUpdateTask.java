/*
 * Runs on the UI thread with the results of HourlyChartBuildTask and loads them into the
 * activity's tab adapter and pager adapter. The tab adapter gets both formats, the day labels, the
 * chart and the start index taken from pendingTab. The pager adapter gets the same items and the
 * time zone of timeFormat. Afterwards the app bar is made visible.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import app.weather.adapter.HourlyAdapter;
import app.weather.adapter.HourlyTabAdapter;
import chart.ChartData;

public final class HourlyUiUpdateTask implements Runnable {
    public final ActivityWeatherHourlyBase activity;
    public final ChartData chart;
    public final SimpleDateFormat dateFormat;
    public final List items;
    public final List labels;
    public final SimpleDateFormat timeFormat;

    @Override // java.lang.Runnable
    public final void run() {
        ActivityWeatherHourlyBase activityWeatherHourlyBase = this.activity;
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        SimpleDateFormat simpleDateFormat2 = this.timeFormat;
        List list = this.labels;
        List list2 = this.items;
        ChartData chartData = this.chart;
        HourlyTabAdapter tabAdapter = activityWeatherHourlyBase.tabAdapter;
        // pendingTab is the index before the first midnight, as set by HourlyChartBuildTask.
        int i = activityWeatherHourlyBase.pendingTab;
        activityWeatherHourlyBase.initHeader();
        tabAdapter.dateFormat = simpleDateFormat;
        tabAdapter.timeFormat = simpleDateFormat2;
        tabAdapter.startIndex = i;
        tabAdapter.labels = list;
        tabAdapter.chartData = chartData;
        // showChart is turned on so the chart data just assigned is drawn.
        tabAdapter.showChart = true;
        // Both adapters receive the same items in the same order, so tab indexes and pager pages
        // line up.
        tabAdapter.items.clear();
        tabAdapter.items.addAll(list2);
        tabAdapter.notifyDataSetChanged();
        HourlyAdapter hourlyAdapter = activityWeatherHourlyBase.pagerAdapter;
        // Only the time zone is copied, not the pattern, so the pager keeps its own date format.
        TimeZone timeZone = simpleDateFormat2.getTimeZone();
        hourlyAdapter.dateFormat.setTimeZone(timeZone);
        hourlyAdapter.items.clear();
        hourlyAdapter.items.addAll(list2);
        // Both adapters hold data before the pager moves to currentTab and the loading bar is
        // hidden.
        hourlyAdapter.notifyDataSetChanged();
        ((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).hourlyPager.setCurrentItem(activityWeatherHourlyBase.currentTab, false);
        ((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).appBar.setVisibility(View.VISIBLE);
        ((ActivityWeatherHourlyBaseBinding) activityWeatherHourlyBase.viewBinding).loadingBar.setVisibility(View.GONE);
    }

    public HourlyUiUpdateTask(ActivityWeatherHourlyBase activityWeatherHourlyBase, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, List list, List list2, ChartData chartData) {
        this.activity = activityWeatherHourlyBase;
        this.dateFormat = simpleDateFormat;
        this.timeFormat = simpleDateFormat2;
        this.labels = list;
        this.items = list2;
        this.chart = chartData;
    }
}
