/*
 * Hosts one content fragment from getContentFragment inside fragment_layout, below a header with a
 * back button; changeUi runs first so subclasses can adjust the layout before the fragment goes
 * in.
 */
package com.fenvaro.weather.base.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import aqi.ui.MultiActionClickListener;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWidgetNotificationBase<T extends ActivityNotificationWidgetBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void initView() {
        changeUi();
        Fragment fragment = getContentFragment();
        final String tag = "ActivityWidgetNotificat";
        // The fragment is added only when it is not attached and no fragment is held under the
        // tag, so after recreation the restored fragment stays instead of a new copy being stacked
        // on it.
        Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
        if (!fragment.isAdded() && existing == null) {
            FragmentManager sfm = getSupportFragmentManager();
            FragmentTransaction transaction = sfm.beginTransaction();
            transaction.replace(R.id.fragment_layout, fragment, tag);
            transaction.commit();
            sfm = getSupportFragmentManager();
            // Runs the commit at once, so the fragment is attached before initView returns.
            sfm.executePendingTransactions();
        }
        if (rtl) {
            viewBinding.notificationWidgetTitleView.btnBack.setRotation(180);
        }
    }

    public abstract void changeUi();

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public final void initData() {
        viewBinding.notificationWidgetTitleView.btnBack.setOnClickListener(new MultiActionClickListener(this, 15));
    }

    public abstract Fragment getContentFragment();
}
