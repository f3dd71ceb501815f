/*
 * Binds the views of base_view_windy_radar_map_widget_layer: a LinearLayout root holding a layer
 * text and a select icon. inflate builds the layout and calls bind, which returns a binding only
 * if both views are found and otherwise throws, naming the first missing id.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class BaseViewWindyRadarMapWidgetLayerBinding implements ViewBinding {
    /**
     * getRoot returns this as a LinearLayout, so bind's cast requires the layout root to be one.
     */
    private final LinearLayout rootView;

    public final TextView baseRadarMapTvLayer;

    public final ImageView baseRadarMapIvSelect;

    private BaseViewWindyRadarMapWidgetLayerBinding(LinearLayout rootView, TextView baseRadarMapTvLayer, ImageView baseRadarMapIvSelect) {
        this.rootView = rootView;
        this.baseRadarMapTvLayer = baseRadarMapTvLayer;
        this.baseRadarMapIvSelect = baseRadarMapIvSelect;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BaseViewWindyRadarMapWidgetLayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseViewWindyRadarMapWidgetLayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the layout root. When attachToParent is
        // true, addView attaches the root, and parent must then be non-null.
        View root = inflater.inflate(R.layout.base_view_windy_radar_map_widget_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseViewWindyRadarMapWidgetLayerBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the missing view. With no
        // base_radar_map_tv_layer, the select icon is never looked up.
        missingId: {
            id = R.id.base_radar_map_tv_layer;
            TextView baseRadarMapTvLayer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapTvLayer == null) {
                break missingId;
            }

            id = R.id.base_radar_map_iv_select;
            ImageView baseRadarMapIvSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapIvSelect == null) {
                break missingId;
            }

            return new BaseViewWindyRadarMapWidgetLayerBinding((LinearLayout) rootView, baseRadarMapTvLayer, baseRadarMapIvSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
