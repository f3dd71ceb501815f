/*
 * Base screen for the JMA report. initView first lets the subclass adjust the UI, then sets the
 * title, attaches the report layout to the static jmaReportHelper, and observes AlertHelper.
 * onDestroy detaches the same layout again.
 */
package com.fenvaro.weather.base.ui.activity;

import bus.AlertHelper;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import app.callback.CallbackDispatcher;
import aqi.ui.MultiActionClickListener;
import oc.AlertLayoutHelper;

public abstract class ActivityJmaReportBase<T extends ActivityJmaReportBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(weather.forecast.alerts.widget.pro.R.string.co_jma_report));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }

        AlertLayoutHelper.jmaReportHelper.attach(viewBinding.reportLayout);
        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 10));
    }

    public abstract void changeUi();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new MultiActionClickListener(this, 10));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This pairs with the attach in initView. jmaReportHelper is a static field, so the layout
        // given to it must be released when this screen is destroyed.
        AlertLayoutHelper.jmaReportHelper.detach(viewBinding.reportLayout);
    }
}
