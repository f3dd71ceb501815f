package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import q5.ChartSet;
import q5.LineChartData;

/**
 * Stand-in for a renamed chart library (its line chart): one column per entry, lines through the
 * values (smoothed with lineSmoothness), an optional gradient area, dots, value texts, the
 * column labels below and grid lines; showLabels adds the range's ends on the left. Sits in a
 * TrendHorizontalScrollView; the entry at the scroll position, or a tapped one, is the current
 * item, and the tooltip (tip) follows it.
 */
public class TrendLineChartView extends ChartView {
    public static float lineSmoothness = 0.15f;
    public boolean drawValues;
    public boolean drawGrid = true;
    public int chartType;
    public int size;
    public int currentItemIndex;
    public final float columnWidth;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrendLineChartView(Context context) {
        this(context, null);
    }

    public TrendLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnWidth = dp(65);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
    }

    /** The number of columns; the view is that many columns wide. */
    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (size > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (size * columnWidth), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The y in pixels of the top of the value range. */
    public float getMaxY() {
        return dp(40);
    }

    /** The y in pixels of the bottom of the value range. */
    public float getMinY() {
        return Math.max(getMaxY() + 1, getHeight() - dp(24));
    }

    public float valueToY(float value) {
        float range = yMax - yMin == 0 ? 1 : yMax - yMin;
        return getMinY() - (value - yMin) / range * (getMinY() - getMaxY());
    }

    @Override
    public void processData() {
        for (ChartSet set : dataSets) {
            set.screenPoints.clear();
            for (int i = 0; i < set.values.length; i++) {
                set.screenPoints.add(new PointF((i + 0.5f) * columnWidth, valueToY(set.values[i])));
            }
        }
    }

    @Override
    public PointF basePoint(PointF target) {
        return new PointF(target.x, getMinY());
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    /** Makes the entry at index current and moves the tooltip over it. */
    public void setCurrentItem(int index) {
        if (dataSets.isEmpty() || index < 0 || index >= dataSets.get(0).values.length) {
            return;
        }
        currentItemIndex = index;
        ArrayList<Rect> rects = getEntryRects();
        if (tip == null || tip.getParent() != this || index >= rects.size()) {
            return;
        }
        ChartSet set = dataSets.get(0);
        tip.place(rects.get(index));
        String text = set.valueText(index);
        if (set instanceof LineChartData) {
            LineChartData line = (LineChartData) set;
            if (line.icons != null && tip.iconView != null) {
                tip.iconView.setImageResource(line.icons[index]);
                text = text + "\u00b0";
            }
            if (line.angles != null && tip.iconView != null) {
                tip.iconView.setRotation((float) line.angles[index]);
            }
        }
        if (tip.valueView != null) {
            tip.valueView.setText(text);
        }
    }

    /** A tap on a column makes its entry the current item; a drag scrolls the scroller. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setCurrentItem((int) (event.getX() / columnWidth));
            performClick();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataSets.isEmpty()) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        if (style.showLines || drawGrid) {
            linePaint.setColor(style.lineColor);
            linePaint.setStrokeWidth(dp(style.lineWidth) / 2);
            linePaint.setPathEffect(style.lineMode == 1 ? new DashPathEffect(new float[]{dp(4), dp(4)}, 0) : null);
            if (style.showLines) {
                for (int i = 0; i <= 4; i++) {
                    float y = getMaxY() + (getMinY() - getMaxY()) * i / 4f;
                    canvas.drawLine(0, y, getWidth(), y, linePaint);
                }
            }
            if (drawGrid) {
                for (int i = 1; i < size; i++) {
                    canvas.drawLine(i * columnWidth, getMaxY(), i * columnWidth, getMinY(), linePaint);
                }
            }
            linePaint.setPathEffect(null);
        }
        for (int s = 0; s < dataSets.size(); s++) {
            ChartSet set = dataSets.get(s);
            if (set.screenPoints.size() != set.values.length) {
                processData();
            }
            int n = set.screenPoints.size();
            if (n == 0) {
                continue;
            }
            LineChartData line = set instanceof LineChartData ? (LineChartData) set : null;
            PointF[] points = new PointF[n];
            for (int i = 0; i < n; i++) {
                points[i] = drawnPoint(s, i);
            }
            Path path = new Path();
            path.moveTo(points[0].x, points[0].y);
            for (int i = 1; i < n; i++) {
                if (line != null && line.smooth) {
                    PointF p0 = points[Math.max(i - 2, 0)];
                    PointF p1 = points[i - 1];
                    PointF p2 = points[i];
                    PointF p3 = points[Math.min(i + 1, n - 1)];
                    path.cubicTo(p1.x + (p2.x - p0.x) * lineSmoothness, p1.y + (p2.y - p0.y) * lineSmoothness,
                            p2.x - (p3.x - p1.x) * lineSmoothness, p2.y - (p3.y - p1.y) * lineSmoothness, p2.x, p2.y);
                } else {
                    path.lineTo(points[i].x, points[i].y);
                }
            }
            if (line != null && line.showArea) {
                Path area = new Path(path);
                area.lineTo(points[n - 1].x, getMinY());
                area.lineTo(points[0].x, getMinY());
                area.close();
                if (line.gradientColors != null && line.gradientColors.length > 1) {
                    areaPaint.setShader(new LinearGradient(0, getMaxY(), 0, getMinY(), line.gradientColors, null, Shader.TileMode.CLAMP));
                } else {
                    areaPaint.setShader(null);
                    areaPaint.setColor(set.color & 0x40FFFFFF);
                }
                areaPaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(area, areaPaint);
            }
            linePaint.setColor(set.color);
            linePaint.setStrokeWidth(dp(line != null ? line.thickness : 2) / 2);
            linePaint.setStrokeCap(line != null && line.rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            canvas.drawPath(path, linePaint);
            for (int i = 0; i < n; i++) {
                if (line != null && line.showPoints) {
                    linePaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(points[i].x, points[i].y, dp(3), linePaint);
                    linePaint.setStyle(Paint.Style.STROKE);
                }
                textPaint.setColor(style.textColor);
                if (drawValues) {
                    canvas.drawText(set.valueText(i), points[i].x, points[i].y - dp(8), textPaint);
                }
                if (s == 0 && set.labels != null && i < set.labels.length) {
                    canvas.drawText(set.labels[i], points[i].x, getHeight() - dp(8), textPaint);
                }
            }
        }
        if (style.showLabels) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf((int) yMax), dp(2), getMaxY(), textPaint);
            canvas.drawText(String.valueOf((int) yMin), dp(2), getMinY(), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
