package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherAqiBaseBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout fragmentAqi;

    private ActivityWeatherAqiBaseBinding(FrameLayout rootView, FrameLayout fragmentAqi) {
        this.rootView = rootView;
        this.fragmentAqi = fragmentAqi;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherAqiBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherAqiBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_weather_aqi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherAqiBaseBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityWeatherAqiBaseBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
