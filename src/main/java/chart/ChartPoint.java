package chart;

import android.graphics.PointF;

/**
 * One value of a curve: where it is drawn, the value and its unit.
 */
public final class ChartPoint {
    public PointF point;
    public float value;
    public String unit;
}
