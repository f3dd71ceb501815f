package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import q5.ChartSet;

/**
 * Stand-in for a renamed chart library (its horizontal stacked bar chart): one row per label, and
 * each set's bar in that row runs from zero to its value (negative values to the left). The
 * screen point of an entry is the end of its bar.
 */
public class HorizontalStackBarChartView extends ChartView {
    public float step = 1;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalStackBarChartView(Context context) {
        this(context, null);
    }

    public HorizontalStackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(dp(13));
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setRange(int min, int max, int step) {
        yMin = min;
        yMax = max;
        this.step = step;
    }

    private float labelWidth() {
        return getWidth() * 0.25f;
    }

    public float valueToX(float value) {
        float range = yMax - yMin == 0 ? 1 : yMax - yMin;
        return labelWidth() + (value - yMin) / range * (getWidth() - labelWidth() - dp(8));
    }

    private float rowHeight() {
        int rows = dataSets.isEmpty() ? 1 : Math.max(1, dataSets.get(0).values.length);
        return getHeight() / (float) rows;
    }

    @Override
    public void processData() {
        for (ChartSet set : dataSets) {
            set.screenPoints.clear();
            for (int i = 0; i < set.values.length; i++) {
                set.screenPoints.add(new PointF(valueToX(set.values[i]), (i + 0.5f) * rowHeight()));
            }
        }
    }

    @Override
    public PointF basePoint(PointF target) {
        return new PointF(valueToX(0), target.y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataSets.isEmpty()) {
            return;
        }
        float zeroX = valueToX(0);
        float half = rowHeight() * 0.25f;
        for (int s = 0; s < dataSets.size(); s++) {
            ChartSet set = dataSets.get(s);
            if (set.screenPoints.size() != set.values.length) {
                processData();
            }
            barPaint.setColor(set.color);
            for (int i = 0; i < set.screenPoints.size(); i++) {
                PointF p = drawnPoint(s, i);
                canvas.drawRect(Math.min(zeroX, p.x), p.y - half, Math.max(zeroX, p.x), p.y + half, barPaint);
            }
        }
        ChartSet first = dataSets.get(0);
        textPaint.setColor(style.textColor);
        for (int i = 0; i < first.values.length && first.labels != null && i < first.labels.length; i++) {
            canvas.drawText(first.labels[i], labelWidth(), (i + 0.5f) * rowHeight() + dp(4), textPaint);
        }
        barPaint.setColor(style.textColor);
        canvas.drawRect(zeroX - dp(0.5f), 0, zeroX + dp(0.5f), getHeight(), barPaint);
    }
}
