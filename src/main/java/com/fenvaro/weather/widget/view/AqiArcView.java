/*
 * Draws an AQI gauge: a translucent 290° background arc, a coloured arc over it whose sweep and
 * colour follow the value, the number at the centre with a caption below, and optional min and max
 * labels near the arc ends. setValuesWithAnim stores the range and caption and starts two parallel
 * animations, one growing the sweep from 0 and one counting the number, and each frame requests a
 * redraw. setPaintParams restyles the paints, and the change shows on the next draw. Geometry is
 * recomputed from the current view size in every onDraw.
 */
package com.fenvaro.weather.widget.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;

import weather.core.air.utils.AqiUtils;

public class AqiArcView extends View {
    /**
     * 圆弧画笔
     */
    private Paint mArcPaint;
    /**
     * 绘制数字画笔
     */
    private Paint mValuePaint;
    /**
     * 绘制描述文字画笔
     */
    private Paint mDescPaint;
    /**
     * 最小值
     */
    private int mMinValue;
    /**
     * 最大值
     */
    private int mMaxValue;
    /**
     * 当前值
     */
    private int mAnimatorValue;
    /**
     * 起始角度
     */
    private float startAngle = 125;
    /**
     * 结束角度
     */
    private float endAngle = 55;
    /**
     * 度数
     */
    private float mAngle = 290;
    /**
     * 包含大小
     */
    private float mIncludedAngle = 0;
    /**
     * 圆弧宽度
     */
    private int mStrokeWith = 6;
    /**
     * 描述语
     */
    private String mDes = "";
    /**
     * 背景圆弧颜色（含透明度）
     */
    private int mArcBgColor = Color.argb(100, 255, 255, 255);

    /**
     * Recomputed in every onDraw as half the width and height using integer division, e.g. a width
     * of 301 gives 150.
     */
    private float centerX, centerY;

    /**
     * Set only through setPaintParams; it is false by default, so the min and max labels stay
     * hidden.
     */
    private boolean showMaxMinValue;

    public AqiArcView(Context context) {
        this(context, null);
    }

    public AqiArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the paints and the default caption exist before any
     * draw.
     */
    public AqiArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // The arc paint is a stroke with round caps, so both arc ends are rounded.
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setColor(Color.WHITE);
        mArcPaint.setAlpha(100);
        mArcPaint.setStrokeJoin(Paint.Join.ROUND);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(DisplayUtil.dp2px(mStrokeWith));

        mValuePaint = new Paint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(DisplayUtil.sp2px(getContext(),35));

