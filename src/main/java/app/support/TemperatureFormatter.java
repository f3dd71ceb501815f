package app.support;

import android.content.Context;

import model.ForecastValue;

import weather.forecast.alerts.widget.pro.R;

/**
 * Shows weather values in the units the user chose. Values come in metric: degrees Celsius,
 * km/h, mm, km and mb (hPa). Units: temperature 0 °C, 1 °F; wind 0 km/h, 1 mph, 2 m/s;
 * precipitation 0 mm, 1 cm, 2 in; visibility 0 km, 1 mi; pressure 0 mb, 1 inHg, 2 mmHg, 3 Pa.
 */
public final class TemperatureFormatter {
    /** The unit names: temperature, wind, precipitation, visibility, pressure. */
    public static final String[][] UNIT_TABLE = {
            {"\u2103", "\u2109"},
            {"km/h", "mph", "m/s"},
            {"mm", "cm", "in"},
            {"km", "mi"},
            {"mb", "inHg", "mmHg", "Pa"}};

    /** ForecastValue types (detail keys) that are converted. */
    public static final int TYPE_FEELS_LIKE = 10;
    public static final int TYPE_PRECIPITATION = 25;
    public static final int TYPE_WIND_SPEED = 13;
    public static final int TYPE_VISIBILITY = 22;
    public static final int TYPE_PRESSURE = 72;

    /** Upper wind speeds (km/h) of the Beaufort levels 0 to 11; faster is level 12. */
    private static final int[] BEAUFORT_KMH = {1, 5, 11, 19, 28, 38, 49, 61, 74, 88, 102, 117};
    private static final int[] WIND_CLASSES = {R.string.co_wind_class_1, R.string.co_wind_class_2,
            R.string.co_wind_class_3, R.string.co_wind_class_4, R.string.co_wind_class_5,
            R.string.co_wind_class_6, R.string.co_wind_class_7, R.string.co_wind_class_8,
            R.string.co_wind_class_9, R.string.co_wind_class_10, R.string.co_wind_class_11,
            R.string.co_wind_class_12, R.string.co_wind_class_13};

    private static String unit(int kind, int index) {
        String[] units = UNIT_TABLE[kind];
        return units[index >= 0 && index < units.length ? index : 0];
    }

    /** The temperature in the user's unit, truncated: 25 gives 25 or 77. */
    public static int convertTemperature(double celsius) {
        return SettingsStore.getDefaultTemperatureUnit() == 0 ? (int) celsius : (int) (celsius * 1.8 + 32);
    }

    /** The temperature with a degree sign, e.g. "25°". */
    public static String formatTemperature(double celsius) {
        return convertTemperature(celsius) + "\u00b0";
    }

    /** The wind speed in the user's unit, truncated. */
    public static int convertWindSpeed(double kmh) {
        switch (SettingsStore.getWindUnit()) {
            case 1:
                return (int) (kmh / 1.609);
            case 2:
                return (int) (kmh / 3.6);
            default:
                return (int) kmh;
        }
    }

    public static int convertWindSpeed(String kmh) {
        return convertWindSpeed(Double.parseDouble(kmh));
    }

    public static String getWindUnitLabel() {
        return unit(1, SettingsStore.getWindUnit());
    }

    /** The wind speed with its unit, e.g. "12 km/h". */
    public static String formatWindSpeed(String kmh) {
        return convertWindSpeed(kmh) + " " + getWindUnitLabel();
    }

    /** The Beaufort level (0 to 12) of the wind speed. */
    public static int getWindLevel(double kmh) {
        for (int level = 0; level < BEAUFORT_KMH.length; level++) {
            if (kmh < BEAUFORT_KMH[level]) {
                return level;
            }
        }
        return 12;
    }

    /** The name of the Beaufort level, e.g. "Gentle breeze". */
    public static String getWindLevelText(Context context, int level) {
        return context.getString(WIND_CLASSES[Math.max(0, Math.min(12, level))]);
    }

    /** The wind speed range of the Beaufort level in the user's unit, e.g. "12-19 km/h". */
    public static String setLevel(int level) {
        int from = level == 0 ? 0 : BEAUFORT_KMH[level - 1];
        if (level >= BEAUFORT_KMH.length) {
            return ">" + convertWindSpeed(from) + " " + getWindUnitLabel();
        }
        return convertWindSpeed(from) + "-" + convertWindSpeed(BEAUFORT_KMH[level]) + " " + getWindUnitLabel();
    }

    public static String getPrecipitationUnit() {
        return unit(2, SettingsStore.getRainfallUnit());
    }

    /**
     * The value of the forecast entry in the user's unit (feels-like temperature, precipitation,
     * wind, visibility, pressure).
     */
    public static String formatValue(ForecastValue value) {
        switch (value.type) {
            case TYPE_FEELS_LIKE:
                return String.valueOf(convertTemperature(Double.parseDouble(value.value)));
            case TYPE_PRECIPITATION: {
                double mm = Double.parseDouble(value.value);
                switch (SettingsStore.getRainfallUnit()) {
                    case 1:
                        return String.format(java.util.Locale.US, "%.1f", mm / 10);
                    case 2:
                        return String.format(java.util.Locale.US, "%.2f", mm / 25.4);
                    default:
                        return String.format(java.util.Locale.US, "%.1f", mm);
                }
            }
            case TYPE_WIND_SPEED:
                return String.valueOf(convertWindSpeed(value.value));
            case TYPE_VISIBILITY: {
                double km = Double.parseDouble(value.value);
                return String.valueOf((int) (SettingsStore.getVisibilityUnit() == 1 ? km / 1.609 : km));
            }
            case TYPE_PRESSURE: {
                double mb = Double.parseDouble(value.value);
                switch (SettingsStore.getPressureUnit()) {
                    case 1:
                        return String.format(java.util.Locale.US, "%.2f", mb * 0.02953);
                    case 2:
                        return String.valueOf((int) (mb * 0.750062));
                    case 3:
                        return String.valueOf((int) (mb * 100));
                    default:
                        return String.valueOf((int) mb);
                }
            }
            default:
                return value.value;
        }
    }

    /** The unit of the forecast entry as shown. */
    public static String formatUnit(ForecastValue value) {
        switch (value.type) {
            case TYPE_PRECIPITATION:
                return getPrecipitationUnit();
            case TYPE_WIND_SPEED:
                return getWindUnitLabel();
            case TYPE_VISIBILITY:
                return unit(3, SettingsStore.getVisibilityUnit());
            case TYPE_PRESSURE:
                return unit(4, SettingsStore.getPressureUnit());
            default:
                return value.unit == null ? "" : value.unit;
        }
    }

    public static String formatValueWithUnit(ForecastValue value) {
        return formatValue(value) + formatUnit(value);
    }
}
