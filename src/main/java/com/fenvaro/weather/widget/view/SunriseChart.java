/*
 * Draws a sun or moon progress chart. A semi-transparent 120-degree arc spans the top, with a thin
 * baseline under it, a brighter stroke covering the elapsed share of the current rise-to-set span,
 * the matching icon at the stroke's tip, and the rise and set times under the arc's ends. setDate
 * compares the given dates with the current clock to fill sunPer, moonPer, isDawn, isEvening and
 * the formatted time strings, then invalidates. onDraw uses those fields to choose which body and
 * times to show, sets isSun, and hands the fraction to drawProgress, which turns it into an angle
 * and a point on the oval. setSch scales that angle, and init loads the icons once.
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
public class SunriseChart extends View {
    public static final String TAG = SunriseChartSmall.class.getSimpleName();

    public SunriseChart(Context context) {
        super(context);
        init();
    }

    public SunriseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SunriseChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SunriseChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Share of the way from rise to set: setDate writes a value in (0, 1) while now lies strictly
     * between the two and -1 otherwise, and onDraw treats anything not above 0 as not in progress.
     */
    public float sunPer = 0;
    public float moonPer = 0;
    /**
     * Multiplier on the progress angle in drawProgress; 1 shows the true fraction, 0.5 halves the
     * sweep.
     */
    public float sch = 1;
    /**
     * Set by setDate (before moonrise, before sunrise) and consulted only when neither body is in
     * progress.
     */
    public boolean isEvening = false;
    public boolean isDawn = false;
    /**
     * Written by onDraw in every branch just before drawProgress, which reads it to pick the sun
     * or moon icon.
     */
    public boolean isSun = false;

    public RectF rectF;
    /**
     * These defaults are replaced in init by pixel values derived from the SIZE_ constants.
     */
    public int padding = 40;
    public int textHeight = 20;
    /**
     * View height minus 22 pixels, stored by onDraw; the baseline's y is derived from it.
     */
    public int chartHeight = 0;
    public int bitmapSize = 30;
    public String sunriseTi = "00:00";
    public String sunsetTi = "00:00";
    public String moonriseTi = "00:00";
    public String moonsetTi = "00:00";
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap sunBitmap;
    public Bitmap moonBitmap;


    public static final int SIZE_LINE_WIDTH = 2;
    public static final int SIZE_BITMAP_SIZE = 28;
    public static final int SIZE_TEXT = 12;
    public static final int SIZE_PADDING = 20;


    private void init() {
        // Every size read by onDraw and drawProgress comes from here, so init runs in each
        // constructor before any draw.
        padding = DisplayUtil.dip2px(getContext(), SIZE_PADDING);
        textHeight = DisplayUtil.sp2px(getContext(), SIZE_TEXT);
        int lineWidth = DisplayUtil.dip2px(getContext(), SIZE_LINE_WIDTH);
        bitmapSize = DisplayUtil.dip2px(getContext(), SIZE_BITMAP_SIZE);

        arcPaint.setAntiAlias(true);
        arcPaint.setColor(0x44ffffff);
        arcPaint.setStrokeWidth(lineWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(0xDDffffff);
        bitmapPaint.setStrokeWidth(lineWidth);
        bitmapPaint.setStyle(Paint.Style.STROKE);

        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textHeight);

        // Each icon is rendered, then scaled to a bitmapSize square; getResizedBitmap recycles the
        // intermediate bitmap, so only the returned one is kept.
        sunBitmap = getBitmap(getContext(), R.mipmap.ic_home_sunset);
        sunBitmap = getResizedBitmap(sunBitmap, bitmapSize, bitmapSize);
        moonBitmap = getBitmap(getContext(), R.mipmap.ic_home_moonrise);
        moonBitmap = getResizedBitmap(moonBitmap, bitmapSize, bitmapSize);

        linePaint.setAntiAlias(true);
        linePaint.setColor(0x33ffffff);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setTextSize(textHeight);
    }

    private static Bitmap getBitmap(Context context, int drawableId) {
        Bitmap bitmap;
        // From API 21 the drawable is painted into a fixed 60x60 ARGB_8888 bitmap; older versions
        // decode the resource at its own size.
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
        // At the target size the same bitmap comes back unrecycled; otherwise the source is
        // recycled below and only the result may be used. Example: 60x60 to 84 gives a scale of
        // 1.4 on both axes.
        if (newWidth == width && newHeight == height) {
            return bm;
        }
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();

        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizeBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();

        return resizeBitmap;
    }

    /**
     * 根据百分比修改view ui
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int realHeight = height - 22;
        chartHeight = realHeight;

        // Canvas angles run clockwise from 3 o'clock, so a 120-degree arc centred on straight up
        // (-90) starts at -150 and ends at -30.
        int arcDegressLenth = 120;
        int startDegress = -90 - arcDegressLenth / 2;

        // The oval is 2r tall, so only its top cap falls inside the view. Example: height 122
        // gives realHeight 100, radius 135 and an oval 270 tall. The oval is right-aligned with
        // its right edge padding in, and its width is 2r minus three quarters of padding.
        int radis = (int) (realHeight * 1.35f);
        if (rectF == null) {
            rectF = new RectF();
        }
        rectF.set(width - radis * 2 - padding / 4f, padding / 2f, width - padding / 1f, radis * 2 + padding / 2f);
        canvas.drawArc(rectF, startDegress, arcDegressLenth, false, arcPaint);
        // Baseline sits textHeight - 10 pixels above chartHeight and reaches padding beyond both
        // sides of the oval.
        canvas.drawLine(rectF.left - padding, chartHeight - textHeight + 10, rectF.right + padding, chartHeight - textHeight + 10, linePaint);
        String sunrise, sunseton;

        // Order: sun in progress, moon in progress, then before sunrise (sun at the arc's start),
        // before moonrise (sun at its end), otherwise the moon at its end.
        if (sunPer > 0) {
            isSun = true;
            drawProgress(canvas, sunPer);
            sunrise = sunriseTi;
            sunseton = sunsetTi;
        } else if (moonPer > 0) {
            isSun = false;
            drawProgress(canvas, moonPer);
            sunrise = moonriseTi;
            sunseton = moonsetTi;
        } else {
            if (isDawn) {
                isSun = true;
                drawProgress(canvas, 0);
                sunrise = sunriseTi;
                sunseton = sunsetTi;
            } else if (isEvening()) {
                isSun = true;
                drawProgress(canvas, 1);
                sunrise = sunriseTi;
                sunseton = sunsetTi;
            } else {
                isSun = false;
                drawProgress(canvas, 1);
                sunrise = moonriseTi;
                sunseton = moonsetTi;
            }
        }
        // Times are centred under the oval's ends, inset padding/2, with their baseline on the
        // view's bottom edge.
        canvas.drawText(sunrise, rectF.left + padding / 2f, getHeight(), textPaint);
        canvas.drawText(sunseton, rectF.right - padding / 2f, getHeight(), textPaint);
    }

    private void drawSun(Canvas canvas) {
        float sunCenterX = (rectF.right + rectF.left) / 2;
        float sunCenterY = chartHeight - bitmapSize - textHeight;
        canvas.drawBitmap(sunBitmap, sunCenterX - bitmapSize / 2f, sunCenterY, bitmapPaint);
    }

    private void drawMoon(Canvas canvas) {
        float moonCenterX = (rectF.right + rectF.left) / 2;
        float moonCenterY = chartHeight - bitmapSize - textHeight;
        canvas.drawBitmap(moonBitmap, moonCenterX - bitmapSize / 2f, moonCenterY, bitmapPaint);
    }

    /**
     * @param percent 0-1
     */
    private void drawProgress(Canvas canvas, float percent) {
        // Fraction to degrees of the 120-degree arc, scaled by sch: 0.25 with sch 1 gives 30.
        percent = percent * 120 * sch;

        float angle = Math.abs(percent);

        // Brighter stroke from the arc's start at -150, covering the elapsed angle.
        canvas.drawArc(rectF, -150, angle, false, bitmapPaint);

        // angle + 30 is the tip's elevation above the leftward horizontal, since -150 lies 30
        // degrees above it. With a and b the half width and half height, x = sqrt(a^2 tan^2 / (a^2
        // tan^2 / b^2 + 1)) is where a ray from the centre at that elevation meets the oval,
        // measured upward. y = x / tan is the offset left of centre, and it turns negative (right
        // of centre) past 90 degrees.
        double tanValue = Math.tan(Math.toRadians(angle + 30));
        double radisX = rectF.width() / 2;
        double radisY = rectF.height() / 2;
        double valueY = radisX * tanValue;
        double sqrtY = Math.pow(valueY, 2);
        double valueSquart = sqrtY / (sqrtY / Math.pow(radisY, 2) + 1);
        double x = Math.sqrt(valueSquart);
        double y = x / tanValue;

        // On a circle of radius r, fraction 0 gives elevation 30, tan 0.577, x = 0.5r and y =
        // 0.866r, which is the arc's left end. Fraction 0.5 gives 90, where tan is huge, so x is
        // about r and y about 0, which is the top.
        float pointerX = (float) (rectF.left + radisX - y);
        float pointerY = (float) (rectF.top + radisY - x);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        if (isSun) {
            canvas.drawBitmap(sunBitmap, pointerX - bitmapSize / 2f, pointerY - bitmapSize / 2f, paint);
        } else {
            canvas.drawBitmap(moonBitmap, pointerX - bitmapSize / 2f, pointerY - bitmapSize / 2f, paint);
        }
    }

    private boolean isEvening() {
        return isEvening;
    }

    /**
     * Reads the clock once, so the chart shows the moment of this call until called again; a null
     * date throws NullPointerException from getTime.
     */
    public void setDate(Date sunriseDate, Date sunsetDate, Date moonriseDate, Date moonsetDate, SimpleDateFormat sdf) {
        Date cu = new Date();
        sunPer = -1;
        // Strict comparisons: exactly at rise or set, or with set not after rise, the fraction
        // stays -1. Example: rise 06:00, set 18:00, now 09:00 gives 3/12 = 0.25, drawn as 30
        // degrees.
        if (cu.getTime() > sunriseDate.getTime() && cu.getTime() < sunsetDate.getTime()) {
            sunPer = (float) (cu.getTime() - sunriseDate.getTime()) / (sunsetDate.getTime() - sunriseDate.getTime());
        }

        moonPer = -1;
        // A moonset earlier than moonrise never satisfies both comparisons, so moonPer stays -1.
        if (cu.getTime() > moonriseDate.getTime() && cu.getTime() < moonsetDate.getTime()) {
            moonPer = (float) (cu.getTime() - moonriseDate.getTime()) / (moonsetDate.getTime() - moonriseDate.getTime());
        }

        sunriseTi = sdf.format(sunriseDate);
        sunsetTi = sdf.format(sunsetDate);
        moonriseTi = sdf.format(moonriseDate);
        moonsetTi = sdf.format(moonsetDate);

        isEvening = cu.getTime() < moonriseDate.getTime();
        isDawn = cu.getTime() < sunriseDate.getTime();

        // Invalidating makes the next onDraw rebuild the oval and redraw with the new values.
        rectF = null;
        invalidate();
    }

    /**
     * sunPer 0.25 with sch 0.5 sweeps 15 degrees.
     */
    public void setSch(float sch) {
        this.sch = sch;
        invalidate();
    }
}
