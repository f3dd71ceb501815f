/*
 * Every kind restores the layout's layer state; RadarSettingsClickListener posts one of these 300
 * ms after opening its dialog.
 */
package radar;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

public class RadarRefreshRunnable implements Runnable {

    public final int kind;

    public final GoWeatherRadarLayout radarLayout;

    public RadarRefreshRunnable(GoWeatherRadarLayout radarLayout, int kind) {
        this.kind = kind;
        this.radarLayout = radarLayout;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                radarLayout.restoreLayerState();
        }
    }
}
