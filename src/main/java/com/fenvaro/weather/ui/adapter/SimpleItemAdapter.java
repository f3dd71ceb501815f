/*
 * Fills a fixed row layout from SimpleItemBean values: an icon resource, a title and a content
 * text.
 */
package com.fenvaro.weather.ui.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.SimpleItemBean;

public class SimpleItemAdapter extends BaseQuickAdapter<SimpleItemBean, BaseViewHolder> {

    public SimpleItemAdapter() {
        super(R.layout.item_recycler_now);
    }

    /**
     * Every row shows all three fields, so the icon must be a valid drawable resource id.
     */
    @Override
    public void convert(BaseViewHolder helper, SimpleItemBean item) {
        AppCompatImageView imgIcon = helper.getView(R.id.item_current_icon);
        TextView textTitle = helper.getView(R.id.item_current_title);
        TextView textContent = helper.getView(R.id.item_current_content);
        imgIcon.setImageResource(item.iconId);
        textTitle.setText(item.title);
        textContent.setText(item.content);
    }
}
