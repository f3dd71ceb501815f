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
    /**
     * Hears that the full-screen web dialog's banner place comes and goes. Ads are plain
     * stand-ins here that show none, so nothing is done with it.
     */
    public static final AppConfig instance = new AppConfig();

    public void onBannerCreated() {
    }

    public void onBannerDestroyed() {
    }

    /** The time of the last click that isClickBlocked let through. */
    public static long lastClickTime;

    /**
     * True for a click that follows the last one let through by less than half a second (a double
     * tap); the buttons then ignore it.
     */
    public static boolean isClickBlocked() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
