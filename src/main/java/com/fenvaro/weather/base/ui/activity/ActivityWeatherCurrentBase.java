/*
 * Base for the current conditions screen. initView first lets the subclass adjust the UI through
 * changeUi, sets the title and runs the subclass initViews. It then attaches a
 * WeatherLinearAdapter to a vertical list, asks WeatherRepository to ensure its data is loaded,
 * and subscribes to AlertHelper. showWeatherContent makes the scroll view that holds the content
 * visible.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.adapter.WeatherLinearAdapter;

import bus.AlertHelper;

import app.callback.CallbackDispatcher;

import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import weatherdata.WeatherRepository;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWeatherCurrentBase<T extends ActivityWeatherCurrentBaseBinding>
        extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Kept as a field typed to the generic adapter, so subclasses and callbacks can reach the
     * list's adapter after initView.
     */
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.current));
        initViews();
        viewBinding.layoutItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeatherLinearAdapter(this);
        viewBinding.layoutItems.setAdapter(adapter);
        WeatherRepository.ensureLoaded();
        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 13));

        // In right-to-left layouts the back arrow is turned 180 degrees so it points the other
        // way.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
    }

    public abstract void changeUi();

    /** The weather's values show once the city's current conditions are there. */
    public final void showWeatherContent() {
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }

    public abstract void loadData();

    public abstract void initViews();
}
