/*
 * Binds a header made of an alarm row with an ImageView under alarm_close_btn and a
 * VerticalRollingTextView, a banner FrameLayout, and four included header sections, each wrapped
 * by its own binding class. The inflate overloads create the tree from layout_main_holder_header
 * and pass it to bind. bind finds the plain children and the four include roots in a fixed order
 * and hands each include root to its binding's bind. It throws on the first id it cannot find.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import c6.VerticalRollingTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_holder_header.
 */
public final class LayoutMainHolderHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView alarmCloseBtn;

    public final LinearLayout alarmView;

    /**
     * Each of the four header fields is a nested binding built from an include root, so views
     * inside an include are reached as fields of headerAqi and the others, not from this root.
     */
    public final LayoutMainHeaderAqiBinding headerAqi;

    public final LayoutMainHeaderCurrentBinding headerCurrent;

    public final LayoutMainHeaderDailyBinding headerDaily;

    public final LayoutMainHeaderHourlyBinding headerHourly;

    /**
     * Alias of the root, cast partway through bind; it and rootView are the same object.
     */
    public final LinearLayout holderHeader;

    public final FrameLayout layoutBanner;

    public final VerticalRollingTextView tvAlarmSummary;

    private LayoutMainHolderHeaderBinding(LinearLayout rootView, ImageView alarmCloseBtn, LinearLayout alarmView, LayoutMainHeaderAqiBinding headerAqi, LayoutMainHeaderCurrentBinding headerCurrent, LayoutMainHeaderDailyBinding headerDaily, LayoutMainHeaderHourlyBinding headerHourly, LinearLayout holderHeader, FrameLayout layoutBanner, VerticalRollingTextView tvAlarmSummary) {
        this.rootView = rootView;
        this.alarmCloseBtn = alarmCloseBtn;
        this.alarmView = alarmView;
        this.headerAqi = headerAqi;
        this.headerCurrent = headerCurrent;
        this.headerDaily = headerDaily;
        this.headerHourly = headerHourly;
        this.holderHeader = holderHeader;
        this.layoutBanner = layoutBanner;
        this.tvAlarmSummary = tvAlarmSummary;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHolderHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is alarm_close_btn, alarm_view, the four includes, the root cast,
     * layout_banner, then tv_alarm_summary; the first id missing in that order is the one the
     * exception names.
     */
    public static LayoutMainHolderHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.alarm_close_btn;
            ImageView alarmCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (alarmCloseBtn == null) {
                break missingId;
            }

            id = R.id.alarm_view;
            LinearLayout alarmView = ViewBindings.findChildViewById(rootView, id);
            if (alarmView == null) {
                break missingId;
            }

            id = R.id.header_aqi;
            View headerAqiView = ViewBindings.findChildViewById(rootView, id);
            if (headerAqiView == null) {
                break missingId;
            }
            // Binding an include right after finding it means anything its bind throws is raised
            // before the later lookups run.
            LayoutMainHeaderAqiBinding headerAqi = LayoutMainHeaderAqiBinding.bind(headerAqiView);

            id = R.id.header_current;
            View headerCurrentView = ViewBindings.findChildViewById(rootView, id);
            if (headerCurrentView == null) {
                break missingId;
            }
            LayoutMainHeaderCurrentBinding headerCurrent = LayoutMainHeaderCurrentBinding.bind(headerCurrentView);

            id = R.id.header_daily;
            View headerDailyView = ViewBindings.findChildViewById(rootView, id);
            if (headerDailyView == null) {
                break missingId;
            }
            LayoutMainHeaderDailyBinding headerDaily = LayoutMainHeaderDailyBinding.bind(headerDailyView);

            id = R.id.header_hourly;
            View headerHourlyView = ViewBindings.findChildViewById(rootView, id);
            if (headerHourlyView == null) {
                break missingId;
            }
            LayoutMainHeaderHourlyBinding headerHourly = LayoutMainHeaderHourlyBinding.bind(headerHourlyView);

            // Cast midway, not first: a root that is not a LinearLayout fails here with
            // ClassCastException only if the earlier lookups and include bindings succeeded.
            LinearLayout holderHeader = (LinearLayout) rootView;

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.tv_alarm_summary;
            VerticalRollingTextView tvAlarmSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmSummary == null) {
                break missingId;
            }

            return new LayoutMainHolderHeaderBinding((LinearLayout) rootView, alarmCloseBtn, alarmView, headerAqi, headerCurrent, headerDaily, headerHourly, holderHeader, layoutBanner, tvAlarmSummary);
        }
        // For example, if alarm_view and tv_alarm_summary were both absent, the break happens at
        // alarm_view and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
