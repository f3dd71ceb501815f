/*
 * Draws one vertical bar of an air-quality chart: a grey full-height track, a coloured fill whose
 * height and colour follow value, the value number above it, and week and date labels below.
 * Callers fill it through setData, which redraws at once, or setDataDoAnim, which counts the fill
 * up from 0 over one second. All sizes are fixed in px by init from dp values and a third of the
 * screen height, and onMeasure uses them for any side declared wrap_content. When the finger
 * lifts, it shows a popup with the value near the bar for one second and reports its position to
 * IOnStripClickListener, which must be set before any touch arrives.
 */
package com.fenvaro.weather.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.R;
import com.fenvaro.weather.dialog.AirValuePopupWindow;
import com.fenvaro.weather.utils.WeatherUtils;

public class AirStripLineView extends View {


    public static final String TAG = AirStripLineView.class.getSimpleName();

    public static final int LINE_MARGIN = 22;
    public static final int LINE_WIDTH = 25;

    public static final int DATE_TEXT_SZIE = 13;
    public static final int VALUE_TEXT_SZIE = 15;


    public int viewWidth;
    public int viewHeight;


    public Paint mainPaint;
    public Paint textPaint;
    public float startX;//初始绘制线条坐标x
    public float startY;//初始绘制线条坐标y
    /**
     * Index of this bar in its row; compared with choosePosition to pick the label colour and
     * passed to the click listener.
     */
    public int position;
    public float lineWidth;//线条宽度
    public float lineHeight;//线条高度
    public float lineMargin;

    /**
     * Stroke width in px (25dp) used for both the track and the fill, so each bar is a thick
     * vertical line centred on startX.
     */
    public float lineW;
    public float lineWW;


    public float dateTextSize;

    public float valueTextSize;
    public float valueHeight;


    public boolean isSelect;


    /**
     * Top of the scale; onDraw measures value against valueMax + 50 rather than valueMax itself.
     */
    public int valueMax;


    /**
     * Number drawn above the bar that also drives fill height and colour; during setDataDoAnim
     * every animation frame overwrites it with the animated count.
     */
    public int value;


    /**
     * Index of the selected bar; only setData changes it, so setDataDoAnim keeps whatever was set
     * before.
     */
    public int choosePosition;

    public String weekText;


    public String dateText;


    /**
     * Created on the first tap and reused for later taps.
     */
    private AirValuePopupWindow airValuePopupWindow;
    private ValueAnimator valueAnimator;

