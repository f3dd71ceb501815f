package q5;

/**
 * Stand-in for a renamed chart library (its bar set class): one series of bars.
 */
public class ChartDataSet extends ChartSet {
    public ChartDataSet(String[] labels, float[] values) {
        super(labels, values);
    }
}
