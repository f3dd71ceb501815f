/*
 * Draws COUNT stars at places fixed by a seeded Random, each with its own brightness cycle, and
 * draws again every 100 ms while the view is shown.
 */
package com.fenvaro.jpweatherinfo.moon_phase.stars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * A night sky: small stars at fixed places whose brightness slowly changes while the view shows.
 */
public class StarsTwinkledView extends View {
    private static final int COUNT = 60;
    private final float[] xs = new float[COUNT];
    private final float[] ys = new float[COUNT];
    private final float[] phases = new float[COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarsTwinkledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fixed seed gives every instance the same places and phases, and the places are
        // fractions of the view's size.
        Random random = new Random(7);
        for (int i = 0; i < COUNT; i++) {
            xs[i] = random.nextFloat();
            ys[i] = random.nextFloat();
            phases[i] = random.nextFloat() * 6.28f;
        }
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // t repeats every 6283 ms, about one 2π sine cycle in seconds, and the alpha runs from 25
        // to 255.
        float t = (System.currentTimeMillis() % 6283) / 1000f;
        float radius = getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            paint.setAlpha((int) (140 + 115 * Math.sin(t + phases[i])));
            canvas.drawCircle(xs[i] * getWidth(), ys[i] * getHeight(), radius, paint);
        }
        // The loop runs only while isShown(); any later draw starts it again.
        if (isShown()) {
            postInvalidateDelayed(100);
        }
    }
}
