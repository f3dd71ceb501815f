/*
 * Application subclass that, on start, sets two boolean flags to true, one through Prefs and
 * is_purchased in the default shared preferences. The remaining overrides answer the base class's
 * hooks with fixed values, or forward the statistics call.
 */
package com.fenvaro.app_06_pro;

import app.support.Prefs;
import app.util.LogTextBuilder;

import app.navigation.ScreenProvider;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fenvaro.weather.app06.base.ApplicationWeather;

import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.support.SettingsStore;

public class Weather extends ApplicationWeather {

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.putBoolean(AppContextHolder.context, "weather_pro_v", true);
        // The shared preferences field may still be unset here, so it is filled with the default
        // preferences before the edit below uses it.
        if (SettingsStore.preferences == null) {
            SettingsStore.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        SettingsStore.preferences.edit().putBoolean("is_purchased", true).apply();
    }

    @Override
    public String privacyCN() {
        return "Weather.txt";
    }

    @Override
    public void notifyStatisticsEvent(Context context) {
        LogTextBuilder.sendStatistics(context);
    }

    @Override
    public boolean isAdsMuted() {
        return false;
    }

    @Override
    public List<ScreenProvider> adsSources() {
        return new ArrayList<>();
    }

    @Override
    public String updateParams() {
        return "weather6_pro";
    }
}
