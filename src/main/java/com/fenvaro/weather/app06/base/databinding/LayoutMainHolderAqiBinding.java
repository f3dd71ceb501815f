/*
 * Wraps an inflated AQI section tree so callers reach its detail holder and its title section
 * through final fields instead of repeated lookups. Both inflate overloads funnel into bind, which
 * finds each required child by id in a fixed order and either builds the binding or throws an
 * exception naming the first id it could not find.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderTitleBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_holder_aqi.
 */
public final class LayoutMainHolderAqiBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Found directly as an AqiDetailHolder; if a view of another type has this id, bind fails with
     * ClassCastException.
     */
    public final AqiDetailHolder holderAqiDetail;

    public final BaseLayoutMainHolderTitleBinding titleView;

    private LayoutMainHolderAqiBinding(LinearLayout rootView, AqiDetailHolder holderAqiDetail, BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.holderAqiDetail = holderAqiDetail;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderAqiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout params, then adds the
     * root itself; attachToParent true with a null parent fails at addView.
     */
    public static LayoutMainHolderAqiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_aqi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHolderAqiBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the missing id, which
        // getResourceName turns into a readable name for the exception message.
        missingId: {
            id = R.id.holder_aqi_detail;
            AqiDetailHolder holderAqiDetail = ViewBindings.findChildViewById(rootView, id);
            if (holderAqiDetail == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            return new LayoutMainHolderAqiBinding((LinearLayout) rootView, holderAqiDetail, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