    private int pos = -1;
    /**
     * Fixes sizes in px once: 50dp wide, a third of the screen height tall, and a track 80dp
     * shorter than the view to leave room for the number above and two label lines below. For
     * example, a 2400px-tall screen gives viewHeight 800. The track starts one value text size
     * plus 10dp from the top.
     */
    private void init() {
        Point screenMetrics = WeatherUtils.getScreenMetrics(getContext());
        viewWidth = (int) WeatherUtils.dp2px(50);
        viewHeight = screenMetrics.y/3;
        lineMargin = (float) WeatherUtils.dp2px(LINE_MARGIN);
        lineWidth = WeatherUtils.dp2px(LINE_WIDTH);
        lineHeight = viewHeight - (int) WeatherUtils.dp2px(80);

        lineW = WeatherUtils.dp2px(25);
        lineWW = WeatherUtils.dp2px(30);
        dateTextSize = WeatherUtils.dp2px(DATE_TEXT_SZIE);
        valueTextSize = WeatherUtils.dp2px(VALUE_TEXT_SZIE);
        startX = viewWidth / 2f;
        startY = valueTextSize + WeatherUtils.dp2px(10);
        mainPaint = new Paint();
        mainPaint.setColor(Color.WHITE);
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(lineW);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    public AirStripLineView(Context context) {
        super(context);
        init();
    }

    private IOnStripClickListener onStripClickListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the finger lifts, the parent may intercept touches again for later gestures.
        if (ev.getAction() == MotionEvent.ACTION_UP){
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public AirStripLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AirStripLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AirStripLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        // The one paint draws both lines, so its width and colour are set again before each line.
        mainPaint.setStrokeWidth(lineW);
        mainPaint.setColor(getResources().getColor(R.color.item_view_bot_divi_bg1));
        // Background track, from startY down to startY + lineHeight.
        canvas.drawLine(startX, startY, startX, startY + lineHeight, mainPaint);

        // WeatherUtils picks the fill colour from the current value, so during the animation the
        // colour changes as the count rises.
        mainPaint.setColor(getResources().getColor(WeatherUtils.getAirBackgroundColor(value)));
        // Fill height is lineHeight times the ratio of the converted value to the converted
        // valueMax + 50; a value of 0 gives no fill.
        valueHeight = lineHeight * (WeatherUtils.dp2px(value) / WeatherUtils.dp2px((valueMax + 50)));

        // The fill starts at the track bottom and rises by valueHeight.
        canvas.drawLine(startX, startY + lineHeight, startX, startY + lineHeight - valueHeight, mainPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(valueTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // A baseline at valueTextSize puts the number in the strip above startY.
        canvas.drawText(value + "", getWidth() / 2f, valueTextSize, textPaint);

        textPaint.setTextSize(dateTextSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        // Only the bar whose position equals choosePosition gets the selected label colour.
        if (position == choosePosition) {
            textPaint.setColor(getResources().getColor(R.color.textColorSelected));
        } else {
            textPaint.setColor(getResources().getColor(R.color.textColorSixary));

        }
        float wdp = WeatherUtils.dp2px(10);
        float dp = WeatherUtils.dp2px(15);
        // The week baseline sits dateTextSize + 10dp below the track bottom, and the date baseline
        // sits 2 × dateTextSize + 15dp below it.
        canvas.drawText(weekText, getWidth() / 2f, (startY + lineHeight) + dateTextSize + wdp, textPaint);
        canvas.drawText(dateText, getWidth() / 2f, startY + lineHeight + dateTextSize * 2 + dp, textPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a default size first, and that size stays when neither side is wrap_content,
        // since no branch below matches then.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Each wrap_content side takes the fixed size from init, while the other side takes the
        // spec size.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(viewWidth,viewHeight);
        }else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(viewWidth,heightSize);
        }else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(widthSize,viewHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //手指抬起时显示数值弹窗并回调点击
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "onTouchEvent:   " + position);
            // The popup is anchored at the bar's horizontal centre in parent coordinates and at
            // the touch's raw screen y.
            showAirDescView((getLeft() + getRight()) / 2, (int) event.getRawY(), value);
            onStripClickListener.onStripClick(position);

        }
        // Returning true for every event keeps the whole gesture here, so ACTION_UP reaches this
        // view.
        return true;
    }

    /**
     * Gives the popup its x, a y 20dp below the touch and the value, then posts a dismissal one
     * second later on the view's handler. Every tap posts its own dismissal.
     */
    private void showAirDescView(int x, int y, int aqiValue) {
        if (airValuePopupWindow == null) {
            airValuePopupWindow = new AirValuePopupWindow(getContext());
        }
        airValuePopupWindow.setData(x, (int) (y + WeatherUtils.dp2px(20)), aqiValue);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (airValuePopupWindow != null) {
                    airValuePopupWindow.dismiss();
                }
            }
        }, 1000);

    }


    /**
     * Sets all fields, including the selected index, and redraws at once without animation.
     */
    public void setData(int position, int value, int maxSize, int choosePosition, String date, String week) {
        this.value = value;
        this.valueMax = maxSize;
        this.choosePosition = choosePosition;
        this.position = position;
        this.dateText = date;
        this.weekText = week;
        this.invalidate();
    }

    /**
     * Like setData except that choosePosition is left unchanged; the shown value then animates
     * from 0 up to value over 1000 ms.
     */
    public void setDataDoAnim(int position, int value, int maxSize, String date, String week) {
        this.value = value;
        this.valueMax = maxSize;
        this.position = position;
        this.dateText = date;
        this.weekText = week;
        startAnimator(0, value, 1000);
    }


    private void startAnimator(int start, int to, long time) {
        // A new animator is made on each call. Each frame turns the animated Integer into value
        // through its string form and invalidates, so onDraw updates fill, colour and number
        // together.
        valueAnimator = ValueAnimator.ofInt(start, to);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = Integer.valueOf(String.valueOf(animation.getAnimatedValue()));
                invalidate();
            }
        });
        valueAnimator.start();
    }


    public void setOnStripClickListener(IOnStripClickListener onStripClickListener) {
        this.onStripClickListener = onStripClickListener;
    }

    public interface IOnStripClickListener {
        void onStripClick(int position);
    }


}
