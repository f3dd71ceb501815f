package jpcity;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import java.util.List;

/**
 * Takes the loaded regions on the main thread and shows them.
 */
public final class JpCityLoadConsumer {
    public final JpCityListSelectView view;

    public JpCityLoadConsumer(JpCityListSelectView view) {
        this.view = view;
    }

    public void accept(List<JpCity> regions) {
        view.regionData = regions;
        view.showRegions();
    }
}
