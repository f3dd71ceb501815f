/*
 * Serializable holder that pairs an icon resource id with a content text and a value text.
 */
package com.fenvaro.weather.bean;

import java.io.Serializable;

public class HourWeatherDataBean implements Serializable {
    public String content;
    public int icon;
    public String value;

    public HourWeatherDataBean(int icon, String content, String value) {
        this.icon = icon;
        this.content = content;
        this.value = value;
    }
}
