/*
 * Wraps the full-screen radar layout, whose root FrameLayout is the only view bound. inflate
 * creates the layout, and bind wraps the root without any child lookup. The only failures are a
 * null root or a root that is not a FrameLayout.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class LayoutFullGoWeatherRadarBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout radarRoot;

    private LayoutFullGoWeatherRadarBinding(FrameLayout rootView, FrameLayout radarRoot) {
        this.rootView = rootView;
        this.radarRoot = radarRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutFullGoWeatherRadarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFullGoWeatherRadarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_full_go_weather_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFullGoWeatherRadarBinding bind(View rootView) {
        if (rootView == null) {
            // With no child lookups there is no id to report, so a null root gets its own
            // NullPointerException carrying the parameter name.
            throw new NullPointerException("rootView");
        }
        // radarRoot and rootView are the same object, so radarRoot is what getRoot returns.
        return new LayoutFullGoWeatherRadarBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
