/*
 * Restyles the city search screen: changeUi gives the search view a rounded background drawable
 * and a fixed height, then subscribes to theme events, and initData2 is left empty.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import app.callback.CallbackDispatcher;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import display.DimenUtils;

import weather.forecast.alerts.widget.pro.R;

public class ActivityLocationSearch extends ActivityCitiesSearchBase<ActivityCitiesSearchBaseBinding> {
    public static final int requestCode = 0;
    @Override
    public void changeUi() {
        viewBinding.searchView.setBackgroundResource(R.drawable.background_rect_round_alpha_6dp);

        // The height is written into the view's existing layout params in pixels, converted from
        // 40dp by DimenUtils.
        viewBinding.searchView.getLayoutParams().height = (int) DimenUtils.dpToPx(40.0F);
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 0));
    }

    @Override
    public final void initData2() {

    }
}
