/*
 * Shows the weather alerts for one city, either as a list or as a detail panel for a single alert.
 * onCreate resolves the city id from the intent extra or the current city setting and loads its
 * WeatherData. requestData then either shows the cached alerts at once or registers this activity
 * as a listener and waits. Every path ends by posting the shared mUIRunnable to the RecyclerView
 * to fill the adapter, and with exactly one alert that runnable skips the list and opens the
 * detail panel. The list and the detail panel are toggled so that one replaces the other, and
 * onBackPressed steps back from detail to list before leaving.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.WeatherAlertEntity;

import weather.base.data.core.manager.WeatherData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.ui.adapter.AlarmListAdapter;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmsActivity extends BaseActivity implements WeatherData.WeatherDataListener{
    /**
     * Detail panel text views, filled by showAlertDetail for the chosen alert.
     */
    private TextView mAreaText, mStartTimeText, mEndTimeText, mSourceText, mDescTitle,
            mSummaryTitle, mSummaryText, mTextText;
    private AppCompatImageView mAlarmImage;
    private RecyclerView mRecyclerView;
    private AlarmListAdapter mAlarmListAdapter;
    /**
     * Data holder for the chosen city; it stays null when no city id resolves, and requestData
     * then closes the screen.
     */
    private WeatherData mWeatherData;
    /**
     * Scrollable container of the detail panel; every toggle in this class sets it opposite to
     * mRecyclerView.
     */
    private View mAlertDetailView;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AlarmsActivity.class));
    }

    /**
     * Passes the city as the "city_id" extra; onCreate falls back to the current city when the
     * extra is missing or -1.
     */
    public static void actionStart(Context context, int cityId) {
        context.startActivity(new Intent(context, AlarmsActivity.class)
                .putExtra("city_id", cityId));
    }

    /**
     * Initial list click handler; mUIRunnable replaces it when it shows several alerts.
     */
    private void onAlarmItemClick(BaseQuickAdapter adapter, View view, int position) {
        WeatherAlertEntity weatherAlertEntity = mAlarmListAdapter.getItem(position);
        showAlertDetail(weatherAlertEntity);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void setWindowBackground(WeatherBackground background) {
        // backgroundId is handed to ColorDrawable, which treats it as a color value, not a
        // resource id.
        ColorDrawable colorDrawable = new ColorDrawable(background.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    /**
     * Finds the views and wires the listeners; this must run before requestData, which posts work
     * onto mRecyclerView that fills these views.
     */
    private void initViews() {
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this::onBackClicked);
        mTitle.setText(getString(R.string.co_alarm));
        mRecyclerView = findViewById(R.id.recycler_alarm_list);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mAlarmListAdapter = new AlarmListAdapter();
        mRecyclerView.setAdapter(mAlarmListAdapter);
        mAlarmListAdapter.setOnItemClickListener(this::onAlarmItemClick);
        //设置预警详情的界面
        mDescTitle = findViewById(R.id.tv_desc_title);
        mAlertDetailView = findViewById(R.id.nested_scroll_view);
        mAreaText = findViewById(R.id.tv_area_text);
        mStartTimeText = findViewById(R.id.tv_start_time_text);
        mEndTimeText = findViewById(R.id.tv_end_time_text);
        mSourceText = findViewById(R.id.tv_source_text);
        mSummaryTitle = findViewById(R.id.tv_summary_title);
        mSummaryText = findViewById(R.id.tv_summary_text);
        mTextText = findViewById(R.id.tv_text_text);
        mAlarmImage = findViewById(R.id.iv_alarm_image);
        // The window background follows the shared view model's background and updates while this
        // activity's lifecycle is active.
        mWeatherViewModel.getBackground().observe(this, this::setWindowBackground);
    }

    /**
     * The listener is registered before checkError(64) so that, when an error is handled, later
     * callbacks reach this activity; in that case it stays registered until onDestroy. With no
     * error it is removed at once and the cached alerts are shown through mUIRunnable.
     */
    private void requestData() {
        if (mWeatherData == null) {
            finish();
            return;
        }
        mWeatherData.addListener(this);
        int error = mWeatherData.checkError(64);
        if (error != 0) {
            mWeatherData.handleError(error);
            return;
        }
        mWeatherData.removeListener(this);
        mRecyclerView.post(mUIRunnable);
    }

    /**
     * Shared by every path that shows data; posting it to mRecyclerView runs it on the UI thread,
     * including when a listener callback triggers it. Each run reads the alerts list afresh.
     */
    private Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            // With no alerts nothing changes, so the screen keeps whatever the layout shows.
            if (WeatherUtils.isEmpty(mWeatherData.getAlerts())) {
                return;
            }

            mAlarmListAdapter.setNewData(mWeatherData.getAlerts());
            // A single alert goes straight to the detail panel; onBackPressed then leaves the
            // screen instead of returning to a one-row list.
            if (mWeatherData.getAlerts().size() == 1) {
                showAlertDetail(mWeatherData.getAlerts().get(0));
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mAlertDetailView.setVisibility(View.GONE);
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
                // Re-binds clicks to index mWeatherData's list rather than the adapter, so
                // position 2 opens getAlerts().get(2).
                mAlarmListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    showAlertDetail(mWeatherData.getAlerts().get(position));
                });
            }
        }
    };

    /**
     * Fills the detail panel from one alert and shows it in place of the list; a null entity
     * changes nothing.
     */
    private void showAlertDetail(WeatherAlertEntity entity) {
        if (entity == null) {
            return;
        }
        SimpleDateFormat sdf = DateFormatUtils.getDateNormalFormat();
        mAreaText.setText(mWeatherData.getCity().getCityName());
        mDescTitle.setText(entity.getDescription());
        // Start and end times are used as epoch milliseconds for Date.
        mStartTimeText.setText(sdf.format(new Date(entity.getStartTime())));
        mEndTimeText.setText(sdf.format(new Date(entity.getEndTime())));
        mSourceText.setText(entity.getSource());
        // The summary title and text are hidden together when the summary is null or empty.
        if (TextUtils.isEmpty(entity.getSummary())) {
            mSummaryText.setVisibility(View.GONE);
            mSummaryTitle.setVisibility(View.GONE);
        } else {
            mSummaryTitle.setVisibility(View.VISIBLE);
            mSummaryText.setVisibility(View.VISIBLE);
            mSummaryText.setText(entity.getSummary());
        }
        mTextText.setText(entity.getText());
        // The alarm icon is tinted with the alert's color string; if this throws, the exception is
        // logged and the icon keeps its previous drawable.
        try {
            Drawable drawable = ContextCompat.getDrawable(this,
                    R.drawable.co_ic_alarm);
            if (drawable != null) {
                DrawableCompat.setTint(drawable, Color.parseColor(entity.getColor()));
            }
            mAlarmImage.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAlertDetailView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // With one alert only the detail panel was ever shown, so back leaves the screen directly.
        if (mAlarmListAdapter != null && mAlarmListAdapter.getItemCount() == 1) {
            super.onBackPressed();
            return;
        }

        if (mAlertDetailView.getVisibility() == View.VISIBLE) {
            mAlertDetailView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarms);
        // A missing extra defaults to the current city, and an explicit -1 is replaced the same
        // way; if that is also -1, no data is loaded.
        int cityId = getIntent().getIntExtra("city_id",
                SettingConfigure.getCurrentCityId());
        if (cityId == -1) {
            cityId = SettingConfigure.getCurrentCityId();
        }
        if (cityId != -1) {
            mWeatherData = WeatherData.getByCityId(cityId);
        }
        initViews();
        requestData();
    }

    @Override
    public void onDestroy() {
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void updateDataError(int flag) {
        mRecyclerView.post(mUIRunnable);
    }

    @Override
    public void updateDataSuccess(int flag) {
        mRecyclerView.post(mUIRunnable);
    }
}
