/*
 * Fills each row of a fixed layout with a bean's icon resource, title text and value text, using
 * the list given at construction.
 */
package com.fenvaro.weather.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.HourWeatherDataBean;

import java.util.List;

public class HourWeatherAdapter extends BaseQuickAdapter<HourWeatherDataBean, BaseViewHolder> {

    public HourWeatherAdapter(List<HourWeatherDataBean> entityList) {
        super(R.layout.item_hour_detail_item, entityList);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HourWeatherDataBean hourWeatherDataBean) {
        baseViewHolder.setImageResource(R.id.iv_icon, hourWeatherDataBean.icon);
        baseViewHolder.setText(R.id.tv_title, hourWeatherDataBean.content);
        baseViewHolder.setText(R.id.tv_value, hourWeatherDataBean.value);
    }
}
