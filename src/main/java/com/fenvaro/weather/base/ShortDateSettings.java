/*
 * Gives unit and date settings read from SettingsStore, including a date format with the year
 * removed; ApplicationWeatherBase installs it as Prefs.uiSettings.
 */
package com.fenvaro.weather.base;

import app.support.SettingsStore;

import uisettings.UiSettingsBase;

public final class ShortDateSettings extends UiSettingsBase {
    /**
     * Removes a leading or trailing year with its separator: "yyyy/MM/dd" gives "MM/dd", and
     * "dd-MM-yyyy" gives "dd-MM".
     */
    public final String getShortDateFormat() {
        return SettingsStore.getDateFormat().replace("yyyy/", "").replace("/yyyy", "").replace("yyyy-", "").replace("-yyyy", "");
    }

    @Override
    public boolean isCelsius() {
        return SettingsStore.getDefaultTemperatureUnit() == 0;
    }

    @Override
    public int getUnitType() {
        int windUnit = SettingsStore.getWindUnit();

        switch (windUnit) {
            case 1:
                return 1;
            case 2:
                return 2;

            default:
                return 0;
        }
    }
}
