/*
 * A NestedScrollView that copies its vertical scroll offset into the static
 * ActivityWeatherSettingsBase.settingsScrollY on every scroll change.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;

public class NestedScrollLayout extends NestedScrollView {
    public ScrollChangedListener scrollListener;

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener has no methods and only acts as a switch: nothing is recorded until
        // setOnScrollChangedListener receives a non-null value.
        if (scrollListener != null) {
            // The settings screen keeps the last vertical scroll position.
            ActivityWeatherSettingsBase.settingsScrollY = t;
        }
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollChangedListener {
    }
}
