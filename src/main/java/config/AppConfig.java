package config;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

import uisettings.UiSettingsBase;

/**
 * Settings of the weather UI helpers (radar and map web views), filled by the application at
 * start: its context, debug flag, HTTP client, preferences ("WeatherUiHelperApi") and the unit
 * settings the pages follow.
 */
public final class AppConfig {
    public static Context context;
    public static boolean debug;
    public static OkHttpClient httpClient;
    public static SharedPreferences prefs;
    public static UiSettingsBase unitSettings;
}
