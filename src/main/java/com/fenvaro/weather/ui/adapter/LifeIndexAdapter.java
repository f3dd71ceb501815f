/*
 * Shows life index entries in a grid of icon, title and value. setNewData drops entries whose type
 * has no icon and keeps at most six unless all are requested. convert looks the icon up again by
 * type.
 */
package com.fenvaro.weather.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import atreides.app.weather.base.entities.LifeIndexEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexAdapter extends BaseQuickAdapter<LifeIndexEntity, BaseViewHolder> {
    private boolean showAll;

    public LifeIndexAdapter(List<LifeIndexEntity> entities) {
        super(R.layout.item_grid_health_life, entities);
    }

    /**
     * A null list is ignored and the current data stays. With 8 entries, one of them without an
     * icon, and showAll false, the first six entries that have icons are kept.
     */
    public void setNewData(List<LifeIndexEntity> entities,boolean showAll) {
        if(entities==null){
            return;
        }
        this.showAll = showAll;
        List<LifeIndexEntity> data = new ArrayList<>();
        for(LifeIndexEntity entity: entities){
            int resId = WeatherUtils.getActivityWeatherIcon(entity.getType());
            // WeatherUtils.getActivityWeatherIcon returns -1 for types with no icon; those are
            // skipped here, so convert never receives one.
            if(resId==-1){
                continue;
            }
            data.add(entity);
            if(!showAll&&data.size()>=6){
                break;
            }
        }

        super.setNewData(data);
    }

    @Override
    public void convert(BaseViewHolder holder, LifeIndexEntity entity) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        imageView.setImageResource(WeatherUtils.getActivityWeatherIcon(entity.getType()));
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(entity.getTitle());
        textView = holder.getView(R.id.tv_value);
        textView.setText(entity.getValue());
    }

}
