/*
 * Draws a round-capped light grey track across the view. Over it goes a segment in the reached
 * colour whose length is progress out of 500. The stroke is as thick as the view is high.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar of an AQI on the 0 to 500 scale: the reached part in its colour, the rest in
 * light grey, both with round ends.
 */
public class AqiProgressLineBar extends View {
    public static final int MAX = 500;
    public final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress;

    public AqiProgressLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setStrokeCap(Paint.Cap.ROUND);
        unreachedPaint.setStrokeCap(Paint.Cap.ROUND);
        unreachedPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
    }

    public void setReachedBarColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..500, so 620 draws a full bar and -3 draws none.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getHeight();
        float start = stroke / 2f;
        // Both ends are inset by half the stroke, so the round caps stay inside the view.
        float end = getWidth() - stroke / 2f;
        reachedPaint.setStrokeWidth(stroke);
        unreachedPaint.setStrokeWidth(stroke);
        float y = getHeight() / 2f;
        canvas.drawLine(start, y, end, y, unreachedPaint);
        // Zero skips the reached line, since a zero-length line with a round cap would still paint
        // a dot.
        if (progress > 0) {
            // For example, progress 250 on a bar 200 px wide and 20 px high runs from 10 to 10 +
            // 180 * 250 / 500 = 100 px.
            canvas.drawLine(start, y, start + (end - start) * progress / MAX, y, reachedPaint);
        }
    }
}
