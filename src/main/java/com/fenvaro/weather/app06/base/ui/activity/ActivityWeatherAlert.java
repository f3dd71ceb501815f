/*
 * Shows the alert screen with earthquake data and tints its alert layout from the current city's
 * weather. initView first runs the base setup, then looks up the current city and, when one is
 * found, sets the layout's background colour from it and a fixed overlay colour through the shared
 * AlertLayoutHelper styler. onCreate applies the status bar style for the light or dark theme, and
 * changeUiStyle subscribes to theme events.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import aqi.ui.CallbackDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import app.support.SettingsStore;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase;

import oc.AlertLayoutHelper;

import navigation.JsBuilder;

import app.scene.AnimationHelper;

public class ActivityWeatherAlert extends ActivityAlertWithEarthquakeBase<ActivityAlertWithEarthquakeBaseBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherAlert.class);
    }

    @Override
    public final void initView() {
        super.initView();
        WeatherBundle task = WeatherRepository.findCity(SettingsStore.getCurrentCityId());
        // When no bundle is stored for the current city id, the styling from the base class is
        // left unchanged.
        if (task != null) {
            AnimationHelper alertStyle = AlertLayoutHelper.alertStyler;
            alertStyle.setBackgroundColor(viewBinding.alertLayout, task.getBackgroundColor());
            // Parsed as ARGB, "#AAEEEEEE" has alpha 0xAA over a light grey, so the overlay is
            // partly transparent.
            alertStyle.setOverlayColor(viewBinding.alertLayout, Color.parseColor("#AAEEEEEE"));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(this, SettingsStore.isLightTheme());
    }

    @Override
    public void changeUiStyle() {
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 3));
    }
}
