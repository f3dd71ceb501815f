package aqiutil;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.support.SettingsStore;

import java.lang.ref.WeakReference;

import weather.forecast.alerts.widget.pro.R;

/**
 * The air levels of the app: which level (1 to 6, 0 for no reading) a value reaches on the scale
 * of its type (0 AQI and PM2.5, 1 PM10, 2 SO2, 3 NO2, 4 O3, 5 CO, 6 wind level, 7 UV index), and
 * the level's colour, background, words and tips. Upper bounds are inclusive.
 */
public final class Palette {

    private static final int[][] THRESHOLDS = {
            {0, 50, 100, 150, 200, 250, 500},
            {0, 50, 150, 250, 350, 450, 600},
            {0, 150, 500, 650, 800, 1600, 2620},
            {0, 100, 200, 700, 1200, 2340, 3840},
            {0, 160, 200, 300, 400, 800, 1200},
            {0, 5, 10, 35, 60, 90, 150},
            {0, 1, 3, 5, 7, 9, 12},
            {0, 2, 5, 7, 10, 12},
    };
    private static final int[] COLORS = {R.color.color_air_0, R.color.color_air_1, R.color.color_air_2,
            R.color.color_air_3, R.color.color_air_4, R.color.color_air_5, R.color.color_air_6};
    private static final int[] BACKGROUNDS = {R.drawable.bg_circle_air_0, R.drawable.bg_circle_air_1,
            R.drawable.bg_circle_air_2, R.drawable.bg_circle_air_3, R.drawable.bg_circle_air_4,
            R.drawable.bg_circle_air_5, R.drawable.bg_circle_air_6};
    private static final int[] LEVEL_TEXTS = {R.string.co_air_level_0, R.string.co_air_level_1,
            R.string.co_air_level_2, R.string.co_air_level_3, R.string.co_air_level_4,
            R.string.co_air_level_5, R.string.co_air_level_6};
    private static final int[] DETAILS = {R.string.co_air_detail_0, R.string.co_air_detail_1,
            R.string.co_air_detail_2, R.string.co_air_detail_3, R.string.co_air_detail_4,
            R.string.co_air_detail_5, R.string.co_air_detail_6};
    private static final int[] UV_TEXTS = {R.string.co_air_level_0, R.string.co_uv_level_1,
            R.string.co_uv_level_2, R.string.co_uv_level_3, R.string.co_uv_level_4, R.string.co_uv_level_5};
    private static final int[] WIND_TEXTS = {R.string.co_wind_level_0, R.string.co_wind_level_1,
            R.string.co_wind_level_2, R.string.co_wind_level_3, R.string.co_wind_level_4,
            R.string.co_wind_level_5, R.string.co_wind_level_6, R.string.co_wind_level_7,
            R.string.co_wind_level_8, R.string.co_wind_level_9, R.string.co_wind_level_10,
            R.string.co_wind_level_11};
    private static final String[] NAMES = {"PM2.5", "PM10", "SO2", "NO2", "O3", "CO"};

    /**
     * 0 for a negative value (no reading), else the first level whose upper bound holds the value;
     * values past the last bound are in the top level. The UV scale has five levels, the fifth
     * shown in the sixth level's colour.
     */
    public static int level(int value, int type) {
        if (value < 0) {
            return 0;
        }
        int[] bounds = THRESHOLDS[type >= 0 && type < THRESHOLDS.length ? type : 0];
        for (int i = 1; i < bounds.length - 1; i++) {
            if (value <= bounds[i]) {
                return i;
            }
        }
        return bounds.length - 1;
    }

    private static int colorLevel(int value, int type) {
        int level = level(value, type);
        return type == 7 && level == 5 ? 6 : level;
    }

    public static int getColorRes(int value, int type) {
        return COLORS[colorLevel(value, type)];
    }

    public static int itemBackground(int value, int type) {
        return BACKGROUNDS[colorLevel(value, type)];
    }

    /** The words for the value's level: the AQI levels, the UV levels or the wind's Beaufort words. */
    public static int getTextRes(int value, int type) {
        if (type == 6) {
            return value < 0 ? R.string.co_air_level_0 : WIND_TEXTS[Math.min(value, WIND_TEXTS.length - 1)];
        }
        return type == 7 ? UV_TEXTS[level(value, type)] : LEVEL_TEXTS[level(value, type)];
    }

    public static String getLevelDescription(int value, int type) {
        return SettingsStore.application.getString(getTextRes(value, type));
    }

    /** What the AQI level means for health. */
    public static int detailRes(int aqi) {
        return DETAILS[level(aqi, 0)];
    }

    /** The bounds of the type's levels, lowest first: the labels of the level line. */
    public static int[] getLevelThresholds(int type) {
        return type >= 0 && type < THRESHOLDS.length ? THRESHOLDS[type] : null;
    }

    /**
     * Tells the reading's level and what it means: the pollutant's name and value as title, then
     * its level words and the health words of that level.
     */
    public static void showTipDialog(WeakReference<Context> contextRef, int type, int value) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        String title = (type >= 0 && type < NAMES.length ? NAMES[type] : "AQI") + ": " + value;
        int level = level(value, type);
        new AlertDialog.Builder(context, R.style.Air_Dialog_Tips)
                .setTitle(title)
                .setMessage(context.getString(getTextRes(value, type)) + "\n\n" + context.getString(DETAILS[level]))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
