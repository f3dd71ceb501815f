/*
 * Binds one row of a daily list inside a LinearLayout root: text views under date_tv, week_tv,
 * rain_prob_tv and temp_tv, and image views under day_icon_iv and night_icon_iv. bind checks the
 * ids in the order date_tv, day_icon_iv, night_icon_iv, rain_prob_tv, temp_tv, week_tv. It throws
 * on the first one that is absent and otherwise passes all six views to the private constructor.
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
 * Binding for layout_main_holder_daily_item.
 */
public final class LayoutMainHolderDailyItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the section bindings, there is no content alias for it.
     */
    private final LinearLayout rootView;

    public final TextView dateTv;

    public final ImageView dayIconIv;

    public final ImageView nightIconIv;

    public final TextView rainProbTv;

    public final TextView tempTv;

    public final TextView weekTv;

    private LayoutMainHolderDailyItemBinding(LinearLayout rootView, TextView dateTv, ImageView dayIconIv, ImageView nightIconIv, TextView rainProbTv, TextView tempTv, TextView weekTv) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.dayIconIv = dayIconIv;
        this.nightIconIv = nightIconIv;
        this.rainProbTv = rainProbTv;
        this.tempTv = tempTv;
        this.weekTv = weekTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderDailyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attachToParent false gives the root layout params from that parent
     * without adding it. With true, the root is added here with addView, which then needs a
     * non-null parent.
     */
    public static LayoutMainHolderDailyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_daily_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast only at construction, after all six lookups. So a root missing a child
     * fails first with the NullPointerException, and a complete root that is not a LinearLayout
     * fails with ClassCastException.
     */
    public static LayoutMainHolderDailyItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.date_tv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.day_icon_iv;
            ImageView dayIconIv = ViewBindings.findChildViewById(rootView, id);
            if (dayIconIv == null) {
                break missingId;
            }

            id = R.id.night_icon_iv;
            ImageView nightIconIv = ViewBindings.findChildViewById(rootView, id);
            if (nightIconIv == null) {
                break missingId;
            }

            // The same id name appears in the hourly row layout, but the lookup searches only this
            // root's descendants, so views of other rows are never returned.
            id = R.id.rain_prob_tv;
            TextView rainProbTv = ViewBindings.findChildViewById(rootView, id);
            if (rainProbTv == null) {
                break missingId;
            }

            id = R.id.temp_tv;
            TextView tempTv = ViewBindings.findChildViewById(rootView, id);
            if (tempTv == null) {
                break missingId;
            }

            id = R.id.week_tv;
            TextView weekTv = ViewBindings.findChildViewById(rootView, id);
            if (weekTv == null) {
                break missingId;
            }

            return new LayoutMainHolderDailyItemBinding((LinearLayout) rootView, dateTv, dayIconIv, nightIconIv, rainProbTv, tempTv, weekTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
