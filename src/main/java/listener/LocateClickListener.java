package listener;

import android.view.View;

import config.AppConfig;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import web.view.BaseWebView;

/**
 * A map's locate button: centres the map on the city again. The Windy map builds its address
 * anew (with the chosen layer); the MSN map's address holds the city, so it is loaded again.
 */
public final class LocateClickListener implements View.OnClickListener {
    public final BaseWebView view;

    public LocateClickListener(BaseWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isClickBlocked()) {
            return;
        }
        if (view instanceof _WindyRadarMapWebView) {
            ((_WindyRadarMapWebView) view).refreshRadarUrl();
        } else if (view.getWebView() != null && view.getCurrentUrl() != null) {
            view.getWebView().loadUrl(view.getCurrentUrl());
        }
    }
}
