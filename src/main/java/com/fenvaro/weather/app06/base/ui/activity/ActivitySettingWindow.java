/*
 * Plugs the settings window into its base class, with both data-source binding hooks, fallback and
 * icon, left as no-ops.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

public class ActivitySettingWindow extends ActivitySettingWindowBase<ActivitySettingWindowBinding> {
    @Override
    public final void bindDataSourceFallback() {
    }

    @Override
    public final void bindDataSourceIcon() {
    }
}
