/*
 * Draws a round disc with a half-circle track and places a sun or moon icon along it by how much
 * of its up-time has passed. setDate or setDailyForecast turns rise and set times into sunPer and
 * moonPer, formats the times, and sets isDawn and isEvening. onDraw then picks one body. The sun
 * is drawn while it is up, and otherwise the moon while it is up. Before sunrise the sun sits at
 * the left end, and when isEvening is set it sits at the right end; otherwise the moon sits at the
 * right end. The rise and set icons and times go at the two ends, and sch scales the swept angle
 * for animation.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import model.DailyForecast;

import weather.forecast.alerts.widget.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RoundSunriseSunsetView extends View {
    public static final String TAG = RoundSunriseSunsetView.class.getSimpleName();

    /**
     * Replaced in init by the TwinBezierView.dp2px value for SIZE_PADDING; it insets the track
     * from the disc edge.
     */
    private int padding = 50;

    public String sunriseTi = "00:00";
    public String sunsetTi = "00:00";
    public String moonriseTi = "00:00";
    public String moonsetTi = "00:00";

    public Paint bgPaint;
    public Paint arcPaint;
    public Paint textPaint;

    public Bitmap sunBitmap;
    public Bitmap moonBitmap;
    public Bitmap sunRiseBase;
    public Bitmap sunSetBase;
    public Bitmap moonRiseBase;
    public Bitmap moonSetBase;

    public RectF rectF;
    public Paint sunPaint;
    public Paint moonPaint;

    /**
     * isEvening is true when now is before moonrise, and is always true after the sun-only
     * setDate. isDawn is true when now is before sunrise. onDraw reads both only when neither body
     * is up.
     */
    public boolean isEvening = false;
    public boolean isDawn=false;

    /**
     * Fraction of the day or night elapsed, in 0..1, or -1 when now is outside the rise-set
     * window.
     */
    public float sunPer = 0.5f;
    public float moonPer = 0.5f;

    public static final int SIZE_PADDING = 20;
    public static final int SIZE_TEXT = 10;
    public static final int SIZE_LINE_WIDTH = 4;
    public static final int SIZE_BITMAP_SIZE = 28;
    /**
     * Multiplies the sweep in drawSun and drawMoon; 0.5 with sunPer 0.5 gives a 45 degree sweep
     * instead of 90.
     */
    public float sch = 1f;

    public boolean isSetDate = false;

    /** Without the moon only the sun's day is shown. */
    public boolean showMoon = true;
    /** Shades the sector that the sun (or, with moonShadow, the moon) has swept. */
    public boolean showSunShadow;
    public boolean moonShadow;
    /** For light backgrounds: no disc, dark times. */
    public boolean dark;
    public int sunTimeColor = Color.WHITE;
    public int moonTimeColor = Color.WHITE;
    /**
     * Side of every square icon; it must be set before the bitmaps are loaded and before toBitmap
     * runs.
     */
    public int bitmapSize;

    public RoundSunriseSunsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundSunriseSunsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RoundSunriseSunsetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public RoundSunriseSunsetView(Context context) {
        super(context);
        init();
    }

    private void init() {
        padding = TwinBezierView.dp2px(getContext(),SIZE_PADDING);
        int sizeText =TwinBezierView.sp2px(getContext(), SIZE_TEXT);
        int lineWidth = TwinBezierView.dp2px(getContext(), SIZE_LINE_WIDTH);
        bitmapSize = TwinBezierView.dp2px(getContext(),SIZE_BITMAP_SIZE);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.main_view_title_bg));
        bgPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(0x44ffffff);
        arcPaint.setStrokeWidth(lineWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sizeText);

        sunPaint = new Paint();
        sunPaint.setAntiAlias(true);
        sunPaint.setColor(Color.YELLOW);
        sunPaint.setStrokeWidth(lineWidth);
        sunPaint.setStyle(Paint.Style.STROKE);

        moonPaint = new Paint();
        moonPaint.setAntiAlias(true);
        moonPaint.setColor(0xAAffffff);
        moonPaint.setStrokeWidth(lineWidth);
        moonPaint.setStyle(Paint.Style.STROKE);

        // Each icon is first rendered and then rescaled to bitmapSize; getResizedBitmap may
        // recycle the first bitmap, so only the returned one is kept.
        sunBitmap = getBitmap(getContext(),R.drawable.ic_sunrise_sun);
        sunBitmap = getResizedBitmap(sunBitmap,bitmapSize,bitmapSize);
        moonBitmap = getBitmap(getContext(),R.drawable.ic_sunrise_moon);
        moonBitmap = getResizedBitmap(moonBitmap,bitmapSize,bitmapSize);

        sunRiseBase = getBitmap(getContext(),R.drawable.ic_home07_sunrise);
        sunRiseBase = getResizedBitmap(sunRiseBase,bitmapSize,bitmapSize);
        sunSetBase = getBitmap(getContext(),R.drawable.ic_home08_sunset);
        sunSetBase = getResizedBitmap(sunSetBase,bitmapSize,bitmapSize);
        moonRiseBase = getBitmap(getContext(),R.drawable.ic_home10_moonrise);
        moonRiseBase = getResizedBitmap(moonRiseBase,bitmapSize,bitmapSize);
        moonSetBase = getBitmap(getContext(),R.drawable.ic_home09_moonfall);
        moonSetBase = getResizedBitmap(moonSetBase,bitmapSize,bitmapSize);

        isSetDate = false;
    }

    private static Bitmap getBitmap(Context context, int id) {
        Bitmap vb;
        // From API 21 the drawable, which may be a vector, is drawn into a fixed 60x60 ARGB
        // bitmap; older versions decode the resource directly. The caller rescales either result.
        if(Build.VERSION.SDK_INT >= 21)
        {
            Drawable vectorDrawable = context.getDrawable(id);
            vb = Bitmap.createBitmap(60, 60,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(vb);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        }
        else
        {
            vb = BitmapFactory.decodeResource(context.getResources(),
                    id);
        }
        return vb;
    }

    private boolean isEvening() {
        return isEvening;
    }

    public void setDate(Date sunrise, Date sunset, SimpleDateFormat sdf) {
        long now = new Date().getTime();

        // The strict comparisons leave -1 at exactly sunrise or sunset. Example: sunrise 06:00,
        // sunset 18:00 and now 09:00 give 3/12 = 0.25.
        sunPer = -1;
        if (now > sunrise.getTime() && now < sunset.getTime()) {
            sunPer = (float) (now - sunrise.getTime()) / (float) (sunset.getTime() - sunrise.getTime());
        }
        // Without moon times the moon is never placed by fraction, and isEvening is forced true,
        // so after sunset onDraw shows the sun at the right end.
        moonPer = -1;
        sunriseTi = sdf.format(sunrise);
        sunsetTi = sdf.format(sunset);
        isEvening = true;
        isDawn = (now<sunrise.getTime())?true:false;
        isSetDate = true;
        invalidate();
    }

    public void setDate(Date sunrise, Date sunset, Date moonrise, Date moonset, SimpleDateFormat sdf) {
        long now = new Date().getTime();

        sunPer = -1;
        if (now > sunrise.getTime() && now < sunset.getTime()) {
            sunPer = (float) (now - sunrise.getTime()) / (float) (sunset.getTime() - sunrise.getTime());
        }
        moonPer = -1;
        // If moonset falls before moonrise the window is empty and moonPer stays -1.
        if (now > moonrise.getTime() && now < moonset.getTime()) {
            moonPer = (float) (now - moonrise.getTime()) / (float) (moonset.getTime() - moonrise.getTime());
        }
        sunriseTi = sdf.format(sunrise);
        sunsetTi = sdf.format(sunset);
        moonriseTi = sdf.format(moonrise);
        moonsetTi = sdf.format(moonset);
        isEvening = (now<moonrise.getTime())?true:false;
        isDawn = (now<sunrise.getTime())?true:false;
        isSetDate = true;
        invalidate();
    }

    public void clearDate(){
        isSetDate = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int r = w / 2;
        int r2 = h / 2;
        // Both radii become half the shorter side, so the disc and the inset track are circles
        // centred in the view.
        if (w < h) {
            r = w / 2;
            r2 = w / 2;
        } else {
            r = h / 2;
            r2 = h / 2;
        }
        // The disc is drawn before the isSetDate check, so without a date only the disc shows.
        canvas.drawCircle(w / 2, h / 2, r, bgPaint);
        if (!isSetDate) return;
        if (rectF == null) {
            rectF = new RectF();
        }
        rectF.set((w / 2) - r + padding, (h / 2) - r2 + padding, (w / 2) + r - padding, (h / 2) + r2 - padding);
        // Starts at the left end (-180) and sweeps 180 degrees clockwise over the top to the right
        // end.
        canvas.drawArc(rectF, -180, 180, false, arcPaint);
        Bitmap riseBitmap, setBitmap;
        String sunriseTi, sunsetTi;
        if (sunPer > 0) {
            drawSun(canvas, sunPer);
            sunriseTi = this.sunriseTi;
            sunsetTi = this.sunsetTi;
            riseBitmap = sunRiseBase;
            setBitmap = sunSetBase;
        } else {
            if (moonPer > 0) {
                drawMoon(canvas, moonPer);
                sunriseTi = moonriseTi;
                sunsetTi = moonsetTi;
                riseBitmap = moonRiseBase;
                setBitmap = moonSetBase;
            } else {
                // Neither body is up. Before sunrise the int overload places the sun at the left
                // end, and after the sun-only setDate the sun waits at the right end.
                if (isDawn) {
                    drawSun(canvas,0);
                    sunriseTi = this.sunriseTi;
                    sunsetTi = this.sunsetTi;
                    riseBitmap = sunRiseBase;
                    setBitmap = sunSetBase;
                } else {
                    if (isEvening()) {
                        drawSun(canvas,1);
                        sunriseTi = this.sunriseTi;
                        sunsetTi = this.sunsetTi;
                        riseBitmap = sunRiseBase;
                        setBitmap = sunSetBase;
                    } else {
                        drawMoon(canvas, 1);
                        sunriseTi = moonriseTi;
                        sunsetTi = moonsetTi;
                        riseBitmap = moonRiseBase;
                        setBitmap = moonSetBase;
                    }
                }
            }
        }
        // Compares by reference to tell whether the sun or the moon pair was picked, and colours
        // the times to match.
        textPaint.setColor(riseBitmap == sunRiseBase ? sunTimeColor : moonTimeColor);
        // Each time is centred under the icon at its end; icons start at the disc's centre line,
        // and the text baseline sits the icon height plus 20 px below it.
        canvas.drawText(sunriseTi, w / 2 - r + padding, h / 2 + riseBitmap.getHeight() + 20, textPaint);
        canvas.drawText(sunsetTi, w / 2 + r - padding, h / 2 + setBitmap.getHeight() + 20, textPaint);
        canvas.drawBitmap(riseBitmap, w / 2 - r + padding - riseBitmap.getHeight() / 2, h / 2, textPaint);
        canvas.drawBitmap(setBitmap, w / 2 + r - padding - setBitmap.getHeight() / 2, h / 2, textPaint);
    }

    /**
     * Scales with a matrix into a new bitmap and recycles the input, so the caller must drop its
     * old reference. A bitmap already at the target size is returned as it is. Example: 60x60 to
     * 84x84 uses scale 1.4.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (newWidth == width && newHeight == height) {
            return bm;
        }
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Used for resting positions only: 0 puts the sun on the left end of the track at the track's
     * vertical centre, 1 on the right end; any other value draws nothing.
     */
    private void drawSun(Canvas canvas, int per) {
        if (per == 0) {
            canvas.drawBitmap(sunBitmap, rectF.left - sunBitmap.getWidth() / 2, rectF.top + (rectF.bottom -rectF.top)/2 - sunBitmap.getHeight() / 2, textPaint);
        } else {
            if (per == 1) {
                canvas.drawBitmap(sunBitmap, rectF.right - sunBitmap.getWidth() / 2, rectF.top + (rectF.bottom -rectF.top)/2 - sunBitmap.getHeight() / 2, textPaint);
            }
        }
    }

    // Places the icon on the ellipse at the end of the swept arc.
    private void drawSun(Canvas canvas, float per) {
        if (per>0){
            // Example: per 0.25 and sch 1 give a 45 degree sweep.
            float sweepAngle = 180 * per * sch;
            double theta = Math.tan(Math.toRadians(sweepAngle));
            canvas.drawArc(rectF, -180, sweepAngle, false, sunPaint);
            if (showSunShadow) {
                drawShadow(canvas, sweepAngle, sunPaint);
            }
            double a = (double)rectF.width()/2;
            double b = (double)rectF.height()/2;
            // Intersects the ray at sweepAngle from the left axis through the ellipse centre with
            // the ellipse x²/a²+y²/b²=1, using x=y/tan. Example: a=b=100 at 45 degrees gives
            // y=x≈70.7, up and left of centre. Past 90 degrees tan is negative, so x turns
            // negative and the point moves right; at 120 degrees y≈86.6 and x=-50.
            double y = Math.sqrt((a*a*theta*theta)/((a*a*theta*theta/(b*b))+1));
            double x = y / theta;
            // Offsets are taken from the ellipse centre (left+a, top+b), and y is subtracted
            // because screen y grows downward.
            float pointX = (float) (a+rectF.left - x);
            float pointY = (float)(b+rectF.top-y);
            canvas.drawBitmap(sunBitmap, pointX - sunBitmap.getWidth() / 2, pointY - sunBitmap.getHeight() / 2, textPaint);
        }

    }
    private void drawMoon(Canvas canvas, float per) {
        if (per>0){
            float sweepAngle = 180 * per * sch;
            double theta = Math.tan(Math.toRadians(sweepAngle));
            canvas.drawArc(rectF,-180,sweepAngle,false,moonPaint);
            if (moonShadow) {
                drawShadow(canvas, sweepAngle, moonPaint);
            }
            double a = (double)rectF.width()/2;
            double b = (double)rectF.height()/2;
            double y = Math.sqrt((a*a*theta*theta)/((a*a*theta*theta/(b*b))+1));
            double x = y / theta;
            float pointX = (float) (a+rectF.left - x);
            float pointY = (float)(b+rectF.top-y);
            canvas.drawBitmap(moonBitmap, pointX - moonBitmap.getWidth() / 2, pointY - moonBitmap.getHeight() / 2, textPaint);
        }
    }

    public void setSch(float sch) {
        this.sch = sch;
        invalidate();
    }


    /**
     * useCenter true fills the pie sector from the centre up to the swept angle.
     */
    private void drawShadow(Canvas canvas, float sweepAngle, Paint linePaint) {
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        // Keeps the line's RGB and replaces its alpha with 0x33 for a faint fill.
        shadowPaint.setColor((linePaint.getColor() & 0x00FFFFFF) | 0x33000000);
        canvas.drawArc(rectF, -180, sweepAngle, true, shadowPaint);
    }

    /** Applies dark: a light background gets no disc and dark times. */
    public void applyStyle() {
        // Only turns the dark style on; calling it again with dark false leaves the transparent
        // disc and dark times as they are.
        if (dark) {
            bgPaint.setColor(Color.TRANSPARENT);
            sunTimeColor = 0xFF2D2D2D;
            moonTimeColor = 0xFF2D2D2D;
        }
        invalidate();
    }

    public void setDefLineColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    /** The icons drawn at the two ends of the track under the rise and set times. */
    public void setSignDrawables(Drawable sunrise, Drawable sunset, Drawable moonrise, Drawable moonset) {
        sunRiseBase = toBitmap(sunrise);
        sunSetBase = toBitmap(sunset);
        moonRiseBase = toBitmap(moonrise);
        moonSetBase = toBitmap(moonset);
        invalidate();
    }

    /**
     * Renders the drawable into a new bitmapSize square, so custom icons match the loaded ones.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmapSize, bitmapSize);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sets the shown strings directly; the next setDate reformats and replaces the sun times, and
     * the five-argument setDate replaces all four.
     */
    public void setTimes(String sunrise, String sunset, String moonrise, String moonset) {
        sunriseTi = sunrise;
        sunsetTi = sunset;
        moonriseTi = moonrise;
        moonsetTi = moonset;
        invalidate();
    }

    public void setMoonShadow(boolean moonShadow) {
        this.moonShadow = moonShadow;
        invalidate();
    }

    public void setMoonTimeColor(int color) {
        moonTimeColor = color;
        invalidate();
    }

    /**
     * Places the sun and the moon for the day as setDate does. Without showMoon, or without a
     * moonrise or moonset that day (time 0), only the sun is placed and the moon times already set
     * stay.
     */
    public void setDailyForecast(DailyForecast forecast, SimpleDateFormat sdf) {
        // The forecast times are passed to Date(long) as epoch milliseconds, and 0 stands for no
        // moon event that day.
        if (showMoon && forecast.moonrise != 0 && forecast.moonset != 0) {
            setDate(new Date(forecast.sunrise), new Date(forecast.sunset), new Date(forecast.moonrise), new Date(forecast.moonset), sdf);
        } else {
            setDate(new Date(forecast.sunrise), new Date(forecast.sunset), sdf);
        }
    }
}
