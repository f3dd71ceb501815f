/*
 * Gives typed access to the app's preferences: each getter reads one key through Prefs with its
 * own fallback, and each setter writes one key back. Every call passes the static application to
 * Prefs, so that field has to be set before any accessor runs. Three defaults are derived rather
 * than fixed: radar type depends on the SDK level, temperature unit on the locale's country, and
 * light theme on the theme setting. The layer helpers map a map-layer position from 0 to 6 to a
 * key string and a title resource, and map a key back to its position.
 */
package app.support;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

public final class SettingsStore {

	/**
	 * These strings are the names the values are stored under, so renaming one makes existing
	 * installs lose that saved value.
	 */
	private static final String KEY_FIRST_OPEN      = "first_open_app";
	private static final String KEY_THEME           = "setting_theme";
	private static final String KEY_TEMPERATURE     = "setting_temperature_unit";
	private static final String KEY_TEM_PUSH        = "setting_temperature_push";
	private static final String KEY_RAINFALL        = "setting_rainfall_unit";
	private static final String KEY_FONT_SCALE      = "setting_font_scale";
	private static final String KEY_WIND            = "setting_wind_unit";
	private static final String KEY_PRESSURE        = "setting_pressure_unit";
	private static final String KEY_VISIBILITY      = "setting_visibility_unit";
	private static final String KEY_DATE            = "setting_date_format";
	private static final String KEY_TIME_FORMAT_24  = "SETTING_TIME_FORMAT_24";
	private static final String KEY_IS_LIGHT        = "is_light";
	private static final String KEY_RADAR_TYPE      = "radar_type";
	private static final String KEY_WEATHER_PRO     = "weather_pro_v";
	private static final String KEY_CURRENT_CITY_ID = "current_city_id";
	private static final String KEY_LOCATION_ID     = "location_city_id";
	private static final String KEY_NOTIFY_CITY_ID  = "setting_notify_city_id";
	private static final String KEY_MSN_LAYER       = "msn_layer";
	private static final String KEY_LAST_LOCATION_POSITION = "last_location_position";
	private static final String KEY_EXISTED_CITIES  = "is_exist_cities";
	private static final String KEY_NOTIFY_FILTER   = "setting_notify_switch";
	private static final String KEY_ALERT_PUSH      = "setting_alert_push_type";
	private static final String KEY_DAILY_PUSH_TIME = "setting_daily_push_time";
	private static final String KEY_COAST_PROB      = "setting_coast_prob";
	private static final String KEY_BRING_UMBRELLA  = "setting_bring_umbrella";
	private static final String KEY_BRING_COAST     = "setting_bring_coast";
	private static final String KEY_BRING_SUNSCREEN = "setting_bring_sunscreen";
	private static final String KEY_GO_LAYER        = "go_layer";
	private static final String VIP_KEY             = "app_vip";
	private static final String KEY_MAP_MARKER_STYLE = "map_marker_style";
	private static final String KEY_AIR_MAP_STYLE   = "air_map_style";
	private static final String KEY_TIPS_AIR_LEVEL  = "tips_air_level";

	/**
	 * Their order in LAYER_KEYS defines the position numbers that the layer helpers use.
	 */
	private static final String LAYER_KEY_TEMP       = "temp-layout";
	private static final String LAYER_KEY_WIND       = "wind-layout";
	private static final String LAYER_KEY_RAIN       = "rain-layout";
	private static final String LAYER_KEY_SNOW       = "snow-layout";
	private static final String LAYER_KEY_HUMIDITY   = "humidity-layout";
	private static final String LAYER_KEY_CLOUDS     = "clouds-layout";
	private static final String LAYER_KEY_PRESSURE   = "pressure-layout";

	public static Application application;
	/** The app's default preferences (set in Weather.onCreate). */
	public static SharedPreferences preferences;

	public static String getGoLayer() {
 		// With nothing stored, the temperature layer is chosen, which is position 0 in LAYER_KEYS.
 		return Prefs.getString(application, KEY_GO_LAYER, LAYER_KEY_TEMP);
	}

	public static String getMsnLayer() {
		return Prefs.getString(application, KEY_MSN_LAYER, "wind");
	}

	public static int getAlertPushType() {
		return Prefs.getInt(application, KEY_ALERT_PUSH, 0);
	}

