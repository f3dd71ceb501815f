/*
 * Holds typed references to the views of layout_main_header_hourly: the root LinearLayout, kept
 * again as content, a more button and the list. bind finds the two children by ID and throws a
 * NullPointerException naming the first one missing.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_header_hourly.
 */
public final class LayoutMainHeaderHourlyBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout content;

    public final LinearLayout hourlyMoreBtn;

    public final RecyclerView listRv;

    private LayoutMainHeaderHourlyBinding(LinearLayout rootView, LinearLayout content, LinearLayout hourlyMoreBtn, RecyclerView listRv) {
        this.rootView = rootView;
        this.content = content;
        this.hourlyMoreBtn = hourlyMoreBtn;
        this.listRv = listRv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHeaderHourlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHeaderHourlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach false plus a separate addView lets the parent supply layout params, while bind
        // gets the layout's root.
        View root = inflater.inflate(R.layout.layout_main_header_hourly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHeaderHourlyBinding bind(View rootView) {
        int id;
        missingId: {
            // content is the root itself, cast first, so a root that is not a LinearLayout fails
            // before any lookup.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.hourly_more_btn;
            LinearLayout hourlyMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (hourlyMoreBtn == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            // Reached only when both looked-up views were found.
            return new LayoutMainHeaderHourlyBinding((LinearLayout) rootView, content, hourlyMoreBtn, listRv);
        }
        // id still holds the missing view's ID, set just before its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
