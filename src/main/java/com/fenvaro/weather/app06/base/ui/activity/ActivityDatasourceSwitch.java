/*
 * Supplies the data-source switch screen's hooks: only a daily forecast list is shown, in a
 * horizontal DailyForecastAdapter, while the hourly hooks do nothing and return no adapter. Daily
 * data arrives through setDailiesData, which hands a non-empty list and the adapter to a
 * SourcePreviewRunnable on the shared background executor, and weather icons are resolved through
 * IconUtils.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import icon.IconUtils;
import app.support.AppExecutors;
import app.tasks.SourcePreviewRunnable;
import app.weather.adapter.DailyForecastAdapter;

import util.ListUtils;

import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import java.util.ArrayList;

import weathermodel.CurrentWeather;
import model.DailyForecast;

import navigation.JsBuilder;

public class ActivityDatasourceSwitch extends ActivitySwitchDatasourceDetailBase<ActivityDatasourceSwitchDetailBaseBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityDatasourceSwitch.class);
    }


    @Override
    public void setHourliesData(int currentDataSourceType, RecyclerView.Adapter<?> adapter, ArrayList<CurrentWeather> currentWeatherList) {

    }


    @Override
    public void setDailiesData(int currentDataSourceType, RecyclerView.Adapter<?> adapter, ArrayList<DailyForecast> dailyForecastList) {
        // A list that ListUtils reports as empty schedules no work, so the adapter keeps whatever
        // it already holds.
        if (!ListUtils.isEmpty(dailyForecastList)) {
            // The work runs on the background executor, so this method returns at once rather than
            // waiting for the adapter to be filled.
            AppExecutors.getInstance().backgroundExecutor.execute(new SourcePreviewRunnable(this, dailyForecastList, adapter, 2));
        }
    }

    @Override
    public int getHourliesOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public int getDailiesOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public RecyclerView.Adapter<?> getHourliesAdapter(int currentDataSourceType, DataLoadListener listener) {
        return null;
    }

    @Override
    public RecyclerView.Adapter<?> getDailiesAdapter(int currentDataSourceType, DataLoadListener listener) {
        // A new adapter is built on each call, bound to this activity and to the listener the
        // caller passes in.
        return new DailyForecastAdapter(this, listener);
    }

    @Override
    public final Object getWeatherIcon(int icon) {
        return IconUtils.getIcon(icon);
    }
}
