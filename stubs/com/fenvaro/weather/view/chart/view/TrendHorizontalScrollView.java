package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for a renamed chart library (its chart scroller): scrolls a TrendLineChartView and
 * makes the entry under the scroll position its current item: the one at the left edge, or with
 * setMinDataType(false) the one at the middle. Reports state 1 while the position moves and 0 when
 * it rests.
 */
public class TrendHorizontalScrollView extends HorizontalScrollView {
    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(int state);
    }

    public TrendLineChartView lineChartView;
    public boolean minDataType = true;
    public OnScrollStateChangedListener scrollStateListener;
    private final Runnable idleCheck = () -> notifyState(0);

    public TrendHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TrendHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setLineChartView(TrendLineChartView lineChartView) {
        this.lineChartView = lineChartView;
    }

    public void setMinDataType(boolean minDataType) {
        this.minDataType = minDataType;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        this.scrollStateListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (lineChartView != null && lineChartView.columnWidth > 0) {
            float x = minDataType ? l : l + getWidth() / 2f;
            lineChartView.setCurrentItem((int) (x / lineChartView.columnWidth));
        }
        notifyState(1);
        removeCallbacks(idleCheck);
        postDelayed(idleCheck, 100);
    }

    private void notifyState(int state) {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(state);
        }
    }
}
