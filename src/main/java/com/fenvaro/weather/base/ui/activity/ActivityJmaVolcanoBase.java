/*
 * Base screen for JMA volcano and earthquake information. initView first lets the subclass adjust
 * the UI, then sets the title, attaches the volcano layout to the static volcanoHelper, and
 * observes AlertHelper. onDestroy detaches the same layout again.
 */
package com.fenvaro.weather.base.ui.activity;

import bus.AlertHelper;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import aqi.ui.MultiActionClickListener;
import aqi.ui.CallbackDispatcher;
import oc.AlertLayoutHelper;

public abstract class ActivityJmaVolcanoBase<T extends ActivityJmaVolcanoBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(weather.forecast.alerts.widget.pro.R.string.co_jma_volcano_earthquake));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }

        AlertLayoutHelper.volcanoHelper.attach(viewBinding.volcanoLayout);
        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 14));
    }

    public abstract void changeUi();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new MultiActionClickListener(this, 11));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This pairs with the attach in initView. volcanoHelper is a static field, so the layout
        // given to it must be released when this screen is destroyed.
        AlertLayoutHelper.volcanoHelper.detach(viewBinding.volcanoLayout);
    }
}
