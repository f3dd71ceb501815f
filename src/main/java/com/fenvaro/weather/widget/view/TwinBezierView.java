/*
 * Draws one column of a chart with two curves. Each curve is a path through all points, shifted so
 * that the stretch for the current position falls inside this fixed-width view, with a dot and a
 * value label at the view's horizontal center. bindData stores a ChartData, takes its point lists
 * and this column's two values, then builds both paths with curvePath and requests layout and
 * redraw. setCurveSteps rebuilds the paths from the stored ChartData. onDraw draws the first curve
 * and its label, then the second pair if the second list has points, and setAnimatedValue reveals
 * the curves by clipping from the leading edge.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import weather.forecast.alerts.widget.pro.R;

import chart.ChartData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TwinBezierView extends View {
    private Path linePath1;
    private Path linePath2;

    /**
     * Reveal progress: exactly 0 draws nothing at all, values below 1 clip the drawing to that
     * fraction of the width, and 1 or more draws everything.
     */
    private float animSch;
    /**
     * Height chosen in onMeasure; it is also the clip height during the reveal.
     */
    private int viewHeight;
    /**
     * Index into a point list whose y places the dot and label, and the number of view widths the
     * path is shifted.
     */
    private int position1;
    private int position2;
    private int minViewHeight;
    private float textSize;//文字大小
    private Paint linePaint;//画线
    private Paint textPaint;//画文本
    private Paint circlePaint;//画点
    /**
     * Color resource ids, resolved through getResources().getColor at draw time.
     */
    private int lineColor1 =R.color.max_bezier_chart_line;
    private int lineColor2=R.color.min_bezier_chart_line;
    private double bezierValue1;
    private double bezierValue2;
    private List<PointF> mPoints1 = new ArrayList<>();
    private List<PointF> mPoints2 = new ArrayList<>();
    private int lineInterval;//宽度或者间距
    private float pointRadius;
    private boolean isTextUp;
    private String unit = "\u00b0";
    /**
     * Kept so setCurveSteps can rebuild the paths; it is stored even when bindData rejects the
     * position.
     */
    private ChartData chartData;
    private int curveSteps = 1;

    public static class BezierData {
        public BezierData(int value, String text) {
            this.value = value;
            this.text = text;
        }
        public int value;
        public String text;
    }

    public TwinBezierView(Context context) {
        this(context, null);
    }

    public TwinBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.animSch = 1;
        // Attributes are read by index: 0 is the background color (default transparent), 3 the
        // minimum height (150dp), 2 the width (60dp), 4 the text size (11sp).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        // 背景色
        int backgroundColor = typedArray.getColor(0, 0);
        minViewHeight = (int) typedArray.getDimension(3, dp2pxF(context, 150));//视图高度最小值
        lineInterval = (int) typedArray.getDimension(2, dp2pxF(context, 60));
        textSize = typedArray.getDimension(4, sp2pxF(context, 11));
        typedArray.recycle();
        this.setBackgroundColor(backgroundColor);
        initSize(context);
        initPaint(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void initSize(Context context) {
        pointRadius = dp2pxF(context, 3);
    }

    /**
     * Read once from the default locale when the view is created, not from the view's layout
     * direction; it picks the shift and clip direction.
     */
    private boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.
            LAYOUT_DIRECTION_RTL;

    private void initPaint(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dp2px(context, 2));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(dp2pxF(context, 3));
    }

    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
    public static int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }

    public static float dp2pxF(Context context, float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }


    public static float sp2pxF(Context context, float spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }


    /**
     * Returns the minimum height, not the height chosen in onMeasure.
     */
    public int getViewHeight() {
        return minViewHeight;
    }

    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
        Log.d("bezierCurveView", "notifyDataSetChanged: " + toString());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animSch == 0) {
            return;
        }
        // Nothing is drawn until both paths and the first non-empty point list are set; without
        // second points (a single curve) only the first curve is drawn.
        if (linePath1 == null || linePath2 == null) {
            return;
        }
        if (mPoints1 == null || mPoints1.isEmpty()) {
            return;
        }
        if (mPoints2 == null || mPoints2.isEmpty()) {
            drawBezierLines(canvas, lineColor1, position1, linePath1);
            drawPointText(canvas, mPoints1, position1, lineColor1, isTextUp, bezierValue1);
            return;
        }
        // Each curve is drawn right before its label because drawBezierLines saves the canvas and
        // drawPointText restores it, so the reveal clip also hides the label and is lifted before
        // the next curve.
        drawBezierLines(canvas, lineColor1, position1, linePath1);
        drawPointText(canvas, mPoints1, position1, lineColor1, isTextUp, bezierValue1);
        drawBezierLines(canvas, lineColor2, position2, linePath2);
        // The second label goes on the opposite side of its dot from the first.
        drawPointText(canvas, mPoints2, position2, lineColor2, !isTextUp, bezierValue2);
    }

    /**
     * 画气泡文本
     */
    private void drawPointText(Canvas canvas, List<PointF> mPoints, int position1, int lineColor, boolean isUp, double value) {
        // Only the y of the point at the given index is used, so the list must have that index.
        float x =getWidth() / 2f;
        float y = mPoints.get(position1).y;
         circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
         circlePaint.setColor(getResources().getColor(lineColor));
        // 画气泡底的小圆圈
        canvas.drawCircle(x, y, pointRadius, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(getResources().getColor(lineColor));
        // 画气泡底的小圆圈
        canvas.drawCircle(x, y, pointRadius, circlePaint);
        textPaint.setTextSize(textSize);
        // The label is centered 15dp above the dot when isUp, otherwise 15dp below.
        float transY = isUp ? mPoints.get(position1).y - dp2pxF(getContext(), 15) : mPoints.get(position1).y + dp2pxF(getContext(), 15);
        float transX =getWidth() / 2f;

        // 画气泡文本
        String text = (value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value)) + unit;
        Log.d("drawBezierLines: ", text+"---------------");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically on transY; ascent is negative, so ascent -10 and descent 3
        // put the baseline at transY + 3.5.
        float baseline = transY - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, transX, baseline, textPaint);
        // Undoes the save made in drawBezierLines, so this method must only run after that one.
        canvas.restore();
    }


    /**
     * 画曲线
     */
    private void drawBezierLines(Canvas canvas, int lineColor, int position, Path linePath) {
        canvas.save();
        Log.d("drawBezierLines: ",Integer.toHexString(lineColor)+"_______________0x7f060087");
        linePaint.setColor(getResources().getColor(lineColor));
        linePaint.setStrokeWidth(dp2pxF(getContext(), 2));
        linePaint.setStyle(Paint.Style.STROKE);
        // 移动位置
        Path path = new Path(linePath);
        // Shifts by position times the view width, so the stretch starting at x = position * width
        // is drawn from the left edge; width 60 and position 3 give an offset of -180.
        if (!isRtl) {
            path.offset(0 - getWidth()* position, 0);
        } else {
            path.offset(getWidth() * position, 0);
        }
        // 画曲线
        if (animSch < 1) {
            if (!isRtl) {
                canvas.clipRect(0, 0, animSch * getWidth(), viewHeight);
            } else {
                canvas.clipRect(getWidth() - animSch *getWidth(), 0, getWidth(), viewHeight);
            }
        }
        canvas.drawPath(path, linePaint);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width always comes from lineInterval, whatever the parent allows; an exact height of
        // 100px with a 150px minimum gives 150px.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = Math.max(heightSize, minViewHeight);
        } else {
            viewHeight = minViewHeight;
        }
        setMeasuredDimension(lineInterval, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the dot radius is recomputed; the paths are not rebuilt on resize.
        initSize(getContext());
    }

    /**
     * 设置动画进度值
     */
    public void setAnimatedValue(float schedule) {
        this.animSch = schedule;
        invalidate();
    }

    public void setData(List<BezierData> data) {
        if (data == null) {
            return;
        }
        notifyDataSetChanged();
    }




    /**
     * Does not redraw; the values show on the next draw with the unit, whole ones without decimals.
     */
    public void setItemData(double value1, double value2) {
        bezierValue1=value1;
        bezierValue2=value2;
    }

    /**
     * 设置线路
     */
    public void setLinePath(Path linePath1, Path linePath2) {
        this.linePath1 = linePath1;
        this.linePath2 = linePath2;
        notifyDataSetChanged();
    }

    /**
     * set points
     */
    public void setPoints(boolean isUp, List<PointF> points1,List<PointF> points2) {
        // Lists are kept by reference and no redraw is requested, so these only show after
        // setLinePath or another invalidate.
        this.isTextUp = isUp;
        this.mPoints1 = points1;
        this.mPoints2 = points2;
    }


    /*
        设置字的颜色
    */
    public void setTextPaint(int color) {
        this.textPaint.setColor(color);
    }

    public void setPosition(int position1, int position2) {
        this.position1 = position1;
        this.position2 = position2;
    }

    /**
     * Shows the given column of the chart's two curves: paths through all points, this column's
     * values, upper labels above.
     */
    public void bindData(ChartData chartData, int position) {
        this.chartData = chartData;
        // A position past the upper values leaves the previous points, paths and values in place,
        // though chartData is already replaced.
        if (chartData == null || position >= chartData.upperValues.size()) {
            return;
        }
        unit = chartData.unit;
        setPoints(true, chartData.upperPoints, chartData.lowerPoints);
        // Lower values may be empty, which gives a label of 0; otherwise they must have an entry
        // at position.
        setItemData(chartData.upperValues.get(position).value,
                chartData.lowerValues.isEmpty() ? 0 : chartData.lowerValues.get(position).value);
        setPosition(position, position);
        // Runs last because it is the only call here that requests layout and redraw.
        setLinePath(curvePath(chartData.upperPoints), curvePath(chartData.lowerPoints));
    }

    /** Straight pieces per point interval of the curves (Catmull-Rom); 1 joins points directly. */
    public void setCurveSteps(int steps) {
        // Values below 1, such as 0 or -3, become 1.
        curveSteps = Math.max(1, steps);
        if (chartData != null) {
            setLinePath(curvePath(chartData.upperPoints), curvePath(chartData.lowerPoints));
        }
    }

    private Path curvePath(List<PointF> points) {
        Path path = new Path();
        // An empty list gives an empty path, and one point gives only a moveTo, so nothing visible
        // is stroked.
        if (points.isEmpty()) {
            return path;
        }
        path.moveTo(points.get(0).x, points.get(0).y);
        int n = points.size();
        for (int i = 1; i < n; i++) {
            // Neighbors are clamped at the ends: in the first interval p0 equals p1, and in the
            // last p3 equals p2.
            PointF p0 = points.get(Math.max(i - 2, 0));
            PointF p1 = points.get(i - 1);
            PointF p2 = points.get(i);
            PointF p3 = points.get(Math.min(i + 1, n - 1));
            // t runs from 1/steps to 1, and at t = 1 the formula gives exactly p2, so each
            // interval ends on a data point; with 4 steps t is 0.25, 0.5, 0.75 and 1.
            for (int s = 1; s <= curveSteps; s++) {
                float t = s / (float) curveSteps;
                float t2 = t * t;
                float t3 = t2 * t;
                float x = 0.5f * (2 * p1.x + (-p0.x + p2.x) * t + (2 * p0.x - 5 * p1.x + 4 * p2.x - p3.x) * t2 + (-p0.x + 3 * p1.x - 3 * p2.x + p3.x) * t3);
                float y = 0.5f * (2 * p1.y + (-p0.y + p2.y) * t + (2 * p0.y - 5 * p1.y + 4 * p2.y - p3.y) * t2 + (-p0.y + 3 * p1.y - 3 * p2.y + p3.y) * t3);
                path.lineTo(x, y);
            }
        }
        return path;
    }
}
