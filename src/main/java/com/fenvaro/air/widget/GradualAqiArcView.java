/*
 * Draws an AQI gauge: a 280-degree arc that opens at the bottom and starts 130 degrees clockwise
 * from the three o'clock axis. It shows a track in arcDefColor, a colored progress part, the
 * numeric value, an "AQI" label and optional MIN_AQI and MAX_AQI end labels. Style attributes set
 * colors, padding, stroke width and whether the scale shows, and setters change colors and text
 * placement. animateToValue and setValuesWithoutAnim turn an AQI into sweepAngle and aqiValue.
 * onDraw reads only these fields and recomputes the arc bounds from the current size on each pass.
 * An aqiValue of -1 marks no data: the progress arc turns one flat color and the value shows as
 * "--".
 */
package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import chart.ChartBarUpdateListener;

import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

public class GradualAqiArcView extends FrameLayout {

    public static final int MIN_AQI;
    protected static final int MAX_AQI;
    protected static final float START_ANGLE;

    /**
     * There are eight entries to match the eight stop positions built in onDraw. The last three
     * repeat one color, so the top of the scale holds that color.
     */
    public int[] gradientColorIds = new int[]{
            R.color.color_air_1,
            R.color.color_air_2,
            R.color.color_air_3,
            R.color.color_air_4,
            R.color.color_air_5,
            R.color.color_air_6,
            R.color.color_air_6,
            R.color.color_air_6
    };

    public boolean showScale;
    public int descTextColor;

    public int aqiTextColor, valueTextColor, arcDefColor, scaleTextColor;
    public float arcPadding, strokeWidth;

    public Paint arcPaint, progressPaint, textPaint;
    public float arcLeft, arcRight, arcTop, arcBottom, centerX, centerY;
    public Rect textBounds = new Rect();
    // 初始角度设置为0
    public float sweepAngle = 0;
    public ValueAnimator progressAnimator;
    /**
     * -1 means no value to show, and onDraw then draws "--" and a flat progress color.
     */
    public int aqiValue = -1;
    public boolean textAtBottom = false;

