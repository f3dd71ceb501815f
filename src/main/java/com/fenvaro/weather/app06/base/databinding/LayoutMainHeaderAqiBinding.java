/*
 * Holds typed references to the views of layout_main_header_aqi. inflate creates the layout and
 * bind finds each child by ID, failing with a NullPointerException that names the first missing
 * one. The root LinearLayout is kept twice, as the root and as content.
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
 * Binding for layout_main_header_aqi.
 */
public final class LayoutMainHeaderAqiBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView aqiIcon;

    public final LinearLayout aqiView;

    public final LinearLayout content;

    public final TextView headlineTv;

    public final ImageView holderAqiValueIv;

    public final TextView holderAqiValueTv;

    private LayoutMainHeaderAqiBinding(LinearLayout rootView, ImageView aqiIcon, LinearLayout aqiView, LinearLayout content, TextView headlineTv, ImageView holderAqiValueIv, TextView holderAqiValueTv) {
        this.rootView = rootView;
        this.aqiIcon = aqiIcon;
        this.aqiView = aqiView;
        this.content = content;
        this.headlineTv = headlineTv;
        this.holderAqiValueIv = holderAqiValueIv;
        this.holderAqiValueTv = holderAqiValueTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHeaderAqiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHeaderAqiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false here, with addView below, lets a given parent supply layout params
        // while bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.layout_main_header_aqi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHeaderAqiBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it naming the missing
        // view.
        missingId: {
            id = R.id.aqi_icon;
            ImageView aqiIcon = ViewBindings.findChildViewById(rootView, id);
            if (aqiIcon == null) {
                break missingId;
            }

            id = R.id.aqi_view;
            LinearLayout aqiView = ViewBindings.findChildViewById(rootView, id);
            if (aqiView == null) {
                break missingId;
            }

            // content is the root itself, cast rather than looked up, so it needs no null check; a
            // root that is not a LinearLayout fails here with ClassCastException.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.headline_tv;
            TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
            if (headlineTv == null) {
                break missingId;
            }

            id = R.id.holder_aqi_value_iv;
            ImageView holderAqiValueIv = ViewBindings.findChildViewById(rootView, id);
            if (holderAqiValueIv == null) {
                break missingId;
            }

            id = R.id.holder_aqi_value_tv;
            TextView holderAqiValueTv = ViewBindings.findChildViewById(rootView, id);
            if (holderAqiValueTv == null) {
                break missingId;
            }

            // Reached only after all five looked-up views were found.
            return new LayoutMainHeaderAqiBinding((LinearLayout) rootView, aqiIcon, aqiView, content, headlineTv, holderAqiValueIv, holderAqiValueTv);
        }
        // The message names the missing view through getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
