/*
 * Handles the height tab by saving the selected tab's text under "go_height" in the application
 * prefs, then telling the dialog's listener, if present, that settings changed. Unselect and
 * reselect events are ignored.
 */
package app.forecast.dialog;

import android.util.Log;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.Prefs;
import app.support.SettingsStore;
import app.util.LogTextBuilder;

public final class RadarHeightTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog dialog;

    public RadarHeightTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Log.d("DialogRadarSetting", LogTextBuilder.begin("onTabSelected: ").append(tab.getPosition()).toString());

        // Stores the visible label rather than the position, so the saved value follows the
        // displayed text. The cast requires the label to be a String.
        String height = (String) tab.getText();
        Prefs.putString(SettingsStore.application, "go_height", height);

        RadarSettingDialog.RadarSettingCallback callback;
        // The listener must be a GoWeatherRadarLayout.RadarSettingCallbackImpl or the cast throws.
        // This tab leaves notifyOnDismiss unset.
        if ((callback = this.dialog.listener) != null) {
            ((GoWeatherRadarLayout.RadarSettingCallbackImpl) callback).onSettingsChanged();
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
