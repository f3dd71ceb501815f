/*
 * Typed read and write wrappers over the default SharedPreferences for String, boolean, float, int
 * and long values. Most reads fall back to the App instance when no context is given, and each
 * type has its own result when none is available. Writes use commit, so they run synchronously and
 * return whether the write succeeded. They return false when the context or key is null.
 */
package com.fenvaro.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvaro.weather.app.App;

public class PrefsUtils {

    public static String read(Context ctx, String key, String defValue) {
        String value;
        try {
            if (ctx == null) {
                ctx = App.getInstance();
            }
            value = PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, defValue);
        } catch (Exception e) {
            value = "";
            e.printStackTrace();
        }
        return value;
    }

    public static boolean write(Context ctx, String key, String value) {
        // A null value returns false without touching storage.
        if (null == ctx || null == key || null == value) {
            return false;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread and returns its success.
        return editor.commit();
    }

    public static boolean read(Context ctx, String key, boolean defValue) {
        if (null == ctx) {
            ctx = App.getInstance();
        }
        // With no context at all the result is false, whatever defValue is.
        if (null == ctx) {
            return false;
        }
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, defValue);
    }

    public static boolean write(Context ctx, String key, boolean value) {
        if (null == ctx || null == key) {
            return false;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static float read(Context ctx, String key, float defValue) {
        // Unlike the other reads, this uses the given context as is, with no App fallback.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getFloat(key, defValue);
    }

    public static boolean write(Context ctx, String key, float value) {
        if (null == ctx || null == key) {
            return false;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static int read(Context ctx, String key, int defValue) {
        if (null == ctx) {
            ctx = App.getInstance();
        }
        // Without any context this returns -1, not defValue; the long read below returns 0.
        if (null == ctx) {
            return -1;
        }
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(key, defValue);
    }

    public static long read(Context ctx, String key, long defValue) {
        if (null == ctx) {
            ctx = App.getInstance();
        }
        if (null == ctx) {
            return 0;
        }
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong(key, defValue);
    }

    public static boolean write(Context ctx, String key, int value) {
        if (null == ctx || null == key) {
            return false;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean write(Context ctx, String key, long value) {
        if (null == ctx || null == key) {
            return false;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putLong(key, value);
        return editor.commit();
    }
}
