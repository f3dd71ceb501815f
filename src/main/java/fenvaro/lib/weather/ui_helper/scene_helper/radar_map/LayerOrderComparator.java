/*
 * Orders layer items by ascending index, which is the position each one had in the page's layer
 * menu.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import java.util.Comparator;

/**
 * 图层列表排序使用
 */
public final class LayerOrderComparator implements Comparator<_WindyRadarMapWebView.LayerItem>{

    @Override
    public final int compare(_WindyRadarMapWebView.LayerItem component1, _WindyRadarMapWebView.LayerItem component2) {
        return component1.index - component2.index;
    }
}
