/*
 * Binds layout_weather_main_pager_item: a FrameLayout root holding a SmartRefreshLayout, a
 * RecyclerView, a TextView, and an ad bar with an ad container. Both inflate overloads inflate the
 * layout and delegate to bind. bind resolves five children by id in a fixed order, exposes the
 * root itself as layoutPager, and throws a NullPointerException naming the first missing id.
 * ActivityWeatherMain.buildPages inflates this layout once per city, with the pager as parent but
 * unattached.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_weather_main_pager_item.
 */
public final class LayoutWeatherMainPagerItemBinding implements ViewBinding {
    /**
     * The same object as layoutPager; getRoot returns it.
     */
    private final FrameLayout rootView;

    public final TextView datasourceWantChangeLayout;

    /**
     * Not found by id. ViewBindings.findChildViewById skips the root itself, so bind casts the
     * root into this field.
     */
    public final FrameLayout layoutPager;

    /**
     * Typed only as View, so callers need a cast for anything beyond the View methods.
     */
    public final View pagerNativeAdBar;

    public final FrameLayout pagerNativeAdView;

    public final RecyclerView weatherMainRecycler;

    public final SmartRefreshLayout weatherMainRefresh;

    private LayoutWeatherMainPagerItemBinding(FrameLayout rootView, TextView datasourceWantChangeLayout, FrameLayout layoutPager, View pagerNativeAdBar, FrameLayout pagerNativeAdView, RecyclerView weatherMainRecycler, SmartRefreshLayout weatherMainRefresh) {
        this.rootView = rootView;
        this.datasourceWantChangeLayout = datasourceWantChangeLayout;
        this.layoutPager = layoutPager;
        this.pagerNativeAdBar = pagerNativeAdBar;
        this.pagerNativeAdView = pagerNativeAdView;
        this.weatherMainRecycler = weatherMainRecycler;
        this.weatherMainRefresh = weatherMainRefresh;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutWeatherMainPagerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching lets the parent supply layout params. The
     * optional addView below then attaches the root, which fails on a null parent.
     */
    public static LayoutWeatherMainPagerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_weather_main_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutWeatherMainPagerItemBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so a break reports the right view. For example, if
        // pager_native_ad_view is found but weather_main_recycler is not, the message names
        // weather_main_recycler.
        missingId: {
            id = R.id.datasource_want_change_layout;
            TextView datasourceWantChangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (datasourceWantChangeLayout == null) {
                break missingId;
            }

            // This cast has no id and does not change id. A root that is not a FrameLayout throws
            // ClassCastException here, before the remaining four lookups.
            FrameLayout layoutPager = (FrameLayout) rootView;

            id = R.id.pager_native_ad_bar;
            View pagerNativeAdBar = ViewBindings.findChildViewById(rootView, id);
            if (pagerNativeAdBar == null) {
                break missingId;
            }

            id = R.id.pager_native_ad_view;
            FrameLayout pagerNativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (pagerNativeAdView == null) {
                break missingId;
            }

            id = R.id.weather_main_recycler;
            RecyclerView weatherMainRecycler = ViewBindings.findChildViewById(rootView, id);
            if (weatherMainRecycler == null) {
                break missingId;
            }

            id = R.id.weather_main_refresh;
            SmartRefreshLayout weatherMainRefresh = ViewBindings.findChildViewById(rootView, id);
            if (weatherMainRefresh == null) {
                break missingId;
            }

            // rootView fills both the private root and layoutPager, so the two always refer to one
            // view.
            return new LayoutWeatherMainPagerItemBinding((FrameLayout) rootView, datasourceWantChangeLayout, layoutPager, pagerNativeAdBar, pagerNativeAdView, weatherMainRecycler, weatherMainRefresh);
        }
        // getResourceName turns the id left from the failed lookup into its package:type/name text
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
