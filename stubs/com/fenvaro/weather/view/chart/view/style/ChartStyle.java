package com.fenvaro.weather.view.chart.view.style;

import android.graphics.Color;

/**
 * Stand-in for a renamed chart library (its chart style): colours and switches of the grid lines
 * and labels. lineMode 1 draws the grid lines dashed.
 */
public class ChartStyle {
    public int textColor = Color.WHITE;
    public int lineMode;
    public boolean showLines;
    public boolean showLabels = true;
    public int lineColor = 0x33FFFFFF;
    public float lineWidth = 1f;
}
