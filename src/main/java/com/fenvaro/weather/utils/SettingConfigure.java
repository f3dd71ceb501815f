/*
 * Keeps the app's flags, settings and cached location data as key-value entries through
 * PrefsUtils, with a static getter and setter for each key. Every call reads or writes against the
 * Application held in app, so init must run before any accessor is used. Each getter passes a
 * fallback value that applies while its key has never been written. A few methods build keys from
 * their arguments, or compare a stored timestamp with the clock to limit how often a refresh
 * happens.
 */
package com.fenvaro.weather.utils;

import android.app.Application;

public class SettingConfigure {
    /**
     * Each string value is the key its setting is stored under, so changing a value leaves data
     * saved under the old key unread.
     */
    public static final String FIRST_OPEN_APP = "first_open_app";
    public static final String FIRST_OPEN_SETTING = "first_open_setting";
    public static final String IS_EXIST_CITIES = "is_exist_cities";
    public static final String LAST_LOCATION_POSITION = "last_location_position";
    public static final String CAN_PERMISSIONS_LOCATION = "can_permissions_location";
    public static final String CAN_UPDATE_LIFE_INDEX = "can_update_life_index";
    public static final String LOCATION_NAME_BACK = "location_name_back";
    public static final String LOCATION_NAME_4_BACK = "location_name_4_back";
    public static final String LOCATION_REGION_BACK = "location_region_back";
    public static final String LOCATION_CITY_ID = "location_city_id";
    public static final String CURRENT_CITY_ID = "current_city_id";
    public static final String WIDGET_CITY_ID = "widget_city_id";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_LNG = "location_lng";
    public static final String CAN_TO_NEW_PAGER = "can_to_new_pager";
    /**
     * Used as a prefix: closeWarning and isCloseWarning append the precipitation type, so type 2
     * is stored under close_warning2.
     */
    public static final String CLOSE_WARNING = "close_warning";

    public static final String SETTING_TEMPERATURE_UNIT = "setting_temperature_unit";
    /**
     * Unlike its neighbours, this key value is upper case, and it must stay exactly as written for
     * saved values to be found.
     */
    public static final String SETTING_TIME_FORMAT_24 = "SETTING_TIME_FORMAT_24";
    public static final String SETTING_TEMP_C_WITH_LAST = "setting_temp_c_with_last";
    public static final String SETTING_DATE_FORMAT = "setting_date_format";
    public static final String SETTING_VOICE_SWITCH = "setting_voice_switch";
    public static final String SETTING_WARNING_SWITCH = "setting_warning_switch";
    public static final String SETTING_WARNING_SWITCH_TYPE = "setting_warning_switch_type";
    public static final String SETTING_NOTIFY_SWITCH = "setting_notify_switch";
    public static final String SETTING_NOTIFY_CITYID = "setting_notify_city_id";
    public static final String SETTING_NOTIFY_POSITION = "setting_notify_position";
    public static final String SETTING_PRESSURE_UNIT = "setting_pressure_unit";
    public static final String SETTING_WIND_UNIT = "setting_wind_unit";
    public static final String SETTING_VISIBILITY_UNIT = "setting_visibility_unit";
    public static final String SETTING_RAINFALL_UNIT = "setting_rainfall_unit";
    public static final String SETTING_SHOW_ANIM = "setting_show_anim";
    public static final String SETTING_FONT_SCALE = "setting_font_scale";
    public static final String SETTING_SYS_FONT_SCALE = "setting_sys_font_scale";
    public static final String SETTING_THEME = "setting_theme";
    public static final String SETTING_TEMPERATURE_PUSH = "setting_temperature_push";
    public static final String SETTING_DAILY_PUSH_TIME = "setting_daily_push_time";
    public static final String SETTING_BRING_UMBRELLA = "setting_bring_umbrella";
    public static final String SETTING_BRING_COAST = "setting_bring_coast";
    public static final String SETTING_UMBRELLA_PROB = "setting_umbrella_prob";
    public static final String SETTING_UMBRELLA_WITH_RAIN = "setting_umbrella_with_rain";
    public static final String SETTING_UMBRELLA_WITH_SNOW = "setting_umbrella_with_snow";
    public static final String SETTING_UMBRELLA_WITH_SHEET = "setting_umbrella_with_sheet";
    public static final String SETTING_COAST_PROB = "setting_coast_prob";

