/*
 * Binds base_view_windy_radar_map_widget_layer_dialog: a FrameLayout root with one RecyclerView,
 * base_radar_map_rv_layers. inflate creates the layout and bind looks up the list. bind returns a
 * binding, or throws with the id's resource name when the list is not a descendant of the root.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class BaseViewWindyRadarMapWidgetLayerDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Never null in a binding, since bind throws rather than build one without it.
     */
    public final RecyclerView baseRadarMapRvLayers;

    private BaseViewWindyRadarMapWidgetLayerDialogBinding(FrameLayout rootView, RecyclerView baseRadarMapRvLayers) {
        this.rootView = rootView;
        this.baseRadarMapRvLayers = baseRadarMapRvLayers;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BaseViewWindyRadarMapWidgetLayerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseViewWindyRadarMapWidgetLayerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached here, so that the inflated root and not the parent is passed to bind.
        // addView attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.base_view_windy_radar_map_widget_layer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseViewWindyRadarMapWidgetLayerDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.base_radar_map_rv_layers;
            RecyclerView baseRadarMapRvLayers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapRvLayers == null) {
                break missingId;
            }

            return new BaseViewWindyRadarMapWidgetLayerDialogBinding((FrameLayout) rootView, baseRadarMapRvLayers);
        }
        // Reached only when the lookup failed, and id still holds base_radar_map_rv_layers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
