/*
 * Holds typed references to the FrameLayout root of the activity_weather_radar_base layout and its
 * two required children, a FrameLayout container and an image button. inflate builds the tree and
 * delegates to bind, which finds each child by id and throws NullPointerException naming the first
 * id not found, so a returned binding always has both references set.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherRadarBaseBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout radarLayout;

    public final AppCompatImageButton btnBack;

    private ActivityWeatherRadarBaseBinding(FrameLayout rootView, FrameLayout radarLayout, AppCompatImageButton btnBack) {
        this.rootView = rootView;
        this.radarLayout = radarLayout;
        this.btnBack = btnBack;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherRadarBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherRadarBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false and attached with addView afterwards. As a
        // result, passing attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_weather_radar_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherRadarBaseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.radar_layout;
            FrameLayout radarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (radarLayout == null) {
                break missingId;
            }

            id = R.id.btn_back;
            AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The root itself is cast to FrameLayout here. A layout whose top element is another
            // class throws ClassCastException at this point, even though both children were found.
            return new ActivityWeatherRadarBaseBinding((FrameLayout) rootView, radarLayout, btnBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
