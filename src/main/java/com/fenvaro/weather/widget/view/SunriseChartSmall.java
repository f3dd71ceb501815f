/*
 * Draws a semicircular day chart. It shows a semi-transparent upper half-oval centred
 * horizontally, a brighter stroke over the elapsed share of the sun's or moon's rise-to-set span,
 * the matching icon at its tip, and the rise and set times beside the ends. Either setDate
 * overload compares the dates with the current clock, stores the fractions, flags and formatted
 * times, and invalidates. onDraw then picks sun or moon and calls a drawSun or drawMoon overload.
 * Those overloads either pin the icon to an end of the arc or turn a fraction into an angle and a
 * point on the oval. setSch scales that angle.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 只会画大圆弧, 小圆弧没有
 */
public class SunriseChartSmall extends View {
    public static final String TAG = SunriseChartSmall.class.getSimpleName();

    public SunriseChartSmall(Context context) {
        super(context);
        init();
    }

    public SunriseChartSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SunriseChartSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SunriseChartSmall(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Elapsed share between rise and set, or -1 when setDate finds now outside that span; values
     * not above 0 draw no progress.
     */
    public float sunPer = 0;
    public float moonPer = 0;
    /**
     * Multiplier on the progress angle; 1 shows the true fraction.
     */
    public float sch = 1;
    /**
     * Set by setDate; the sun-only overload forces isEvening to true.
     */
    public boolean isEvening = false;
    public boolean isDawn = false;

    public RectF rectF;
    /**
     * Defaults are replaced in init by pixel values from the SIZE_ constants.
     */
    public int padding = 40;
    public int textHeight = 24;
    public int bitmapSize = 16;
    /**
     * Show "00:00" until setDate formats them; the sun-only overload leaves the moon strings
     * unchanged.
     */
    public String sunriseTi = "00:00";
    public String sunsetTi = "00:00";
    public String moonriseTi = "00:00";
    public String moonsetTi = "00:00";
    public Paint arcPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint sunPaint = new Paint();
    public Paint moonPaint = new Paint();
    public Paint debugPaint = new Paint();
    public Bitmap sunBitmap;
    public Bitmap moonBitmap;

    public static final int SIZE_LINE_WIDTH = 2;
    public static final int SIZE_BITMAP_SIZE = 16;
    public static final int SIZE_TEXT = 12;
    public static final int SIZE_PADDING = 20;

    private void init() {
        padding = DisplayUtil.dip2px(getContext(), SIZE_PADDING);
        textHeight = DisplayUtil.sp2px(getContext(), SIZE_TEXT);
        int lineWidth = DisplayUtil.dip2px(getContext(), SIZE_LINE_WIDTH);
        bitmapSize = DisplayUtil.dip2px(getContext(), SIZE_BITMAP_SIZE);

        arcPaint.setAntiAlias(true);
        arcPaint.setColor(0x44ffffff);
        arcPaint.setStrokeWidth(lineWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // sunPaint and moonPaint share width, colour and style; they differ only in which progress
        // stroke uses them.
        sunPaint.setAntiAlias(true);
        sunPaint.setColor(0xAAffffff);
        sunPaint.setStrokeWidth(lineWidth);
        sunPaint.setStyle(Paint.Style.STROKE);

        moonPaint.setAntiAlias(true);
        moonPaint.setColor(0xAAffffff);
        moonPaint.setStrokeWidth(lineWidth);
        moonPaint.setStyle(Paint.Style.STROKE);

        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textHeight);

        // Icons are rendered, then scaled to a bitmapSize square, and the intermediate bitmap is
        // recycled.
        sunBitmap = getBitmap(getContext(), R.drawable.ic_sunrise_sun);
        sunBitmap = getResizedBitmap(sunBitmap, bitmapSize, bitmapSize);
        moonBitmap = getBitmap(getContext(), R.drawable.ic_sunrise_moon);
        moonBitmap = getResizedBitmap(moonBitmap, bitmapSize, bitmapSize);

        debugPaint.setAntiAlias(true);
        debugPaint.setColor(0xffff0000);
        debugPaint.setStrokeWidth(3);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setTextAlign(Paint.Align.CENTER);
        debugPaint.setTextSize(textHeight);
    }

    private static Bitmap getBitmap(Context context, int drawableId) {
        Bitmap bitmap;
        // From API 21 the drawable is painted into a fixed 60x60 bitmap; older versions decode the
        // resource at its own size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(drawableId);
            bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
        return bitmap;
    }

    public static Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // At the target size the input returns unrecycled; otherwise it is recycled and only the
        // result may be used.
        if (newWidth == width && newHeight == height) {
            return bm;
        }
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int radis;
        // The radius is the smaller of half the width and the full height, so the semicircle fits
        // both ways. Example: 400x150 gives min(200, 150) = 150.
        if (width / 2 < height) {
            radis = width / 2;
        } else {
            radis = height;
        }
        if (rectF == null) {
            rectF = new RectF();
        }
        // Centred on width/2 and inset padding on each side, with its top bitmapSize/2 below the
        // radius line. With padding 60 and bitmapSize 48 the example gives left 110, top 24, right
        // 290, bottom 180.
        rectF.set(width / 2 - radis + padding, height - radis + bitmapSize / 2, width / 2 + radis - padding, height + radis - padding * 2);
        // Sweep from -180 (left end) through -90 (top) to 0 (right end): the oval's upper half.
        canvas.drawArc(rectF, -180, 180, false, arcPaint);

        // The local sunsetTi shadows the field, so the sun's set time is read through
        // this.sunsetTi.
        String sunrise, sunsetTi;
        // The int literals 0 and 1 in the dawn and evening branches select drawSun(Canvas, int),
        // which pins the sun to an end of the arc. The night branch passes 1f and so draws the
        // moon's full sweep.
        if (sunPer > 0) {
            drawSun(canvas, sunPer);
            sunrise = sunriseTi;
            sunsetTi = this.sunsetTi;
        } else if (moonPer > 0) {
            drawMoon(canvas, moonPer);
            sunrise = moonriseTi;
            sunsetTi = moonsetTi;
        } else {
            if (isDawn) {
                drawSun(canvas, 0);
                sunrise = sunriseTi;
                sunsetTi = this.sunsetTi;
            } else if (isEvening()) {
                drawSun(canvas, 1);
                sunrise = sunriseTi;
                sunsetTi = this.sunsetTi;
            } else {
                drawMoon(canvas, 1f);
                sunrise = moonriseTi;
                sunsetTi = moonsetTi;
            }
        }
        // Times are centred on the oval's left and right x with their baseline at half the oval's
        // bottom plus padding; in the example 90 + 60 = 150, the view's bottom.
        canvas.drawText(sunrise, rectF.left, rectF.bottom / 2 + padding, textPaint);
        canvas.drawText(sunsetTi, rectF.right, rectF.bottom / 2 + padding, textPaint);
    }

