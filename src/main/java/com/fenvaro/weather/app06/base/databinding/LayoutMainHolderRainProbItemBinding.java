/*
 * Binds one row of a rain-probability list: a ChartBar, plus text views under date_tv and week_tv,
 * inside a LinearLayout root. bind looks up chart_bar, date_tv and week_tv in that order and
 * throws an exception naming the first one missing. Otherwise it passes all three, with the cast
 * root, to the private constructor.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvaro.weather.view.widget.view.ChartBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_holder_rain_prob_item.
 */
public final class LayoutMainHolderRainProbItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as ChartBar; if any other view type has the id chart_bar, its lookup fails with
     * ClassCastException.
     */
    public final ChartBar chartBar;

    public final TextView dateTv;

    public final TextView weekTv;

    private LayoutMainHolderRainProbItemBinding(LinearLayout rootView, ChartBar chartBar, TextView dateTv, TextView weekTv) {
        this.rootView = rootView;
        this.chartBar = chartBar;
        this.dateTv = dateTv;
        this.weekTv = weekTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderRainProbItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params to the inflated root. addView runs only when
     * attachToParent is true, and then needs a non-null parent.
     */
    public static LayoutMainHolderRainProbItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_rain_prob_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast only at construction, after the three lookups. For example, a root lacking
     * week_tv but holding the other two reaches the third lookup and is reported as missing
     * week_tv.
     */
    public static LayoutMainHolderRainProbItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.chart_bar;
            ChartBar chartBar = ViewBindings.findChildViewById(rootView, id);
            if (chartBar == null) {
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

            return new LayoutMainHolderRainProbItemBinding((LinearLayout) rootView, chartBar, dateTv, weekTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
