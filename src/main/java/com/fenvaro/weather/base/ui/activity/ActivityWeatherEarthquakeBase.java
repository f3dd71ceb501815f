/*
 * Base for the earthquake screen. initView lets the subclass restyle through changeUi, sets the
 * title and turns the back arrow around for rtl layouts. It then registers the embedded earthquake
 * fragment with EarthquakeManager and subscribes to AlertHelper. onDestroy unregisters the same
 * fragment, so each screen instance pairs one register with one unregister.
 */
package com.fenvaro.weather.base.ui.activity;

import bus.AlertHelper;

import app.callback.MultiObserver;

import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import earthquake.EarthquakeManager;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWeatherEarthquakeBase<T extends ActivityWeatherEarthQuakeBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_earthquake));
        if (rtl) viewBinding.titleView.btnBack.setRotation(180);
        EarthquakeManager.instance.register(viewBinding.earthQuakeFragment);

        AlertHelper.INSTANCE.observe(this, new MultiObserver(this, 14));
    }

    public abstract void changeUi();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reverses the register call in initView, using the same fragment reference from the
        // binding.
        EarthquakeManager.instance.unregister(viewBinding.earthQuakeFragment);
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());

    }
}
