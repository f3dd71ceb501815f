/*
 * Reads and writes notification switches in one private SharedPreferences file. Each getter first
 * asks FeatureGate about its own feature number and returns false when that feature is blocked,
 * whatever the stored value. Setters commit synchronously, and those that affect scheduled work
 * call WeatherNotifier after the write. The static context must be set before any method runs.
 */
package notification.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import weather.notify.WeatherNotifier;

import notification.FeatureGate;

public final class NotificationPrefs {
    /**
     * Every method reaches prefs(), which dereferences this, so it has to be assigned before the
     * first call.
     */
    public static Context context;

    public static boolean isMainBarEnabled() {
        if (FeatureGate.isBlocked(context, 4113)) {
            return false;
        }
        // Defaults to true, so the main bar is on until the switch is stored as false.
        return prefs().getBoolean("key_enable_notification_main_bar", true);
    }

    public static boolean isTemperatureEnabled() {
        if (FeatureGate.isBlocked(context, 4114)) {
            return false;
        }
        // Defaults to false, unlike the main-bar and alert switches.
        return prefs().getBoolean("key_enable_notification_temperature", false);
    }

    /** Alert notifications: gate 4116, switched by key_enable_notificaiton_alert (default on). */
    public static boolean isAlertEnabled() {
        if (FeatureGate.isBlocked(context, 4116)) {
            return false;
        }
        return prefs().getBoolean("key_enable_notificaiton_alert", true);
    }

    public static void setFlag(String str, boolean z) {
        SharedPreferences.Editor edit = prefs().edit();
        edit.putBoolean(str, z);
        // commit writes before returning, so a read or a reschedule that follows sees the new
        // value.
        edit.commit();
    }

    /** Stores the temperature-change switch and reschedules that work. */
    public static void setTemperatureEnabled(boolean enabled) {
        setFlag("key_enable_notification_temperature", enabled);
        // Runs after the commit, so the new switch value is already stored when rescheduling
        // happens.
        WeatherNotifier.startTemperatureNotify(context);
    }

    /** Stores the daily push time ("H:mm", or "" for off) and reschedules the daily work. */
    public static void setDailyPushTime(String time) {
        prefs().edit().putString("key_data_daily_weather_push_hh_mm", time).commit();
        WeatherNotifier.startDailyWeather(context);
    }

    public static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("WeatherRemote_Notificaion", 0);
    }
}
