/*
 * Handles the visibility-unit tab: it writes the tab position under "setting_visibility_unit" in
 * the application prefs, notifies the dialog's listener if one is set, then marks notifyOnDismiss.
 * Unselect and reselect are ignored.
 */
package app.forecast.dialog;

import android.util.Log;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.Prefs;
import app.support.SettingsStore;
import app.util.LogTextBuilder;

public final class VisibilityUnitTabListener implements TabLayout.OnTabSelectedListener {

    public final RadarSettingDialog dialog;

    public VisibilityUnitTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Log.d("DialogRadarSetting", LogTextBuilder.begin("onTabSelected: ").append(tab.getPosition()).toString());

        int unit = tab.getPosition();
        // The position is stored directly as the unit code, e.g. the second tab stores 1.
        Prefs.putInt(SettingsStore.application, "setting_visibility_unit", unit);

        RadarSettingDialog.RadarSettingCallback callback;
        if ((callback = this.dialog.listener) != null) {
            ((GoWeatherRadarLayout.RadarSettingCallbackImpl) callback).onSettingsChanged();
        }

        // Set even when no listener is attached, unlike the rain and snow tabs, which never set
        // it.
        this.dialog.notifyOnDismiss = true;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
