/*
 * Wraps an inflated layout_main_holder_wind_item row and exposes its five children as typed
 * fields: a TwinBezierView, three TextViews and an ImageView. Both inflate overloads inflate the
 * layout and delegate to bind. bind looks the children up in a fixed order, stops at the first one
 * that is absent, and throws a NullPointerException carrying that id's resource name.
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
 * Binding for layout_main_holder_wind_item.
 */
public final class LayoutMainHolderWindItemBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout only at the constructor call, after all five lookups
     * succeed. A root of another class therefore throws ClassCastException rather than the
     * missing-id exception.
     */
    private final LinearLayout rootView;

    public final TwinBezierView curveView;

    public final TextView dateTv;

    public final TextView weekTv;

    public final ImageView windDiImage;

    public final TextView windDiTv;

    private LayoutMainHolderWindItemBinding(LinearLayout rootView, TwinBezierView curveView, TextView dateTv, TextView weekTv, ImageView windDiImage, TextView windDiTv) {
        this.rootView = rootView;
        this.curveView = curveView;
        this.dateTv = dateTv;
        this.weekTv = weekTv;
        this.windDiImage = windDiImage;
        this.windDiTv = windDiTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no parent here, so the layout_ attributes on the layout's root element are not
     * applied until some container adds the view and gives it params.
     */
    public static LayoutMainHolderWindItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHolderWindItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_wind_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHolderWindItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups search only the root's descendants, in the order curve_view, date_tv,
            // week_tv, wind_di_image, wind_di_tv. The first null ends the block with id still
            // holding the id just tried.
            id = R.id.curve_view;
            TwinBezierView curveView = ViewBindings.findChildViewById(rootView, id);
            if (curveView == null) {
                break missingId;
            }

            id = R.id.date_tv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.week_tv;
            TextView weekTv = ViewBindings.findChildViewById(rootView, id);
            if (weekTv == null) {
                break missingId;
            }

            id = R.id.wind_di_image;
            ImageView windDiImage = ViewBindings.findChildViewById(rootView, id);
            if (windDiImage == null) {
                break missingId;
            }

            id = R.id.wind_di_tv;
            TextView windDiTv = ViewBindings.findChildViewById(rootView, id);
            if (windDiTv == null) {
                break missingId;
            }

            return new LayoutMainHolderWindItemBinding((LinearLayout) rootView, curveView, dateTv, weekTv, windDiImage, windDiTv);
        }
        // getResourceName turns the numeric id into its package:type/name form. For example, a row
        // lacking week_tv gets a message ending in id/week_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
