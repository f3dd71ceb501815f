/*
 * Application subclass that fills in the app-specific choices asked for by the base weather
 * application. These are the app and promotion names, the default data source, the store id, the
 * main and intent-station activities, icon and background lookups by weather code, and ad
 * settings: no ad sources, ads not muted, and the launch screen excluded from app-open ads.
 */
package com.fenvaro.weather.app06.base;

import android.app.Activity;
import android.content.Context;

import app.navigation.ScreenProvider;
import app.support.Prefs;

import app.support.SettingsStore;

import icon.IconUtils;

import com.fenvaro.weather.app06.base.ui.activity.ActivityIntentStation;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherLaunch;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import app.util.LogTextBuilder;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.alerts.widget.pro.R;

public class ApplicationWeather extends ApplicationWeatherBase {
    @Override
    public void notifyStatisticsEvent(Context context) {
        LogTextBuilder.sendStatistics(context);
    }

    @Override
    public int getDefaultDatasource() {
        return 2;
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getAppPromotionName() {
        return "Weather6";
    }

    @Override
    public int store() {
        // Non-pro builds read the store id from preferences under WEATHER_STORE, giving 0 when it
        // is unset; the pro build always reports 0.
        if(!SettingsStore.isWeatherPro()){
            return Prefs.getInt(SettingsStore.application, "WEATHER_STORE", 0);
        }
        return 0;
    }

    @Override
    public boolean isManuallyInit() {
        return true;
    }

    @Override
    public List<ScreenProvider> adsSources() {
        return new ArrayList<>();
    }

    @Override
    public boolean isAdsMuted() {
        return false;
    }

    @Override
    public List<Class<? extends Activity>> excludeAppOpenAdsActivities() {
        // The base list is copied before adding, so it is left untouched. Each call builds a new
        // list, so repeated calls do not pile up duplicate launch entries.
        List<Class<? extends Activity>> excludeAdsActivities = new ArrayList<>(super.excludeAppOpenAdsActivities());
        excludeAdsActivities.add(ActivityWeatherLaunch.class);
        return excludeAdsActivities;
    }

    @Override
    public Class<? extends Activity> getIntentStationClass() {
        return ActivityIntentStation.class;
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public int getWeatherIconNameFenvaroStd(int weatherCode) {
        return IconUtils.iconResId(weatherCode);
    }

    /**
     * Uses the same lookup as the light icon, so the icon resource does not change between light
     * and dark use.
     */
    @Override
    public int getWeatherDarkIconNameFenvaroStd(int weatherCode) {
        return IconUtils.iconResId(weatherCode);
    }

    @Override
    public int getNotificationIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getWeatherBackgroundResourceId(int weatherCode) {
        return IconUtils.backgroundResId(weatherCode);
    }

    @Override
    public boolean isAqiNativeAd() {
        return false;
    }
}
