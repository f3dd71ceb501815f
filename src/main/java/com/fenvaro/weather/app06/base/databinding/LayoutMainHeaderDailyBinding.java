/*
 * Holds typed references to the views of layout_main_header_daily, two parallel groups for
 * tomorrow and after, each with a click view, icon, rain probability and temperature text. afterTv
 * is one extra text in the after group. inflate creates the layout and bind fills the holder,
 * failing with a NullPointerException that names the first missing view.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_header_daily.
 */
public final class LayoutMainHeaderDailyBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * A click view for the after group, which has one more text view, afterTv, than the tomorrow
     * group.
     */
    public final ConstraintLayout afterClickView;

    public final ImageView afterIcon;

    public final TextView afterRainProbTv;

    public final TextView afterTempTv;

    public final TextView afterTv;

    public final LinearLayout content;

    public final ConstraintLayout tomorrowClickView;

    public final ImageView tomorrowIcon;

    public final TextView tomorrowRainProbTv;

    public final TextView tomorrowTempTv;

    private LayoutMainHeaderDailyBinding(LinearLayout rootView, ConstraintLayout afterClickView, ImageView afterIcon, TextView afterRainProbTv, TextView afterTempTv, TextView afterTv, LinearLayout content, ConstraintLayout tomorrowClickView, ImageView tomorrowIcon, TextView tomorrowRainProbTv, TextView tomorrowTempTv) {
        this.rootView = rootView;
        this.afterClickView = afterClickView;
        this.afterIcon = afterIcon;
        this.afterRainProbTv = afterRainProbTv;
        this.afterTempTv = afterTempTv;
        this.afterTv = afterTv;
        this.content = content;
        this.tomorrowClickView = tomorrowClickView;
        this.tomorrowIcon = tomorrowIcon;
        this.tomorrowRainProbTv = tomorrowRainProbTv;
        this.tomorrowTempTv = tomorrowTempTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHeaderDailyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHeaderDailyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the root lets the parent set layout params
        // while bind still receives the layout's root.
        View root = inflater.inflate(R.layout.layout_main_header_daily, parent, false);
        if (attachToParent) {
            // parent must be non-null here, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHeaderDailyBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so a break out of this block carries the missing
        // view's ID to the message below.
        missingId: {
            id = R.id.after_click_view;
            ConstraintLayout afterClickView = ViewBindings.findChildViewById(rootView, id);
            if (afterClickView == null) {
                break missingId;
            }

            id = R.id.after_icon;
            ImageView afterIcon = ViewBindings.findChildViewById(rootView, id);
            if (afterIcon == null) {
                break missingId;
            }

            id = R.id.after_rain_prob_tv;
            TextView afterRainProbTv = ViewBindings.findChildViewById(rootView, id);
            if (afterRainProbTv == null) {
                break missingId;
            }

            id = R.id.after_temp_tv;
            TextView afterTempTv = ViewBindings.findChildViewById(rootView, id);
            if (afterTempTv == null) {
                break missingId;
            }

            id = R.id.after_tv;
            TextView afterTv = ViewBindings.findChildViewById(rootView, id);
            if (afterTv == null) {
                break missingId;
            }

            // content is the root cast rather than found, so it is never missing; a root of
            // another type fails here with ClassCastException, after the after-group lookups.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.tomorrow_click_view;
            ConstraintLayout tomorrowClickView = ViewBindings.findChildViewById(rootView, id);
            if (tomorrowClickView == null) {
                break missingId;
            }

            id = R.id.tomorrow_icon;
            ImageView tomorrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (tomorrowIcon == null) {
                break missingId;
            }

            id = R.id.tomorrow_rain_prob_tv;
            TextView tomorrowRainProbTv = ViewBindings.findChildViewById(rootView, id);
            if (tomorrowRainProbTv == null) {
                break missingId;
            }

            id = R.id.tomorrow_temp_tv;
            TextView tomorrowTempTv = ViewBindings.findChildViewById(rootView, id);
            if (tomorrowTempTv == null) {
                break missingId;
            }

            // Reached only when all nine looked-up views were found.
            return new LayoutMainHeaderDailyBinding((LinearLayout) rootView, afterClickView, afterIcon, afterRainProbTv, afterTempTv, afterTv, content, tomorrowClickView, tomorrowIcon, tomorrowRainProbTv, tomorrowTempTv);
        }
        // The numeric ID becomes its resource name through getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
