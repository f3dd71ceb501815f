/*
 * Callbacks for main-screen events, among them city switches, theme and unit changes, city loading
 * and reloading, and dialog handling.
 */
package com.fenvaro.weather.listener;

import atreides.app.weather.base.entities.CityEntity;

public interface MainAnythingListener {
    void onSwitchAnim();

    void onChangeCity(int pos);

    void onThemeChange();

    void onLoadCityData(CityEntity entity);

    void onFirstStartSettingDismiss();

    void onReloadCities(CityEntity entity);

    void onHeartUpdateData();

    void onNotificationChange();

    void onSettingUnitChange();

    void onShowInfoDialog(int pos);
}