    /**
     * @param side 0 puts the sun at the left end of the arc, 1 at the right end
     */
    private void drawSun(Canvas canvas, int side) {
        // A side other than 0 or 1 draws nothing. The icon is centred on the end point at the
        // oval's vertical centre, top plus half the height.
        if (side == 0) {
            float left = rectF.left - sunBitmap.getWidth() / 2;
            canvas.drawBitmap(sunBitmap, left, (rectF.bottom - rectF.top) / 2 + rectF.top - sunBitmap.getHeight() / 2, textPaint);
        } else if (side == 1) {
            float left = rectF.right - sunBitmap.getWidth() / 2;
            canvas.drawBitmap(sunBitmap, left, (rectF.bottom - rectF.top) / 2 + rectF.top - sunBitmap.getHeight() / 2, textPaint);
        }
    }

    /**
     * Only a positive fraction draws, so 0 leaves the arc bare. The fraction becomes per * 180 *
     * sch degrees from the left end, so 0.5 gives 90, the apex.
     */
    private void drawSun(Canvas canvas, float per) {
        if (per > 0) {
            per = per * 180 * sch;
            float angle = per;
            // A ray from the oval's centre at this angle above the leftward horizontal meets the
            // oval at x = sqrt(a^2 tan^2 / (a^2 tan^2 / b^2 + 1)) above centre. y = x / tan is the
            // distance left of centre, and it is negative past 90 degrees.
            double tanValue = Math.tan(Math.toRadians(angle));
            canvas.drawArc(rectF, -180, angle, false, sunPaint);
            double radisX = rectF.width() / 2;
            double radisY = rectF.height() / 2;
            double valueY = radisX * tanValue;
            double sqrtY = Math.pow(valueY, 2);
            double valueSquart = sqrtY / (sqrtY / Math.pow(radisY, 2) + 1);
            double x = Math.sqrt(valueSquart);
            double y = x / tanValue;

            // At 180 degrees tan is a tiny negative value, so x is near 0 and y near -a, which
            // places the icon at the right end.
            float pointerX = (float) (rectF.left + radisX - y);
            float pointerY = (float) (rectF.top + radisY - x);
            canvas.drawBitmap(sunBitmap, pointerX - sunBitmap.getWidth() / 2, pointerY - sunBitmap.getHeight() / 2, textPaint);
        }
    }

