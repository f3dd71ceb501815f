package app.forecast.dialog;

import android.util.Log;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.SettingsStore;
import app.util.LogTextBuilder;

public final class RadarScaleTabListener implements TabLayout.d_2 {
    public final RadarSettingDialog dialog;

    public RadarScaleTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void b(TabLayout.Tab tab) {

    }

    @Override
    public final void c(TabLayout.Tab tab) {
        // Logs the tab label, while the stored value below is the position.
        Log.d("DialogRadarSetting", LogTextBuilder.begin("onTabSelected: ").append((Object) tab.text).toString());

        int scale = tab.position;
        // The position is stored unchanged as the pressure unit, so tab order must match the unit
        // codes SettingsStore expects.
        SettingsStore.setPressureUnit(scale);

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