    public static final String IS_RATED = "is_rated";
    public static final String DONT_SHOW_AGAIN_RATE = "dont_show_again_rate";

    /**
     * Set by init and passed to PrefsUtils by every accessor, so init has to run first.
     */
    public static Application app;

    public static void init(Application application) {
        // Only the first Application is kept, and later calls leave app unchanged.
        if (app == null) {
            app = application;
        }
    }

    public static boolean isFirstOpen() {
        // Defaults to true, so a fresh install reports a first open until setFirstOpenApp(false)
        // is written.
        return PrefsUtils.read(app, FIRST_OPEN_APP, true);
    }

    public static void setFirstOpenApp(boolean first) {
        PrefsUtils.write(app, FIRST_OPEN_APP, first);
    }

    public static boolean isFirstOpenSetting() {
        return PrefsUtils.read(app, FIRST_OPEN_SETTING, true);
    }

    public static void setFirstOpenSetting(boolean first) {
        PrefsUtils.write(app, FIRST_OPEN_SETTING, first);
    }

    public static void setExistCities(boolean exist) {
        PrefsUtils.write(app, IS_EXIST_CITIES, exist);
    }

    public static boolean isExistCities() {
        // False until setExistCities(true) is written.
        return PrefsUtils.read(app, IS_EXIST_CITIES, false);
    }

    public static int getLastPosition() {
        return PrefsUtils.read(app, LAST_LOCATION_POSITION, 0);
    }

    public static void setLastPosition(int position) {
        PrefsUtils.write(app, LAST_LOCATION_POSITION, position);
    }

    /**
     * Check-and-stamp: returns true at most once per six-hour window, because a true result stores
     * the current time at once.
     */
    public static boolean isUpdateLifeIndex() {
        // With no stored stamp the fallback is the current time, so the gap is about zero, the
        // result is false and nothing is written; setUpdateLifeIndex has to run once before this
        // can return true.
        long update = PrefsUtils.read(app, CAN_UPDATE_LIFE_INDEX, System.currentTimeMillis());
        // 6 * 60 * 60 * 1000 is 21,600,000 ms, six hours, which fits in an int before it is
        // widened. For example, a stamp saved 7 hours ago gives 25,200,000 ms, so the method
        // returns true and stamps again.
        if (System.currentTimeMillis() - update >= 6 * 60 * 60 * 1000) {
            setUpdateLifeIndex();
            return true;
        }
        return false;
    }

    /**
     * Writes the current time, which starts a new six-hour window for isUpdateLifeIndex.
     */
    public static void setUpdateLifeIndex() {
        PrefsUtils.write(app, CAN_UPDATE_LIFE_INDEX, System.currentTimeMillis());
    }

    public static boolean isAllowPermission() {
        return PrefsUtils.read(app, CAN_PERMISSIONS_LOCATION, false);
    }

    public static void setAllowPermission(boolean can) {
        PrefsUtils.write(app, CAN_PERMISSIONS_LOCATION, can);
    }

    public static String getLocationName() {
        return PrefsUtils.read(app, LOCATION_NAME_BACK, "");
    }

    /**
     * Stores the display name; saveRealLocationName keeps a second name under its own key, and
     * neither one touches the other.
     */
    public static void saveLocationName(String name) {
        PrefsUtils.write(app, LOCATION_NAME_BACK, name);
    }

    public static String getRealLocationName() {
        return PrefsUtils.read(app, LOCATION_NAME_4_BACK, "");
    }

    public static void saveRealLocationName(String name) {
        PrefsUtils.write(app, LOCATION_NAME_4_BACK, name);
    }

    public static String getLocationRegion() {
        return PrefsUtils.read(app, LOCATION_REGION_BACK, "");
    }

    public static void saveLocationRegion(String name) {
        PrefsUtils.write(app, LOCATION_REGION_BACK, name);
    }

    public static int getLocationCityId() {
        // -1 marks that no located city id has been saved; the current, widget and notify city ids
        // use the same fallback.
        return PrefsUtils.read(app, LOCATION_CITY_ID, -1);
    }

    public static void saveLocationCityId(int id) {
        PrefsUtils.write(app, LOCATION_CITY_ID, id);
    }

