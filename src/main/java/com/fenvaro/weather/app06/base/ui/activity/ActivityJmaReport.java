/*
 * Binds the JMA report screen to its base class and opens it through JsBuilder. In changeUi it
 * subscribes a MultiObserver to ThemeEventBus, passing this activity as the owner.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;

import app.callback.MultiObserver;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;

import navigation.JsBuilder;

public class ActivityJmaReport extends ActivityJmaReportBase<ActivityJmaReportBaseBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityJmaReport.class);
    }
    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new MultiObserver(this, 0));
    }
}
