package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import uisettings.UiSettingsBase;

/**
 * App helper that the shrinker placed in this package: reads and writes the app's default
 * preferences, on a Context or on SharedPreferences directly.
 * N/V boolean, L/T int, M/U String, K/S float (get/put).
 */
public final class r0_2 {

    /** The UI settings the widgets and notifications format with (set at start). */
    public static UiSettingsBase s;

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean N(Context context, String key, boolean def) {
        return N(prefs(context), key, def);
    }

    public static boolean N(SharedPreferences prefs, String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static void V(Context context, String key, boolean value) {
        V(prefs(context), key, value);
    }

    public static void V(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int L(Context context, String key, int def) {
        return L(prefs(context), key, def);
    }

    public static int L(SharedPreferences prefs, String key, int def) {
        return prefs.getInt(key, def);
    }

    public static void T(Context context, String key, int value) {
        T(prefs(context), key, value);
    }

    public static void T(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static String M(Context context, String key, String def) {
        return M(prefs(context), key, def);
    }

    public static String M(SharedPreferences prefs, String key, String def) {
        return prefs.getString(key, def);
    }

    public static void U(Context context, String key, String value) {
        U(prefs(context), key, value);
    }

    public static void U(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static float K(Context context, String key, float def) {
        return K(prefs(context), key, def);
    }

    public static float K(SharedPreferences prefs, String key, float def) {
        return prefs.getFloat(key, def);
    }

    public static void S(Context context, String key, float value) {
        S(prefs(context), key, value);
    }

    public static void S(SharedPreferences prefs, String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }
}
