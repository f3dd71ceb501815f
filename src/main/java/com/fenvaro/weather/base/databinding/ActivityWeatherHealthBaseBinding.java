package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_weather_health.
 */
public final class ActivityWeatherHealthBaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView iconLife;

    public final FrameLayout layoutBanner;

    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView recyclerHealth;

    public final LayoutPagerTitleBaseBinding titleView;

    public final TextView tvLifeName;

    public final TextView tvLifeText;

    public final NestedScrollView viewHealthDetail;

    private ActivityWeatherHealthBaseBinding(ConstraintLayout rootView, AppCompatImageView iconLife, FrameLayout layoutBanner, ContentLoadingProgressBar progressBar, RecyclerView recyclerHealth, LayoutPagerTitleBaseBinding titleView, TextView tvLifeName, TextView tvLifeText, NestedScrollView viewHealthDetail) {
        this.rootView = rootView;
        this.iconLife = iconLife;
        this.layoutBanner = layoutBanner;
        this.progressBar = progressBar;
        this.recyclerHealth = recyclerHealth;
        this.titleView = titleView;
        this.tvLifeName = tvLifeName;
        this.tvLifeText = tvLifeText;
        this.viewHealthDetail = viewHealthDetail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherHealthBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherHealthBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_weather_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherHealthBaseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon_life;
            AppCompatImageView iconLife = ViewBindings.findChildViewById(rootView, id);
            if (iconLife == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_health;
            RecyclerView recyclerHealth = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHealth == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.tv_life_name;
            TextView tvLifeName = ViewBindings.findChildViewById(rootView, id);
            if (tvLifeName == null) {
                break missingId;
            }

            id = R.id.tv_life_text;
            TextView tvLifeText = ViewBindings.findChildViewById(rootView, id);
            if (tvLifeText == null) {
                break missingId;
            }

            id = R.id.view_health_detail;
            NestedScrollView viewHealthDetail = ViewBindings.findChildViewById(rootView, id);
            if (viewHealthDetail == null) {
                break missingId;
            }

            return new ActivityWeatherHealthBaseBinding((ConstraintLayout) rootView, iconLife, layoutBanner, progressBar, recyclerHealth, titleView, tvLifeName, tvLifeText, viewHealthDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
