/*
 * Base screen that asks for location access or offers a manual city search. initData wires the two
 * buttons and observes the location result, while subclasses style the UI and prepare navigation.
 * actionStart opens ActivityWeatherMain and passes the caller's flag under the ACTION_NEXT extra.
 */
package com.fenvaro.weather.base.ui.activity;

import weatherdata.WeatherRepository;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;
import app.callback.MultiObserver;

public abstract class ActivityLocationBase<T extends ActivityLocationBaseBinding> extends BaseActivity<T> {
    public static final int LOCATION_FAILED = 0x01;
    public static final int LOCATION_SUCCESS = 0x02;
    public static final int GO_TO_MANAGE = 0x03;
    public static final String ACTION_NEXT = "ACTION_NEXT";

    @Override
    public final void initData() {
        viewBinding.allowLocationBtn.setOnClickListener(new ViewClickDispatcher(this, 8));
        viewBinding.goSearchBtn.setOnClickListener(new ViewClickRouter(this, 14));
        WeatherRepository.LocationEvents.locationResult.observe(this, new MultiObserver(this, 8));
    }

    @Override
    public final void initView() {
        changeUi();
    }

    public abstract void changeUi();

    public abstract Class<? extends Activity> getTargetClass();

    public abstract void prepareNavigation();

    public final void actionStart(int flag) {
        // The subclass hook runs first, before the main screen is started. The zero transition
        // resources afterwards suppress the switch animation.
        prepareNavigation();
        Intent intent = new Intent(this, ActivityWeatherMain.class);
        intent.putExtra(ACTION_NEXT, flag);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
}
