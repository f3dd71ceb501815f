/*
 * Holds typed references to the views of layout_main_header_current. inflate creates the layout,
 * adding it to the parent only when asked, and bind checks each required child by ID. The first
 * missing child ends binding with a NullPointerException naming its resource. The root
 * LinearLayout doubles as the content field.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_header_current.
 */
public final class LayoutMainHeaderCurrentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout content;

    public final TextView descTv;

    public final LinearLayout headerClickView;

    public final ImageView icon;

    public final TextView maxTempTv;

    public final TextView minTempTv;

    public final TextView tempTv;

    public final TextView windTv;

    private LayoutMainHeaderCurrentBinding(LinearLayout rootView, LinearLayout content, TextView descTv, LinearLayout headerClickView, ImageView icon, TextView maxTempTv, TextView minTempTv, TextView tempTv, TextView windTv) {
        this.rootView = rootView;
        this.content = content;
        this.descTv = descTv;
        this.headerClickView = headerClickView;
        this.icon = icon;
        this.maxTempTv = maxTempTv;
        this.minTempTv = minTempTv;
        this.tempTv = tempTv;
        this.windTv = windTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHeaderCurrentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHeaderCurrentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately lets the parent give layout params while
        // bind still gets the layout's root, not the parent.
        View root = inflater.inflate(R.layout.layout_main_header_current, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHeaderCurrentBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id on the view that was not found.
        missingId: {
            // content is the root itself, cast before any lookup, so a root that is not a
            // LinearLayout fails at once with ClassCastException.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.header_click_view;
            LinearLayout headerClickView = ViewBindings.findChildViewById(rootView, id);
            if (headerClickView == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.max_temp_tv;
            TextView maxTempTv = ViewBindings.findChildViewById(rootView, id);
            if (maxTempTv == null) {
                break missingId;
            }

            id = R.id.min_temp_tv;
            TextView minTempTv = ViewBindings.findChildViewById(rootView, id);
            if (minTempTv == null) {
                break missingId;
            }

            id = R.id.temp_tv;
            TextView tempTv = ViewBindings.findChildViewById(rootView, id);
            if (tempTv == null) {
                break missingId;
            }

            id = R.id.wind_tv;
            TextView windTv = ViewBindings.findChildViewById(rootView, id);
            if (windTv == null) {
                break missingId;
            }

            // Reached only when all seven looked-up views were found.
            return new LayoutMainHeaderCurrentBinding((LinearLayout) rootView, content, descTv, headerClickView, icon, maxTempTv, minTempTv, tempTv, windTv);
        }
        // getResourceName gives the readable resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
