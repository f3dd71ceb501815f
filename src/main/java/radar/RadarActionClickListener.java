/*
 * Handles radar clicks, with the kind fixed at construction choosing the action. Kinds 0 and the
 * default select layers 4 and 1, show the zoom controls and clear arrowRotated. Kind 1 recenters
 * at once on the stored coordinates. Kind 2 restores the layer state and schedules a delayed
 * recenter only while no load is in progress.
 */
package radar;

import android.view.View;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

public class RadarActionClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final GoWeatherRadarLayout radarLayout;

    public RadarActionClickListener(GoWeatherRadarLayout radarLayout, int kind) {
        this.kind = kind;
        this.radarLayout = radarLayout;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                radarLayout.selectLayer(4);
                radarLayout.showZoomControls();
                // Clearing arrowRotated keeps the layer toggle in step, so its next tap opens the
                // layer panel again.
                radarLayout.arrowRotated = false;
                break;
            case 1:
                radarLayout.updateLocationNow(radarLayout.latitude, radarLayout.longitude);
                break;
            case 2:
                radarLayout.restoreLayerState();
                if (!radarLayout.loading) {
                    radarLayout.updateLocationDelayed(radarLayout.latitude, radarLayout.longitude);
                }
                break;
            default:
                radarLayout.selectLayer(1);
                radarLayout.showZoomControls();
                radarLayout.arrowRotated = false;
        }
    }
}
