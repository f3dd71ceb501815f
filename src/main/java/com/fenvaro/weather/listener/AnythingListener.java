/*
 * Base for the listeners held by OverallObserver: every callback is a no-op by default, and the
 * name lets the observer route some events to one receiver.
 */
package com.fenvaro.weather.listener;

public abstract class AnythingListener {
    private String name;

    public AnythingListener(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void onChangeCity(int pos) {

    }

    public void onFontScaleChange() {

    }

    public void onAlarmCount(int count, int pos) {

    }

    public void onSettingUnitChange() {

    }

    public void onNotificationChange() {

    }
}
