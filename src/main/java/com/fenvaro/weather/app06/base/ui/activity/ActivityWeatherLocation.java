/*
 * Location screen on the shared location base that leaves the navigation and pre-create hooks
 * empty and paints the window background with the sunny-day drawable.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;

import navigation.JsBuilder;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherLocation extends ActivityLocationBase<ActivityLocationBaseBinding> {

    @Override
    public final Class<? extends Activity> getTargetClass() {
        // getClass() returns the runtime class, so a subclass reports itself as the target, not
        // this class.
        return getClass();
    }

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherLocation.class);
    }

    @Override
    public final void prepareNavigation() {

    }

    @Override
    public final void beforeOnCreate() {

    }

    @Override
    public final void changeUi() {
        getWindow().getDecorView().setBackgroundResource(R.drawable.bg_day_sunny);

    }


}
