/*
 * View binding for the air-quality activity layout. Its root is itself the FrameLayout that hosts
 * the AQI fragment, so getRoot and fragmentAqi return the same view. The inflate methods build the
 * layout and pass its root to bind, which wraps it.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherAqiBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Same object as rootView, since bind casts the root to fill both fields.
     */
    public final FrameLayout fragmentAqi;

    private ActivityWeatherAqiBinding(FrameLayout rootView,
            FrameLayout fragmentAqi) {
        this.rootView = rootView;
        this.fragmentAqi = fragmentAqi;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherAqiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherAqiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false, so it can supply layout parameters while
        // the returned view stays the layout's own root; it is then added only on request. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_weather_aqi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherAqiBinding bind(View rootView) {
        // Without this check a null root would pass the casts and produce a binding whose views
        // are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout fragmentAqi = (FrameLayout) rootView;

        return new ActivityWeatherAqiBinding((FrameLayout) rootView, fragmentAqi);
    }
}
