package chart;

import android.graphics.PointF;

/**
 * One value of a temperature curve: where it is drawn, the whole-degree value and its unit.
 */
public final class ChartPoint {
    public PointF point;
    public int value;
    public String unit;
}
