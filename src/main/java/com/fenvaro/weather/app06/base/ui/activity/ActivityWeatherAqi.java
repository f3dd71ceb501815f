/*
 * Runs the air quality screen. It can be opened plainly or with a city id under the "city_id"
 * extra. initView subscribes to AlertHelper and ThemeEventBus with this activity as owner, and
 * initData is empty.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.callback.CallbackDispatcher;
import app.callback.MultiObserver;

import bus.AlertHelper;
import eventbus.ThemeEventBus;

import com.fenvaro.weather.app06.base.databinding.ActivityWeatherAqiBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import navigation.JsBuilder;

public class ActivityWeatherAqi extends BaseActivity<ActivityWeatherAqiBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherAqi.class);
    }

    public static void actionStart(Context context, int cityId) {
        // Unlike the one-argument form, this builds the Intent itself so that the city id can be
        // carried along; nothing in this class reads it back.
        Intent intent = new Intent(context, ActivityWeatherAqi.class);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 2));
        ThemeEventBus.INSTANCE.observe(this, new MultiObserver(this, 1));
    }
}
