/*
 * Draws a horizontally scrollable line chart with one point per DailyWeatherEntity, using each
 * day's value converted by the wind unit setting. Points are joined by a smoothed Bezier path,
 * ringed, labelled with their value and given a dashed drop line. setData, notifyDataSetChanged
 * and onSizeChanged rebuild the shared geometry in a fixed order: value range and pointGap, then
 * points, then mid points, then control points, which the drawing code reads by index. onMeasure
 * widens the view with the day count so it can exceed the screen, computeScroll advances the
 * Scroller, and setAnimatedValue reveals the line and dashes progressively.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Scroller;

import atreides.app.weather.base.entities.DailyWeatherEntity;

import b.h.r.d_2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WindConditionBezierView extends View {
    /**
     * setData stores the given list reference itself, so later edits to that list take effect
     * after notifyDataSetChanged.
     */
    private List<DailyWeatherEntity> data = new ArrayList<>();
    /**
     * One point per day, in data order; x is fixed by index and y by value.
     */
    private List<PointF> mPoints;
    /**
     * Midpoints of consecutive mPoints: n points give n-1 entries.
     */
    private List<PointF> mMidPoints;
    /**
     * Midpoints of consecutive mMidPoints: n points give n-2 entries.
     */
    private List<PointF> mMidMidPoints;
    /**
     * Two entries per interior point, stored as incoming control then outgoing control, so 2(n-2)
     * in all.
     */
    private List<PointF> mControlPoints;
    /**
     * Runs of consecutive days sharing a weather description, each holding the run length and the
     * description.
     */
    private List<d_2<Integer, String>> weatherDatas = new ArrayList<>();
    /**
     * X positions read pairwise by drawWeatherIcon as the edges of each run; cleared on every data
     * change.
     */
    private List<Float> dashDatas = new ArrayList<>();
    /**
     * Bitmaps keyed by weather description; days with the same description share one entry.
     */
    private Map<String, Bitmap> icons = new HashMap<>();

    private int screenWidth;
    private int screenHeight;
    private int viewWidth;
    private int viewHeight;
    private int minViewHeight;
    private int minTemperature;
    private int maxTemperature;
    private int minPointHeight;
    private int chartDistance;
    /**
     * Vertical pixels per unit of value, set by calculatePontGap.
     */
    private float pointGap;
    private int lineInterval;
    private int defaultPadding;
    private float textSize;
    private float pointRadius;
    private Scroller scroller;

    private Paint textPaint;
    private Paint linePaint;
    private Paint circlePaint;
    private int backgroundColor;
    private float iconWidth;

    /**
     * Reveal fraction from 0 to 1; 1 draws the whole chart with no clipping.
     */
    private float animSch = 1.0f;

    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float x = 0.0f;
    private float y = 0.0f;

    private boolean isRtl;
    private final SimpleDateFormat dateFormatter;
    private final SimpleDateFormat weekFormatter;

    public WindConditionBezierView(Context context) {
        this(context, null);
    }

    public WindConditionBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindConditionBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);

        mPoints = new ArrayList<>();
        mMidPoints = new ArrayList<>();
        mMidMidPoints = new ArrayList<>();
        mControlPoints = new ArrayList<>();

        // Taken from the default locale rather than the view, and it decides which side the clip
        // reveal grows from.
        isRtl = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==   View.LAYOUT_DIRECTION_RTL);
        dateFormatter = DateFormatUtils.getDateFormat();
        // Parses the date strings returned by R(); English locale keeps parsing independent of the
        // device language.
        weekFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.ENGLISH);

        // Attributes are read by position in the BezierWeatherView styleable; both sizes default
        // to 60dp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        minPointHeight = (int) ta.getDimension(3, dp2pxF(context, 60));
        lineInterval = (int) ta.getDimension(2, dp2pxF(context, 60));
        backgroundColor = ta.getColor(0, 0);
        ta.recycle();

        setBackgroundColor(backgroundColor);
        // initSize derives its sizes from minPointHeight and lineInterval, so it must run after
        // the attributes are read.
        initSize(context);
        initPaint(context);
        initIcons();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // True while a scroll animation is running; invalidating schedules the next frame, which
        // calls this again until it finishes.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            scrollTo(x, y);
            invalidate();
        }
    }

    public List<DailyWeatherEntity> getData() {
        return data;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setData(List<DailyWeatherEntity> data) {
        // Null is ignored and the previous data stays on screen.
        if (data == null) return;
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // calculatePontGap sets minTemperature and pointGap, which initPoints needs; each later
        // list is built from the one before, so this order must be kept. requestLayout follows
        // because the width depends on the day count.
        if (data == null) return;
        weatherDatas.clear();
        dashDatas.clear();
        initWeatherMap();
        calculatePontGap();
        initPoints();
        initMaxMidPoints(mPoints);
        initMaxMidMidPoints(mMidPoints);
        initMaxControlPoints(mPoints, mMidPoints, mMidMidPoints);
        requestLayout();
        invalidate();
    }


    public static int sp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    public static float sp2pxF(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static float dp2pxF(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private void initSize(Context context) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // With the default 60dp this gives a 180dp minimum height, 30dp padding and a 20dp icon
        // width.
        minViewHeight = minPointHeight * 3;
        pointRadius = dp2pxF(context, 4);
        textSize = sp2pxF(context, 15);
        defaultPadding = (int) (minPointHeight * 0.5);
        iconWidth = lineInterval * 0.33333334f;
    }

    private void initPaint(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dp2px(context, 1));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(DEFAULT_WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(dp2pxF(context, 1));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // An exact height is raised to at least minViewHeight; any other mode ignores the given
        // size.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = Math.max(heightSize, minViewHeight);
        } else {
            viewHeight = minViewHeight;
        }

        chartDistance = (int) dp2pxF(getContext(), 0);

        int temp = 0;
        if (data.size() > 1) {
            // Example: 7 days at 30dp padding and 60dp interval need 60 + 360 = 420dp. Fewer than
            // two days fall back to the screen width.
            temp = defaultPadding * 2 + lineInterval * (data.size() - 1);
        }
        viewWidth = Math.max(screenWidth, temp);
        setMeasuredDimension(viewWidth, viewHeight);

        // Refreshes pointGap for the new height; the points themselves are rebuilt in
        // onSizeChanged.
        calculatePontGap();
        Log.d("ccy", "viewHeight = " + viewHeight + ";viewWidth = " + viewWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize(getContext());
        calculatePontGap();
        initPoints();
        initMaxMidPoints(mPoints);
        initMaxMidMidPoints(mMidPoints);
        initMaxControlPoints(mPoints, mMidPoints, mMidMidPoints);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns early when there is no data, so the drawing code never indexes an empty point
        // list.
        if (data.isEmpty()) {
            return;
        }
        drawBezierLinesAndPoints(canvas);
    }

    public void setAnimatedValue(float animatedValue) {
        animSch = animatedValue;
        invalidate();
    }

    private void initPoints() {
        mPoints.clear();
        // The lowest value sits minPointHeight + defaultPadding above the bottom, and higher
        // values rise by pointGap per unit.
        int startY = defaultPadding + minPointHeight;
        float y;
        float x;
        for (int i = 0; i < data.size(); i++) {
            final int dataValue = getDataValue(data.get(i));
            final int bias = minTemperature;
            // Example at 540px height, padding 90 and minPointHeight 180: the minimum lands at y =
            // 270, and with pointGap 9 a value 10 above it lands at 180. The int cast truncates.
            y = (int) (viewHeight + chartDistance - (startY + (dataValue - bias) * pointGap));
            x = defaultPadding + lineInterval * i;
            mPoints.add(new PointF(x, y));
        }
    }

    private void calculatePontGap() {
        // Empty data leaves both loops untouched, so minTemperature and maxTemperature keep their
        // previous values.
        int maxTemp = -Integer.MAX_VALUE;
        int minTemp = Integer.MAX_VALUE;

        for (DailyWeatherEntity info : data) {
            final int temp = getDataValue(info);
            if (temp > maxTemp) {
                maxTemp = temp;
                maxTemperature = temp;
            }
            if (temp < minTemp) {
                minTemp = temp;
                minTemperature = temp;
            }
        }

        float diff = (maxTemperature - minTemperature) * 1.0f;
        // When all values are equal, the divisor of 1 avoids division by zero and every point sits
        // on the minimum line.
        diff = diff == 0 ? 1 : diff;

        // At the minimum height the term inside abs is 3m - m - 2.5m = -0.5m, so abs keeps the gap
        // positive. Example: m = 180 and a range of 10 give 90 / 10 = 9 px per unit.
        this.pointGap = Math.abs(viewHeight - minPointHeight - defaultPadding * 5) / diff;
    }

    private void initMaxMidPoints(List<PointF> mPoint) {
        mMidPoints.clear();
        for (int i = 0; i < mPoint.size(); i++) {
            // Stops before the last point because each midpoint needs a successor; empty or
            // single-point input yields nothing.
            if (i == mPoint.size() - 1) {
                return;
            }
            PointF point = new PointF((mPoint.get(i).x + mPoint.get(i + 1).x) / 2, (mPoint.get(i).y + mPoint.get(i + 1).y) / 2);
            mMidPoints.add(point);
        }
    }

    private void initMaxMidMidPoints(List<PointF> mPoint) {
        mMidMidPoints.clear();
        for (int i = 0; i < mPoint.size(); i++) {
            if (i == mPoint.size() - 1) {
                return;
            }
            PointF point = new PointF((mPoint.get(i).x + mPoint.get(i + 1).x) / 2, (mPoint.get(i).y + mPoint.get(i + 1).y) / 2);
            mMidMidPoints.add(point);
        }
    }

    /**
     * For each interior point i, the two neighbouring midpoints are shifted by the offset from
     * mid-mid point i-1 to point i, so the line through them passes through point i. The results
     * are stored at indexes 2(i-1) (incoming) and 2(i-1)+1 (outgoing).
     */
    private void initMaxControlPoints(List<PointF> mPoint, List<PointF> midPoint, List<PointF> midMidPoint) {
        mControlPoints.clear();
        for (int i = 0; i < mPoint.size(); i++) {
            if (i == 0 || i == mPoint.size() - 1) {
                continue;
            }
            PointF point1 = new PointF();
            PointF point2 = new PointF();
            point1.x = mPoint.get(i).x - midMidPoint.get(i - 1).x + midPoint.get(i - 1).x;
            point1.y = mPoint.get(i).y - midMidPoint.get(i - 1).y + midPoint.get(i - 1).y;
            point2.x = mPoint.get(i).x - midMidPoint.get(i - 1).x + midPoint.get(i).x;
            point2.y = mPoint.get(i).y - midMidPoint.get(i - 1).y + midPoint.get(i).y;
            mControlPoints.add(point1);
            mControlPoints.add(point2);
        }
    }

    /**
     * Rebuilt from scratch on each drawBezierLinesAndPoints call.
     */
    private Path linePath;

    private void drawAxis(Canvas canvas) {
        canvas.save();
        linePaint.setColor(DEFAULT_WHITE);
        linePaint.setStrokeWidth(dp2px(getContext(), 1));
        // Baseline at defaultPadding above the bottom edge, with each date label centred 15dp
        // below it under its point.
        canvas.drawLine(defaultPadding, viewHeight - defaultPadding, viewWidth - defaultPadding, viewHeight - defaultPadding, linePaint);
        float dateY = viewHeight - defaultPadding + dp2pxF(getContext(), 15);
        try {
            for (int i = 0; i < data.size(); i++) {
                // A parse failure stops the remaining labels, because the catch wraps the whole
                // loop.
                String date = dateFormatter.format(weekFormatter.parse(data.get(i).R()));
                float dateX = defaultPadding + lineInterval * i;
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Subtracting half of ascent plus descent centres the text vertically on dateY.
                canvas.drawText(date, 0, date.length(), dateX, dateY - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        canvas.restore();
    }

    private void drawBezierLinesAndPoints(Canvas canvas) {
        try {
            canvas.save();
            linePaint.setColor(getResources().getColor(R.color.wind_condition_chart_line));
            linePaint.setStrokeWidth(dp2pxF(getContext(), 2));
            linePaint.setStyle(Paint.Style.STROKE);
            linePath = new Path();
            for (int i = 0; i < data.size(); i++) {
                // With n points the control list holds 2(n-2) entries, so fewer than three points
                // draw no line. Example with four points: segment 0 uses a quad with c0, segment 1
                // a cubic with c1 and c2, and segment 2 a quad with c3.
                if (i < mControlPoints.size() && i < mPoints.size()) {
                    if (i == 0) {
                        linePath.moveTo(mPoints.get(i).x, mPoints.get(i).y);
                        linePath.quadTo(mControlPoints.get(i).x, mControlPoints.get(i).y, mPoints.get(i + 1).x, mPoints.get(i + 1).y);
                    } else {
                        // Middle segments use the outgoing control of point i (2i-1) and the
                        // incoming control of point i+1 (2i).
                        if (i < mPoints.size() - 2) {
                            linePath.cubicTo(mControlPoints.get(2 * i - 1).x, mControlPoints.get(2 * i - 1).y,
                                    mControlPoints.get(2 * i).x, mControlPoints.get(2 * i).y,
                                    mPoints.get(i + 1).x, mPoints.get(i + 1).y);
                        } else if (i == mPoints.size() - 2) {
                            // The last segment starts a new contour at point n-2 and uses the
                            // final control, the outgoing one of that point.
                            linePath.moveTo(mPoints.get(i).x, mPoints.get(i).y);
                            linePath.quadTo(mControlPoints.get(mControlPoints.size() - 1).x, mControlPoints.get(mControlPoints.size() - 1).y,
                                    mPoints.get(i + 1).x, mPoints.get(i + 1).y);
                        }

                    }
                }

            }
            // Example: animSch 0.5 on a 1080px view clips to x 0–540, or to x 540–1080 in RTL.
            if (animSch < 1) {
                if (!isRtl) {
                    canvas.clipRect(0f, 0f, viewWidth * animSch, viewHeight);
                } else {
                    canvas.clipRect(viewWidth - viewWidth * animSch, 0f, viewWidth, viewHeight);
                }
            }
            canvas.drawPath(linePath, linePaint);

            float[] dashPathParams = {dp2pxF(getContext(), 5), dp2pxF(getContext(), 1)};
            DashPathEffect dashPathEffect = new DashPathEffect(dashPathParams, 0);
            // Dashed lines stop 6dp above the baseline.
            float endY = viewHeight - defaultPadding - dp2pxF(getContext(), 6);
            float x;
            float y;
            for (int i = 0; i < mPoints.size() && i < data.size(); i++) {
                int index = i;
                x = mPoints.get(index).x;
                y = mPoints.get(index).y;
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setColor(getResources().getColor(R.color.white));
                circlePaint.setStrokeWidth(dp2px(getContext(), 3));
                canvas.drawCircle(x, y, pointRadius, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                // -1 is opaque white as an ARGB int, so the first point is filled white and the
                // others in the line colour.
                if (i == 0) {
                    circlePaint.setColor(-1);
                } else {
                    circlePaint.setColor(getResources().getColor(R.color.wind_condition_chart_line));
                }
                canvas.drawCircle(x, y, pointRadius, circlePaint);
                // The value label is centred 20dp above its point.
                float tempY = mPoints.get(i).y - dp2pxF(getContext(), 20);
                String temp = "" + getDataValue(data.get(i));
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                canvas.drawText(temp, x, tempY - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint);

                linePaint.setPathEffect(dashPathEffect);
                linePaint.setColor(DEFAULT_DASH_COLOR);
                linePaint.setStrokeWidth(dp2pxF(getContext(), 0.6f));
                float dashStartY = mPoints.get(i).y + pointRadius + dp2pxF(getContext(), 2);
                float startX = defaultPadding + lineInterval * i;
                // Interpolates the dash end: 0 gives zero length, 0.5 reaches halfway and 1
                // reaches endY.
                float dash_y = (1 - animSch) * dashStartY + animSch * endY;
                canvas.drawLine(startX, dashStartY, startX, dash_y, linePaint);
                // The path effect and alpha are reset so later strokes draw solid; the colour is
                // set again at the start of the next draw.
                linePaint.setPathEffect(null);
                linePaint.setAlpha(255);
            }
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawWeatherDash(Canvas canvas) {
        canvas.save();
        linePaint.setColor(DEFAULT_DASH_COLOR);
        linePaint.setStrokeWidth(dp2pxF(getContext(), 0.6f));
        // Setting alpha after the colour overrides the colour's own alpha with 204, which is 80%
        // opacity.
        linePaint.setAlpha(204);
        float[] dashPathParams = {dp2pxF(getContext(), 5), dp2pxF(getContext(), 1)};
        DashPathEffect dashPathEffect = new DashPathEffect(dashPathParams, 0);
        linePaint.setPathEffect(dashPathEffect);
        float endY = viewHeight - defaultPadding;
        for (int i = 0; i < mPoints.size(); i++) {
            float startY = mPoints.get(i).y + pointRadius + dp2pxF(getContext(), 2);
            float startX = defaultPadding + lineInterval * i;
            // Same interpolation as the dashes in drawBezierLinesAndPoints, but ending on the
            // baseline itself.
            float dash_y = (1 - animSch) * startY + animSch * endY;
            canvas.drawLine(startX, startY, startX, dash_y, linePaint);
        }
        linePaint.setPathEffect(null);
        linePaint.setAlpha(255);
        canvas.restore();
    }

    private void drawTemperature(Canvas canvas) {
        canvas.save();
        // Enlarged by 1.2x while drawing the labels and restored at the end, since textPaint is
        // shared.
        textPaint.setTextSize(textSize * 1.2f);
        for (int i = 0; i < mPoints.size(); i++) {
            String temp = "" + getDataValue(data.get(i));
            float x = mPoints.get(i).x;
            float tempY = mPoints.get(i).y - dp2pxF(getContext(), 13);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            canvas.drawText(temp, x, tempY - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint);
        }
        textPaint.setTextSize(textSize);
        canvas.restore();
    }

    private void initIcons() {
        icons.clear();
        // The constructor runs this before any data is set; a repeated description overwrites the
        // earlier bitmap.
        for (int i = 0; i < data.size(); i++) {
            DailyWeatherEntity info = data.get(i);
            Bitmap bitmap = getWeatherIcon(info, iconWidth, iconWidth);
            icons.put(WeatherUtils.getWeatherDescribe(data.get(i), true), bitmap);
        }
    }

    private Bitmap getWeatherIcon(DailyWeatherEntity info, float mWidth, float mHeight) {
        Bitmap bitmap;
        int weatherIcon = WeatherUtils.getWeatherIcon(info.o());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the sample size can be chosen before any
        // pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), weatherIcon, options);
        int width = options.outWidth;
        int height = options.outHeight;

        options.inSampleSize = 1;
        if (width > mWidth || height > mHeight) {
            // Example: a 120px icon and a 40px target give round(3.0) = 3, so the larger of the
            // two ratios drives the downscale.
            int falseW = Math.round(width / mWidth);
            int falseH = Math.round(height / mHeight);
            options.inSampleSize = Math.max(falseW, falseH);
        }

        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeResource(getResources(), weatherIcon, options);

        return bitmap;
    }

    private void initWeatherMap() {
        int count = 0;
        weatherDatas.clear();
        String weather = "";
        String temWeather = "";
        // Run-length grouping example: A, A, B adds (2, A) when B appears, then (1, B) at the last
        // day.
        for (int i = 0; i < data.size(); i++) {
            temWeather = WeatherUtils.getWeatherDescribe(data.get(i), true);
            if (i == 0) weather = temWeather;
            // A null description joins the current run instead of starting a new one.
            if (temWeather != null && !temWeather.equals(weather)) {
                d_2<Integer, String> item = new d_2<>(count, weather);
                weatherDatas.add(item);
                count = 1;
            } else {
                count++;
            }
            if (i == data.size() - 1) {
                d_2<Integer, String> item = new d_2<>(count, temWeather);
                weatherDatas.add(item);
            }
            weather = temWeather;
        }
        for (int i = 0; i < weatherDatas.size(); i++) {
            Log.d("ccy", "weatherMap i =" + i + ";count = " + weatherDatas.get(i).a + ";weather = " + weatherDatas.get(i).b_4);
        }
    }

    private int getDataValue(DailyWeatherEntity info) {
        // Example with K() = 20: unit 0 keeps 20, unit 1 gives 20 / 1.609 = 12.43 → 12, and any
        // other unit gives 20 / 3.6 = 5.56 → 5. The final cast truncates toward zero.
        double data = info.K();

        int windUnit = SettingConfigure.getWindUnit();
        switch (windUnit) {
            case 0:
                break;
            case 1:
                data = data * 1.0 / 1.609f;
                break;
            default:
                data /= 3.6f;
                break;
        }

        return (int) data;
    }

    private static int DEFAULT_BULE = 0xFF00BFFF;
    private static int DEFAULT_WHITE = 0xFFFFFFFF;
    private static int DEFAULT_DASH_COLOR = 0x33FFFFFF;

    private void drawWeatherIcon(Canvas canvas) {
        canvas.save();
        textPaint.setTextSize(textSize * 0.9f);
        int scrollX = getScrollX();
        float startY = viewHeight - (defaultPadding + minPointHeight / 2f);
        float dy = startY + iconWidth / 2f + dp2pxF(getContext(), 10);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Run i spans dashDatas[i] to dashDatas[i+1], and it reads weatherDatas[i], so
        // weatherDatas needs at least one entry fewer than dashDatas.
        for (int i = 0; i < dashDatas.size() - 1; i++) {
            float startX = dashDatas.get(i);
            float endX = dashDatas.get(i + 1);
            boolean changeFlag = false;
            // A run that starts left of the visible window is clamped to its left edge, and one
            // that extends past the right edge is clamped to that edge, so labels stay on screen
            // while scrolling.
            if (startX < scrollX && endX < screenWidth + scrollX) {
                startX = scrollX;
                changeFlag = true;
            }
            if (endX > screenWidth + scrollX && startX > scrollX) {
                endX = screenWidth + scrollX;
            }
            float centerX;
            // A visible span wider than the icon centres the icon; a narrower one pins the icon
            // against the clamped edge.
            if (endX - startX > iconWidth) {
                centerX = startX + (endX - startX) / 2f;
            } else if (changeFlag) {
                centerX = endX - iconWidth / 2f;
            } else {
                centerX = startX + iconWidth / 2f;
            }
            // Runs wholly off screen hug their near edge, and a run covering the whole window
            // centres on the screen.
            if (endX < scrollX) {
                centerX = endX - iconWidth / 2f;
            } else if (startX > scrollX + screenWidth) {
                centerX = startX + iconWidth / 2f;
            } else if (startX < scrollX && endX > scrollX + screenWidth) {
                centerX = scrollX + screenWidth / 2f;
            }
            // Icons and labels share startY, and the label is centred 10dp below the icon's bottom
            // edge.
            Bitmap bitmap = icons.get(weatherDatas.get(i).b_4);
            canvas.drawBitmap(bitmap, null, new RectF(centerX - iconWidth / 2f, startY - iconWidth / 2f, centerX + iconWidth / 2f, startY + iconWidth / 2f), null);
            canvas.drawText(weatherDatas.get(i).b_4, centerX, dy - (fontMetrics.ascent + fontMetrics.descent) / 2, textPaint);
        }
        textPaint.setTextSize(textSize);
        canvas.restore();
    }
}
