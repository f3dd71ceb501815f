package lib.air.base;

import weather.forecast.alerts.widget.pro.R;

/**
 * The air module's drawable names, mapped to the app's drawables.
 */
public final class DrawableRes {
    public static final int bubble = R.drawable.ic_aqi_bubble;
}
