/*
 * Builds a new layer dialog on each tap. It hands the dialog the view's reference and current
 * layer, plus a sorted copy of the layers the view has collected, then shows it through the
 * hosting activity's fragment manager.
 */
package listener;

import android.view.View;

import config.AppConfig;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.LayerDialogFragment;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.LayerOrderComparator;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

/**
 * The Windy map's layer button: lists the layers the page reported, in the page's order, with the
 * current one ticked.
 */
public final class TypeClickListener implements View.OnClickListener {
    public final _WindyRadarMapWebView view;

    public TypeClickListener(_WindyRadarMapWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The dialog needs the activity's fragment manager, so a tap is ignored while no activity
        // is attached.
        if (AppConfig.isClickBlocked() || view.activity == null) {
            return;
        }
        LayerDialogFragment dialog = new LayerDialogFragment();
        dialog.viewRef = view.viewRef;
        dialog.selectedLayerType = view.layerType;
        // Copied while holding the list's monitor; the sort that follows works on the dialog's
        // copy and leaves view.layers in its own order.
        synchronized (view.layers) {
            dialog.layerItems.addAll(view.layers);
        }
        dialog.layerItems.sort(new LayerOrderComparator());
        dialog.show(view.activity.getSupportFragmentManager(), "LayerDialogFragment");
    }
}
