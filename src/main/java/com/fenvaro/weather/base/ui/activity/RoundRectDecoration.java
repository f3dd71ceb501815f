/*
 * Tab decoration that draws a rounded rectangle in the given paint inside each tab rectangle it
 * receives, after trimming offset plus 5 pixels from the bottom.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;

/**
 * Draws a rounded rectangle behind a tab, shortened at the bottom by the given offset.
 */
public final class RoundRectDecoration extends TabRecyclerView.TabDecoration {
    private final Paint paint;
    private final int offset;

    public RoundRectDecoration(int offset, Paint paint) {
        this.offset = offset;
        this.paint = paint;
    }

    @Override
    public final void onDraw(Canvas canvas, RectF rectF, int translationY) {
        Log.d("ActivityWeatherHourlyBa", "onDraw: " + Math.abs(translationY));
        // Edits the passed rectangle in place; for example, an offset of 54 trims 59 pixels.
        // translationY is only logged.
        rectF.bottom -= (offset + 5);
        canvas.drawRoundRect(rectF, 6, 6, paint);
    }
}
