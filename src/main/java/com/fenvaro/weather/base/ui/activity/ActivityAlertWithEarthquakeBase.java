/*
 * Base alert screen: initView titles the page, lets the subclass restyle through changeUiStyle,
 * attaches the alert layout to the shared AlertLayoutHelper styler and registers this activity
 * with AlertHelper. initData wires the back button, and onDestroy detaches the same layout, so
 * attach and detach stay paired across the activity's life.
 */
package com.fenvaro.weather.base.ui.activity;

import bus.AlertHelper;

import oc.AlertLayoutHelper;

import app.callback.CallbackDispatcher;

import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import aqi.ui.MultiActionClickListener;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityAlertWithEarthquakeBase<T extends ActivityAlertWithEarthquakeBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_STATE = 0;

    @Override
    public void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.alert));
        changeUiStyle();
        AlertLayoutHelper.alertStyler.attach(viewBinding.alertLayout);
        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 7));
        // In right-to-left layouts the back arrow is turned half a turn so it points the other
        // way.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
    }

    public abstract void changeUiStyle();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new MultiActionClickListener(this, 8));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AlertLayoutHelper.alertStyler.detach(viewBinding.alertLayout);
    }
}