        mDescPaint = new Paint();
        mDescPaint.setAntiAlias(true);
        mDescPaint.setColor(Color.WHITE);
        mDescPaint.setAlpha(120);
        mDescPaint.setTextAlign(Paint.Align.CENTER);
        mDescPaint.setTextSize(DisplayUtil.sp2px(getContext(),14));
        // Default caption, kept until setValuesWithAnim supplies one.
        mDes = getContext().getString(R.string.co_air_quality);
    }

    /**
     * Runs two animators of the same length: a float from start to end for the sweep, and an int
     * from the currently shown number to endAnim. The number is linear while the sweep keeps
     * ValueAnimator's default easing, so they can differ mid-way but finish together. The sweep
     * restarts from start on each call, while the number continues from its last value.
     */
    private void setAnimation(float start, float end, final int endAnim, long time) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(time);
        valueAnimator.setTarget(mIncludedAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前值
                mIncludedAngle = (float) animation.getAnimatedValue();
                //重新绘制
                postInvalidate();
            }
        });
        valueAnimator.start();

        ValueAnimator animator = ValueAnimator.ofInt(mAnimatorValue, endAnim);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前值
                mAnimatorValue = (int) animation.getAnimatedValue();
                //重新绘制
                postInvalidate();
            }
        });
        animator.start();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置中心点
        centerX = (float) (getWidth() / 2);
        centerY = (float) (getHeight() / 2);
        //绘制圆弧
        drawArc(canvas);
        //绘制文字
        drawText(canvas);
    }

    /**
     * 绘制圆弧
     */
    private void drawArc(Canvas canvas) {
        // The background colour is set again on every draw because the previous frame left the
        // paint in the value colour.
        mArcPaint.setColor(mArcBgColor);
        //最大外圆弧
        RectF mRectF = new RectF(mStrokeWith + DisplayUtil.dp2px(5),
                mStrokeWith + DisplayUtil.dp2px(5),
                getWidth() - mStrokeWith - DisplayUtil.dp2px(5),
                getHeight() - mStrokeWith);
        // Android angles run clockwise from 3 o'clock, so starting at 125° and sweeping 290° ends
        // at 415°, which is 55°. That leaves a 70° gap centred on the bottom.
        canvas.drawArc(mRectF, startAngle, mAngle, false, mArcPaint);
        //颜色变化弧
        mArcPaint.setColor(getResources().getColor(AqiUtils.getAqiColorRes(mAnimatorValue)));
        // Full opacity replaces the 200 alpha from setPaintParams for the value arc; AqiUtils
        // picks the colour from the animated number, so the colour shifts as it counts.
        mArcPaint.setAlpha(255);
        // The value arc starts at the same 125° and sweeps mIncludedAngle, e.g. 58° for 100 out of
        // 500.
        canvas.drawArc(mRectF, startAngle, mIncludedAngle, false, mArcPaint);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        Rect bounds = new Rect();
        //绘制实时值
        String valueText = String.valueOf(mAnimatorValue);
        mValuePaint.getTextBounds(valueText, 0, valueText.length(), bounds);
        // The number's baseline is the exact centre, so the digits sit just above the centre and
        // the caption goes below it.
        canvas.drawText(String.valueOf(mAnimatorValue), centerX, centerY, mValuePaint);
        //绘制描述语
        mDescPaint.getTextBounds(mDes, 0, mDes.length(), bounds);
        // The caption baseline is one caption-text height plus 12dp below the centre.
        canvas.drawText(mDes, centerX, centerY + bounds.height() + DisplayUtil.dp2px(12), mDescPaint);

        if (showMaxMinValue) {
            //绘制最小值
            String minValueText = String.valueOf(mMinValue);
            String maxValueText = String.valueOf(mMaxValue);
            // The same paint draws the large centre number, so its size is saved, shrunk to 18dp
            // for the labels and restored afterwards.
            float valueTextSize = mValuePaint.getTextSize();
            mValuePaint.setTextSize(DisplayUtil.dp2px(18));
            mValuePaint.getTextBounds(minValueText, 0, minValueText.length(), bounds);
            // The min label sits 0.6 × centerX left of centre less 5dp, and 1.75 × centerY plus
            // its text height plus 5dp down, near the left arc end; the max label mirrors it to
            // the right.
            canvas.drawText(minValueText, (float) (centerX - centerX * 0.6 - DisplayUtil.dp2px(5)), (float) (centerY + centerY * 0.75 + bounds.height() + DisplayUtil.dp2px(5)), mValuePaint);

            //绘制最大值
            mValuePaint.getTextBounds(maxValueText, 0, maxValueText.length(), bounds);
            canvas.drawText(maxValueText, (float) (centerX + centerX * 0.6 + DisplayUtil.dp2px(5)), (float) (centerY + centerY * 0.75 + bounds.height() + DisplayUtil.dp2px(5)), mValuePaint);
            //恢复实时值字号，避免下次绘制时变小
            mValuePaint.setTextSize(valueTextSize);
        }

    }

    /**
     * The arc colour with alpha 200 is kept as the background-arc colour, since drawArc overwrites
     * the paint colour on every draw. The value and caption paints get alphas 220 and 180. No
     * redraw is requested here.
     */
    public void setPaintParams(int arcColor, int valueColor, int descColor, boolean showMaxMinValue) {
        mArcPaint.setColor(arcColor);
        mArcPaint.setAlpha(200);
        mArcBgColor = mArcPaint.getColor();

        mValuePaint.setColor(valueColor);
        mValuePaint.setAlpha(220);

        mDescPaint.setColor(descColor);
        mDescPaint.setAlpha(180);

        this.showMaxMinValue = showMaxMinValue;
    }

    public void setValuesWithAnim(int minValue, int maxValue, int realTimeValue, String des, long time) {
        mDes = des;
        mMaxValue = maxValue;
        mMinValue = minValue;
        // Values above the max are clamped so the sweep never passes 290°.
        if (realTimeValue > mMaxValue) {
            realTimeValue = mMaxValue;
        }
        // Sweep = value / max × 290 in float maths; e.g. max 500 and value 100 give 58°, and the
        // number animates to 100.
        setAnimation(0, (float) realTimeValue / mMaxValue * mAngle, realTimeValue, time);
    }

}
