/*
 * Shows a list of cities as "Name, Area (Country)" text in a layout chosen by the caller.
 */
package com.fenvaro.weather.ui.adapter;

import atreides.app.weather.base.entities.CityEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;

import java.util.List;

public class TopCitiesAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {

    /**
     * The layout must contain a tv_city view, because convert writes to it.
     */
    public TopCitiesAdapter(int layoutResId, List<CityEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.tv_city, item.getCityName() + ", " + item.getAdminArea() + " (" + item.getCountryName() + ")");
    }

}
