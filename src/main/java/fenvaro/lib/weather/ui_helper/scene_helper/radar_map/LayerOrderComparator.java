package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import java.util.Comparator;

/**
 * 图层列表排序使用
 */
public final class LayerOrderComparator implements Comparator<fenvaro.lib.weather.ui_helper.scene_helper.radar_map.LayerItem>{

    @Override
    public final int compare(fenvaro.lib.weather.ui_helper.scene_helper.radar_map.LayerItem component1, fenvaro.lib.weather.ui_helper.scene_helper.radar_map.LayerItem component2) {
        // Sorts by ascending index. Subtracting two non-negative ints cannot overflow.
        return component1.index - component2.index;
    }
}