    /**
     * The coordinates are kept as strings and parsed back; with nothing saved, both fallbacks
     * parse to -1.0, giving {-1.0, -1.0}.
     */
    public static double[] getLocationLatLng() {
        String lat = PrefsUtils.read(app, LOCATION_LAT, "-1");
        String lng = PrefsUtils.read(app, LOCATION_LNG, "-1");
        // Double.valueOf throws NumberFormatException on a non-numeric string, but
        // saveLocationLatLng only stores String.valueOf output, which parses back to the same
        // double.
        return new double[]{Double.valueOf(lat), Double.valueOf(lng)};
    }

    public static void saveLocationLatLng(double lat, double lng) {
        PrefsUtils.write(app, LOCATION_LAT, String.valueOf(lat));
        PrefsUtils.write(app, LOCATION_LNG, String.valueOf(lng));
    }

    public static boolean canToNewPage() {
        return PrefsUtils.read(app, CAN_TO_NEW_PAGER, false);
    }

    public static void setToNewPager(boolean can) {
        PrefsUtils.write(app, CAN_TO_NEW_PAGER, can);
    }

    public static boolean isCloseWarning(int precipitationType) {
        return PrefsUtils.read(app, CLOSE_WARNING + precipitationType, false);
    }

    public static void closeWarning(int precipitationType, boolean close) {
        // Each precipitation type has its own flag, so closing one leaves the others at their
        // false fallback.
        PrefsUtils.write(app, CLOSE_WARNING + precipitationType, close);
    }

    public static void saveCurrentCityId(int cityId){
        PrefsUtils.write(app, CURRENT_CITY_ID, cityId);
    }

    public static int getCurrentCityId(){
        return PrefsUtils.read(app,CURRENT_CITY_ID,-1);
    }

    public static void saveWidgetCityId(int cityId){
        PrefsUtils.write(app,WIDGET_CITY_ID,cityId);
    }

    public static int getWidgetCityId(){
        return PrefsUtils.read(app,WIDGET_CITY_ID,-1);
    }

    public static int getTemperatureUnit() {
        // Returns 0 when no temperature unit has been chosen; pressure, wind, visibility, rainfall
        // and theme also fall back to 0.
        return PrefsUtils.read(app, SETTING_TEMPERATURE_UNIT, 0);
    }

    public static void setTemperatureUnit(int type) {
        PrefsUtils.write(app, SETTING_TEMPERATURE_UNIT, type);
    }

    public static boolean isTempUnitC() {
        return PrefsUtils.read(app, SETTING_TEMP_C_WITH_LAST, true);
    }

    public static void setTempUnitC(boolean cUnit) {
        PrefsUtils.write(app, SETTING_TEMP_C_WITH_LAST, cUnit);
    }

    public static String getDateFormat() {
        // The fallback pattern is yyyy/MM/dd, with the year first and slashes between parts.
        return PrefsUtils.read(app, SETTING_DATE_FORMAT, "yyyy/MM/dd");
    }

    public static void setDateFormat(String dateFormat) {
        PrefsUtils.write(app, SETTING_DATE_FORMAT, dateFormat);
    }

    public static boolean isVoice() {
        return PrefsUtils.read(app, SETTING_VOICE_SWITCH, false);
    }

    /**
     * The argument is stored as given, and isVoice returns that same value.
     */
    public static void switchVoice(boolean close) {
        PrefsUtils.write(app, SETTING_VOICE_SWITCH, close);
    }

    public static boolean isWarning() {
        return PrefsUtils.read(app, SETTING_WARNING_SWITCH, false);
    }

    public static void switchWarning(boolean close) {
        PrefsUtils.write(app, SETTING_WARNING_SWITCH, close);
    }

    public static boolean isWarningNotify() {
        // Defaults to true, while the warning switch itself defaults to false.
        return PrefsUtils.read(app, SETTING_WARNING_SWITCH_TYPE, true);
    }

    public static void switchWarningNotifyType(boolean close) {
        PrefsUtils.write(app, SETTING_WARNING_SWITCH_TYPE, close);
    }

    public static boolean isNotification() {
        // Notifications default to on.
        return PrefsUtils.read(app, SETTING_NOTIFY_SWITCH, true);
    }

    public static void switchNotify(boolean check) {
        PrefsUtils.write(app, SETTING_NOTIFY_SWITCH, check);
    }

    public static int getNotifyCityId() {
        return PrefsUtils.read(app, SETTING_NOTIFY_CITYID, -1);
    }

