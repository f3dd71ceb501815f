/*
 * A static registry that fans app-wide events out to AnythingListener instances. City page,
 * font-scale and unit changes go to every listener. Alarm counts go only to the first listener
 * named after MainActivity, and notification changes go to each listener named after
 * WeatherService.
 */
package com.fenvaro.weather.listener;

import com.fenvaro.weather.service.WeatherService;
import com.fenvaro.weather.ui.activity.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public class OverallObserver {

    /**
     * Copy-on-write, so each broadcast iterates over a snapshot. A callback can therefore add or
     * remove listeners without a ConcurrentModificationException.
     */
    public final static CopyOnWriteArrayList<AnythingListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(AnythingListener listener) {
        // Duplicates are found with equals. AnythingListener itself does not override equals, so
        // by default the same instance is stored only once.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public static void removeListener(AnythingListener listener) {
        listeners.remove(listener);
    }

    public static void spreadChangeCityPager(int pos) {
        for (AnythingListener listener : listeners) {
            listener.onChangeCity(pos);
        }
    }

    public static void spreadFontScaleChange() {
        for (AnythingListener listener : listeners) {
            listener.onFontScaleChange();
        }
    }

    public static void spreadAlarmChange(int count,int pos) {
        for (AnythingListener listener : listeners) {
            if (listener.getName().equals(MainActivity.class.getName())) {
                listener.onAlarmCount(count,pos);
                break;
            }
        }
    }

    public static void spreadUnitChanged() {
        for (AnythingListener listener : listeners) {
            listener.onSettingUnitChange();
        }
    }

    public static void spreadNotificationChange() {
        for (AnythingListener listener : listeners) {
            if (listener.getName().equals(WeatherService.class.getName())) {
                listener.onNotificationChange();
            }
        }
    }
}