    /**
     * Same geometry as the fractional drawSun, stroked with moonPaint and drawn with the moon
     * icon; the 1f passed in the night branch gives a full 180 * sch sweep.
     */
    private void drawMoon(Canvas canvas, float per) {
        if (per > 0) {
            per = per * 180 * sch;
            float angle = per;
            double tanValue = Math.tan(Math.toRadians(angle));
            canvas.drawArc(rectF, -180, angle, false, moonPaint);
            double radisX = rectF.width() / 2;
            double radisY = rectF.height() / 2;
            double valueY = radisX * tanValue;
            double sqrtY = Math.pow(valueY, 2);
            double valueSquart = sqrtY / (sqrtY / Math.pow(radisY, 2) + 1);
            double x = Math.sqrt(valueSquart);
            double y = x / tanValue;

            float pointerX = (float) (rectF.left + radisX - y);
            float pointerY = (float) (rectF.top + radisY - x);
            canvas.drawBitmap(moonBitmap, pointerX - moonBitmap.getWidth() / 2, pointerY - moonBitmap.getHeight() / 2, textPaint);
        }
    }

    private boolean isEvening() {
        return isEvening;
    }

    /**
     * A fraction in (0, 1) is stored only while now is strictly between rise and set; isEvening
     * means before moonrise and isDawn before sunrise. Example: moonrise 20:00, moonset 23:00, now
     * 21:30 gives 1.5/3 = 0.5, the moon at the apex.
     */
    public void setDate(Date sunriseDate, Date sunsetDate, Date moonriseDate, Date moonsetDate, SimpleDateFormat sdf) {
        Date cu = new Date();
        sunPer = -1;
        if (cu.getTime() > sunriseDate.getTime() && cu.getTime() < sunsetDate.getTime()) {
            sunPer = (float) (cu.getTime() - sunriseDate.getTime()) / (sunsetDate.getTime() - sunriseDate.getTime());
        }
        moonPer = -1;
        if (cu.getTime() > moonriseDate.getTime() && cu.getTime() < moonsetDate.getTime()) {
            moonPer = (float) (cu.getTime() - moonriseDate.getTime()) / (moonsetDate.getTime() - moonriseDate.getTime());
        }

        sunriseTi = sdf.format(sunriseDate);
        sunsetTi = sdf.format(sunsetDate);
        moonriseTi = sdf.format(moonriseDate);
        moonsetTi = sdf.format(moonsetDate);

        isEvening = cu.getTime() < moonriseDate.getTime();
        isDawn = cu.getTime() < sunriseDate.getTime();

        // Invalidating makes the next onDraw rebuild the oval with the new values.
        rectF = null;
        invalidate();
    }

    /**
     * Sun-only variant: moonPer is fixed at -1 and isEvening at true. Outside daylight, onDraw
     * takes the dawn branch before sunrise and otherwise pins the sun to the right end, never
     * showing the moon.
     */
    public void setDate(Date sunriseDate, Date sunsetDate, SimpleDateFormat sdf) {
        Date cu = new Date();
        sunPer = -1;
        if (cu.getTime() > sunriseDate.getTime() && cu.getTime() < sunsetDate.getTime()) {
            sunPer = (float) (cu.getTime() - sunriseDate.getTime()) / (sunsetDate.getTime() - sunriseDate.getTime());
        }
        moonPer = -1;
        sunriseTi = sdf.format(sunriseDate);
        sunsetTi = sdf.format(sunsetDate);
        isEvening = true;
        isDawn = cu.getTime() < sunriseDate.getTime();
        rectF = null;
        invalidate();
    }

    /**
     * The angle drawn is fraction * 180 * sch, so 0.5 with sch 0.5 reaches 45 degrees.
     */
    public void setSch(float sch) {
        this.sch = sch;
        invalidate();
    }
}
