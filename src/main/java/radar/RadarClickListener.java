/*
 * Handles radar clicks by kind. Kinds 0 and the default select layers 5 and 2 and reset the layer
 * toggle. Kind 1 restores the layer state and zooms the map out through JavaScript in the web
 * view. Kind 2 flips arrowRotated to open or close the layer panel.
 */
package radar;

import android.view.View;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.support.Prefs;
import app.support.SettingsStore;

import weather.forecast.alerts.widget.pro.R;

public class RadarClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final GoWeatherRadarLayout radarLayout;

    public RadarClickListener(GoWeatherRadarLayout radarLayout, int kind) {
        this.kind = kind;
        this.radarLayout = radarLayout;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                radarLayout.selectLayer(5);
                radarLayout.showZoomControls();
                radarLayout.arrowRotated = false;
                break;
            case 1:
                radarLayout.restoreLayerState();
                radarLayout.radarWebView.loadUrl("javascript:zoom_out();");
                break;
            case 2:
                GoWeatherRadarLayout r = radarLayout;
                // Opening the panel shows a close icon and the layer card, hides the zoom card and
                // my-location button, and tells radarMapListener if one is set. Closing it
                // restores the button icon for the saved layer index, resets its rotation and
                // shows the zoom controls.
                boolean rotated = !r.arrowRotated;
                r.arrowRotated = rotated;
                if (rotated) {
                    r.binding.btnLayer.setImageResource(R.drawable.ic_round_close_24);
                    r.binding.layerCard.setVisibility(View.VISIBLE);
                    r.binding.mapZoomCard.setVisibility(View.GONE);
                    r.binding.btnLocationMy.setVisibility(View.GONE);
                    if (r.radarMapListener != null) {
                        r.radarMapListener.onMapControlsShown();
                    }
                } else {
                    int index = SettingsStore.getLayerIndex(SettingsStore.getGoLayer());
                    r.binding.btnLayer.setImageResource(r.getLayerIcon(index));
                    r.binding.btnLayer.setRotation(0);
                    r.showZoomControls();
                }
                // The flag is written as true on every toggle, whether the panel opens or closes.
                Prefs.putBoolean(SettingsStore.application, "layer_showed", true);
                break;
            default:
                radarLayout.selectLayer(2);
                radarLayout.showZoomControls();
                radarLayout.arrowRotated = false;
        }
    }
}
