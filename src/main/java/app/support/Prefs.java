package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import forecastitems.ForecastAlertItem;

import model.DailyForecast;

import uisettings.UiSettingsBase;

import weathermodel.CurrentWeather;

import weather.forecast.alerts.widget.pro.R;

/**
 * App helper: reads and writes the app's default preferences, on a Context or on
 * SharedPreferences directly.
 * getX/putX for boolean, int, String and float.
 */
public final class Prefs {

    /** The UI settings the widgets and notifications format with (set at start). */
    public static UiSettingsBase uiSettings;

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getBoolean(prefs(context), key, def);
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(prefs(context), key, value);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return getInt(prefs(context), key, def);
    }

    public static int getInt(SharedPreferences prefs, String key, int def) {
        return prefs.getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        putInt(prefs(context), key, value);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return getString(prefs(context), key, def);
    }

    public static String getString(SharedPreferences prefs, String key, String def) {
        return prefs.getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        putString(prefs(context), key, value);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static float getFloat(Context context, String key, float def) {
        return getFloat(prefs(context), key, def);
    }

    public static float getFloat(SharedPreferences prefs, String key, float def) {
        return prefs.getFloat(key, def);
    }

    public static void putFloat(Context context, String key, float value) {
        putFloat(prefs(context), key, value);
    }

    public static void putFloat(SharedPreferences prefs, String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /** True for the weather codes that bring precipitation (rain, thundery rain, snow, hail). */
    public static boolean isPrecipitationCode(int weatherCode) {
        return weatherCode >= 6 && weatherCode <= 10;
    }

    /** The name of the UV index level: 0-2 low, 3-5 moderate, 6-7 high, 8-10 very high, 11+ extreme. */
    public static int uvLevelNameRes(int uvIndex) {
        if (uvIndex <= 2) {
            return R.string.co_uv_level_1;
        } else if (uvIndex <= 5) {
            return R.string.co_uv_level_2;
        } else if (uvIndex <= 7) {
            return R.string.co_uv_level_3;
        } else if (uvIndex <= 10) {
            return R.string.co_uv_level_4;
        }
        return R.string.co_uv_level_5;
    }

    /** A byte count for people: 512 gives "512B", 1536 gives "1.5KB", 3 << 20 gives "3.0MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }

    /** The path of a downloaded theme file, in the app's files folder. */
    public static String themeFilePath(String fileName) {
        return new File(AbstractApplication.getApplication().getFilesDir(), fileName).getAbsolutePath();
    }

    /** The bytes as lower-case hex digits. */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /** The days that are not past, in a new list (empty for null). */
    public static List<DailyForecast> daysFromToday(List<DailyForecast> days) {
        List<DailyForecast> list = new ArrayList<>();
        if (days != null) {
            for (DailyForecast day : days) {
                if (day != null && !day.isPast()) {
                    list.add(day);
                }
            }
        }
        return list;
    }

    /** The hours from the current one on, in a new list (empty for null). */
    public static List<CurrentWeather> hoursFromNow(List<CurrentWeather> hours) {
        List<CurrentWeather> list = new ArrayList<>();
        if (hours != null) {
            long now = System.currentTimeMillis();
            for (CurrentWeather hour : hours) {
                if (hour != null && hour.time + 3600000L > now) {
                    list.add(hour);
                }
            }
        }
        return list;
    }

    /** A copy of the list (empty for null). */
    public static <T> List<T> copyOrEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    /** A chart column at time (a sunrise or sunset, or the hour itself): a copy of the hour, at that time. */
    public static ForecastAlertItem hourItemAt(long time, CurrentWeather hour) {
        CurrentWeather copy = new CurrentWeather();
        copy.cityId = hour.cityId;
        copy.id = hour.id;
        copy.time = time;
        copy.temperature = hour.temperature;
        copy.feelsLike = hour.feelsLike;
        copy.weatherCode = hour.weatherCode;
        copy.iconRes = hour.iconRes;
        copy.description = hour.description;
        copy.precipitation = hour.precipitation;
        copy.phase = hour.phase;
        copy.values.addAll(hour.values);
        return new ForecastAlertItem(copy);
    }

    /** The text drawn as the notification's small icon: the summary, trimmed ("" for none). */
    public static String smallIconText(String summary) {
        return summary == null ? "" : summary.trim();
    }

    /** The index of the column, as Room's generated DAOs look it up. */
    public static int v(Cursor cursor, String column) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
