/*
 * Draws a filled inner circle wrapped by a full background ring and a coloured arc whose sweep
 * shows a value as a share of mMaxValue. Attributes and a screen-derived default size are read
 * once in the constructor. onLayout then fixes the centre and the arc rectangle, and onDraw paints
 * the circle, base ring and arc in that order. Callers set a value either instantly through
 * setValueDoBigger, which thickens the arc, or through setValueWithAnim, whose ValueAnimator
 * counts the number up in a TextView while growing the sweep.
 */
package com.fenvaro.weather.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherUtils;

public class CirclePieView extends View {
    private final String TAG = "CirclePieView";

    private int mViewCenterX;
    private int mViewCenterY;
    //内部实心圆半径
    private float mMinRadio;
    //内部实心圆颜色
    private int mMinCircleColor;
    //外环宽度
    private float mRingWidth;
    //外环底色
    private int mRingNormalColor;
    //外环选中部分的角度
    private int mSelectRing = 0;
    //画外环的矩形
    private RectF mRectF;
    /**
     * Value that corresponds to a full 360-degree sweep; 400 unless the styleable or a setter
     * overrides it.
     */
    private int mMaxValue;
    public int viewWidth;
    public int viewHeight;
    private boolean isChoose = false;
    /**
     * Holds a colour resource id, not a colour value: drawColorRing resolves it through
     * getResources().getColor, so the setters' color argument must be a resource id too.
     */
    private int mRingAirColor = R.color.colorRipple;
    private Paint mPaint;

    public CirclePieView(Context context) {
        this(context, null);
    }

    private ValueAnimator valueAnimator;

    public CirclePieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
    }

    //绘制选中的弧
    private void drawColorRing(Canvas canvas) {
        Paint bgArcPaint = new Paint(mPaint);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        if (isChoose) {
            // The selected state widens the arc stroke by 10 pixels so it stands out from the base
            // ring, which keeps mRingWidth.
            bgArcPaint.setStrokeWidth(mRingWidth + 10);
        } else {
            bgArcPaint.setStrokeWidth(mRingWidth);
        }
        bgArcPaint.setColor(getResources().getColor(mRingAirColor));
        // An arc starting at 0 degrees begins at the 3 o'clock position; rotating 90 degrees about
        // the centre moves that start to the bottom, and the sweep runs clockwise from there. The
        // rotation stays on the canvas, so anything drawn after this call in onDraw would also be
        // rotated.
        canvas.rotate(90, mViewCenterX, mViewCenterY);//从正下方开始画
        canvas.drawArc(mRectF, 360, mSelectRing, false, bgArcPaint);

    }

    //画底色的环
    private void drawNormalRing(Canvas canvas) {
        Paint bgArcPaint = new Paint(mPaint);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(mRingWidth);
        bgArcPaint.setColor(mRingNormalColor);
        canvas.drawArc(mRectF, 360, 360, false, bgArcPaint);
    }

    //初始化自定义属性
    private void initParams(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePieView);

        // Attributes are read by styleable index; the inner radius defaults to 30dp and the ring
        // width to 40, used directly as pixels.
        mMinRadio = mTypedArray.getDimension(3, WeatherUtils.dp2px(30));
        mRingWidth = mTypedArray.getFloat(6, 40);

        mMinCircleColor = mTypedArray.getColor(0, 0);
        mRingNormalColor = mTypedArray.getColor(5, context.getResources().getColor(R.color.bezier_out_line));
        mSelectRing = mTypedArray.getInt(4, 0);
        mMaxValue = mTypedArray.getInt(1, 400);

        mTypedArray.recycle();

        int displayWidth = WeatherUtils.getScreenMetrics(getContext()).x;
        int displayHeight = WeatherUtils.getScreenMetrics(getContext()).y;
        viewWidth = displayWidth;
        // The default wrap_content size is the full screen width by three eighths of the screen
        // height, e.g. a 1080 by 1920 screen gives 1080 by 720.
        viewHeight = displayHeight * 3 / 8;
        //初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        //确保onDraw会被调用
        this.setWillNotDraw(false);
    }


    // 利用ValueAnimator来制造数值动画，从0加到某个值
    private void startAnimator(int from, int to, long animDuration, TextView textView) {

        // Cancelling the running animator keeps two animators from writing mSelectRing and the
        // text at the same time.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(animDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i(TAG, "onAnimationUpdate: animation.getAnimatedValue()::" + animation.getAnimatedValue());
                int progress = Integer.valueOf(String.valueOf(animation.getAnimatedValue()));
                textView.setText(progress + "");
                // Sweep in degrees, truncated: with mMaxValue 400, progress 100 gives 0.25 * 360 =
                // 90; progress above the maximum gives more than a full turn.
                mSelectRing = (int) ((progress / (1.0f * mMaxValue)) * 360);
                Log.i(TAG, "onAnimationUpdate: mSelectRing::" + mSelectRing);
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画circle
        mPaint.setColor(mMinCircleColor);
        canvas.drawCircle(mViewCenterX, mViewCenterY, mMinRadio, mPaint);

        //画外环底色环
        drawNormalRing(canvas);
        //画选中的弧
        drawColorRing(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        mViewCenterX = measuredWidth / 2;
        mViewCenterY = measuredHeight / 2;
        // A square of radius mMinRadio + mRingWidth/2, so the stroke, centred on its edge, runs
        // from the inner circle outward by mRingWidth; e.g. radius 90 and width 40 give a half
        // side of 110 and a stroke covering 90 to 130.
        mRectF = new RectF(mViewCenterX - mMinRadio - mRingWidth / 2, mViewCenterY - mMinRadio - mRingWidth / 2, mViewCenterX + mMinRadio + mRingWidth / 2, mViewCenterY + mMinRadio + mRingWidth / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only wrap_content dimensions are replaced by viewWidth or viewHeight; when neither is
        // wrap_content, the size from super.onMeasure stands. getLayoutParams() must already be
        // set, as it is once the view sits in a layout.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            this.setMeasuredDimension(viewWidth, viewHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            this.setMeasuredDimension(viewWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            this.setMeasuredDimension(widthSize, viewHeight);
        }
    }

    public void setValueDoBigger(int currentValue, int maxValue, int color, TextView textView) {
        //选中状态：加粗外环并直接显示数值
        if (maxValue != -1) mMaxValue = maxValue;
        isChoose = true;
        mRingAirColor = color;
        textView.setText(currentValue + "");
        invalidate();
    }

    public void setValueWithAnim(int currentValue, int maxValue, int color, TextView textView) {
        isChoose = false;
        if (maxValue != -1) mMaxValue = maxValue;
        mRingAirColor = color;
        // Always counts from 0 to currentValue over one second, restarting any animation in
        // progress.
        startAnimator(0, currentValue, 1000, textView);
    }

}
