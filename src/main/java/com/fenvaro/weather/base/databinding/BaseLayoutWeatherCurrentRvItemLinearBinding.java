/*
 * Gives typed access to one row of the base_layout_weather_current_rv_item_linear layout, made of
 * an icon, three text views and a LinearLayout root. inflate creates the row and passes its root
 * to bind. bind looks up the four children by id in a fixed order, throws a NullPointerException
 * naming the first one absent, and only then casts the root. Every field is final and is set once
 * by the private constructor.
 */
package com.fenvaro.weather.base.databinding;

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
 * Binding for base_layout_weather_current_rv_item_linear.
 */
public final class BaseLayoutWeatherCurrentRvItemLinearBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView detailIconIv;

    public final TextView detailNameTv;

    public final TextView detailValueTv;

    public final TextView detailValueUnitTv;

    /**
     * Refers to the same LinearLayout as rootView, since bind passes the root for both arguments.
     */
    public final LinearLayout itemRoot;

    private BaseLayoutWeatherCurrentRvItemLinearBinding(LinearLayout rootView, ImageView detailIconIv, TextView detailNameTv, TextView detailValueTv, TextView detailValueUnitTv, LinearLayout itemRoot) {
        this.rootView = rootView;
        this.detailIconIv = detailIconIv;
        this.detailNameTv = detailNameTv;
        this.detailValueTv = detailValueTv;
        this.detailValueUnitTv = detailValueUnitTv;
        this.itemRoot = itemRoot;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout parameters for the row while leaving it
     * detached; when attachToParent is true the row is added afterwards, so parent must then be
     * non-null.
     */
    public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_layout_weather_current_rv_item_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutWeatherCurrentRvItemLinearBinding bind(View rootView) {
        int id;
        // The order of the lookups decides which id is reported: if both detail_name_tv and
        // detail_value_unit_tv are absent, only detail_name_tv appears in the message.
        missingId: {
            id = R.id.detail_icon_iv;
            ImageView detailIconIv = ViewBindings.findChildViewById(rootView, id);
            if (detailIconIv == null) {
                break missingId;
            }

            id = R.id.detail_name_tv;
            TextView detailNameTv = ViewBindings.findChildViewById(rootView, id);
            if (detailNameTv == null) {
                break missingId;
            }

            id = R.id.detail_value_tv;
            TextView detailValueTv = ViewBindings.findChildViewById(rootView, id);
            if (detailValueTv == null) {
                break missingId;
            }

            id = R.id.detail_value_unit_tv;
            TextView detailValueUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (detailValueUnitTv == null) {
                break missingId;
            }

            // The root is cast instead of looked up because findChildViewById searches only
            // beneath the given view; a root that is not a LinearLayout fails here with
            // ClassCastException, and only after all four child checks have passed.
            LinearLayout itemRoot = (LinearLayout) rootView;

            return new BaseLayoutWeatherCurrentRvItemLinearBinding((LinearLayout) rootView, detailIconIv, detailNameTv, detailValueTv, detailValueUnitTv, itemRoot);
        }
        // getResourceName turns the stored id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
