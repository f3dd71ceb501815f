/*
 * Handles the time-format tab: it stores the 24-hour flag, notifies the dialog's listener if one
 * is set, and marks notifyOnDismiss. Unselect and reselect are ignored.
 */
package app.forecast.dialog;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.SettingsStore;

public final class RadarToggleTabListener implements TabLayout.OnTabSelectedListener {

    public final RadarSettingDialog dialog;

    public RadarToggleTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Only position 1 stores true. Position 0, or any other index, stores false.
        SettingsStore.setTimeFormat24h(tab.getPosition() == 1);
        RadarSettingDialog.RadarSettingCallback callback;
        if ((callback = this.dialog.listener) != null) {
            ((GoWeatherRadarLayout.RadarSettingCallbackImpl) callback).onSettingsChanged();
        }
        this.dialog.notifyOnDismiss = true;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
