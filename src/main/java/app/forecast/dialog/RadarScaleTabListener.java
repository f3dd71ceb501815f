/*
 * Handles the pressure tab: it stores the tab position through SettingsStore.setPressureUnit,
 * notifies the dialog's listener if one is set, and then marks notifyOnDismiss. Unselect and
 * reselect are ignored.
 */
package app.forecast.dialog;

import android.util.Log;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.SettingsStore;
import app.util.LogTextBuilder;

public final class RadarScaleTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog dialog;

    public RadarScaleTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Logs the tab text, unlike the sibling listeners, which log the position.
        Log.d("DialogRadarSetting", LogTextBuilder.begin("onTabSelected: ").append((Object) tab.getText()).toString());

        // The position is the unit code, so the tab order must follow SettingsStore's pressure
        // encoding.
        int scale = tab.getPosition();
        SettingsStore.setPressureUnit(scale);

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
