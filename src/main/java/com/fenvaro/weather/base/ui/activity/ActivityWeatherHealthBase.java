/*
 * Base for the health activities screen. initView builds a vertical list with a HealthAdapter and
 * sets its item listener. It also subscribes to ThemeEventBus and AlertHelper and calls the
 * subclass hooks changeUi and prepareViews. populateHealthList hides the progress bar, adds the
 * city name to the title and replaces the adapter's items with the bundle's health items.
 * HealthUpdateListener calls populateHealthList when its WeatherBundle reports a successful
 * update, and onDestroy detaches that listener from its bundle.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.weather.adapter.HealthAdapter;

import bus.AlertHelper;
import eventbus.ThemeEventBus;

import app.callback.CallbackDispatcher;
import app.callback.MultiObserver;

import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.play.core.assetpacks.r0_2;

import navigation.JsBuilder;

import java.util.List;


import weatherdata.WeatherBundle;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWeatherHealthBase<T extends ActivityWeatherHealthBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    public boolean showingDetail = false;
    public HealthAdapter adapter;
    /**
     * Null means onDestroy has no update callback to remove.
     */
    public HealthUpdateListener healthListener;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherHealthBase.class);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the detail view, shows the list again and reloads the banner ad; only
        // a back press with no detail showing leaves the screen.
        if (showingDetail) {
            viewBinding.viewHealthDetail.setVisibility(View.GONE);
            viewBinding.recyclerHealth.setVisibility(View.VISIBLE);
            showingDetail = false;
            loadBannerAd();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.health_activities));
        prepareViews();
        viewBinding.recyclerHealth.setLayoutManager(new LinearLayoutManager(this));
        prepareViews();
        adapter = new HealthAdapter(this, true);
        viewBinding.recyclerHealth.setAdapter(adapter);
        adapter.listener = new aqi.ui.CallbackDispatcher(this, 18);

        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 14));

        AlertHelper.INSTANCE.observe(this, new MultiObserver(this, 15));

        if (rtl) viewBinding.titleView.btnBack.setRotation(180);
    }

    public abstract void prepareViews();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }

    public abstract void changeUi();

    public final void populateHealthList(WeatherBundle data) {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.recyclerHealth.setVisibility(View.VISIBLE);
        // The title becomes the health title, a space, a middle dot, a space and the city name.
        String tittle = getString(R.string.health_activities) + " \u00b7 " + data.location.cityName;
        viewBinding.titleView.tvTitle.setText(tittle);
        // The bundle's items pass through r0_2.o; the adapter's list is then cleared and refilled,
        // so it holds only this update's items.
        List healthList = r0_2.o(data.getHealthItems());
        adapter.items.clear();
        adapter.items.addAll(healthList);
        // A full refresh, since every item has been replaced.
        adapter.notifyDataSetChanged();

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both checks let onDestroy run safely when no listener was made or the listener has no
        // bundle.
        if (healthListener != null) {
            WeatherBundle source = healthListener.source;
            if (source != null) {
                source.removeUpdateCallback(healthListener);
            }
        }
    }

    public final class HealthUpdateListener implements WeatherBundle.UpdateCallback {
        /**
         * The bundle this listener is attached to, kept so onDestroy can detach from that same
         * bundle.
         */
        public WeatherBundle source;

        public HealthUpdateListener(WeatherBundle item) {
            this.source = item;
        }

        @Override
        public final void onUpdateSucceed(int updateSteps) {
            populateHealthList(source);
        }

        @Override
        public final void onUpdateFailed(int updateSteps, boolean success) {
        }
    }
}
