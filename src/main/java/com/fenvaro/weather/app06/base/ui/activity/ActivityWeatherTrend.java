/*
 * Trend screen that feeds the shared trend base a trend type, a card colour and a gradient, and
 * restyles five metric cards. The type comes from the "position" intent extra:
 * actionStart(Context, int) writes it, initData5 copies it into position, and getTrendType returns
 * that field. The base must therefore call initData5 before asking for the type. changeUi
 * registers a theme observer. For the wind, precipitation, feels-like, visibility and UV index
 * cards it hides the divider and applies the shared title and content backgrounds.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

import eventbus.ThemeEventBus;

import aqi.ui.CallbackDispatcher;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherTrend extends ActivityWeatherTrendBase<ActivityWeatherTrendBaseBinding> {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled by initData5. Until that runs it holds 0.
     */
    public int position;

    /**
     * With no extra, initData5 falls back to 0, so this opens the same trend as passing position
     * 0.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityWeatherTrend.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The position is sent as the "position" extra and read back by initData5.
     */
    public static void actionStart(Context context, int position) {
        Intent intent = new Intent(context, ActivityWeatherTrend.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public final int getTrendType() {
        // Returns 0 until initData5 runs or when no extra was sent; after actionStart(context, 2)
        // it returns 2.
        return position;
    }

    @Override
    public final int getCardBackgroundColor() {
        return Color.parseColor("#10000000");
    }

    @Override
    public final int[] getGradientColors() {
        // Both are #AARRGGBB black values, with alpha 0x30 and then 0x10. The first is darker, and
        // the second matches the card background colour above.
        return new int[]{Color.parseColor("#30000000"), Color.parseColor("#10000000")};
    }

    @Override
    public final void initData5() {
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 9));
        viewBinding.viewDividerLineWind.setVisibility(View.INVISIBLE);
        viewBinding.windTitleBgView.setBackgroundResource(R.drawable.bg_item_main_title);
        viewBinding.windContentBgView.setBackgroundResource(R.drawable.bg_item_main_content);
        viewBinding.viewDividerLinePrecipitation.setVisibility(View.INVISIBLE);
        viewBinding.precipitationTitleBgView.setBackgroundResource(R.drawable.bg_item_main_title);
        viewBinding.precipitationContentBgView.setBackgroundResource(R.drawable.bg_item_main_content);
        viewBinding.viewDividerLineFeelLike.setVisibility(View.INVISIBLE);
        viewBinding.feelLikeTitleBgView.setBackgroundResource(R.drawable.bg_item_main_title);
        viewBinding.feelLikeContentBgView.setBackgroundResource(R.drawable.bg_item_main_content);
        viewBinding.viewDividerLineVisibility.setVisibility(View.INVISIBLE);
        viewBinding.visibilityTitleBgView.setBackgroundResource(R.drawable.bg_item_main_title);
        viewBinding.visibilityContentBgView.setBackgroundResource(R.drawable.bg_item_main_content);
        viewBinding.viewDividerLineUvIndex.setVisibility(View.INVISIBLE);
        viewBinding.uvIndexTitleBgView.setBackgroundResource(R.drawable.bg_item_main_title);
        viewBinding.uvIndexContentBgView.setBackgroundResource(R.drawable.bg_item_main_content);
    }

}
