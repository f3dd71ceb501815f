/*
 * Handles the wind tab: it stores the tab position through SettingsStore.setWindUnit, notifies the
 * dialog's listener if one is set, and then marks notifyOnDismiss. Unselect and reselect are
 * ignored.
 */
package app.forecast.dialog;

import android.util.Log;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.SettingsStore;
import app.util.LogTextBuilder;

public final class RadarTypeTabListener implements TabLayout.OnTabSelectedListener {

    public final RadarSettingDialog dialog;

    public RadarTypeTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Log.d("DialogRadarSetting", LogTextBuilder.begin("onTabSelected: ").append(tab.getPosition()).toString());

        // The position is the unit code, e.g. the third tab stores 2. Tab order must match
        // SettingsStore's wind encoding.
        int wind = tab.getPosition();
        SettingsStore.setWindUnit(wind);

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
