/*
 * Binds activity_weather_earth_quake_base: a LinearLayout root, a nested title binding and a
 * FrameLayout with id earth_quake_fragment. inflate builds the tree, and bind looks up the title
 * view and then the FrameLayout, throwing a NullPointerException naming the first one it cannot
 * find. activityRoot is not looked up at all. bind passes the root view for it, so the field and
 * getRoot() return the same object.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherEarthQuakeBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView; no separate lookup exists for it.
     */
    public final LinearLayout activityRoot;

    public final LayoutPagerTitleBaseBinding titleView;

    public final FrameLayout earthQuakeFragment;

    private ActivityWeatherEarthQuakeBaseBinding(LinearLayout rootView, LinearLayout activityRoot, LayoutPagerTitleBaseBinding titleView, FrameLayout earthQuakeFragment) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.titleView = titleView;
        this.earthQuakeFragment = earthQuakeFragment;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherEarthQuakeBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherEarthQuakeBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for layout parameters; the attach step below is separate.
        View root = inflater.inflate(R.layout.activity_weather_earth_quake_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherEarthQuakeBaseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.earth_quake_fragment;
            FrameLayout earthQuakeFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (earthQuakeFragment == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as activityRoot, so both
            // casts need a LinearLayout root.
            return new ActivityWeatherEarthQuakeBaseBinding((LinearLayout) rootView, (LinearLayout) rootView, titleView, earthQuakeFragment);
        }
        // Only title_view or earth_quake_fragment can be named here, whichever lookup fails first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
