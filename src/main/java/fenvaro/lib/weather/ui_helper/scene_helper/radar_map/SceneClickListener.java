/*
 * Handles a click by doing nothing while AppConfig reports clicks blocked. Otherwise it casts the
 * owner to GoWeatherMapDialog.MapListener and calls E(false, false) on that listener's dialog.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;

import config.AppConfig;
import mapdialog.GoWeatherMapDialog;

public final class SceneClickListener implements View.OnClickListener {
    public final _GoWeatherMapView.Listener owner;

    public SceneClickListener(_GoWeatherMapView.Listener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(View v) {
        if(AppConfig.isClickBlocked()){return;}
        ((GoWeatherMapDialog.MapListener) owner).dialog.E(false, false);
    }
}
