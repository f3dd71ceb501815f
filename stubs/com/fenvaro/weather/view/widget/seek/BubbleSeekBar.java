/*
 * Unlike the BubbleSeekBar library, which shows a bubble with the progress over the thumb and can
 * draw section marks and texts, onDraw here draws only the track, the progress line and a round
 * thumb whose radius is a quarter of the view height. The bubble, text, section and animation
 * fields are only stored and copied into getConfigBuilder, so autoAdjust and seekBySection never
 * snap the progress to a section.
 */
package com.fenvaro.weather.view.widget.seek;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import widget.seek.config.BubbleConfigApplier;

import weather.forecast.alerts.widget.pro.R;

/**
 * Stand-in for the renamed BubbleSeekBar library (not served by Maven Central): a horizontal bar
 * with a track, a progress part and a round thumb, dragged by touch between minValue and maxValue
 * (layout attributes bsb_min and bsb_max, 0 and 100 by default). Only the members the app calls.
 */
public class BubbleSeekBar extends View {
    public float minFloat;
    public float maxFloat;
    public float floatStep;
    public boolean autoAdjust;
    public int minValue;
    public int maxValue = 100;
    public int interval;
    public int progressValue;
    public int lastProgress;
    public int sectionCount;
    public int sectionPosition;
    public int sectionOffset;
    public int trackColor = 0xFF8FB8F0;
    public int secondTrackColor = 0xFF2F80ED;
    public int tickColor = 0xFF8FB8F0;
    public int thumbColor = 0xFF2F80ED;
    public int sectionTextColor = 0xFF2F80ED;
    public int bubbleColor = 0xFF2F80ED;
    public int textColor = 0xFFFFFFFF;
    public int textSize;
    public int textPadding;
    public int barHeight;
    public int shadowHeight;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextPosition;
    public boolean showThumbText = true;
    public long animDuration;
    public boolean alwaysShowBubble;
    public boolean touchToSeek = true;
    public boolean seekBySection;
    public int sectionMarkText;
    public int showSectionMark;
    public int showProgressText;
    public boolean reverse;
    public long bubbleTime;
    public boolean scrollable;
    public boolean showBubble;

    public OnProgressChangedListener progressListener;
    /** Measured geometry, dropped when the configuration changes. */
    public float[] layoutCache;

    public float progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        minValue = a.getInt(R.styleable.BubbleSeekBar_bsb_min, 0);
        maxValue = a.getInt(R.styleable.BubbleSeekBar_bsb_max, 100);
        a.recycle();
        progressValue = minValue;
        barHeight = (int) (4 * getResources().getDisplayMetrics().density);
        textSize = (int) (12 * getResources().getDisplayMetrics().density);
        initConfig();
    }

    /** Brings the range and the progress in line with the configuration fields. */
    public void initConfig() {
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        minFloat = minValue;
        maxFloat = maxValue;
        progress = Math.max(minFloat, Math.min(maxFloat, progressValue));
        lastProgress = getProgress();
    }

    public void updateState() {
        invalidate();
    }

    public BubbleConfigApplier getConfigBuilder() {
        BubbleConfigApplier c = new BubbleConfigApplier(this);
        c.minFloat = minFloat;
        c.maxFloat = maxFloat;
        c.floatStep = floatStep;
        c.autoAdjust = autoAdjust;
        c.minValue = minValue;
        c.maxValue = maxValue;
        c.interval = interval;
        c.progressValue = getProgress();
        c.lastProgress = lastProgress;
        c.sectionCount = sectionCount;
        c.sectionPosition = sectionPosition;
        c.sectionOffset = sectionOffset;
        c.trackColor = trackColor;
        c.secondTrackColor = secondTrackColor;
        c.tickColor = tickColor;
        c.thumbColor = thumbColor;
        c.sectionTextColor = sectionTextColor;
        c.bubbleColor = bubbleColor;
        c.textColor = textColor;
        c.textSize = textSize;
        c.textPadding = textPadding;
        c.barHeight = barHeight;
        c.shadowHeight = shadowHeight;
        c.showSectionText = showSectionText;
        c.sectionTextSize = sectionTextSize;
        c.sectionTextPosition = sectionTextPosition;
        c.showThumbText = showThumbText;
        c.animDuration = animDuration;
        c.alwaysShowBubble = alwaysShowBubble;
        c.touchToSeek = touchToSeek;
        c.seekBySection = seekBySection;
        c.sectionMarkText = sectionMarkText;
        c.showSectionMark = showSectionMark;
        c.showProgressText = showProgressText;
        c.reverse = reverse;
        c.bubbleTime = bubbleTime;
        c.scrollable = scrollable;
        c.showBubble = showBubble;
        return c;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float value) {
        progress = Math.max(minFloat, Math.min(maxFloat, value));
        progressValue = getProgress();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    /** Called while a scrolling parent moves the bar; the bar keeps no screen offset to correct. */
    public void correctOffsetWhenContainerOnScrolling() {
        layoutCache = null;
    }

    private float thumbRadius() {
        return getHeight() / 4f;
    }

    private float fraction() {
        float span = maxFloat - minFloat;
        float f = span == 0 ? 0 : (progress - minFloat) / span;
        return reverse ? 1 - f : f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        float x = left + (right - left) * fraction();
        paint.setStrokeWidth(barHeight);
        paint.setColor(trackColor);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(reverse ? right : left, cy, x, cy, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !touchToSeek) {
            return false;
        }
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float f = right <= left ? 0 : Math.max(0, Math.min(1, (event.getX() - left) / (right - left)));
        if (reverse) {
            f = 1 - f;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (progressListener != null) {
                    progressListener.onTrackingStarted();
                }
                // fall through: the touch point is the new progress
            case MotionEvent.ACTION_MOVE:
                setProgress(minFloat + f * (maxFloat - minFloat));
                if (progressListener != null) {
                    progressListener.onProgressChanged(getProgress(), getProgressFloat());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastProgress = getProgress();
                if (progressListener != null) {
                    progressListener.onProgressFinished(getProgress(), getProgressFloat());
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void onTrackingStarted();

        void onProgressFinished(int progress, float progressFloat);
    }
}
