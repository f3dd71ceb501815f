/*
 * Base for the air quality screen. Two static actionStart helpers launch it: one goes through
 * JsBuilder and the other adds an int "city_id" extra to an explicit Intent. initView only
 * subscribes the activity to AlertHelper and ThemeEventBus, and initData does nothing.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.Context;
import android.content.Intent;

import bus.AlertHelper;
import eventbus.ThemeEventBus;

import app.callback.MultiObserver;

import com.fenvaro.weather.base.databinding.ActivityWeatherAqiBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import navigation.JsBuilder;

import aqi.ui.CallbackDispatcher;

public class ActivityWeatherAqiBase<T extends ActivityWeatherAqiBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherAqiBase.class);
    }

    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, ActivityWeatherAqiBase.class);
        // The city id travels as an int extra under "city_id"; the one-argument actionStart sends
        // no such extra.
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    public final void initView() {
        AlertHelper.INSTANCE.observe(this, new MultiObserver(this, 12));

        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 17));
    }

    @Override
    public final void initData() {

    }
}
