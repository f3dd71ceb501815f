/*
 * Binds the JMA volcano screen to its base class and opens it through JsBuilder. In changeUi it
 * subscribes a CallbackDispatcher to ThemeEventBus, passing this activity as the owner.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;

import aqi.ui.CallbackDispatcher;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;

import navigation.JsBuilder;

public class ActivityJmaVolcano extends ActivityJmaVolcanoBase<ActivityJmaVolcanoBaseBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityJmaVolcano.class);
    }

    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 2));
    }
}
