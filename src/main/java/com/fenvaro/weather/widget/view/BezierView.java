/*
 * Draws one fixed-width column of an hourly temperature curve. It receives a Path and a point list
 * shared by the whole curve plus its own index, shifts the path left by width × index so its slice
 * lands in view, and draws the point and the temperature text at the column centre. Width is
 * always lineInterval; height is the exact spec size if that is larger than minViewHeight,
 * otherwise minViewHeight. setAnimatedValue clips the line so it is revealed from the
 * reading-start side. The first column adds a short, slightly jittered line to its left edge.
 * setLinePath, setmPoints, setPosition and setItemData must all be called before the first draw.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Scroller;

import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.HourlyWeatherBean;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BezierView extends View {


    private Path linePath;
    private int position;
    private Paint linePaint;
    private Paint textPaint;
    private Paint circlePaint;
    private int viewHeight;
    private int minViewHeight;

    /**
     * Must hold an entry at index position; only its y is used, and the point's x is always the
     * column centre.
     */
    private List<PointF> mPoints = new ArrayList<>();
    /**
     * Column width in px (60dp by default); onMeasure uses it as the measured width whatever the
     * spec says.
     */
    private int lineInterval;
    private int backgroundColor;
    /**
     * A colour resource id, not a colour value; every use resolves it through
     * getResources().getColor.
     */
    private int lineColor = R.color.textColorPrimary;
    private float textSize;
    private boolean isTextUp = true;
    private HourlyWeatherBean hourlyWeather;
    private Scroller scroller;
    /**
     * randomOffset in [0,1) and randomSign of ±1 move the first column's edge line by up to 5px up
     * or down; both are rolled again on every size change.
     */
    private double randomOffset;
    private int randomSign;
    private float pointRadius;
    /**
     * Read once from the default locale when the view is constructed.
     */
    private boolean isRtl;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        Locale locale = Locale.getDefault();
        isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
        // Attributes are read by index: 0 background colour, 2 column width, 3 minimum height and
        // 4 text size, each with a fallback default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        minViewHeight = (int) typedArray.getDimension(3, dp2pxF(context, 80));
        lineInterval = (int) typedArray.getDimension(2, dp2pxF(context, 60));
        backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
        textSize = typedArray.getDimension(4, sp2pxF(context, 12));
        typedArray.recycle();
        setBackgroundColor(backgroundColor);
        initSize(context);
        initPaint(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void initSize(Context context) {
        randomOffset = Math.random();
        randomSign = Math.random() > 0.5 ? 1 : -1;
        pointRadius = dp2pxF(context, 3);
    }

    private void initPaint(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dp2px(context, 2));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(dp2pxF(context, 3));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, each frame scrolls to its current offset and invalidates, so
        // computeScroll is called again until the scroll finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * 手动调用此方法重测绘控件大小
     */
    public void notifyDataSetChanged() {
        // requestLayout runs onMeasure again, and invalidate redraws.
        requestLayout();
        invalidate();
        Log.d("bezierCurveView", "notifyDataSetChanged: " + this.toString());
    }

    /**
     * Reveal fraction for the line: 0 skips drawing altogether, values below 1 clip the line, and
     * 1 draws it in full.
     */
    private float animSch = 1;

    //绘制线与点
    private void drawBezierLinesAndPoints(Canvas canvas) {
        if (animSch == 0) return;
        canvas.save();
        linePaint.setColor(getResources().getColor(lineColor));
        linePaint.setStrokeWidth(dp2pxF(getContext(), 2));
        linePaint.setStyle(Paint.Style.STROKE);
        // The copy is offset, so the shared path that other columns draw from keeps its position.
        Path p = new Path(linePath);
        // Shifting by −width × position brings this column's slice to x 0..width; e.g. position 3
        // with 60px columns moves x 180..240 into view.
        p.offset(0 - getWidth() * position, 0);
        // Clips to the revealed fraction, from the left edge in left-to-right locales and from the
        // right edge in right-to-left ones; e.g. animSch 0.5 at width 60 keeps x 0..30 or x
        // 30..60.
        if (animSch < 1) {
            if (!isRtl)
                canvas.clipRect(0, 0, animSch * getWidth(), viewHeight);
            else
                canvas.clipRect(getWidth() - animSch * getWidth(), 0, getWidth(), viewHeight);
        }
        canvas.drawPath(p, linePaint);
        //绘制点
        float cx = getWidth() / 2f;
        float cy = mPoints.get(position).y;

        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(getResources().getColor(lineColor));
        canvas.drawCircle(cx, cy, pointRadius, circlePaint);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(getResources().getColor(lineColor));
        canvas.drawCircle(cx, cy, pointRadius, circlePaint);

        // Only the first column draws the edge line, from its point to x = 0 at the jittered y.
        if (position == 0) {
            float tempCy = (float) (cy + randomOffset * randomSign * 5);
            linePaint.setColor(getContext().getResources().getColor(R.color.bezier_out_line));
            canvas.drawLine(cx, cy, 0, tempCy, linePaint);
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(getContext().getResources().getColor(R.color.textColorPrimary));
        float indexX = (float) getWidth()  / 2;
        // The text sits 20dp above or below the point, depending on isTextUp.
        float y = isTextUp ? mPoints.get(position).y - dp2pxF(getContext(), 20)
                :  mPoints.get(position).y + dp2pxF(getContext(), 20);
        // Needs setItemData to have been called first, since the temperature comes from
        // hourlyWeather.
        String temperature = WeatherUtils.getTemperature(hourlyWeather.getWeather().getTemp());
        Log.d("drawBezierLines: ",temperature+"---------------");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting (ascent + descent) / 2 centres the text vertically on y instead of using y
        // as the baseline.
        canvas.drawText(temperature,indexX, y-(fm.ascent+fm.descent)/2, textPaint);
        // Restoring drops the clip, so it does not carry into later drawing.
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBezierLinesAndPoints(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Exact heights below minViewHeight are raised to it, and other modes ignore the spec
        // size; e.g. an exact 50dp with the default 80dp minimum gives 80dp.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            viewHeight = Math.max(heightSpecSize, minViewHeight);
        } else {
            viewHeight = minViewHeight;
        }
        setMeasuredDimension(lineInterval, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rolls the edge-line jitter again and recomputes the point radius.
        initSize(getContext());
    }

    /**
     * Takes the reveal fraction, normally from 0 to 1, and redraws on each call.
     */
    public void setAnimatedValue(float animatedValue) {
        this.animSch = animatedValue;
        invalidate();
    }


    /**
     * Only a null list is ignored; any other list triggers a remeasure and redraw.
     */
    public void setData(List<BezierData> list) {
        if (list == null) {
            return;
        }
        notifyDataSetChanged();
    }

    public void setItemData(HourlyWeatherBean hourlyWeather) {
        this.hourlyWeather = hourlyWeather;
    }

    /**
     * Takes a colour resource id.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Replacing the path remeasures and redraws; the other setters do not redraw by themselves.
     */
    public void setLinePath(Path linePath) {
        this.linePath = linePath;
        notifyDataSetChanged();
    }

    public void setmPoints(List<PointF> mPoints) {
        this.mPoints = mPoints;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTextUp(boolean textUp) {
        isTextUp = textUp;
    }

    /**
     * 将dp装换px
     *
     * @param context  context
     * @param dipValue dp
     * @return px
     */
    public static int dp2px(Context context, float dipValue) {
        // Truncates toward zero; the F variants keep the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public static float dp2pxF(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static float sp2pxF(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * A value and label pair accepted by setData.
     */
    public static class BezierData {
        public int value;
        public String text;

        public BezierData(int value, String text) {
            this.value = value;
            this.text = text;
        }
    }
}
