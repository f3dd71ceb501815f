/*
 * Gathers the views of activity_weather_current_base into one object. These are a Lottie animation
 * view, a banner FrameLayout, a health button layout, a RecyclerView of items, a NestedScrollView,
 * two AppCompatTextViews for description and temperature, and a nested title-bar binding. inflate
 * builds the layout tree and hands its root to bind. bind resolves the eight ids in field order,
 * from iv_main_ic to tv_main_temp, and returns only when all are found. The first null lookup
 * breaks out of a labelled block, and the method throws a NullPointerException naming that id.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_weather_current_base.
 */
public final class ActivityWeatherCurrentBaseBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the inflated root to LinearLayout, so the layout's top
     * element must be one.
     */
    private final LinearLayout rootView;

    /**
     * The view with id iv_main_ic must be a LottieAnimationView; any other type fails the implicit
     * cast in bind.
     */
    public final LottieAnimationView ivMainIc;

    /**
     * Held only as a reference; bind adds no children to this FrameLayout.
     */
    public final FrameLayout layoutBanner;

    public final LinearLayout layoutHealthBtn;

    public final RecyclerView layoutItems;

    public final NestedScrollView nestedScrollView;

    public final LayoutPagerTitleBaseBinding titleView;

    public final AppCompatTextView tvMainDescribe;

    public final AppCompatTextView tvMainTemp;

    private ActivityWeatherCurrentBaseBinding(LinearLayout rootView, LottieAnimationView ivMainIc, FrameLayout layoutBanner, LinearLayout layoutHealthBtn, RecyclerView layoutItems, NestedScrollView nestedScrollView, LayoutPagerTitleBaseBinding titleView, AppCompatTextView tvMainDescribe, AppCompatTextView tvMainTemp) {
        this.rootView = rootView;
        this.ivMainIc = ivMainIc;
        this.layoutBanner = layoutBanner;
        this.layoutHealthBtn = layoutHealthBtn;
        this.layoutItems = layoutItems;
        this.nestedScrollView = nestedScrollView;
        this.titleView = titleView;
        this.tvMainDescribe = tvMainDescribe;
        this.tvMainTemp = tvMainTemp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherCurrentBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null. The view is inflated against parent for
     * layout parameters and then appended as its child.
     */
    public static ActivityWeatherCurrentBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_weather_current_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherCurrentBaseBinding bind(View rootView) {
        int id;
        // Each break in this labelled block skips the return and lands on the throw, with id left
        // at the failing lookup.
        missingId: {
            id = R.id.iv_main_ic;
            LottieAnimationView ivMainIc = ViewBindings.findChildViewById(rootView, id);
            if (ivMainIc == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.layout_health_btn;
            LinearLayout layoutHealthBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthBtn == null) {
                break missingId;
            }

            id = R.id.layout_items;
            RecyclerView layoutItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutItems == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // The title binding is built partway through the sequence, so a missing
            // tv_main_describe is reported only after this binding has been created.
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.tv_main_describe;
            AppCompatTextView tvMainDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvMainDescribe == null) {
                break missingId;
            }

            id = R.id.tv_main_temp;
            AppCompatTextView tvMainTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTemp == null) {
                break missingId;
            }

            return new ActivityWeatherCurrentBaseBinding((LinearLayout) rootView, ivMainIc, layoutBanner, layoutHealthBtn, layoutItems, nestedScrollView, titleView, tvMainDescribe, tvMainTemp);
        }
        // Example: if only tv_main_temp is absent, seven lookups and the title binding succeed,
        // then id is tv_main_temp and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