    public GradualAqiArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualAqiArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradualAqiArcView);
        // Padding is 14 dp converted with the system density, falling back to 14 raw pixels if the
        // display metrics can't be read.
        float padding = 14f;
        try {
            padding = Resources.getSystem().getDisplayMetrics().density * padding;
        } catch (Exception ignore) {
        }
        // Attribute indices: 0 track color, 1 description color, 2 padding, 3 show scale, 4 scale
        // text color, 5 AQI label color, 6 value color, 7 stroke width.
        arcPadding = typedArray.getDimension(2, padding);
        strokeWidth = typedArray.getDimension(7, getResources().getDimension(R.dimen.base_aqi_arc_stroke_width));
        showScale = typedArray.getBoolean(3, true);
        aqiTextColor = typedArray.getColor(5, getResources().getColor(R.color.base_aqi_arc_aqi_color));
        valueTextColor = typedArray.getColor(6, getResources().getColor(R.color.base_aqi_arc_value_color));
        descTextColor = typedArray.getColor(1, getResources().getColor(R.color.base_aqi_arc_desc_color));
        scaleTextColor = typedArray.getColor(4, getResources().getColor(R.color.base_aqi_arc_scale_color));
        arcDefColor = typedArray.getColor(0, getResources().getColor(R.color.base_aqi_arc_def_color));
        typedArray.recycle();

        setBackgroundColor(Color.TRANSPARENT);
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);


        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        int desiredTextSize = 55;
        int textSizePx = (int) (desiredTextSize * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textPaint.setTextSize(textSizePx);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The gauge fits in the centered square of the smaller side. For a 300 px square with 42
        // px padding, the arc box runs 42 to 258 across and 84 to 321 down. The top is pulled in
        // by twice the padding and the bottom pushed out by half of it, so the oval sits lower and
        // is taller than wide.
        int min = Math.min(getWidth(), getHeight());
        float dd = min;
        centerX = getWidth() / 2.0f;
        centerY = getHeight() / 2.0f;
        arcLeft = centerX - dd / 2 + arcPadding;
        arcRight = centerX + dd / 2 - arcPadding;
        arcTop = centerY - dd / 2 + arcPadding * 2;
        arcBottom = centerY + dd / 2 + arcPadding / 2;

        arcPaint.setColor(arcDefColor);
        // The track covers only the unfilled part of the 280 degrees and starts where progress
        // ends. At a 140-degree sweep it starts at 270 and runs 140 degrees more, to 410, which is
        // 50.
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, START_ANGLE + sweepAngle, 280f - sweepAngle, false, arcPaint);

        if (aqiValue >= 0) {
            // While a value is shown, the colors are resolved from resources on every draw.
            int[] colorArray = new int[gradientColorIds.length];
            float[] positionArray = new float[gradientColorIds.length];
            for (int i = 0; i < gradientColorIds.length; i++) {
                int gradientColorId = gradientColorIds[i];
                colorArray[i] = getResources().getColor(gradientColorId);
            }
            // Stops sit at 1/8 through 8/8, so the stretch of the sweep before 1/8 keeps the first
            // color.
            float avg = 1.0f / 8;
            positionArray[0] = avg * 1;
            positionArray[1] = avg * 2;
            positionArray[2] = avg * 3;
            positionArray[3] = avg * 4;
            positionArray[4] = avg * 5;
            positionArray[5] = avg * 6;
            positionArray[6] = avg * 7;
            positionArray[7] = avg * 8;
            Shader mSweepGradient = new SweepGradient(centerX, centerY, colorArray, positionArray);
            Matrix gradientMatrix = new Matrix();
            // SweepGradient starts at the three o'clock axis, and this rotation moves its start to
            // 85 degrees. The arc's start at 130 then lands 45 degrees, one eighth of a turn, into
            // the gradient, right on the first stop. The arc's end at 410 lands about 0.9 of the
            // way round.
            gradientMatrix.setRotate(START_ANGLE - 45f, centerX, centerY);
            mSweepGradient.setLocalMatrix(gradientMatrix);
            progressPaint.setShader(mSweepGradient);
        } else {
            progressPaint.setShader(null);
            // With no value the progress arc uses one flat color, but its length still follows
            // sweepAngle.
            progressPaint.setColor(getResources().getColor(R.color.color_air_0));
        }
        Log.d("GradualAqiArcView", "drawArc: " + START_ANGLE + "   " + sweepAngle);
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, START_ANGLE, sweepAngle, false, progressPaint);

        // Value text size is tied to the short side, so a 300 px gauge gets text about 83 px tall.
        textPaint.setTextSize(min / 3.6f);
        String text;
        if (aqiValue == -1) {
            text = "--";
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textPaint.setColor(valueTextColor);
            // "--" is placed half the box size below the arc top, plus its own height.
            canvas.drawText(text, centerX, arcTop + dd / 2 + textBounds.height(), textPaint);
        } else {
            text = aqiValue + "";
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textPaint.setColor(valueTextColor);
            if (!textAtBottom) {
                // at middle.
                canvas.drawText(text, centerX, arcTop + (min / 3.0f) + textBounds.height(), textPaint);
            } else {
                // at bottom.
                canvas.drawText(text, centerX, arcTop + (min / 3.5f) + textBounds.height(), textPaint);
            }
        }

        // The label is drawn at one thirteenth of the short side.
        textPaint.setTextSize(min / 13.0f);
        textPaint.setColor(aqiTextColor);
        if (!textAtBottom) {
            // at middle.
            canvas.drawText("AQI", centerX, arcTop + min / 5.0f, textPaint);
        } else {
            // at bottom.
            canvas.drawText("AQI", centerX, arcBottom - min / 5.0f, textPaint);
        }

        if (showScale) {
            textPaint.setTextSize(min / 18.0f);
            // Scale labels use one eighteenth of the short side. They sit at arcBottom minus the
            // text height minus 12 px, half the padding outside the left and right arc edges.
            textPaint.getTextBounds("500", 0, text.length(), textBounds);
            textPaint.setColor(scaleTextColor);
            canvas.drawText(String.valueOf(MIN_AQI), arcLeft - arcPadding / 2, arcBottom - textBounds.height() - 12, textPaint);
            canvas.drawText(String.valueOf(MAX_AQI), arcRight + arcPadding / 2, arcBottom - textBounds.height() - 12, textPaint);
        }

    }

    /**
     * The text of Aqi and Numeric Values is displayed at the center or bottom of the view.
     *
     * @param atBottom true: at bottom, else the middle.
     */
    public void setTextAqiBottom(boolean atBottom) {
        this.textAtBottom = atBottom;
        invalidate();
    }

    /**
     * These color setters only store the value, so the change appears on the next draw; none of
     * them invalidates.
     */
    public void setAqiScaleTextColor(int textColor) {
        this.scaleTextColor = textColor;
    }

    public void setAqiTextColor(int textColor) {
        this.aqiTextColor = textColor;
    }

    public void setAqiValueTextColor(int textColor) {
        this.valueTextColor = textColor;
    }

    public void setArcDefBackgroundColor(int backgroundColor) {
        this.arcDefColor = backgroundColor;
    }

    /**
     * Animates the arc sweep and the displayed value to the given AQI over the given duration.
     */
    public final void animateToValue(int finalValue,
                                     long dur) {
        // Negative input skips the animation and marks the view empty straight away.
        if (finalValue < MIN_AQI) {
            aqiValue = -1;
            invalidate();
            return;
        }
        // Input above 500 is capped. An AQI of 250 maps to 140 degrees, and 500 maps to the full
        // 280.
        if (finalValue > MAX_AQI) finalValue = MAX_AQI;
        float sweepAngle = ((float) finalValue / MAX_AQI) * 280f;
        // The sweep always animates from 0, not from the current angle, and uses the default
        // interpolator. The number counts linearly from the current aqiValue, which is -1 on first
        // use. Both animators run for dur and report to ChartBarUpdateListener, tagged 1 for the
        // sweep and 2 for the number.
        progressAnimator = ValueAnimator.ofFloat(0f, sweepAngle);
        progressAnimator.setDuration(dur);
        progressAnimator.setTarget(this.sweepAngle);
        progressAnimator.addUpdateListener(new ChartBarUpdateListener(this, 1));
        progressAnimator.start();

        ValueAnimator aqiValueAnimator = ValueAnimator.ofInt(aqiValue, finalValue);
        aqiValueAnimator.setDuration(dur);
        aqiValueAnimator.setInterpolator(new LinearInterpolator());
        aqiValueAnimator.addUpdateListener(new ChartBarUpdateListener(this, 2));
        aqiValueAnimator.start();
    }

    /**
     * Set the values without animating.
     *
     * @param finalValue The AQI value to show.
     */
    public void setValuesWithoutAnim(int finalValue) {
        if (finalValue < MIN_AQI) {
            sweepAngle = 0f;
            aqiValue = -1;
            invalidate();
            return;
        }
        if (finalValue > MAX_AQI) finalValue = MAX_AQI;
        sweepAngle = ((float) finalValue / MAX_AQI) * 280f;
        aqiValue = finalValue;
        // postInvalidate lets valid values be set from outside the UI thread; the negative branch
        // above uses invalidate.
        postInvalidate();
    }

    static {
        // The scale runs from 0 to 500, and the arc starts at 130 degrees, measured clockwise from
        // three o'clock as Canvas angles are.
        MAX_AQI = 500;
        MIN_AQI = 0;
        START_ANGLE = 130;
    }
}
