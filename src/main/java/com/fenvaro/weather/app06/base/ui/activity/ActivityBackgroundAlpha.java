package com.fenvaro.weather.app06.base.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityBackgroundAlphaBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityBackgroundAlphaBase;

/**
 * The background opacity screen, opened from the settings.
 */
public class ActivityBackgroundAlpha extends ActivityBackgroundAlphaBase<ActivityBackgroundAlphaBaseBinding> {
}
