/*
 * Launch screen that tells the shared launch base which activities act as the main and location
 * screens. It resets the stored last location position to the first entry before launch, and turns
 * off advance start and the pre-launch hook.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.app.Activity;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchBase;

import app.support.SettingsStore;

public class ActivityWeatherLaunch extends ActivityWeatherLaunchBase {

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public Class<? extends Activity> getLocationClass() {
        return ActivityWeatherLocation.class;
    }

    @Override
    public void createPrev() {
        SettingsStore.setLastLocationPosition(0);
    }

    @Override
    public boolean isAdvanceStart() {
        return false;
    }

    @Override
    public final void prepareLaunch() {

    }

}
