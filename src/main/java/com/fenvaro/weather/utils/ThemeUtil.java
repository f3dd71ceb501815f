/*
 * Reports whether the light look applies: isLight follows the saved theme and uses the daytime
 * test only for theme 0, while isRealLight always uses the daytime test.
 */
package com.fenvaro.weather.utils;

import atreides.app.weather.base.entities.DailyWeatherEntity;

public class ThemeUtil {

    public static boolean isLight(DailyWeatherEntity dailyWeatherEntity) {
        int theme = SettingConfigure.getTheme();
        // Theme 0 follows the clock; otherwise only theme 1 gives light, so 2 or any other value
        // gives false.
        if (theme == 0) {
            if (dailyWeatherEntity == null) {
                return true;
            }
            long now = System.currentTimeMillis();
            long sunRise = dailyWeatherEntity.P0();
            long sunSet = dailyWeatherEntity.R0();
            // The test is exclusive at sunRise and inclusive at sunSet, and with no entity, light
            // is assumed.
            return sunRise < now && now <= sunSet;
        } else {
            return SettingConfigure.getTheme() == 1;
        }
    }

    public static boolean isRealLight(DailyWeatherEntity dailyWeatherEntity) {
        if (dailyWeatherEntity == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        long sunRise = dailyWeatherEntity.P0();
        long sunSet = dailyWeatherEntity.R0();
        return sunRise < now && now <= sunSet;
    }

}
