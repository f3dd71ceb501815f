/*
 * Binds activity_mars_now, a ConstraintLayout screen with a background image, a title
 * LinearLayout, back and daily image buttons, a FrameLayout named adSwitchView, a progress bar and
 * a RecyclerView named rvMarsDaily. bind resolves seven views by ID in declaration order and fills
 * activityRoot with the root itself. The binding only holds references; no loading state, adapter
 * or click handling is set here.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class ActivityMarsNowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, passed twice by bind; it is not searched for by ID.
     */
    public final ConstraintLayout activityRoot;

    public final ImageView marsBackground;

    public final LinearLayout layoutViewTitle;

    /**
     * btnBack and btnDaily are plain ImageViews, so the cast in bind fails with ClassCastException
     * if the layout uses another widget type for either.
     */
    public final ImageView btnBack;

    public final ImageView btnDaily;

    public final FrameLayout adSwitchView;

    public final ProgressBar loadingPb;

    /**
     * Held only; no adapter or layout manager is assigned in this binding.
     */
    public final RecyclerView rvMarsDaily;

    /**
     * Parameter order must match the call in bind: marsBackground, btnBack and btnDaily share the
     * ImageView type, so a swap would compile and mix up the views.
     */
    private ActivityMarsNowBinding(ConstraintLayout rootView, ConstraintLayout activityRoot, ImageView marsBackground, LinearLayout layoutViewTitle, ImageView btnBack, ImageView btnDaily, FrameLayout adSwitchView, ProgressBar loadingPb, RecyclerView rvMarsDaily) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.marsBackground = marsBackground;
        this.layoutViewTitle = layoutViewTitle;
        this.btnBack = btnBack;
        this.btnDaily = btnDaily;
        this.adSwitchView = adSwitchView;
        this.loadingPb = loadingPb;
        this.rvMarsDaily = rvMarsDaily;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMarsNowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMarsNowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false; if attaching is requested, addView does
        // it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_mars_now, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMarsNowBinding bind(View rootView) {
        int id;
        // Lookups run from mars_background to rv_mars_daily, and the first null stops binding, so
        // later views are not searched.
        missingId: {
            id = R.id.mars_background;
            ImageView marsBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (marsBackground == null) {
                break missingId;
            }

            id = R.id.layout_view_title;
            LinearLayout layoutViewTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutViewTitle == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_daily;
            ImageView btnDaily = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDaily == null) {
                break missingId;
            }

            id = R.id.ad_switch_view;
            FrameLayout adSwitchView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adSwitchView == null) {
                break missingId;
            }

            id = R.id.loading_pb;
            ProgressBar loadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            id = R.id.rv_mars_daily;
            RecyclerView rvMarsDaily = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMarsDaily == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout twice, once for rootView and once for
            // activityRoot; a layout with another top-level type throws ClassCastException here.
            return new ActivityMarsNowBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, marsBackground, layoutViewTitle, btnBack, btnDaily, adSwitchView, loadingPb, rvMarsDaily);
        }
        // Example: if loading_pb is missing, the five lookups before it pass, id is
        // R.id.loading_pb, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
