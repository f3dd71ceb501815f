/*
 * Binds one row of an hourly list inside a LinearLayout root: a TwinBezierView curve, an icon
 * image, and text views under rain_prob_tv and time_tv. bind finds the four children in the order
 * curve_view, icon_iv, rain_prob_tv, time_tv. It either constructs the binding or throws an
 * exception naming the first one missing.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvaro.weather.widget.view.TwinBezierView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_holder_hourly_item.
 */
public final class LayoutMainHolderHourlyItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as TwinBezierView; if a different view type has the id curve_view, its lookup in bind
     * fails with ClassCastException.
     */
    public final TwinBezierView curveView;

    public final ImageView iconIv;

    public final TextView rainProbTv;

    public final TextView timeTv;

    private LayoutMainHolderHourlyItemBinding(LinearLayout rootView, TwinBezierView curveView, ImageView iconIv, TextView rainProbTv, TextView timeTv) {
        this.rootView = rootView;
        this.curveView = curveView;
        this.iconIv = iconIv;
        this.rainProbTv = rainProbTv;
        this.timeTv = timeTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderHourlyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The root is added with addView only
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static LayoutMainHolderHourlyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_hourly_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHolderHourlyItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.curve_view;
            TwinBezierView curveView = ViewBindings.findChildViewById(rootView, id);
            if (curveView == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            // rain_prob_tv is also used in the daily row layout, but the search covers only this
            // root's descendants, so only this row's view is returned.
            id = R.id.rain_prob_tv;
            TextView rainProbTv = ViewBindings.findChildViewById(rootView, id);
            if (rainProbTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The root is cast only after all four lookups, so a missing child is reported before
            // a wrong root type.
            return new LayoutMainHolderHourlyItemBinding((LinearLayout) rootView, curveView, iconIv, rainProbTv, timeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
