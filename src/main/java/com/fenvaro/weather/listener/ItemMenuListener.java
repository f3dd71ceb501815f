/*
 * Callbacks raised by a per-city item menu: notice a city, remove the city at a position, or
 * request location.
 */
package com.fenvaro.weather.listener;

import core.app.weather.base.data.WeatherData;

public interface ItemMenuListener {
    void onNoticeCity(WeatherData weatherData);

    void onRemoveCity(int position, WeatherData weatherData);

    void onRequestLocation();
}
