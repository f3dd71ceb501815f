package model;

import weather.forecast.alerts.widget.pro.R;

/**
 * One detail value of an hour or a day, by item code. value holds the number (or text) in the
 * data's own units; the formatters convert it for display.
 * Codes: 10 feels-like temperature °C, 13 wind speed km/h, 14 wind direction in degrees,
 * 15 wind direction name, 16 wind direction abbreviation, 21 humidity %, 22 visibility km,
 * 25 precipitation amount mm, 26 rain probability %, 28 snow probability %, 30 ice probability %,
 * 32 UV index, 33 UV level text, 72 pressure hPa.
 */
public class ForecastValue {
    public final int type;
    public final String value;
    public final int iconRes;
    public final int titleRes;
    /** The unit of value as given ("%", "mm", "°" ...), empty for text values. */
    public final String unit;

    public ForecastValue(int type, String value) {
        this.type = type;
        this.value = value;
        switch (type) {
            case 10:
            case 14:
                unit = "°";
                break;
            case 13:
                unit = "km/h";
                break;
            case 21:
            case 26:
            case 28:
            case 30:
                unit = "%";
                break;
            case 22:
                unit = "km";
                break;
            case 25:
                unit = "mm";
                break;
            case 72:
                unit = "hPa";
                break;
            default:
                unit = "";
                break;
        }
        switch (type) {
            case 10:
                titleRes = R.string.value_feels_like;
                iconRes = R.drawable.ic_value_temperature;
                break;
            case 13:
                titleRes = R.string.value_wind_speed;
                iconRes = R.drawable.ic_value_wind;
                break;
            case 14:
            case 15:
            case 16:
                titleRes = R.string.value_wind_direction;
                iconRes = R.drawable.ic_value_wind;
                break;
            case 21:
                titleRes = R.string.value_humidity;
                iconRes = R.drawable.ic_value_humidity;
                break;
            case 22:
                titleRes = R.string.value_visibility;
                iconRes = R.drawable.ic_value_visibility;
                break;
            case 25:
                titleRes = R.string.value_precipitation;
                iconRes = R.drawable.ic_value_precipitation;
                break;
            case 26:
                titleRes = R.string.value_rain_probability;
                iconRes = R.drawable.ic_value_precipitation;
                break;
            case 28:
                titleRes = R.string.value_snow_probability;
                iconRes = R.drawable.ic_value_precipitation;
                break;
            case 30:
                titleRes = R.string.value_ice_probability;
                iconRes = R.drawable.ic_value_precipitation;
                break;
            case 32:
            case 33:
                titleRes = R.string.value_uv_index;
                iconRes = R.drawable.ic_value_uv;
                break;
            case 72:
                titleRes = R.string.value_pressure;
                iconRes = R.drawable.ic_value_pressure;
                break;
            default:
                titleRes = R.string.value_other;
                iconRes = R.drawable.ic_value_temperature;
                break;
        }
    }
}
