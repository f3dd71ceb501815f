/*
 * Radar screen that wires the back button, follows theme and alert events with this activity as
 * owner, and attaches the shared radar helper to its layout. initData does nothing. Any pause is
 * routed through back-press handling, so leaving the foreground takes the same path as pressing
 * back.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityMsnRadarBinding;
import com.fenvaro.weather.base.ui.BaseActivity;


import aqi.ui.CallbackDispatcher;
import aqi.ui.MultiActionClickListener;

import bus.AlertHelper;
import eventbus.ThemeEventBus;


import app.scene.AnimationHelper;

import oc.AlertLayoutHelper;

import navigation.JsBuilder;

/**
 * Radar screen. The MSN radar scene is given this activity's view root and
 * lifecycle.
 */
public class ActivityMsnRadarBase extends BaseActivity<ActivityMsnRadarBinding> {
    public static final int RADAR_FLAG = 0;

    /**
     * Opens this screen from the given context through JsBuilder.
     */
    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityMsnRadarBase.class);
    }

    @Override
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new MultiActionClickListener(this, 12));
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 16));
        // A static helper, so each new instance of this screen hands the same object its own root
        // and lifecycle.
        AnimationHelper radarHelper = AlertLayoutHelper.msnRadarHelper;
        radarHelper.attach(viewBinding.radarRoot, getLifecycle());
        AlertHelper.INSTANCE.observe(this, new app.callback.CallbackDispatcher(this, 12));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause, including one caused by another screen opening on top, ends up in the
        // back-press path.
        onBackPressed();
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
