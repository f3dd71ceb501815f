package chart;

import android.graphics.PointF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The two temperature curves of the daily and hourly tab strips (upper: highs or temperatures,
 * lower: lows or feels-like), in pixels: entry i sits in the middle of the i-th column of
 * itemWidth. Both curves share one vertical scale.
 */
public final class ChartData {
    public final String unit;
    public int count;
    public ArrayList<PointF> upperPoints = new ArrayList<>();
    public ArrayList<PointF> lowerPoints = new ArrayList<>();
    public ArrayList<ChartPoint> upperValues = new ArrayList<>();
    public ArrayList<ChartPoint> lowerValues = new ArrayList<>();
    public float maxValue;
    public float minValue;
    public int maxY;
    public int minY = Integer.MAX_VALUE;

    public ChartData(String unit) {
        this.unit = unit;
    }

    /** Values without a unit. */
    public ChartData() {
        this("");
    }

    /**
     * Lays out both series. The range of both series, padded by x1.5, fills the chart height less
     * half a column; scale shrinks the vertical spread for larger fonts.
     */
    public void build(List<Integer> upper, List<Integer> lower, int itemWidth, int chartHeight, float scale) {
        if (upper.size() == 0) {
            return;
        }
        float padding = itemWidth / 2;
        count = upper.size();
        upperPoints = new ArrayList<>();
        lowerPoints = new ArrayList<>();
        maxValue = -2.1474836E09F;
        minValue = 2.1474836E09F;
        for (int i = 0; i < count; i++) {
            maxValue = Math.max(maxValue, Math.max(upper.get(i), lower.get(i)));
            minValue = Math.min(minValue, Math.min(upper.get(i), lower.get(i)));
        }
        float range = (maxValue - minValue) * 1.5f;
        if (range == 0.0f) {
            range = 1.0f;
        }
        float perValue = Math.abs(chartHeight - padding) / range;
        upperValues = new ArrayList<>();
        lowerValues = new ArrayList<>();
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        for (int i = 0; i < count; i++) {
            float offset = i * itemWidth;
            float x = rtl ? itemWidth - padding - offset : padding + offset;
            upperValues.add(point(x, chartHeight - ((upper.get(i) - minValue) * perValue + padding) / scale, upper.get(i), upperPoints));
            lowerValues.add(point(x, chartHeight - ((lower.get(i) - minValue) * perValue + padding) / scale, lower.get(i), lowerPoints));
        }
    }

    /** One series (the hourly temperatures of a source): the upper curve alone. */
    public void computePoints(List<Integer> values, int itemWidth, int chartHeight) {
        build(values, values, itemWidth, chartHeight, 1.0f);
        lowerPoints = new ArrayList<>();
        lowerValues = new ArrayList<>();
    }

    private ChartPoint point(float x, float y, int value, ArrayList<PointF> points) {
        PointF pointF = new PointF(x, y);
        points.add(pointF);
        ChartPoint chartPoint = new ChartPoint();
        chartPoint.point = pointF;
        chartPoint.unit = unit;
        chartPoint.value = value;
        maxY = Math.max(maxY, (int) y);
        minY = Math.min(minY, (int) y);
        return chartPoint;
    }
}