    public static void setNotifyCityId(int cityId) {
        PrefsUtils.write(app, SETTING_NOTIFY_CITYID, cityId);
    }

    public static int getNotifyStyle() {
        return PrefsUtils.read(app, SETTING_NOTIFY_POSITION, 0);
    }

    public static void setNotifyStyle(int position) {
        PrefsUtils.write(app, SETTING_NOTIFY_POSITION, position);
    }

    public static boolean isTimeFormat24() {
        // Defaults to the 24-hour format when nothing is saved.
        return PrefsUtils.read(app, SETTING_TIME_FORMAT_24, true);
    }

    public static void setTimeFormat(boolean s) {
        PrefsUtils.write(app, SETTING_TIME_FORMAT_24, s);
    }

    public static int getPressureUnit() {
        return PrefsUtils.read(app, SETTING_PRESSURE_UNIT, 0);
    }

    public static void setPressureUnit(int type) {
        PrefsUtils.write(app, SETTING_PRESSURE_UNIT, type);
    }

    public static int getRainFallUnit() {
        return PrefsUtils.read(app, SETTING_RAINFALL_UNIT, 0);
    }

    public static void setRainFallUnit(int type) {
        PrefsUtils.write(app, SETTING_RAINFALL_UNIT, type);
    }

    public static int getWindUnit() {
        return PrefsUtils.read(app, SETTING_WIND_UNIT, 0);
    }

    public static void setWindUnit(int type) {
        PrefsUtils.write(app, SETTING_WIND_UNIT, type);
    }

    public static int getVisibilityUnit() {
        return PrefsUtils.read(app, SETTING_VISIBILITY_UNIT, 0);
    }

    public static void setVisibilityUnit(int type) {
        PrefsUtils.write(app, SETTING_VISIBILITY_UNIT, type);
    }

    public static boolean isAnimShow() {
        return PrefsUtils.read(app, SETTING_SHOW_ANIM, true);
    }

    public static void setAnimShow(boolean isShow) {
        PrefsUtils.write(app, SETTING_SHOW_ANIM, isShow);
    }

    public static float getFontScale() {
        // Returns -1f until saveFontScale has stored a value.
        return PrefsUtils.read(app, SETTING_FONT_SCALE, -1f);
    }

    public static void saveFontScale(float fontScale) {
        PrefsUtils.write(app, SETTING_FONT_SCALE, fontScale);
    }

    public static float getSysFontScale() {
        return PrefsUtils.read(app, SETTING_SYS_FONT_SCALE, -1f);
    }

    public static void saveSysFontScale(float fontScale) {
        PrefsUtils.write(app, SETTING_SYS_FONT_SCALE, fontScale);
    }

    /**
     * Limits UI refreshes per city: the key is the city id plus _isNeedToUpdate, so city 101 uses
     * 101_isNeedToUpdate.
     */
    public static boolean isNeedToUpdateDataUITime(String cityId) {
        long lastUpdateTime = PrefsUtils.read(app, cityId + "_isNeedToUpdate", 0l);
        // With no stamp, the fallback 0 makes the gap the whole epoch time, so the first check is
        // true; after saveLastUpdateDataUITime it stays false for 600,000 ms, ten minutes.
        return System.currentTimeMillis() - lastUpdateTime >= 10 * 60 * 1000;
    }

    public static void saveLastUpdateDataUITime(String cityId, long currentTime) {
        // The caller supplies the time, so passing an older value makes the next check turn true
        // sooner.
        PrefsUtils.write(app, cityId + "_isNeedToUpdate", currentTime);
    }

    public static boolean isRated() {
        return PrefsUtils.read(app, IS_RATED, false);
    }

    public static void setRated(boolean rated) {
        PrefsUtils.write(app, IS_RATED, rated);
    }

    public static boolean isNotShowAgainRate() {
        return PrefsUtils.read(app, DONT_SHOW_AGAIN_RATE, false);
    }

    public static void setNotShowAgainRate(boolean notShow) {
        PrefsUtils.write(app, DONT_SHOW_AGAIN_RATE, notShow);
    }

    public static int getTheme() {
        return PrefsUtils.read(app, SETTING_THEME, 0);
    }

    public static void setTheme(int theme) {
        PrefsUtils.write(app, SETTING_THEME, theme);
    }

