package q5;

/**
 * Stand-in for a renamed chart library (its line set class): one line of a trend chart, with
 * optional weather icons or wind angles per point. Values may have been shifted up by a negative
 * minimum (offset) so that the line starts at zero; valueText adds the offset back.
 */
public class LineChartData extends ChartSet {
    public boolean smooth;
    public boolean showPoints;
    public boolean showArea;
    public boolean rounded;
    public float thickness = 2f;
    public int[] gradientColors;
    public double[] angles;
    public int[] icons;
    public double offset;

    public LineChartData(String[] labels, float[] values) {
        super(labels, values);
    }

    public LineChartData(String[] labels, float[] values, double[] angles) {
        super(labels, values);
        this.angles = angles;
    }

    /**
     * Values shifted by the negative minimum (when not all values are at or below zero) carry it
     * as offset.
     */
    public LineChartData(String[] labels, double[] values, double min, int[] icons, boolean allNonPositive) {
        super(labels, toFloats(values));
        this.icons = icons;
        this.offset = min < 0 && !allNonPositive ? min : 0;
    }

    private static float[] toFloats(double[] values) {
        float[] floats = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            floats[i] = (float) values[i];
        }
        return floats;
    }

    public void setSmooth() {
        smooth = true;
    }

    public void setGradientFill(int[] colors) {
        gradientColors = colors;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public void setRounded() {
        rounded = true;
    }

    @Override
    public String valueText(int index) {
        if (offset != 0) {
            return String.valueOf((int) (values[index] + offset));
        }
        return super.valueText(index);
    }
}
