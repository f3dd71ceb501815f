/*
 * Shows the notification styles as rows, each with a preview image and a name. A tick is shown on
 * the row whose position equals the saved style, and only while notifications are enabled.
 */
package com.fenvaro.weather.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.NotificationBean;
import com.fenvaro.weather.utils.SettingConfigure;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {

    public NotificationAdapter(List<NotificationBean> data) {
        super(R.layout.item_recycler_notification, data);
    }


    @Override
    public void convert(BaseViewHolder helper, NotificationBean item) {
        AppCompatImageView image = helper.getView(R.id.item_image);
        TextView name = helper.getView(R.id.item_name);
        image.setImageResource(item.backgroundId);
        name.setText(item.name);
        AppCompatImageView selected = helper.getView(R.id.item_selected);
        // The saved style is compared with the row's adapter position, so the list order must
        // match the style numbering. For example, style 2 marks the third row.
        if (SettingConfigure.isNotification()){
            if (SettingConfigure.getNotifyStyle() == helper.getAdapterPosition()){
                selected.setVisibility(View.VISIBLE);
            } else {
                selected.setVisibility(View.GONE);
            }
        } else {
            selected.setVisibility(View.GONE);
        }
    }

}
