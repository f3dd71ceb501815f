/*
 * Mutable entry pairing a drawable resource with a label, level, enabled flag and sort order.
 */
package app.weather.model;

import weather.forecast.alerts.widget.pro.R;

public final class WidgetIconInfo {
    public boolean enabled;
    public int iconRes;
    public String label;
    public int level;
    public int sortOrder;

    /**
     * Takes the icon as an argument; sortOrder starts at -1 and enabled stays false.
     */
    public WidgetIconInfo(
            int iconRes,
            String label,
            int level
    ) {
        sortOrder = -1;
        this.label = label;
        this.iconRes = iconRes;
        this.level = level;
    }

    /**
     * Fixes the icon to ic_mars and sets enabled; sortOrder is -1.
     */
    public WidgetIconInfo(String label, boolean enabled, int level) {
        sortOrder = -1;
        iconRes = R.drawable.ic_mars;
        this.label = label;
        this.enabled = enabled;
        this.level = level;
    }

    /**
     * The only constructor that takes sortOrder; it fixes the icon to ic_moon_crescent_moon, and
     * enabled stays false.
     */
    public WidgetIconInfo(String label, int level, int sortOrder) {
        this.label = label;
        iconRes = R.drawable.ic_moon_crescent_moon;
        this.level = level;
        this.sortOrder = sortOrder;
    }
}