	public static int getRadarType() {
		// VERSION_CODES.M is API 23, so API 24 and above fall back to 1, and API 23 and below fall
		// back to 0. Only the fallback differs; the key stays the same.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			return Prefs.getInt(application, KEY_RADAR_TYPE, 1);
		} else {
			return Prefs.getInt(application, KEY_RADAR_TYPE, 0);
		}
	}

	public static float getCoastProb() {
		// The fallback of 15.0 is used until setCoastProb stores a value.
		return Prefs.getFloat(application, KEY_COAST_PROB, 15.0f);
	}

	public static float getFontScale() {
		// The fallback is -1, which no real positive scale can equal, so an unset value stays
		// recognizable.
		return Prefs.getFloat(application, KEY_FONT_SCALE, -1f);
	}

	public static int getCurrentCityId() {
		// -1 is the fallback when no city ID has been stored. getNotifyCityId and
		// getLocationCityId use the same fallback.
		return Prefs.getInt(application, KEY_CURRENT_CITY_ID, -1);
	}

	public static int getNotifyCityId() { return Prefs.getInt(application, KEY_NOTIFY_CITY_ID, -1); }

	public static int getTemperaturePush() {
		return Prefs.getInt(application, KEY_TEM_PUSH, 0);
	}

	public static int getWindUnit() {
		return Prefs.getInt(application, KEY_WIND, 0);
	}

	public static int getRainfallUnit() {
		return Prefs.getInt(application, KEY_RAINFALL, 0);
	}

	public static int getPressureUnit() {
		return Prefs.getInt(application, KEY_PRESSURE, 0);
	}

	public static int getVisibilityUnit() {
		return Prefs.getInt(application, KEY_VISIBILITY, 0);
	}

	public static String getDailyPushTime() {
		return Prefs.getString(application, KEY_DAILY_PUSH_TIME, "");
	}

	public static String getDateFormat() {
		return Prefs.getString(application, KEY_DATE, "yyyy/MM/dd");
	}

	public static boolean shouldBringUmbrella() {
		return Prefs.getBoolean(application, KEY_BRING_UMBRELLA, true);
	}

	public static boolean shouldBringCoast() {
		return Prefs.getBoolean(application, KEY_BRING_COAST, true);
	}

	public static boolean shouldBringSunscreen() {
		return Prefs.getBoolean(application, KEY_BRING_SUNSCREEN, true);
	}

	public static boolean isLightTheme() {
		// Theme 1 forces light and theme 2 forces dark. Any other value, including the default 0,
		// falls through to the stored is_light flag, which itself falls back to true. For example,
		// with theme 0 and no flag stored, the result is true.
		int result = getTheme();
		if (result == 1) {
			return true;
		} else if (result == 2) {
			return false;
		} else {
			return Prefs.getBoolean(application, KEY_IS_LIGHT, true);
		}
	}

	public static boolean isCitiesExist() {
		return Prefs.getBoolean(application, KEY_EXISTED_CITIES, false);
	}

	public static boolean isFirstOpen() {
		return Prefs.getBoolean(application, KEY_FIRST_OPEN, true);
	}

	public static boolean isNotifySwitchOn() {
		return Prefs.getBoolean(application, KEY_NOTIFY_FILTER, true);
	}

	public static boolean isWeatherPro() {
		return Prefs.getBoolean(application, KEY_WEATHER_PRO, false);
	}

	public static boolean isTimeFormat24h() {
		return Prefs.getBoolean(application, KEY_TIME_FORMAT_24, true);
	}

	public static int getLocationCityId() {
		return Prefs.getInt(application, KEY_LOCATION_ID, -1);
	}

	public static int getTheme() {
		return Prefs.getInt(application, KEY_THEME, 0);
	}

	public static int getDefaultTemperatureUnit() {
		int ret = 0;
		try {
			Configuration cfg = application.getResources().getConfiguration();
			Locale locale = cfg.locale;
			// The country is lowercased before the comparison, so "US" and "us" both select unit
			// 1.
			String language = locale.getLanguage().toLowerCase();
			String country = locale.getCountry().toLowerCase();
			// For example, the en_US locale gives 1 and en_GB gives 0. This only sets the
			// fallback, so a unit already saved with setTemperatureUnit still wins.
			if ("us".equals(country)) {
				ret = 1;
			} else {
				ret = 0;
			}
		} catch (Exception e) {
			// If reading the configuration or locale throws, ret stays 0 and that becomes the
			// fallback.
			e.printStackTrace();
		}

		return Prefs.getInt(application, KEY_TEMPERATURE, ret);
	}


	public static boolean isVip() {
		return Prefs.getBoolean(application, VIP_KEY, false);
	}

	/**
	 * Setters write the value as given; none of them checks its range.
	 */
	public static void setCurrentCityId(int id) { Prefs.putInt(application, KEY_CURRENT_CITY_ID, id); }

	public static void setNotifyCityId(int id) { Prefs.putInt(application, KEY_NOTIFY_CITY_ID, id); }

	public static void setTemperatureUnit(int i) { Prefs.putInt(application, KEY_TEMPERATURE, i); }

	public static void setPressureUnit(int i) { Prefs.putInt(application, KEY_PRESSURE, i); }

	public static void setWindUnit(int i) { Prefs.putInt(application, KEY_WIND, i); }

	public static void setDateFormat(String format) { Prefs.putString(application, KEY_DATE, format); }

	public static void setDailyPushTime(String time) { Prefs.putString(application, KEY_DAILY_PUSH_TIME, time); }

	public static void setCoastProb(float prob) { Prefs.putFloat(application, KEY_COAST_PROB, prob); }

	public static void setTimeFormat24h(boolean isFormat24h) { Prefs.putBoolean(application, KEY_TIME_FORMAT_24, isFormat24h);}

	public static void setNotifySwitchOn(boolean isOn) { Prefs.putBoolean(application, KEY_NOTIFY_FILTER, isOn); }

	public static void setAlertPushType(int type) { Prefs.putInt(application, KEY_ALERT_PUSH, type); }

	public static void setCitiesExist(boolean isExist) { Prefs.putBoolean(application, KEY_EXISTED_CITIES, isExist); }

	public static void setLastLocationPosition(int position) { Prefs.putInt(application, KEY_LAST_LOCATION_POSITION, position); }

	/**
	 * The AQI maps' settings: marker style (0 AQI badges, 1 dots), map style (0 auto, 1 light,
	 * 2 night, 3 pale) and whether the level legend shows.
	 */
	public static int getMapMarkerStyle() { return Prefs.getInt(application, KEY_MAP_MARKER_STYLE, 0); }

	public static void setMapMarkerStyle(int style) { Prefs.putInt(application, KEY_MAP_MARKER_STYLE, style); }

	/**
	 * With nothing stored, map style falls back to 0.
	 */
	public static int getAirMapStyle() { return Prefs.getInt(application, KEY_AIR_MAP_STYLE, 0); }

	public static void setAirMapStyle(int style) { Prefs.putInt(application, KEY_AIR_MAP_STYLE, style); }

	/**
	 * With nothing stored, this reads false, the fallback.
	 */
	public static boolean isAirLevelTipsShown() { return Prefs.getBoolean(application, KEY_TIPS_AIR_LEVEL, false); }

	public static void setAirLevelTipsShown(boolean shown) { Prefs.putBoolean(application, KEY_TIPS_AIR_LEVEL, shown); }

	public static String getLayerKey(int position){
		// Positions 4, negative positions and positions above 6 all keep this humidity default.
		// For example, 4 and 9 both give "humidity-layout", and 5 gives "clouds-layout".
		String type = "humidity-layout";
		// For positions 0 to 6, the cases return the same strings as LAYER_KEYS at that index, so
		// getLayerIndex(getLayerKey(p)) == p for those positions.
		switch (position) {
			case 0:
				type = "temp-layout";
				break;
			case 1:
				type = "wind-layout";
				break;
			case 2:
				type = "rain-layout";
				break;
			case 3:
				type = "snow-layout";
				break;
			case 5:
				type = "clouds-layout";
				break;
			case 6:
				type = "pressure-layout";
				break;
		}
		return type;
	}

	public static int getLayerTitleRes(int position){
		// As with getLayerKey, position 4 and any unmatched position get the humidity title.
		int strRes = R.string.co_humidity;
		switch (position) {
			case 0:
				strRes = R.string.Accu_Temperature;
				break;
			case 1:
				strRes = R.string.Wech_wind;
				break;
			case 2:
				strRes = R.string.Accu_Rain;
				break;
			case 3:
				strRes = R.string.Accu_Snow;
				break;
			case 5:
				strRes = R.string.Accu_CloudCover;
				break;
			case 6:
				strRes = R.string.Accu_Pressure;
				break;
			default:
				strRes = R.string.co_humidity;
				break;
		}
		return strRes;
	}

	public static int getLayerIndex(String key){
		// For example, "clouds-layout" is found at index 5. A null key never matches, because
		// equals(null) is false.
		for (int i = 0; i < LAYER_KEYS.length; i++) {
			if (LAYER_KEYS[i].equals(key)) {
				return i;
			}
		}
		// An unknown or null key maps to 0, the temperature layer.
		return 0;
	}

	/**
	 * The order has to stay aligned with the switch positions in getLayerKey and getLayerTitleRes.
	 * Otherwise keys, titles and indices would no longer match.
	 */
	public static final String[] LAYER_KEYS = {
			LAYER_KEY_TEMP, LAYER_KEY_WIND, LAYER_KEY_RAIN, LAYER_KEY_SNOW, LAYER_KEY_HUMIDITY, LAYER_KEY_CLOUDS, LAYER_KEY_PRESSURE
	};
}
