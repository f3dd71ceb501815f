package com.fenvaro.weather.app06.base.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

/**
 * The always-ready reminders screen (umbrella, coat, sunscreen), opened from the settings.
 */
public class ActivityAlwaysReady extends ActivityAlwaysReadyBase<ActivityAlwaysReadyBaseBinding> {
    @Override
    public void changeUiStyle() {
    }
}
