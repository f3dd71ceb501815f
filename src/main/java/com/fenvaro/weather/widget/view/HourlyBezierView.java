/*
 * Draws one column of a two-line hourly chart. Each instance shifts and clips two whole-chart
 * Bezier paths so only the stretch for its own index shows, then marks that index with a dot and a
 * temperature label at the column's horizontal centre. The owner must supply the shared paths,
 * point lists, label-direction list and the two indices through setPoints, setPosition and
 * setLinePath. Only setLinePath triggers a relayout and redraw, so it should come last.
 * setAnimatedValue reveals the lines from the reading-start edge, and onMeasure fixes the width to
 * lineInterval.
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

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HourlyBezierView extends View {

    private List<PointF> mPoints1 = new ArrayList<>();
    private List<PointF> mPoints2 = new ArrayList<>();

    /**
     * 函数线和选中点的颜色
     */
    private int lineColor1 = R.color.max_bezier_chart_line;
    private int lineColor2 = R.color.min_bezier_chart_line;
    private Paint circlePaint;
    private Paint textPaint;
    private float textSize;
    private float pointRadius;

    private int viewHeight;
    /**
     * Per-index flag that puts the first line's label above its point; the second line uses the
     * opposite flag so the two labels move apart.
     */
    private List<Boolean> mTextUpList;
    private int minViewHeight;
    private int lineInterval;

    private Path linePath1;
    private Path linePath2;
    private Paint linePaint;
    private double bezierValue1;
    private double bezierValue2;
    private int position1;
    private int position2;
    private float animSch = 1.0f;
    /**
     * Read once at construction from the default locale; it flips both the path shift and the
     * reveal direction.
     */
    private boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public HourlyBezierView(Context context) {
        this(context, null);
    }

    public HourlyBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourlyBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        int backgroundColor = arr.getColor(0, 0);
        // Attributes are read by styleable index, defaulting to a minimum height of 150dp, a
        // column width of 60dp and a label size of 11sp.
        minViewHeight = (int) arr.getDimension(3, dp2pxF(context, 150));
        lineInterval = (int) arr.getDimension(2, dp2pxF(context, 60));
        textSize = arr.getDimension(4, sp2pxF(context, 11));
        arr.recycle();
        setBackgroundColor(backgroundColor);
        initSize(context);
        initPaint(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }



    /**
     * Must follow drawBezierLines on the same canvas. It ends with canvas.restore(), matching the
     * save() made there, so the clip set in drawBezierLines also covers this dot and label.
     * position must be a valid index into the point list.
     */
    private void drawPointText(Canvas canvas, boolean clipPoint, List<PointF> mPoints1, int position, int lineColor, boolean textUp, double bValue) {
        float pointPositionX = (getWidth() / 2.0f);
        float pointPositionY = (mPoints1.get(position).y);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(getResources().getColor(lineColor));
        canvas.drawCircle(pointPositionX, pointPositionY, pointRadius, circlePaint);
        // When the two temperatures truncate to the same integer, the second dot is filled with
        // the first line's colour, so the coinciding points look alike.
        if (clipPoint) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(getResources().getColor(lineColor1));
            canvas.drawCircle(pointPositionX, pointPositionY, pointRadius, circlePaint);
        } else {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(getResources().getColor(lineColor));
            canvas.drawCircle(pointPositionX, pointPositionY, pointRadius, circlePaint);
        }
        textPaint.setTextSize(textSize);
        float textX = (getWidth() / 2.0f);
        float textY = textUp ? (mPoints1.get(position).y - dp2pxF(getContext(), 15)) : (mPoints1.get(position).y + dp2pxF(getContext(), 15));
        String temp = WeatherUtils.getTemperature(bValue);
        Log.d("drawBezierLines: ", temp + "---------------");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Shifts the baseline so the text is centred vertically on textY; e.g. an ascent of -30
        // and a descent of 8 put the baseline 11 pixels below textY.
        float baseline = textY - (fontMetrics.ascent + fontMetrics.descent) / 2;
        canvas.drawText(temp, textX, baseline, textPaint);
        canvas.restore();
    }

    /**
     * 绘制贝塞尔曲线的方法
     */
    private void drawBezierLines(Canvas canvas, int lineColor, int position, Path linePath) {
        canvas.save();
        Log.d("drawBezierLines: ", Integer.toHexString(lineColor) + "_______________0x7f060087");
        linePaint.setColor(getResources().getColor(lineColor));
        linePaint.setStrokeWidth(dp2pxF(getContext(), 2));
        linePaint.setStyle(Paint.Style.STROKE);
        Path clipLinePath = new Path(linePath);
        if (!isRtl) {
            // The path spans the whole chart, one column width per index. Moving it left by width
            // * position (right in RTL) brings the stretch for this index into this view; e.g.
            // width 180 and position 3 shift it by 540.
            clipLinePath.offset(0 - getWidth() * position, 0);
        } else {
            clipLinePath.offset(getWidth() * position, 0);
        }
        // During the reveal only a fraction of the column is drawn: animSch 0.5 on a view 180
        // pixels wide clips to x 0..90, or to 90..180 in RTL.
        if (animSch < 1) {
            if (!isRtl) {
                canvas.clipRect(0, 0, getWidth() * animSch, viewHeight);
            } else {
                canvas.clipRect(getWidth() - getWidth() * animSch, 0, getWidth(), viewHeight);
            }

        }
        canvas.drawPath(clipLinePath, linePaint);
    }

    private void initSize(Context context) {
        pointRadius = dp2pxF(context, 3);
    }

    public void setItemData(double bIndex1, double bIndex2) {
        this.bezierValue1 = bIndex1;
        this.bezierValue2 = bIndex2;

    }


    private void initPaint(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dp2px(context, 2));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
        textPaint.setTypeface(DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(dp2pxF(context, 3.5f));
    }

    public int getViewHeight() {
        return minViewHeight;
    }

    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
        Log.d("bezierCurveView", "notifyDataSetChanged: " + this.toString());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0 means the reveal has not started, so nothing is drawn; the next check skips drawing
        // until both paths and both point lists are set.
        if (animSch == 0) {
            return;
        }
        if (linePath1 == null || linePath2 == null || mPoints1 == null || mPoints1.isEmpty() || mPoints2 == null || mPoints2.isEmpty()) {
            return;
        }
        drawBezierLines(canvas, lineColor1, position1, linePath1);
        drawPointText(canvas, false, mPoints1, position1, lineColor1, mTextUpList.get(position1), bezierValue1);
        drawBezierLines(canvas, lineColor2, position2, linePath2);
        // The clipPoint argument compares integer parts, so 21.9 and 21.1 count as equal here.
        drawPointText(canvas, (int) bezierValue1 == (int) bezierValue2, mPoints2, position2, lineColor2, !mTextUpList.get(position2), bezierValue2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // 建议 顶部、底部预留5dp像素，当然也可以不预留,但是会导致一些像素出现在视图之外被裁剪
        // 曲线高度 = 曲线数据高度 + 顶部预留 + 底部预留
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            // Exact heights below minViewHeight are raised to it, and other modes use
            // minViewHeight. 10dp is then added below, e.g. 150dp becomes 160dp tall; the width
            // spec is ignored.
            viewHeight = Math.max(heightSize, minViewHeight);
        } else {
            viewHeight = minViewHeight;
        }
        setMeasuredDimension(lineInterval, viewHeight + (int) WeatherUtils.dp2px(10));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize(getContext());
    }

    public void setAnimatedValue(float animatedValue) {
        // Reveal fraction from 0 to 1; values below 1 clip the lines and also the dots and labels.
        animSch = animatedValue;
        invalidate();
    }


    public void setData(List<BezierData> bezierDataGroup) {
        if (null == bezierDataGroup) {
            return;
        }

        notifyDataSetChanged();
    }

    public void setPoints(List<Boolean> mTextUpList, List<PointF> mPoints1, List<PointF> mPoints2) {
        this.mTextUpList = mTextUpList;
        this.mPoints1 = mPoints1;
        this.mPoints2 = mPoints2;

    }

    public void setLinePath(Path linePath1, Path linePath2) {
        this.linePath1 = linePath1;
        this.linePath2 = linePath2;
        notifyDataSetChanged();
    }

    public void setPosition(int position1, int position2) {
        this.position1 = position1;
        this.position2 = position2;
    }

    public void setTextPaint(int textOnColor) {
        textPaint.setColor(textOnColor);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * The float versions keep fractions, while the int ones truncate; e.g. 2dp at density 2.625 is
     * 5.25 as a float but 5 as an int.
     */
    public static float dp2pxF(Context context, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float sp2pxF(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static class BezierData {
        public int value;
        public String text;

        public BezierData(int value, String text) {
            this.value = value;
            this.text = text;
        }

    }
}
