/*
 * Shows a city's health activity items in a list. initView sets the title, builds a HealthAdapter
 * and subscribes to theme and alert events. showHealthList fills the adapter from a WeatherBundle,
 * hides the progress bar and appends the city name to the title. HealthUpdateCallback calls
 * showHealthList when its bundle reports a successful update, and onDestroy detaches it from that
 * bundle when both are set. Back closes the detail view first while showingDetail is true.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import weatherdata.WeatherBundle;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.callback.MultiObserver;
import app.support.Prefs;
import app.weather.recycler.HealthAdapter;

import aqi.ui.ViewClickDispatcher;

import bus.AlertHelper;
import eventbus.ThemeEventBus;

import com.fenvaro.weather.app06.base.databinding.ActivityWeatherHealthBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import java.util.List;

import navigation.JsBuilder;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherHealth extends BaseActivity<ActivityWeatherHealthBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherHealth.class);
    }

    public HealthAdapter healthAdapter;
    /**
     * Not assigned in this class, so onDestroy detaches it only when both it and its bundle are
     * non-null.
     */
    public HealthUpdateCallback updateCallback;
    /**
     * True while the detail view replaces the list, so onBackPressed restores the list instead of
     * leaving the screen.
     */
    public boolean showingDetail = false;

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ViewClickDispatcher(this, 4));
    }

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.health_activities));

        viewBinding.recyclerHealth.setLayoutManager(new LinearLayoutManager(this));
        healthAdapter = new HealthAdapter(this);
        viewBinding.recyclerHealth.setAdapter(healthAdapter);
        healthAdapter.listener = new CallbackDispatcher(this, 3);
        ThemeEventBus.INSTANCE.observe(this, new MultiObserver(this, 4));
        AlertHelper.INSTANCE.observe(this, new aqi.ui.CallbackDispatcher(this, 6));
    }

    @Override
    public void onBackPressed() {
        if (showingDetail) {
            viewBinding.viewHealthDetail.setVisibility(View.GONE);
            viewBinding.recyclerHealth.setVisibility(View.VISIBLE);
            showingDetail = false;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // HealthUpdateCallback is an inner class and holds this activity, so removing it from the
        // bundle drops that link once the activity is destroyed.
        if (updateCallback != null && updateCallback.task != null) {
            updateCallback.task.removeUpdateCallback(updateCallback);
        }
    }

    public final void showHealthList(WeatherBundle task) {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.recyclerHealth.setVisibility(View.VISIBLE);

        String titleStr = getString(R.string.health_activities) + " \u00b7 " + task.location.cityName;
        viewBinding.titleView.tvTitle.setText(titleStr);

        List entities = Prefs.copyOrEmpty(task.getHealthItems());

        // The items are replaced wholesale with clear, addAll and then a full
        // notifyDataSetChanged, so no per-item change animation runs.
        healthAdapter.items.clear();
        healthAdapter.items.addAll(entities);
        healthAdapter.notifyDataSetChanged();
    }

    public final class HealthUpdateCallback implements WeatherBundle.UpdateCallback {
        public WeatherBundle task;

        public HealthUpdateCallback(WeatherBundle task) {
            this.task = task;
        }

        @Override
        public final void onUpdateSucceed(int code) {
            showHealthList(task);
        }

        @Override
        public final void onUpdateFailed(int code, boolean isRetry) {
        }
    }
}
