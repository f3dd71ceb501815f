/*
 * Builds a fresh SimpleDateFormat on each call from the current date and 12/24-hour settings, so
 * later setting changes take effect.
 */
package com.fenvaro.weather.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式化工具类
 */
public class DateFormatUtils {
    public static final String YYYY_MM_DD = "yyyy/MM/dd";

    public static SimpleDateFormat getDateFormat() {
        // Removes the year at either end: "yyyy/MM/dd" becomes "MM/dd" and "dd/MM/yyyy" becomes
        // "dd/MM".
        return new SimpleDateFormat(SettingConfigure.getDateFormat().replace("yyyy/", "").replace("/yyyy", ""), Locale.getDefault());
    }

    public static SimpleDateFormat getDateNormalFormat() {
        boolean is24 = SettingConfigure.isTimeFormat24();
        // Appends the time after two spaces, so "yyyy/MM/dd" gives "yyyy/MM/dd  h a" in 12-hour
        // mode.
        return new SimpleDateFormat(SettingConfigure.getDateFormat() + (is24 ? "  HH:mm" : "  h a"), Locale.getDefault());
    }


    public static SimpleDateFormat getWeekDateFormat() {
        return new SimpleDateFormat("E", Locale.getDefault());
    }

    public static SimpleDateFormat getWeekDateFormatEEEE() {
        return new SimpleDateFormat("EEEE", Locale.getDefault());
    }

    public static SimpleDateFormat getSunMoonTimeFormat() {
        // Locale.US fixes the AM/PM markers in English whatever the device language.
        return new SimpleDateFormat(SettingConfigure.isTimeFormat24() ? "HH:mm" : "h:mm a", Locale.US);
    }

    public static SimpleDateFormat getTimeFormat() {
        return new SimpleDateFormat(SettingConfigure.isTimeFormat24() ? "HH:mm" : "h a", Locale.US);
    }
}
