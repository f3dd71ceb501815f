/*
 * Shows city search results, one line per city, in a list that supports dragging.
 */
package com.fenvaro.weather.ui.adapter;

import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;

import java.util.List;

public class SearchCitiesAdapter extends BaseItemDraggableAdapter<CityEntity, BaseViewHolder> {

    public SearchCitiesAdapter(List<CityEntity> data) {
        super(R.layout.item_cities_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityEntity item) {
        TextView textView = helper.getView(R.id.item_tv_name);
        // Builds "Name, Area (Country)". Any null part is printed as the text "null" by string
        // concatenation.
        String cityInfo = item.getCityName() + ", " + item.getAdminArea() + " (" + item.getCountryName() + ")";
        textView.setText(cityInfo);
    }

}
