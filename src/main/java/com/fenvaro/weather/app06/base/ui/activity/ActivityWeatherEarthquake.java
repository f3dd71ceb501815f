/*
 * Completes the earthquake screen from its base. onCreate runs the base setup and then applies the
 * status bar style for the light or dark theme setting. changeUi subscribes a MultiObserver to
 * theme events, with this activity as owner.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;
import android.os.Bundle;

import app.callback.MultiObserver;

import app.support.SettingsStore;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;

import navigation.JsBuilder;

public class ActivityWeatherEarthquake extends ActivityWeatherEarthquakeBase<ActivityWeatherEarthQuakeBaseBinding> {
    public static final int requestCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(this, SettingsStore.isLightTheme());
    }

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherEarthquake.class);
    }

    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new MultiObserver(this, 3));
    }
}