    /**
     * The key is chosen by the caller and shared with the other generic helpers, so a key written
     * here and read through getCityAQIValue gives the stored int, not either fallback.
     */
    public static void saveToSomeId(String key, int cityId) {
        PrefsUtils.write(app, key, cityId);
    }

    /**
     * Falls back to 0, whereas getCityAQIValue falls back to -1 for the same kind of key.
     */
    public static int isToSomeId(String key) {
        return PrefsUtils.read(app, key, 0);
    }

    public static void saveToSomeOne(String key, boolean is) {
        PrefsUtils.write(app, key, is);
    }

    public static boolean isToSomeOne(String key) {
        return PrefsUtils.read(app, key, false);
    }

    public static void saveCityAQIValue(String key, int value) {
        PrefsUtils.write(app, key, value);
    }

    public static int getCityAQIValue(String key) {
        // Returns -1 when no value has been saved for this key.
        return PrefsUtils.read(app, key, -1);
    }

    public static int getTemperaturePush() {
        return PrefsUtils.read(app, SETTING_TEMPERATURE_PUSH, 0);
    }

    public static void setTemperaturePush(int type) {
        PrefsUtils.write(app, SETTING_TEMPERATURE_PUSH, type);
    }

    public static String getDailyPushTime() {
        return PrefsUtils.read(app, SETTING_DAILY_PUSH_TIME, "");
    }

    public static void setDailyPushTime(String time) {
        PrefsUtils.write(app, SETTING_DAILY_PUSH_TIME, time);
    }

    public static boolean isBringUmbrella() {
        // The umbrella and coast reminders, and each umbrella weather type below, all default to
        // true.
        return PrefsUtils.read(app, SETTING_BRING_UMBRELLA, true);
    }

    public static void setBringUmbrella(boolean bringUmbrella) {
        PrefsUtils.write(app, SETTING_BRING_UMBRELLA, bringUmbrella);
    }

    public static boolean isBringCoast() {
        return PrefsUtils.read(app, SETTING_BRING_COAST, true);
    }

    public static void setBringCoast(boolean bringCoast) {
        PrefsUtils.write(app, SETTING_BRING_COAST, bringCoast);
    }

    public static int getUmbrellaProb() {
        // The fallback is 50 for the umbrella probability and, below, 15 for the coast one.
        return PrefsUtils.read(app, SETTING_UMBRELLA_PROB, 50);
    }

    public static void setUmbrellaProb(int prob) {
        PrefsUtils.write(app, SETTING_UMBRELLA_PROB, prob);
    }

    public static int getCoastProb() {
        return PrefsUtils.read(app, SETTING_COAST_PROB, 15);
    }

    public static void setCoastProb(int value) {
        PrefsUtils.write(app, SETTING_COAST_PROB, value);
    }

    public static boolean isUmbrellaRain() {
        return PrefsUtils.read(app, SETTING_UMBRELLA_WITH_RAIN, true);
    }

    public static void setUmbrellaRain(boolean rain) {
        PrefsUtils.write(app, SETTING_UMBRELLA_WITH_RAIN, rain);
    }

    public static boolean isUmbrellaSnow() {
        return PrefsUtils.read(app, SETTING_UMBRELLA_WITH_SNOW, true);
    }

    public static void setUmbrellaSnow(boolean snow) {
        PrefsUtils.write(app, SETTING_UMBRELLA_WITH_SNOW, snow);
    }

    public static boolean isUmbrellaSheet() {
        return PrefsUtils.read(app, SETTING_UMBRELLA_WITH_SHEET, true);
    }

    public static void setUmbrellaSheet(boolean sheet) {
        PrefsUtils.write(app, SETTING_UMBRELLA_WITH_SHEET, sheet);
    }

    /**
     * Hourly gate keyed by the caller: the stamp comes from setUpdateTime, and the fallback 0 when
     * it is absent makes the first check true.
     */
    public static boolean isUpdate(String key) {
        long lastUpdate = PrefsUtils.read(app, key, 0l);
        // Math.abs also counts a stamp in the future, as after the clock is moved back: a stamp 2
        // hours ahead gives -7,200,000, absolute 7,200,000, which passes the 3,600,000 ms hour
        // limit.
        return Math.abs(System.currentTimeMillis() - lastUpdate) >= 1000 * 60 * 60;
    }

    public static void setUpdateTime(String key, long time) {
        PrefsUtils.write(app, key, time);
    }
}
