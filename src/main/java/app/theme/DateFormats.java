package app.theme;


import java.text.SimpleDateFormat;
import java.util.Locale;

import app.support.SettingsStore;

/**
 * The date and time formats of the app's labels, following the date-format and 24-hour settings.
 * Each call gives a new formatter, so callers may set its time zone.
 */
public final class DateFormats {

    /** Month and day in the order of the date-format setting: "yyyy/MM/dd" gives "MM/dd". */
    public static SimpleDateFormat getDateFormat() {
        String pattern = SettingsStore.getDateFormat().replace("yyyy/", "").replace("/yyyy", "").replace("yyyy-", "").replace("-yyyy", "");
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** The short week-day name, e.g. "Mon". */
    public static SimpleDateFormat getWeekFormat() {
        return new SimpleDateFormat("EEE", Locale.getDefault());
    }

    /** Hours and minutes: "14:05", or "2:05 PM" without the 24-hour setting. */
    public static SimpleDateFormat getTimeFormat() {
        return new SimpleDateFormat(SettingsStore.isTimeFormat24h() ? "HH:mm" : "h:mm a", Locale.getDefault());
    }

    /** A date-format setting as the user reads it: "yyyy/MM/dd" gives "YYYY/MM/DD". */
    public static String localizedPattern(String pattern) {
        return pattern.toUpperCase(Locale.US);
    }
}
