/*
 * Lets the user pick the weather data source from a radio group. The stored source id, read when
 * the activity object is constructed, is mapped to a button position. initView fills the group's
 * buttons from the datasource_entries array, hides any extra buttons and checks the mapped one.
 * initData wires the back and okay buttons to their click handlers, and beforeOnCreate turns on
 * ads in native mode.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import weatherdata.WeatherRepository;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import aqi.ui.CallbackDispatcher;
import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickRouter;

import eventbus.ThemeEventBus;

import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;

import navigation.JsBuilder;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherDataSource extends ActivityWeatherDataSourceBase<ActivityWeatherDataSourceBinding> {
    /**
     * Read in the field initializer, so a source change made after construction is not seen by
     * initView.
     */
    public int dataSourceType = WeatherRepository.getDataSource();
    /**
     * Stays 0 when the id is none of 1 to 4, so the first button is checked by default.
     */
    public int selectedIndex;
    public static final int requestCode = 0;

    @Override
    public final void beforeOnCreate() {
        adEnabled = true;
        nativeAdMode = true;
    }

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherDataSource.class);
    }

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_weather_datasource));
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 5));
        viewBinding.settingContentLayout.setBackgroundResource(R.drawable.background_rect_round_item_w21);
        // map the stored data source id to its radio button position, in the order of
        // datasource_entries: 2, 3, 4, then 1
        if (dataSourceType == 2) {
            selectedIndex = 0;
        } else if (dataSourceType == 3) {
            selectedIndex = 1;
        } else if (dataSourceType == 4) {
            selectedIndex = 2;
        } else if (dataSourceType == 1) {
            selectedIndex = 3;
        }
        String[] items = getResources().getStringArray(R.array.datasource_entries);

        // The loop runs over the buttons in the layout, not over the entries, so surplus buttons
        // are hidden and surplus entries are never shown. For example, four entries and five
        // buttons show buttons 0 to 3 and hide button 4.
        for (int i = 0; i < viewBinding.settingRadioGroup.getChildCount(); i++) {
            if (i < items.length) {
                // The cast requires every child of the group below the entry count to be a
                // RadioButton.
                RadioButton radioButton = (RadioButton) viewBinding.settingRadioGroup.getChildAt(i);
                radioButton.setText(items[i]);
                radioButton.setVisibility(View.VISIBLE);
                radioButton.setTextColor(Color.WHITE);
                if (i == selectedIndex) {
                    radioButton.setChecked(true);
                }
            } else {
                viewBinding.settingRadioGroup.getChildAt(i).setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ViewClickRouter(this, 5));
        viewBinding.settingOkayButton.setOnClickListener(new MultiActionClickListener(this, 3));
    }
}
