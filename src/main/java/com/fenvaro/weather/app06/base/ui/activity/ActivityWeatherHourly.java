/*
 * Hourly forecast screen on the shared hourly base activity; this class supplies a theme colour
 * and restyles the layout, while its toolbar, header, tab, data and refresh hooks stay empty. It
 * opens either plainly through JsBuilder or with an id passed as an intent extra. changeUi
 * registers a theme observer, then adjusts the pager, divider and feels-like row.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import eventbus.ThemeEventBus;

import navigation.JsBuilder;

import app.callback.CallbackDispatcher;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherHourly extends ActivityWeatherHourlyBase<ActivityWeatherHourlyBaseBinding> {
    public static final int DEFAULT_INDEX = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherHourly.class);
    }

    public static void actionStart(Context context, String hourlyId) {
        Intent intent = new Intent(context, ActivityWeatherHourly.class);
        // The id travels under the "hourlyId" key; nothing in this class reads it back, so any
        // reader must use the same key.
        intent.putExtra("hourlyId", hourlyId);
        context.startActivity(intent);
    }

    @Override
    public final int getThemeColor() {
        return getResources().getColor(R.color.main_view_content_bg);
    }

    @Override
    public final void initToolbar() {
    }

    @Override
    public final void initHeader() {
    }

    @Override
    public final void initTabs() {
    }

    @Override
    public final void initData3() {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 4));
        // The #AARRGGBB string is black at very low alpha, a faint dark tint over the pager.
        viewBinding.hourlyPager.setBackgroundColor(
                Color.parseColor("#10000000"));
        viewBinding.dividerView.setVisibility(View.VISIBLE);
        // Alpha multiplies with the colour set next, so the divider shows the grey at a fifth of
        // its opacity.
        viewBinding.dividerView.setAlpha(0.2f);
        viewBinding.dividerView.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
        Drawable feelsLikeDrawable = getDrawable(R.drawable.ic_hour_temperature);
        viewBinding.feelLikeTempTv.setCompoundDrawablesWithIntrinsicBounds(feelsLikeDrawable, null, null, null);
    }

    @Override
    public final void refreshData() {

    }

}
