package uisettings;

import app.support.SettingsStore;

import weatherdata.WeatherInfo;

/**
 * The units and formats that the weather UI helpers (web maps, widgets) show values in, plus the
 * lifecycle hooks they report to. Subclasses supply the app's choices; by default the values
 * come from SettingsStore.
 */
public abstract class UiSettingsBase {

    /** True when temperatures show in Celsius. */
    public boolean isCelsius() {
        return SettingsStore.getDefaultTemperatureUnit() == 0;
    }

    /** The wind unit: 0 km/h, 1 mph, 2 m/s. */
    public int getUnitType() {
        return SettingsStore.getWindUnit();
    }

    public int getVisibilityUnit() {
        return SettingsStore.getVisibilityUnit();
    }

    public int getPressureUnit() {
        return SettingsStore.getPressureUnit();
    }

    public int getPrecipitationUnit() {
        return SettingsStore.getRainfallUnit();
    }

    public String getDateFormat() {
        return SettingsStore.getDateFormat();
    }

    public boolean isDebugEnabled() {
        return false;
    }

    /** The weather of the city, or null when there is none. */
    public WeatherInfo getWeatherData(int cityId) {
        return null;
    }

    public void onStart() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onSync() {
    }

    public void onStop() {
    }

    public void onRelease() {
    }
}
