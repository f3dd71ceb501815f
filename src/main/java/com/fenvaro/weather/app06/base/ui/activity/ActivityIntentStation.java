/*
 * Tells the shared station-intent base which activities fill the main, manage and launcher roles,
 * naming ActivityWeatherMain, ActivityWeatherManage and ActivityWeatherLaunch, while actionStart
 * opens this screen through JsBuilder.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.weather.base.ui.activity.ActivityIntentStationBase;

import navigation.JsBuilder;

public class ActivityIntentStation extends ActivityIntentStationBase {
    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityIntentStation.class);
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public Class<? extends Activity> getManageClass() {
        return ActivityWeatherManage.class;
    }

    @Override
    public Class<? extends Activity> getLauncherClass() {
        return ActivityWeatherLaunch.class;
    }
}
