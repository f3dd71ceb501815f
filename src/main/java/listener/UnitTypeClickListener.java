package listener;

import android.view.View;

import app.forecast.dialog.RadarSettingDialog;

import config.AppConfig;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

/**
 * The MSN map's unit button: opens the radar unit settings; the page follows the chosen units on
 * its next tick (syncUnitSwitch).
 */
public final class UnitTypeClickListener implements View.OnClickListener {
    public final _MsnRadarMapWebView view;

    public UnitTypeClickListener(_MsnRadarMapWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isClickBlocked() || view.activity == null) {
            return;
        }
        new RadarSettingDialog().show(view.activity.getSupportFragmentManager(), "RadarSettingDialog");
    }
}
