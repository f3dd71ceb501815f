/*
 * Completes the current-weather screen from its base: changeUi subscribes to theme events and
 * wires the health button's click listener, while initViews and loadData are left empty.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;

import aqi.ui.CallbackDispatcher;
import aqi.ui.ViewClickRouter;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;

import navigation.JsBuilder;

public class ActivityWeatherCurrent extends ActivityWeatherCurrentBase<ActivityWeatherCurrentBaseBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherCurrent.class);
    }

    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 4));
        // The health button gets a ViewClickRouter bound to this activity, and that router handles
        // the click.
        viewBinding.layoutHealthBtn.setOnClickListener(new ViewClickRouter(this, 4));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void loadData() {

    }
}
