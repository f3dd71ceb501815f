/*
 * Lists one city's hourly forecast vertically and opens HourlyActivity when an hour is tapped.
 * onCreate picks the city from the "city_id" extra or the saved current city, then sets up views,
 * the background observer and the data in that order. initData either starts a refresh or loads
 * stored data. It then runs mUIRunnable on a worker thread, which filters the hourly entries and
 * posts them to the adapter on the UI thread.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.ui.adapter.HourlyListAdapter;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherUtils;

import com.weather.core.data.source.WeatherData;

import java.util.List;

public class HourlyListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, WeatherData.WeatherDataListener {

    public static final String TAG = HourlyListActivity.class.getSimpleName() + "log";

    /**
     * Filters the weather list to hourly entries off the UI thread. An empty result returns early,
     * so the list and progress bar stay as they were.
     */
    private Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            List<HourlyWeatherEntity> hourlyWeathers = WeatherUtils.filterHourlyWeathers(mWeatherData.getWeatherList());
            if (WeatherUtils.isEmpty(hourlyWeathers)) {
                return;
            }
            runOnUiThread(() -> updateList(hourlyWeathers));
        }
    };

    private WeatherData mWeatherData;

    private RecyclerView mRecyclerView;
    private HourlyListAdapter mAdapter;
    private ProgressBar mProgressBar;
    private CityEntity mCityEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_hourly_weather);
        if (WeatherUtils.isEmpty(WeatherData.getCityList())) {
            ManagerActivity.actionStart(this);
            Toast.makeText(this, getResources().getString(R.string.co_no_cities), Toast.LENGTH_LONG).show();
            finish();
        }
        // Same city fallback as HourlyActivity: an absent or -1 "city_id" falls back to the saved
        // current city. If that is also -1, initData does nothing.
        int currentCityId = getIntent().getIntExtra("city_id", SettingConfigure.getCurrentCityId());
        if (currentCityId == -1) {
            currentCityId = SettingConfigure.getCurrentCityId();
        }
        if (currentCityId != -1) {
            mWeatherData = WeatherData.getWeatherData(currentCityId);
        }
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        if (mWeatherData == null) {
            return;
        }
        mCityEntity = mWeatherData.getCurrentCity();
        if (mCityEntity != null) {
            mTitle.setText(getString(R.string.co_hourly) + " · " + mWeatherData.getCurrentCity().getCityName());
        } else {
            mTitle.setText(getString(R.string.co_hourly));
        }
        mWeatherData.addListener(this);
        // A nonzero result starts a refresh and returns. Both listener callbacks below are empty,
        // so this class does not rebuild the list when that refresh ends.
        int content = mWeatherData.checkRefresh(8);

        if (content != 0) {
            if (WeatherUtils.isNetworkConnected(getBaseContext())) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWeatherData.refreshData(content);
                return;
            } else {
                // With no network, the toast is shown and the list is still filled from the data
                // already held.
                Toast.makeText(this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            mWeatherData.loadData(this);
        }

        ThreadExecutorUtil.getInstance().execute(mUIRunnable);

    }

    private void initEvent() {
        mWeatherViewModel.getBackground().observe(this, weatherBackground -> {
            setWindowBackground(weatherBackground);
        });
    }

    private void initView() {
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this::onBackClick);
        mProgressBar = findViewById(R.id.progressBar);
        mRecyclerView = findViewById(R.id.recycler_72hour_weather);
        mAdapter = new HourlyListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.openLoadAnimation(3);
        mAdapter.setOnItemClickListener(this);
    }


    /**
     * Runs on the UI thread. It hides the progress bar, shows the list and passes the city along
     * with the entries to the adapter.
     */
    private void updateList(List<HourlyWeatherEntity> hourlyWeathers) {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.update(hourlyWeathers, mCityEntity);
    }

    private void setWindowBackground(WeatherBackground background) {
        // The observed background's backgroundId is used directly as the window's solid color.
        ColorDrawable colorDrawable = new ColorDrawable(background.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    @Override
    public void updateDataSuccess(int content) {
    }

    @Override
    public void updateDataError(int content) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            HourlyWeatherEntity hourlyWeatherEntity = mAdapter.getData().get(position);
            HourlyActivity.actionStart(this, mCityEntity.getCityId(), hourlyWeatherEntity.getHourlyId());
        } catch (Exception e) {
            e.printStackTrace();
            HourlyActivity.actionStart(this, mCityEntity, position);
        }
    }

    /**
     * Carries no extras, so onCreate uses the saved current city.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HourlyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * onCreate reads "city_id", which is taken from the entity here.
     */
    public static void actionStart(Context context, CityEntity cityEntity) {
        Intent intent = new Intent(context, HourlyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cityEntity", cityEntity);
        intent.putExtra("city_id", cityEntity.getCityId());
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        super.onDestroy();
    }
}
