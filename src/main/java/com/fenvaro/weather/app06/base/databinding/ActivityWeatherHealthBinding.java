/*
 * View binding for the health-index screen, whose root is a ConstraintLayout. inflate builds the
 * layout, attaching it to the parent only on request, then calls bind. bind looks up eight
 * required child views in a fixed order, wraps the title bar in a nested binding, and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package com.fenvaro.weather.app06.base.databinding;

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

import com.fenvaro.weather.base.databinding.LayoutPagerTitleBaseBinding;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherHealthBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView iconLife;

    public final FrameLayout layoutBanner;

    /**
     * Progress indicator from the layout; show and hide timing are left to the code that uses this
     * binding.
     */
    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView recyclerHealth;

    /**
     * Nested binding built from the view under title_view, giving typed access to the title bar's
     * own children.
     */
    public final LayoutPagerTitleBaseBinding titleView;

    public final TextView tvLifeName;

    public final TextView tvLifeText;

    /**
     * Scroll container found under view_health_detail; the other children are looked up from the
     * root, not from inside it.
     */
    public final NestedScrollView viewHealthDetail;

    private ActivityWeatherHealthBinding(ConstraintLayout rootView,
            AppCompatImageView iconLife,
            FrameLayout layoutBanner,
            ContentLoadingProgressBar progressBar,
            RecyclerView recyclerHealth,
            LayoutPagerTitleBaseBinding titleView,
            TextView tvLifeName,
            TextView tvLifeText,
            NestedScrollView viewHealthDetail) {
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

    public static ActivityWeatherHealthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherHealthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while attach is false lets it supply layout parameters; the explicit
        // addView below then attaches only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_weather_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherHealthBinding bind(View rootView) {
        // Updated before each lookup, so after a failed lookup it still holds the id that was
        // missing.
        int id;
        // A failed lookup breaks straight to the error path, and views later in the order are
        // never looked up. For example, with progressBar missing, recycler_health and the views
        // after it are not searched and the error names progressBar.
        missingId: {
            id = R.id.icon_life;
            AppCompatImageView iconLife = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon_life);
            if (iconLife == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_banner);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_health;
            RecyclerView recyclerHealth = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_health);
            if (recyclerHealth == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Looked up as a plain View so the nested title binding can be built from it on the
            // next line; a null result still counts as missing.
            View titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
            if (titleView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            id = R.id.tv_life_name;
            TextView tvLifeName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_life_name);
            if (tvLifeName == null) {
                break missingId;
            }

            id = R.id.tv_life_text;
            TextView tvLifeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_life_text);
            if (tvLifeText == null) {
                break missingId;
            }

            id = R.id.view_health_detail;
            NestedScrollView viewHealthDetail = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.view_health_detail);
            if (viewHealthDetail == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. A layout root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityWeatherHealthBinding((ConstraintLayout) rootView, iconLife, layoutBanner, progressBar, recyclerHealth, binding_titleView, tvLifeName, tvLifeText, viewHealthDetail);
        }
        // Turns the numeric id left by the failed lookup into its full package:type/entry name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
