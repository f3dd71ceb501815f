/*
 * Location management screen that gives the shared manage base its list adapter and city data and
 * restyles the search bar. The adapter is created in beforeInitView, while initAdapter and the
 * other setup and refresh hooks stay empty. getLocationList reads the cities from
 * WeatherRepository on each call. changeUi registers a theme observer through the aqi.ui
 * CallbackDispatcher, not the app.callback one used by the hourly screen.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import weatherdata.WeatherBundle;

import weatherdata.WeatherRepository;

import android.content.Context;
import android.content.Intent;

import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import eventbus.ThemeEventBus;

import aqi.ui.CallbackDispatcher;

import java.util.List;

import app.weather.recycler.LocationManageAdapter;

import display.DimenUtils;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherManage extends ActivityWeatherManageBase<ActivityWeatherManageBaseBinding> {
    public static final int DEFAULT_INDEX = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityWeatherManage.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as
        // the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void initAdapter() {
    }

    @Override
    public final void initBottomView() {
    }

    @Override
    public final void beforeInitView() {
        adapter = new LocationManageAdapter(this);
    }

    @Override
    public final void initDrag() {

    }

    @Override
    public final void updateState() {

    }

    @Override
    public final void refreshUi() {

    }

    @Override
    public final List<WeatherBundle> getLocationList() {
        return WeatherRepository.getCities();
    }

    @Override
    public final void changeUi() {
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 8));
        viewBinding.searchView.setBackgroundResource(R.drawable.background_rect_round_alpha_6dp);
        // dpToPx returns a float that the cast truncates; at a density of 2.75, 40 dp becomes 110
        // px.
        viewBinding.searchView.getLayoutParams().height = (int) DimenUtils.dpToPx(40.0f);
    }


}
