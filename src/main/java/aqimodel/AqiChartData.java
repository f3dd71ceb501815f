package aqimodel;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily air chart of one type: a cell per day with its average, maximum and minimum, the
 * scale of the columns, and the curve through the averages in whole-chart coordinates.
 */
public final class AqiChartData {
    public final List<DailyItem> dailyItems = new ArrayList<>();
    public final Curve curve = new Curve();
    public int itemWidth;
    public int maxScale;

    public static final class DailyItem {
        public long time;
        public int avgValue, maxValue, minValue;
    }

    public static final class Curve {
        public List<PointF> points = new ArrayList<>();
        public Path linePath;
        public boolean hasCurve;
    }
}
