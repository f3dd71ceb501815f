/*
 * Draws one item's slice of a curve shared by a row of equal-width views, with the point marker
 * and value for that item. The full path and point list come in through setLinePath and setPoints.
 * setPosition picks which slice this view shows, and setItemData sets the number printed above the
 * point. onDraw shifts the shared path left by the position times the width, so only that slice
 * falls inside the view, after first mirroring it in right-to-left locales. Nothing is drawn until
 * a path and at least one point are set, or while animatedValue is 0.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import display.DimenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

public class SingleCurveView extends View {

    public final float textSize;
    public int itemValue;
    public int itemWidth;

    public Paint linePaint;
    public Paint textPaint;
    public Paint pointPaint;
    public Matrix mirrorMatrix;
    public List<PointF> points = new ArrayList<>();
    public int currentIndex;
    public float animatedValue = 1.0f;
    public int contentHeight;
    public final int minHeight;
    public Path linePath;
    public float pointRadius;
    /**
     * The direction is read once, from the default locale, when the view is created.
     */
    public final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public SingleCurveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleCurveView);
        int defaultBackground = Color.TRANSPARENT;
        int backgroundColor = a.getColor(0, defaultBackground);
        // Attribute indices: 0 background, 2 item width (default 60 dp), 3 minimum height (default
        // 150 dp), 4 text size (default 11 sp).
        minHeight = (int) a.getDimension(3, dpToPx(context, 150f));
        itemWidth = (int) a.getDimension(2, dpToPx(context, 60f));
        textSize = a.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        a.recycle();
        setBackgroundColor(backgroundColor);
        pointRadius = dpToPx(context, 2f);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int strokeWidthPixels = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                context.getResources().getDisplayMetrics()
        );
        linePaint.setStrokeWidth(strokeWidthPixels);
        linePaint.setColor(getResources().getColor(R.color.base_aqi_daily_item_curve_line_color));
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.base_aqi_daily_item_curve_text_color));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStrokeWidth(dpToPx(context, 3.5f));
        pointPaint.setColor(getResources().getColor(R.color.base_aqi_daily_item_curve_point_color));

        mirrorMatrix = new Matrix();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animatedValue == 0) return;
        if (linePath == null) return;
        if (points == null || points.isEmpty()) return;
        Paint paint = linePaint;
        int position = currentIndex;
        Path path = linePath;
        canvas.save();
        // Draw the Bezier curves
        Log.d("drawBezierLines", "drawCurve: " + getWidth());
        // The shared path is copied, so the mirror and the shift do not change the instance held
        // in linePath.
        Path currentPath = new Path(path);

        if (isRtl) {
            // The flip axis is the center of this item's slice in path coordinates. For a 60 px
            // view at position 2 the axis is x = 150, so the slice from 120 to 180 maps onto
            // itself before the shift.
            mirrorMatrix.setScale(-1f, 1f, getWidth() / 2f + getWidth() * position, 0f);
            currentPath.transform(mirrorMatrix);
        }

        // At position 2 with a 60 px width the offset is -120, which brings the slice from
        // 120..180 to 0..60.
        currentPath.offset(-getWidth() * position, 0f);
        canvas.drawPath(currentPath, paint);

        // points must hold an entry at currentIndex, or get throws. The marker x is shifted by the
        // same offset as the path.
        float x = points.get(position).x - getWidth() * position;
        float y = points.get(position).y;
        // The first circle adds the 3.5 dp stroke around the 2 dp radius, and the second fills the
        // center over it.
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(x, y, pointRadius, pointPaint);
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, pointRadius, pointPaint);
        textPaint.setTextSize(textSize);
        float drawX = getWidth() / 2.0f;
        float drawY = points.get(position).y - dpToPx(getContext(), 15f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Half the sum of ascent and descent is the offset from the baseline to the glyph center.
        // With an ascent of -30 and a descent of 8 it is -11, so drawing at drawY + 11 centers the
        // text 15 dp above the point.
        float ctrY = (metrics.ascent + metrics.descent) / 2f;
        textPaint.setAlpha(200);
        canvas.drawText(String.valueOf(itemValue), drawX, drawY - ctrY, textPaint);
        canvas.restore();

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An exact height below minHeight is raised to it, and other modes use minHeight. The
        // reported height adds 10 dp, and the width is always itemWidth, whatever the spec.
        if (heightMode == MeasureSpec.EXACTLY) {
            contentHeight = Math.max(heightSize, minHeight);
        } else {
            contentHeight = minHeight;
        }

        int desiredWidth = itemWidth;
        int desiredHeight = contentHeight + (int) DimenUtils.dpToPx(10);
        setMeasuredDimension(desiredWidth, desiredHeight);

    }

    /**
     * The list is read only for the null check; a non-null list just requests a new layout and a
     * redraw.
     */
    public void setData(List<Object> aqiInfoBeans) {
        if (aqiInfoBeans == null) return;
        requestLayout();
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pointRadius = dpToPx(getContext(), 2f);
    }

    public void setAnimatedValue(float value) {
        this.animatedValue = value;
        invalidate();
    }

    /**
     * One color goes to the line, the text and the marker.
     */
    public void setLineColor(int color) {
        if (linePaint != null) linePaint.setColor(color);
        if (textPaint != null) textPaint.setColor(color);
        if (pointPaint != null) pointPaint.setColor(color);
        invalidate();
    }

    public void setLinePath(Path path) {
        this.linePath = path;
        requestLayout();
        invalidate();
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public void setItemData(int itemData) {
        this.itemValue = itemData;

    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public void setPosition(int position) {
        this.currentIndex = position;
    }
}
