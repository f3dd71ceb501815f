/*
 * Rebuilds the daily screen's pager in one pass. The tab strip gets the formats, days and chart
 * first. Then the pager adapter's page list is replaced and the pager jumps to the activity's
 * pageIndex. The adapter's idBase and fragments list are changed in place by this task, and the
 * pager is moved, so it has to run on the UI thread.
 */
package app.weather.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import java.text.SimpleDateFormat;
import java.util.List;

import app.forecast.dialog.LoadingDialog;
import app.weather.adapter.ForecastPagerAdapter;
import chart.ChartData;
import model.DailyForecast;
import weather.daily.ui.WeatherDailyItem2Fragment;
import weather.daily.ui.WeatherDailyItemFragment;

/**
 * Posted to the UI thread by WeatherDailyDataTask (kind 1, the daily screen): fills the day tabs,
 * makes one page per day (the list page when the pager adapter is scrollable, else the grid page
 * with spanCount pageCount), opens the selected day and ends the loading.
 */
public final class ForecastUiTask implements Runnable {
    public final ActivityWeatherDailyBase activity;
    public final SimpleDateFormat dayFormat;
    public final SimpleDateFormat dateFormat;
    public final List<DailyForecast> items;
    public final ChartData chartData;
    public final int kind;

    public ForecastUiTask(ActivityWeatherDailyBase activity, SimpleDateFormat dayFormat, SimpleDateFormat dateFormat,
                          List<DailyForecast> items, ChartData chartData, int kind) {
        this.activity = activity;
        this.dayFormat = dayFormat;
        this.dateFormat = dateFormat;
        this.items = items;
        this.chartData = chartData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A finishing activity is left alone, so on this path the loading dialog is not dismissed.
        if (activity.isFinishing()) {
            return;
        }
        activity.tabAdapter.setData(dayFormat, dateFormat, items, chartData, false);
        ForecastPagerAdapter pagerAdapter = activity.pagerAdapter;
        // The count is read before the clear; with 7 old pages and idBase 0, idBase becomes 7.
        pagerAdapter.idBase += pagerAdapter.getItemCount();
        pagerAdapter.fragments.clear();
        for (DailyForecast forecast : items) {
            Bundle arguments = new Bundle();
            // Both page types get the same arguments: the city, the day id and the adapter's span
            // count.
            arguments.putInt("city_id", forecast.cityId);
            arguments.putString("dailyId", forecast.id);
            arguments.putInt("spanCount", pagerAdapter.pageCount);
            Fragment page;
            if (pagerAdapter.scrollable) {
                WeatherDailyItem2Fragment listPage = new WeatherDailyItem2Fragment();
                // The day's forecast object is also set on the page directly, beside its
                // arguments.
                listPage.dailyData = forecast;
                page = listPage;
            } else {
                WeatherDailyItemFragment gridPage = new WeatherDailyItemFragment();
                gridPage.dailyData = forecast;
                page = gridPage;
            }
            page.setArguments(arguments);
            pagerAdapter.fragments.add(page);
        }
        pagerAdapter.notifyDataSetChanged();
        ((ActivityWeatherDailyBaseBinding) activity.viewBinding).dailyPager.setCurrentItem(activity.pageIndex, false);
        // Loading ends only after the pages and the selection are in place.
        LoadingDialog.dismissLoading();
    }
}
