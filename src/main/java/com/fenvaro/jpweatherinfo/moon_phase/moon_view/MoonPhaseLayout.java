package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The moon of the shown day: a dark disc with its lit part, the lit limb on the right while the
 * moon waxes and on the left while it wanes (as seen from the north).
 */
public class MoonPhaseLayout extends FrameLayout {

    public interface OnTimeChangeListener {
        void onTimeChanged(long time);
    }

    /** The first time shown and the time shown now. */
    public long startTime, lastTime;
    /** The moon's age as a part of its cycle: 0 new, 0.5 full. */
    public double age = 0.5;
    public OnTimeChangeListener timeChangeListener;
    public final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF disc = new RectF();
    private final RectF terminator = new RectF();
    private final Path lit = new Path();

    public MoonPhaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        darkPaint.setColor(Color.rgb(0x37, 0x3F, 0x4A));
        litPaint.setColor(Color.rgb(0xF5, 0xF0, 0xD8));
    }

    public void setMoon(long time, double age) {
        if (startTime == 0) {
            startTime = time;
        }
        lastTime = time;
        this.age = age;
        invalidate();
    }

    public long getMoonLastTime() {
        return lastTime;
    }

    /** Goes back to the first time shown. */
    public void reset() {
        if (timeChangeListener != null) {
            timeChangeListener.onTimeChanged(startTime);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) * 0.4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        disc.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawOval(disc, darkPaint);
        // The terminator is half an ellipse whose width follows the cosine of the moon's age.
        double s = Math.cos(2 * Math.PI * age);
        terminator.set(cx - (float) Math.abs(s) * r, cy - r, cx + (float) Math.abs(s) * r, cy + r);
        boolean waxing = age < 0.5;
        lit.reset();
        lit.moveTo(cx, cy - r);
        lit.arcTo(disc, -90, waxing ? 180 : -180);
        // From the bottom back to the top: a crescent's terminator bulges towards the lit limb.
        boolean bulgeRight = waxing == (s > 0);
        lit.arcTo(terminator, 90, bulgeRight ? -180 : 180);
        lit.close();
        canvas.drawPath(lit, litPaint);
    }
}
