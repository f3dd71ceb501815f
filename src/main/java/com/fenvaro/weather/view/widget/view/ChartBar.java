/*
 * Draws one vertical round-capped bar centred in the view, its height proportional to an integer
 * value up to 100, with that value printed above it. setProgress stores the value and its
 * fraction, then restarts a 1.5-second animator whose 0→1 output is kept in scale. onDraw
 * multiplies the fraction by scale, so the bar grows from its base each time a value is set. A
 * zero-height bar is drawn as a single dot instead of a line.
 */
package com.fenvaro.weather.view.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import weather.forecast.alerts.widget.pro.R;

import display.DimenUtils;

public class ChartBar extends View {
    /**
     * progress is the number shown as text; progressFraction is progress / 110 and drives the bar
     * height.
     */
    public int progress = 0;
    public float progressFraction = 0.0f;
    public float textSize;
    public int textColor;
    public float strokeWidth;
    public Paint barPaint;
    public Paint textPaint;
    public Paint dotPaint;
    public int barColor;
    public ValueAnimator animator;
    public boolean useGradient;
    public int gradientColor;
    public float scale = 1.0f;
    public static final int DEFAULT_STATE = 0;

    public ChartBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attributes are read by index into the ChartBar styleable. The defaults are 14dp text, a
        // 20dp bar width and white colours, with the gradient on.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartBar, 0, 0);
        textSize = typedArray.getDimensionPixelSize(6, (int) DimenUtils.dpToPx(14f));
        textColor = typedArray.getColor(5, Color.WHITE);
        strokeWidth = typedArray.getDimensionPixelSize(2, (int) DimenUtils.dpToPx(20f));
        barColor = typedArray.getColor(0, Color.WHITE);
        gradientColor = typedArray.getColor(1, Color.WHITE);
        useGradient = typedArray.getBoolean(4, true);
        typedArray.recycle();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        if (useGradient) {
            // The gradient spans x from -strokeWidth to 0, and all three stops are gradientColor,
            // so the bar is painted in that one colour; with useGradient off, barColor is used
            // instead.
            LinearGradient gradient = new LinearGradient(
                    -strokeWidth, 0f, 0f, 0f,
                    new int[]{gradientColor, gradientColor, gradientColor},
                    new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP);
            barPaint.setShader(gradient);
        } else {
            barPaint.setColor(barColor);
        }

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(barColor);
        dotPaint.setAlpha(188);

        // Both paints share the stroke width, so the dot shown for zero is as thick as the bar.
        barPaint.setStrokeWidth(strokeWidth);
        dotPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                scale = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        animator.setDuration(1500);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: width 40, height 200, progress 55, animation finished. Then centerX is 20, the
        // fraction is 0.5, y0 is 190, y1 is 190 − 160 × 0.5 = 110, and the text baseline is 110 −
        // 10 − 10 = 90.
        int centerX = (int) (getWidth() / 2.0f);
        float currentFraction = progressFraction * scale;

        float y0 = getHeight() - centerX / 2.0f;
        float y1 = y0 - (getHeight() - 2 * centerX) * currentFraction;
        float textY = y1 - centerX / 2.0f - 10;

        // This exact comparison holds only when progress is 0 or scale is still 0 at the start of
        // the animation.
        if (currentFraction == 0f) {
            canvas.drawPoint(centerX, y0, dotPaint);
        } else {
            canvas.drawLine(centerX, y0, centerX, y1, barPaint);
        }

        textPaint.setColor(textColor);
        // textColor is applied again on every frame, so assigning the public field directly also
        // takes effect at the next draw.
        canvas.drawText(progress + "", centerX, textY, textPaint);
    }

    public void setProgress(int progress) {
        // Only the upper end is clamped; a negative value passes through and gives a negative
        // fraction.
        if (progress > 100) {
            progress = 100;
        }

        this.progress = progress;
        // Dividing by 110 rather than 100 means a value of 100 fills 100/110 ≈ 0.91 of the
        // available height.
        progressFraction = progress / 110.0f;

        if (animator != null) {
            // start() runs the animation again from 0, so every call redraws the bar growing from
            // the bottom.
            animator.start();
        } else {
            invalidate();
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
        invalidate();
    }
}
