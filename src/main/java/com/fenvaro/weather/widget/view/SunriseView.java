/*
 * Draws a day or night progress arc: a dashed arc that runs between two side insets above a thin
 * horizon line, with a solid part tracing the fraction of time elapsed between a rise and a set
 * time. An icon sits at the tip of the solid part, and the two formatted times are printed under
 * the arc's ends. Each of the three setters picks the times, icon and fraction into shared fields
 * and then requests a redraw, and onDraw reads those fields. Sizes are converted from dp and sp
 * once at construction. An optional click animation scales the drawn fraction from 0 up to its
 * value.
 */
package com.fenvaro.weather.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import weather.forecast.alerts.widget.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SunriseView extends View {
    public static final String TAG = SunriseView.class.getSimpleName();
    public static final int ICON_SIZE_DP = 24;
    public static final int TEXT_SIZE_SP = 12;
    public static final int ROOT_POSITION_DP = 32;
    public static final int ARC_WIDTH_DP = 2;
    public String text1 = "";
    public String text2 = "";
    /**
     * Fraction of the rise-to-set span already elapsed, kept in 0..1 by the setters; it decides
     * how much of the arc is drawn solid.
     */
    public float per = 0;
    /**
     * Horizontal inset, in pixels, of each arc end from its side of the view; half of it also
     * insets the horizon line.
     */
    public float rootPosition;
    public float arcWidth;
    public float iconSize;
    public float textSize;
    public PathMeasure pathMeasure;
    public Path arcPath = new Path();
    public Path schArcPath = new Path();
    public Paint textPaint;
    public Paint arcPaint;
    public PathEffect arcPaintPathEffect;
    public Bitmap iconBitmap;
    public boolean isLight;
    /**
     * Reused buffer that getPosTan fills with the icon center on each draw, so drawing allocates
     * no new array.
     */
    public float[] iconBitmapPosition = new float[2];
    /**
     * Multiplier on per; it stays 1 except while the click animation runs it from 0 to 1.
     */
    public float anim = 1f;
    public ValueAnimator valueAnimator;


    public SunriseView(Context context) {
        super(context);
        init();
    }

    public SunriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SunriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SunriseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public static float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Returns dp times density plus half a pixel, e.g. 24dp at density 2 gives 48.5.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Context context, float dp) {
        // scaledDensity includes the user's font scale, so label text follows the system font size
        // setting.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return dp * scale + 0.5f;
    }

    public Bitmap getBitmap(int id) {
        Drawable drawable = getContext().getDrawable(id);
        // Square bitmap of the icon size; with 48.5 from dp2px the side is (int) 49.0 = 49 pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) (iconSize + 0.5f),
                (int) (iconSize + 0.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable that cannot be loaded leaves a transparent bitmap instead of failing.
        if (drawable != null) {
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    private void init() {
        iconSize = dp2px(getContext(), ICON_SIZE_DP);
        textSize = sp2px(getContext(), TEXT_SIZE_SP);
        rootPosition = dp2px(getContext(), ROOT_POSITION_DP);
        arcWidth = dp2px(getContext(), ARC_WIDTH_DP);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Short dashes of half the stroke width with gaps of twice the width; with the round caps
        // they appear as a dotted arc.
        arcPaintPathEffect = new DashPathEffect(new float[]{arcWidth / 2, arcWidth * 2}, 0);

        pathMeasure = new PathMeasure();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a setter has supplied an icon.
        if (iconBitmap == null)
            return;

        float dX;
        float dY;
        float rootX = rootPosition;
        // The horizon sits one text size plus 10 pixels above the bottom, leaving room for the
        // time labels.
        float rootY = getHeight() - textSize - 10;

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAlpha(180);
        // Labels are centered 10 pixels inward from each arc end, with their baseline on the
        // bottom edge.
        canvas.drawText(text1, rootX + 10, getHeight(), textPaint);
        rootX = getWidth() - rootPosition;
        canvas.drawText(text2, rootX - 10, getHeight(), textPaint);

        arcPaint.setStrokeWidth(arcWidth / 2f);
        arcPaint.setColor(Color.LTGRAY);
        arcPaint.setAlpha(127);
        arcPaint.setPathEffect(null);
        // The horizon is offset by half the arc width so that it lines up with the clip edge used
        // for the solid arc.
        canvas.drawLine(rootPosition / 2f, rootY + arcWidth / 2f, getWidth() - rootPosition / 2f, rootY + arcWidth / 2f, arcPaint);

        rootX = rootPosition;
        float cx = getWidth() / 2f;
        float cy = rootY;

        dX = cx - rootX;
        dY = iconSize / 2f;
        // With dY equal to half the icon size, this test reduces to rootY > dX, meaning the view
        // is tall enough for a rise of about half the width. Then the apex is lowered so it rises
        // dX minus half an icon above the horizon, e.g. rootY 200, dX 120 and icon 24 give apex y
        // 92. Otherwise the apex sits half an icon below the top, so the icon stays inside the
        // view.
        if (cy - dY + iconSize / 2f > dX) {
            dY = cy - dX + iconSize / 2f;
        }
        cx = getWidth() / 2f;
        cy = dY;

        // 求直垂线解析式
        float k2 = -1 / ((cy - rootY) / (cx - rootX)); //斜率
        float b2 = rootY - rootX * k2; //y轴截距

        // 求剩余半圆圆心坐标
        float cy2 = (k2 * cx + b2 - dY) / 2 + dY;
        float cr = cy2 - dY;

        // 求角度θ
        double q;
        float theta;
        q = Math.sqrt((cx - rootX) * (cx - rootX) + (cy - rootY) * (cy - rootY));
        // A chord equals 2r times the sine of half its central angle, so this yields the angle
        // from the apex to a root; the example gives q about 148.8 and theta about 72.5 degrees.
        theta = (float) (Math.toDegrees(Math.asin(q / cr / 2)) * 2);

        arcPath.reset();
        // 270 degrees points straight up in canvas angles, so sweeping 2 theta from 270 minus
        // theta runs from the left end through the apex to the right end.
        arcPath.arcTo(cx - cr, cy2 - cr, cx + cr, cy2 + cr, 270 - theta, 2 * theta, true);

        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setAlpha((int) (255 * 0.5f));
        arcPaint.setPathEffect(arcPaintPathEffect);
        canvas.drawPath(arcPath, arcPaint);

        // 实心绘制
        pathMeasure.setPath(arcPath, false);
        schArcPath.reset();
        // The solid length scales with per and anim, e.g. per 0.25 draws the first quarter of the
        // arc from its left end.
        float length = pathMeasure.getLength() * per * anim;
        pathMeasure.getSegment(0, length, schArcPath, true);
        // Everything below the horizon is excluded from the rest of this draw, so the round caps
        // and the icon never spill under the line; at per 0 the icon is half hidden.
        canvas.clipRect(0, rootY + arcWidth / 2f, getWidth(), getHeight(), Region.Op.DIFFERENCE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setAlpha(255);
        arcPaint.setPathEffect(null);
        canvas.drawPath(schArcPath, arcPaint);

        // draw icon
        float[] pos = iconBitmapPosition;
        // The icon is centered on the tip of the solid segment.
        pathMeasure.getPosTan(length, pos, null);
        canvas.drawBitmap(iconBitmap, pos[0] - iconSize / 2f, pos[1] - iconSize / 2f, arcPaint);
    }

    public void setSunOnly(Date sunrise, Date sunset, SimpleDateFormat timeFormatDaily) {
        long now = System.currentTimeMillis();
        text1 = timeFormatDaily.format(sunrise);
        text2 = timeFormatDaily.format(sunset);
        // Outside the span the fraction is pinned to 0 before the start and to 1 otherwise.
        if (now > sunrise.getTime() && now < sunset.getTime()) {
            // E.g. sunrise 6:00, sunset 18:00 and now 9:00 give 3/12 = 0.25.
            per = (now - sunrise.getTime() + 0.0f) / (sunset.getTime() - sunrise.getTime());
        } else if (now < sunrise.getTime()) {
            per = 0.0f;
        } else {
            per = 1.0f;
        }
        iconBitmap = getBitmap(R.mipmap.ic_weather01_sunny);
        text1 = text1.toUpperCase();
        text2 = text2.toUpperCase();

        invalidate();
    }

    public void setDate(boolean isLight, Date sunrise, Date sunset, Date moonrise, Date moonset, SimpleDateFormat timeFormatDaily) {
        this.isLight = isLight;
        long now = System.currentTimeMillis();

        // The sun span is checked first, then the moon span; outside both, isLight picks which
        // pair of times is shown and whether the icon sits at the start or the end.
        if (now > sunrise.getTime() && now < sunset.getTime()) {
            text1 = timeFormatDaily.format(sunrise);
            text2 = timeFormatDaily.format(sunset);
            per = (now - sunrise.getTime() + 0.0f) / (sunset.getTime() - sunrise.getTime());
            iconBitmap = getBitmap(R.mipmap.ic_weather01_sunny);
        } else if (now > moonrise.getTime() && now < moonset.getTime()) {
            text1 = timeFormatDaily.format(moonrise);
            text2 = timeFormatDaily.format(moonset);
            per = (now - moonrise.getTime() + 0.0f) / (moonset.getTime() - moonrise.getTime());
            iconBitmap = getBitmap(R.mipmap.ic_weather33_clear);
        } else if (isLight) {
            text1 = timeFormatDaily.format(sunrise);
            text2 = timeFormatDaily.format(sunset);
            if (now < sunrise.getTime()) {
                per = 0.0f;
            } else {
                per = 1.0f;
            }
            iconBitmap = getBitmap(R.mipmap.ic_weather01_sunny);
        } else {
            text1 = timeFormatDaily.format(moonrise);
            text2 = timeFormatDaily.format(moonset);
            if (now < moonrise.getTime()) {
                per = 0.0f;
            } else {
                per = 1.0f;
            }
            iconBitmap = getBitmap(R.mipmap.ic_weather33_clear);
        }

        // Uppercasing after formatting makes any letters in the formatted times print in capitals.
        text1 = text1.toUpperCase();
        text2 = text2.toUpperCase();

        invalidate();
    }

    public void setMoonOnly(Date moonrise, Date moonset, SimpleDateFormat timeFormatDaily) {
        long now = System.currentTimeMillis();
        text1 = timeFormatDaily.format(moonrise);
        text2 = timeFormatDaily.format(moonset);
        if (now > moonrise.getTime() && now < moonset.getTime()) {
            per = (now - moonrise.getTime() + 0.0f) / (moonset.getTime() - moonrise.getTime());
        } else if (now < moonrise.getTime()) {
            per = 0.0f;
        } else {
            per = 1.0f;
        }
        iconBitmap = getBitmap(R.mipmap.ic_weather33_clear);
        text1 = text1.toUpperCase();
        text2 = text2.toUpperCase();

        invalidate();
    }

    public void setRootPosition(int dp) {
        // No redraw is requested here, so the new inset appears on the next draw.
        rootPosition = dp2px(getContext(), dp);
    }

    public void setOnClickAnim() {
        // The null check makes repeated calls install the animator and the listener only once.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The fraction runs from 0 to 1 over 1000 ms, replaying the arc's growth, and
                    // ends at 1 so the full progress stays shown afterwards.
                    anim = valueAnimator.getAnimatedFraction();
                    invalidate();
                }
            });

            // This replaces any click listener already set on this view.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    valueAnimator.start();
                }
            });
        }
    }
}
