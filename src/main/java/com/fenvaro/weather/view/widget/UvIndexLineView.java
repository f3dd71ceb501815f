/*
 * Draws the UV scale as five coloured bands across the middle fifth of the view's height, with the
 * width split into 13 equal units, and a white circle over it. The circle's x comes from uvIndex
 * and from shown, which the animator drives from 0 to 1 over 800 ms. Each animation frame stores
 * the new value and redraws.
 */
package com.fenvaro.weather.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.holder.WindyClickListener;
import weather.forecast.alerts.widget.pro.R;

/**
 * The UV scale as a line of its five bands (0-2, 3-5, 6-7, 8-10, 11+) with a marker at uvIndex;
 * the marker slides in from the start when the view is tapped.
 */
public class UvIndexLineView extends View {
    /**
     * These are exclusive band ends in units: each band runs from the previous end (0 for the
     * first) to its own, so the last band covers units 11 to 13.
     */
    private static final int[] BAND_ENDS = {3, 6, 8, 11, 13};
    /**
     * Paired by index with BAND_ENDS, so both arrays must stay the same length.
     */
    private static final int[] BAND_COLORS = {R.color.uv_level_0, R.color.uv_level_1, R.color.uv_level_3, R.color.uv_level_4, R.color.uv_level_5};
    public int uvIndex;
    /**
     * Starts at 1 so the marker sits at its full position before any animation has run.
     */
    public float shown = 1f;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UvIndexLineView(Context context) {
        this(context, null);
    }

    public UvIndexLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        setOnClickListener(new WindyClickListener(this, 3));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a width of 260 gives units of 20 px.
        float unit = getWidth() / 13f;
        float top = getHeight() * 0.4f;
        float bottom = getHeight() * 0.6f;
        int start = 0;
        for (int i = 0; i < BAND_ENDS.length; i++) {
            paint.setColor(getResources().getColor(BAND_COLORS[i]));
            canvas.drawRect(start * unit, top, BAND_ENDS[i] * unit, bottom, paint);
            start = BAND_ENDS[i];
        }
        paint.setColor(0xFFFFFFFF);
        // Capping at 12 keeps the marker inside the last unit, and the added half centres it in
        // its unit. For uvIndex 5 with 20 px units, x = 5.5 × 20 = 110, or 55 while shown is 0.5.
        canvas.drawCircle((Math.min(uvIndex, 12) + 0.5f) * unit * shown, getHeight() / 2f, getHeight() / 3f, paint);
    }
}
