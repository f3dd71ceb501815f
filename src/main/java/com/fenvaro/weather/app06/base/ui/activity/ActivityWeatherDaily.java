/*
 * Completes the daily forecast screen from its base: the four prepare hooks are empty, and
 * changeUi subscribes to theme events and restyles the pager and divider. This class also supplies
 * the theme colour and the page title. The two-argument actionStart stores a daily id under the
 * "dailyId" extra, which getPageTitle reads back as the title.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import app.callback.MultiObserver;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import navigation.JsBuilder;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherDaily extends ActivityWeatherDailyBase<ActivityWeatherDailyBaseBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherDaily.class);
    }


    @Override
    public final void prepareStyle() {

    }

    @Override
    public final void prepareAnimIcon() {

    }

    @Override
    public final void prepareLayout() {

    }

    @Override
    public final void prepareContent() {

    }

    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new MultiObserver(this, 2));
        // "#10000000" is black with alpha 0x10, a faint dark tint behind the pager.
        viewBinding.dailyPager.setBackgroundColor(Color.parseColor("#10000000"));
        viewBinding.dividerView.setVisibility(View.VISIBLE);
        viewBinding.dividerView.setAlpha(0.2f);
        // The divider's colour comes from a resource, and the view alpha of 0.2 set just above
        // fades it further.
        viewBinding.dividerView.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
    }


    public static void actionStart(Context context, String dailyId) {
        Intent intent = new Intent(context, ActivityWeatherDaily.class);
        intent.putExtra("dailyId", dailyId);
        context.startActivity(intent);
    }

    @Override
    public final int getThemeColor() {
        return getResources().getColor(R.color.main_view_content_bg);
    }

    @Override
    public final String getPageTitle() {
        // When the screen is opened through the one-argument actionStart, no extra is set, so
        // getStringExtra returns null.
        return getIntent().getStringExtra("dailyId");
    }
}
