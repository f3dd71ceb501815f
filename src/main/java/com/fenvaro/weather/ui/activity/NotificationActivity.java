/*
 * Lets the user pick one of four notification styles from a two-column grid. The grid position of
 * the tapped cell is saved as the notify style in SettingConfigure, and OverallObserver is told
 * about the change. The window background follows the view model's background color.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.NotificationBean;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.adapter.NotificationAdapter;
import com.fenvaro.weather.utils.SettingConfigure;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {
    private NotificationAdapter mAdapter;
    /**
     * Style ids match grid positions because the list below adds them in this order; for example,
     * tapping the first cell stores 0, DAILY_REALISTIC.
     */
    public static final int DAILY_REALISTIC = 0;
    public static final int HOURLY_REALISTIC = 1;
    public static final int DAILY_SIMPLE_WHITE = 2;
    public static final int HOURLY_SIMPLE_WHITE = 3;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        initViewsEvents();
    }

    private void initViewsEvents() {
        // mTitle, mBackBtn and mWeatherViewModel are fields inherited from BaseActivity.
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this::onBackClicked);
        mTitle.setText(getString(R.string.co_notification));
        mWeatherViewModel.getBackground().observe(this, weatherBackground -> {
            applyBackground(weatherBackground);
        });
        // The order of the entries must match the constants, because clicks store the position,
        // not the bean's id.
        List<NotificationBean> list = new ArrayList<>();
        list.add(new NotificationBean(DAILY_REALISTIC,getString(R.string.co_name_notification_3), R.mipmap.ic_notification_03));
        list.add(new NotificationBean(HOURLY_REALISTIC, getString(R.string.co_name_notification_4), R.mipmap.ic_notification_04));
        list.add(new NotificationBean(DAILY_SIMPLE_WHITE, getString(R.string.co_name_notification_1), R.mipmap.ic_notification_01));
        list.add(new NotificationBean(HOURLY_SIMPLE_WHITE, getString(R.string.co_name_notification_2), R.mipmap.ic_notification_02));

        RecyclerView recyclerView = findViewById(R.id.recycler_notification);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false));
        mAdapter = new NotificationAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onStyleItemClicked(adapter,view,position);
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void applyBackground(WeatherBackground weatherBackground) {
        ColorDrawable colorDrawable = new ColorDrawable(weatherBackground.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    /**
     * A tap on the style already stored does nothing. Otherwise the grid is redrawn, the position
     * is stored as the new style, and OverallObserver is notified.
     */
    private void onStyleItemClicked(BaseQuickAdapter adapter, View view, int pos) {
        if (SettingConfigure.getNotifyStyle() == pos) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        SettingConfigure.setNotifyStyle(pos);
        OverallObserver.spreadNotificationChange();
    }
}
