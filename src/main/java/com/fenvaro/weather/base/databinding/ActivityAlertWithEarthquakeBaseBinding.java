/*
 * Binds the activity_alert_with_earthquake_base layout, whose root is a LinearLayout, to typed
 * fields for its nested title bar and its alert FrameLayout. Callers either inflate the layout
 * here or pass an already inflated root to bind. bind finds both child views by ID and throws if
 * either is absent.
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

public final class ActivityAlertWithEarthquakeBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LayoutPagerTitleBaseBinding titleView;

    public final FrameLayout alertLayout;

    private ActivityAlertWithEarthquakeBaseBinding(LinearLayout rootView, LayoutPagerTitleBaseBinding titleView, FrameLayout alertLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.alertLayout = alertLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAlertWithEarthquakeBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the parent only supplies layout parameters; the root
     * is added by hand when attachToParent is true, and a null parent then fails at addView.
     */
    public static ActivityAlertWithEarthquakeBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_alert_with_earthquake_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAlertWithEarthquakeBaseBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it holding the first
        // ID that was not found, which the code after the block turns into the exception message.
        missingId: {
            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.alert_layout;
            FrameLayout alertLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (alertLayout == null) {
                break missingId;
            }

            return new ActivityAlertWithEarthquakeBaseBinding((LinearLayout) rootView, titleView, alertLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
