package q5;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Stand-in for a renamed chart library (its set class): one series of a chart, its labels, values,
 * colour and the screen points the chart computed for them. Written for the calls the app makes.
 */
public class ChartSet {
    public String[] labels;
    public float[] values;
    public int color = Color.WHITE;
    public final ArrayList<PointF> screenPoints = new ArrayList<>();

    public ChartSet(String[] labels, float[] values) {
        this.labels = labels;
        this.values = values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    /** A copy of the current screen points, so that an update can animate from old to new. */
    public ArrayList<PointF> getScreenPoints() {
        ArrayList<PointF> copy = new ArrayList<>(screenPoints.size());
        for (PointF p : screenPoints) {
            copy.add(new PointF(p.x, p.y));
        }
        return copy;
    }

    /** The text shown for a value: whole numbers without decimals. */
    public String valueText(int index) {
        float v = values[index];
        return v == (int) v ? String.valueOf((int) v) : String.format(java.util.Locale.US, "%.1f", v);
    }
}
