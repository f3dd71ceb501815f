/*
 * Opens a radar screen: initView hooks the back button and a theme observer, attaches the shared
 * AlertLayoutHelper.radar to the radar layout with this activity's lifecycle, and observes
 * AlertHelper, while initData does nothing.
 */
package com.fenvaro.weather.base.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import aqi.ui.CallbackDispatcher;
import aqi.ui.ViewClickRouter;

import app.callback.MultiObserver;

import bus.AlertHelper;
import eventbus.ThemeEventBus;

import navigation.JsBuilder;

import oc.AlertLayoutHelper;

public class ActivityWeatherRadarBase extends BaseActivity<ActivityWeatherRadarBaseBinding> {
    public static final int DEFAULT_POSITION = 0;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new ViewClickRouter(this, 21));
        ThemeEventBus.INSTANCE.observe(this, new MultiObserver(this, 16));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            AlertLayoutHelper.radar.attach(viewBinding.radarLayout, getLifecycle());
        } else {
            AlertLayoutHelper.radar.attach(viewBinding.radarLayout, getLifecycle());
        }
        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 20));
    }

    @Override
    public final void initData() {

    }

    /**
     * Static entry point: callers start this activity through JsBuilder.start with the class, so
     * they build no intent of their own.
     */
    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherRadarBase.class);
    }
}
