/*
 * Draws one vertical bar whose height and label follow a value measured against a maximum, colored
 * by the palette for that value and a color level. animateTo stores the value and its ratio, then
 * starts a 0-to-1 animator whose updates go to ColumnarAnimListener. setSch sets the scale factor
 * that onDraw multiplies into both the bar height and the printed number. A negative value draws a
 * grey dot instead of a bar.
 */
package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import aqiutil.Palette;

import display.DimenUtils;

import chart.ColumnarAnimListener;

import weather.forecast.alerts.widget.pro.R;

public class SingleColumnarView extends View {
    public static final int MIN_VALUE = 0;

    public Paint barPaint, pointPaint, textPaint;
    public ValueAnimator animator;
    public int colorLevel = 0;
    public float rawValue = 0f;
    public float fraction = 0f;
    /**
     * setSch keeps this within 0 to 1, and at 1 the full bar and value are drawn.
     */
    public float scale = 1f;

    public int textColor = getResources().getColor(R.color.base_aqi_daily_item_columnar_text_color);

    public SingleColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.GRAY);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setAlpha(140);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(DimenUtils.dpToPx(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.addUpdateListener(new ColumnarAnimListener(this, 1));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float fraction = this.fraction * scale;

        float width = getWidth() / 2f;
        barPaint.setStrokeWidth(getWidth() / 2.5f);
        pointPaint.setStrokeWidth(getWidth() / 2f);
        // The bar base sits half a width above the bottom to leave room for the round cap, and its
        // top can rise by the height minus 1.75 widths. For a 40 by 200 px view the base is at
        // 180, a full fraction puts the top at 50, and the label baseline lands at 30.
        float rectTop = getHeight() - getWidth() / 2f - (getHeight() - getWidth() / 2f * 3.5f) * fraction;
        float valueTop = rectTop - getWidth() / 2f;
        // The printed number is scaled the same way as the bar height.
        int value = (int) (rawValue * scale);
        if (value < MIN_VALUE) {
            pointPaint.setColor(Color.GRAY);
            canvas.drawPoint(width, getHeight() - getWidth() / 2f, pointPaint);
        } else {
            int colorId = Palette.getColorRes(value, colorLevel);
            // A zero value draws a dot at the base in its palette color; only positive values draw
            // a line.
            if (value == 0) {
                pointPaint.setColor(getResources().getColor(colorId));
                canvas.drawPoint(width, getHeight() - getWidth() / 2f, pointPaint);
            } else {
                barPaint.setColor(getResources().getColor(colorId));
                canvas.drawLine(width, getHeight() - getWidth() / 2f, width, rectTop, barPaint);
            }
        }
        textPaint.setColor(textColor);
        canvas.drawText("" + value, width, valueTop, textPaint);
    }

    public final void animateTo(int level,
                                int value,
                                int maxValue) {
        this.colorLevel = level;
        this.rawValue = value;
        // The ratio is the value over the maximum, so 100 of 200 gives 0.5. Each call restarts the
        // animator from 0.
        this.fraction = (value / (float) maxValue) * 1f;
        if (animator != null) {
            animator.start();
        } else {
            invalidate();
        }
    }

    public void setSch(float v) {
        // Out-of-range scales are clamped, so 1.3 becomes 1 and -0.2 becomes 0.
        if (v > 1)
            v = 1;
        else if (v < 0) v = 0;
        this.scale = v;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
        invalidate();
    }
}
