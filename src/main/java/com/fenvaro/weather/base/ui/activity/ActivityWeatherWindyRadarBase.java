/*
 * Shows the same radar layout as the plain radar activity, but drives it with
 * AlertLayoutHelper.windyRadarHelper for this activity's lifecycle; back clicks, theme changes and
 * AlertHelper events go through dispatcher objects.
 */
package com.fenvaro.weather.base.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import aqi.ui.CallbackDispatcher;
import aqi.ui.MultiActionClickListener;


import bus.AlertHelper;
import eventbus.ThemeEventBus;

import navigation.JsBuilder;

import oc.AlertLayoutHelper;

public class ActivityWeatherWindyRadarBase extends BaseActivity<ActivityWeatherRadarBaseBinding> {
    public static final int DEFAULT_POSITION = 0;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new MultiActionClickListener(this, 14));
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 21));
        AlertLayoutHelper.windyRadarHelper.attach(viewBinding.radarLayout, getLifecycle());
        // The fully qualified name selects the app.callback dispatcher, not the imported aqi.ui
        // one used for the theme observer.
        AlertHelper.INSTANCE.observe(this, new app.callback.CallbackDispatcher(this, 16));
    }

    @Override
    public final void initData() {

    }

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherWindyRadarBase.class);
    }

}
