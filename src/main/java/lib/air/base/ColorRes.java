/*
 * Constants that point the air module's six level colours and its scale text colour at the app's
 * colour resources. They hold resource ids, not colour values, so callers must resolve them
 * through Resources.
 */
package lib.air.base;

import weather.forecast.alerts.widget.pro.R;

/**
 * The air module's colour names, mapped to the app's colours.
 */
public final class ColorRes {
    public static final int level1 = R.color.color_air_1;
    public static final int level2 = R.color.color_air_2;
    public static final int level3 = R.color.color_air_3;
    public static final int level4 = R.color.color_air_4;
    public static final int level5 = R.color.color_air_5;
    public static final int level6 = R.color.color_air_6;
    public static final int scaleText = R.color.base_aqi_arc_scale_color;
}
