/*
 * Draws one column of a line chart. It takes a Path in chart coordinates, shifts it sideways by
 * its own width times itemPosition so only that slice lands inside its bounds, and marks the
 * matching point with a dot and a number at its horizontal centre. Callers supply setLinePath,
 * setPoints, setPosition and setItemData; only setLinePath triggers a redraw, so the others must
 * come first or be followed by refreshView. setAnimatedValue clips the line to a growing fraction
 * of the width from the leading edge, and at 0 nothing is drawn.
 */
package com.fenvaro.air.widget;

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
import android.util.TypedValue;
import android.view.View;

import lib.air.base.ColorRes;
import lib.air.base.StyleableRes;
import lib.air.base.util.AqiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SingleBezierView extends View {

    public Paint linePaint;
    public Paint textPaint;
    public Paint pointPaint;

    public int lineColor;
    public int minHeight;
    public int minWidth;
    public float textSize;
    public int viewHeight;

    public float pointRadius;

    public List<PointF> points = new ArrayList<>();

    /**
     * Read once at construction; it flips both the path shift and the side the reveal clip grows
     * from.
     */
    public boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    /**
     * Fraction of the width revealed, 0 to 1; at 1 no clip is applied.
     */
    public float animatedValue = 1;

    public Path linePath;

    public int itemData;

    /**
     * Both the index into points and the multiplier for the path shift.
     */
    public int itemPosition;

    public SingleBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.CubicChartView);

        int bgColor = ta.getColor(StyleableRes.CubicChartView_ccv_bg_color, Color.TRANSPARENT);
        lineColor = ta.getColor(StyleableRes.CubicChartView_ccv_line_color, getResources().getColor(ColorRes.chartLine));
        // 150 dp height and 60 dp width are used when the attributes are absent.
        minHeight = (int) ta.getDimension(StyleableRes.CubicChartView_ccv_min_height, dipToPixelsFloat(context, 150));
        minWidth = (int) ta.getDimension(StyleableRes.CubicChartView_ccv_min_width, dipToPixelsFloat(context, 60));
        textSize = ta.getDimension(StyleableRes.CubicChartView_ccv_text_size, spToPixels(context, 11));
        ta.recycle();

        setBackgroundColor(bgColor);

        initPointRadius(context);
        // Must follow the attribute reads, because the paints take lineColor and textSize from
        // them.
        initPaints(context);

        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Truncates toward zero: 2 dp at density 2.625 is 5.25, giving 5.
     */
    public static int dipToPixels(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    public static float dipToPixelsFloat(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    public static float spToPixels(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Only a non-null check and a relayout; the list's contents are not read.
     */
    public void setData(List<Object> objectList) {
        if (objectList == null) return;

        refreshView();
    }

    /**
     * minWidth becomes the measured width on the next measure pass; nothing here requests one.
     */
    public void setStrokeAndWidth(int strokeWidth, int minWidth) {
        this.minWidth = minWidth;
        linePaint.setStrokeWidth(strokeWidth);
    }

    public final void drawOffsetPath(Canvas canvas, Paint paint, int positionOffset, Path path) {
        // Works on a copy so the caller's path keeps its coordinates for other positions. With
        // width 60 and positionOffset 3, the path moves 180 px left in LTR, mapping chart x
        // 180–240 onto 0–60.
        Path tempPath = new Path(path);
        if (rtl) {
            tempPath.offset(getWidth() * positionOffset, 0);
        } else {
            tempPath.offset(0 - getWidth() * positionOffset, 0);
        }

        // save/restore keeps the reveal clip from affecting the label drawn next.
        canvas.save();
        if (animatedValue < 1) {
            if (rtl) {
                // In RTL the reveal starts at the right: animatedValue 0.25 with width 60 clips to
                // x 45–60.
                canvas.clipRect(getWidth() - getWidth() * animatedValue, 0, getWidth(), viewHeight);
            } else {
                canvas.clipRect(0, 0, getWidth() * animatedValue, viewHeight);
            }
        }

        canvas.drawPath(tempPath, paint);
        canvas.restore();
    }

    public final void initPointRadius(Context context) {
        pointRadius = dipToPixelsFloat(context, 2);
    }

    public final void drawPointLabel(Canvas canvas, List<PointF> points, int adapterPointIndex, int data) {
        canvas.save();
        // The dot sits at the view's centre regardless of the point's own x; only its y is used.
        float x = getWidth() / 2f;
        float y = points.get(adapterPointIndex).y;
        // With the 3.5 dp stroke, FILL_AND_STROKE paints a disc 1.75 dp wider than pointRadius;
        // the FILL pass then repaints the 2 dp core.
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(x, y, pointRadius, pointPaint);
        // 中心        颜色
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, pointRadius, pointPaint);

        textPaint.setTextSize(textSize);
        x = getWidth() / 2f;
        y = points.get(adapterPointIndex).y - dipToPixelsFloat(getContext(), 15);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Alpha 200 is applied on every draw, overriding any alpha from setTextPaintColor.
        textPaint.setAlpha(200);


        // Subtracting half of ascent + descent centres the text on y: ascent -10 and descent 3 put
        // the baseline 3.5 px below y.
        canvas.drawText(String.valueOf(data), x, y - (fontMetrics.ascent + fontMetrics.descent) / 2f, textPaint);

        canvas.restore();
    }

    public void refreshView() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animatedValue == 0) return;

        if (linePath == null || points == null || points.isEmpty()) return;

        drawOffsetPath(canvas, linePaint, itemPosition, linePath);
        drawPointLabel(canvas, points, itemPosition, itemData);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // EXACTLY is honoured but never below minHeight; other modes use minHeight.
            viewHeight = Math.max(heightSize, minHeight);
        } else {
            viewHeight = minHeight;
        }

        // Adds 10 dp below viewHeight. The reveal clip covers only viewHeight, so that strip stays
        // hidden until animatedValue reaches 1.
        final int shadowHeight = (int) AqiUtils.dpToPxFloat(10);
        setMeasuredDimension(minWidth, viewHeight + shadowHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius depends only on density, so the new size does not change it.
        initPointRadius(getContext());
    }

    public final void initPaints(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dipToPixels(context, 2));
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStrokeWidth(dipToPixelsFloat(context, 3.5f));
        pointPaint.setColor(lineColor);
    }

    /**
     * Keeps the line and the dot the same colour.
     */
    public void setLinePaintColor(int color) {
        linePaint.setColor(color);
        pointPaint.setColor(color);
    }

    public void setAnimatedValue(float animatedValue) {
        this.animatedValue = animatedValue;
        invalidate();
    }

    public void setTextPaintColor(int color) {
        textPaint.setColor(color);
    }

    public void setLinePath(Path path) {
        linePath = path;

        refreshView();
    }

    public void setPoints(List<PointF> points) {
        // No redraw here. The list is read with itemPosition as index, so it must be longer than
        // that index.
        this.points = points;
    }

    public void setPosition(int adapterPointIndex) {
        itemPosition = adapterPointIndex;

    }

    public void setItemData(int data) {
        itemData = data;
    }
}
