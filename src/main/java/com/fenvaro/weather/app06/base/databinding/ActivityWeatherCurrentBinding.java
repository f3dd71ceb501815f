/*
 * View binding for the current-weather screen. inflate builds the layout, attaching it to the
 * parent only on request, and bind looks up seven required child views by id, wrapping the title
 * view in its own nested binding. bind fails fast with a NullPointerException naming the first
 * missing id. A layout that drops or renames one of these views therefore fails at bind time
 * rather than leaving a null field.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.databinding.LayoutPagerTitleBaseBinding;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherCurrentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LottieAnimationView ivMainIc;

    public final FrameLayout layoutBanner;

    public final LinearLayout layoutHealthBtn;

    public final RecyclerView layoutItems;

    public final NestedScrollView nestedScrollView;

    /**
     * Nested binding for the title bar, built from the view found under title_view rather than
     * stored as a plain view.
     */
    public final LayoutPagerTitleBaseBinding titleView;

    public final AppCompatTextView tvMainTemp;

    private ActivityWeatherCurrentBinding(LinearLayout rootView,
            LottieAnimationView ivMainIc,
            FrameLayout layoutBanner,
            LinearLayout layoutHealthBtn,
            RecyclerView layoutItems,
            NestedScrollView nestedScrollView,
            LayoutPagerTitleBaseBinding titleView,
            AppCompatTextView tvMainTemp) {
        this.rootView = rootView;
        this.ivMainIc = ivMainIc;
        this.layoutBanner = layoutBanner;
        this.layoutHealthBtn = layoutHealthBtn;
        this.layoutItems = layoutItems;
        this.nestedScrollView = nestedScrollView;
        this.titleView = titleView;
        this.tvMainTemp = tvMainTemp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherCurrentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherCurrentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout parameters here; the view is added to it only when
        // attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_weather_current, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherCurrentBinding bind(View rootView) {
        // Holds the id currently being looked up, so when a lookup fails the break leaves it
        // naming the missing view for the error message.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below; the return
        // at the end is reached only when all seven views were found. Lookups run in a fixed
        // order, so if both iv_main_ic and tv_main_temp are missing, the error names iv_main_ic.
        missingId: {
            id = R.id.iv_main_ic;
            LottieAnimationView ivMainIc = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.iv_main_ic);
            if (ivMainIc == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_banner);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.layout_health_btn;
            LinearLayout layoutHealthBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_health_btn);
            if (layoutHealthBtn == null) {
                break missingId;
            }

            id = R.id.layout_items;
            RecyclerView layoutItems = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.layout_items);
            if (layoutItems == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Found as a plain View and then passed to LayoutPagerTitleBaseBinding.bind to build
            // the nested binding.
            View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
            if (titleView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            id = R.id.tv_main_temp;
            AppCompatTextView tvMainTemp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_main_temp);
            if (tvMainTemp == null) {
                break missingId;
            }

            // The layout root is cast to LinearLayout, so a layout whose root is another view type
            // throws ClassCastException here.
            return new ActivityWeatherCurrentBinding((LinearLayout) rootView, ivMainIc, layoutBanner, layoutHealthBtn, layoutItems, nestedScrollView, binding_titleView, tvMainTemp);
        }
        // getResourceName returns the full package:type/entry form of the id, so the message names
        // the exact view, for example one ending in id/layout_items.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
