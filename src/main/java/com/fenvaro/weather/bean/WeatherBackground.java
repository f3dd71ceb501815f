/*
 * Holds a single background resource id.
 */
package com.fenvaro.weather.bean;

/**
 * 天气背景对象类
 */
public class WeatherBackground {
    public int backgroundId;

    public WeatherBackground(int backgroundId) {
        this.backgroundId = backgroundId;
    }
}
