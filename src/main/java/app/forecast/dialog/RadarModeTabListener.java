package app.forecast.dialog;

import android.util.Log;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.SettingsStore;
import app.util.LogTextBuilder;

public final class RadarModeTabListener implements TabLayout.d_2 {

    public final RadarSettingDialog dialog;

    public RadarModeTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void b(TabLayout.Tab tab) {

    }

    @Override
    public final void c(TabLayout.Tab tab) {
        Log.d("DialogRadarSetting", LogTextBuilder.begin("onTabSelected: ").append(tab.position).toString());

        int temp = tab.position;
        // The position is stored unchanged as the temperature unit, so tab order must match the
        // unit codes. The first-run dialog writes 0 or 1 for this setting.
        SettingsStore.setTemperatureUnit(temp);

        RadarSettingDialog.RadarSettingCallback callback;
        if ((callback = this.dialog.listener) != null) {
            ((GoWeatherRadarLayout.RadarSettingCallbackImpl) callback).onSettingChanged();
        }

        this.dialog.notifyOnDismiss = true;
    }

    @Override
    public final void a() {

    }
}
