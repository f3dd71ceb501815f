/*
 * Holds typed references to the views of activity_weather_main. inflate creates the layout and
 * adds it to the parent only when attachToParent is true, then bind looks up each required child
 * by ID and builds the holder. A missing view stops binding with a NullPointerException that names
 * its resource.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenvaro.weather.view.widget.view.MainViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_weather_main.
 */
public final class ActivityWeatherMainBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so a root of another type fails with ClassCastException.
     */
    private final FrameLayout rootView;

    public final ConstraintLayout activityRoot;

    public final AppCompatImageButton btnManage;

    public final AppCompatImageButton btnMore;

    public final AppCompatImageButton btnWidget;

    public final View moreAnchorView;

    public final LinearLayout titleBar;

    public final TextView tvCityName;

    public final TextView tvPageIndicator;

    public final MainViewPager weatherPager;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private ActivityWeatherMainBinding(FrameLayout rootView, ConstraintLayout activityRoot, AppCompatImageButton btnManage, AppCompatImageButton btnMore, AppCompatImageButton btnWidget, View moreAnchorView, LinearLayout titleBar, TextView tvCityName, TextView tvPageIndicator, MainViewPager weatherPager) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.btnManage = btnManage;
        this.btnMore = btnMore;
        this.btnWidget = btnWidget;
        this.moreAnchorView = moreAnchorView;
        this.titleBar = titleBar;
        this.tvCityName = tvCityName;
        this.tvPageIndicator = tvPageIndicator;
        this.weatherPager = weatherPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView lets the parent supply layout
        // params, while bind still gets the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_weather_main, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherMainBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this block leaves id naming the view that
        // was missing.
        missingId: {
            id = R.id.activity_root;
            ConstraintLayout activityRoot = ViewBindings.findChildViewById(rootView, id);
            if (activityRoot == null) {
                break missingId;
            }

            id = R.id.btn_manage;
            AppCompatImageButton btnManage = ViewBindings.findChildViewById(rootView, id);
            if (btnManage == null) {
                break missingId;
            }

            id = R.id.btn_more;
            AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btn_widget;
            AppCompatImageButton btnWidget = ViewBindings.findChildViewById(rootView, id);
            if (btnWidget == null) {
                break missingId;
            }

            id = R.id.more_anchor_view;
            View moreAnchorView = ViewBindings.findChildViewById(rootView, id);
            if (moreAnchorView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_city_name;
            TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) {
                break missingId;
            }

            id = R.id.tv_page_indicator;
            TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvPageIndicator == null) {
                break missingId;
            }

            id = R.id.weather_pager;
            MainViewPager weatherPager = ViewBindings.findChildViewById(rootView, id);
            if (weatherPager == null) {
                break missingId;
            }

            // Reached only when all nine views were found.
            return new ActivityWeatherMainBinding((FrameLayout) rootView, activityRoot, btnManage, btnMore, btnWidget, moreAnchorView, titleBar, tvCityName, tvPageIndicator, weatherPager);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
