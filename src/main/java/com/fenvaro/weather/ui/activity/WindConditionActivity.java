/*
 * Lists a city's daily forecasts, filtered for wind display, in a RecyclerView. onCreate resolves
 * the city from the city_id extra or the current city. It then runs initView, initEvent and
 * initData in that order, because initData writes to views that initView looks up. When
 * WeatherData reports a non-zero update state and the network is up, it shows a spinner and
 * requests an update. Otherwise it filters the cached daily list on ThreadExecutorUtil's executor
 * and hands the result to the UI thread. The activity registers as a WeatherData listener and
 * removes itself in onDestroy.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;

import weather.lib.core.data.model.WeatherData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.ui.adapter.WindConditionAdapter;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.List;

public class WindConditionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, WeatherData.WeatherDataListener {
    public static final String TAG = WindConditionActivity.class.getSimpleName() + "log";

    private WeatherData mWeatherData;
    private RecyclerView mRecyclerView;
    private WindConditionAdapter mAdapter;
    private CityEntity mCurrentCity;
    private ProgressBar mProgressBar;

    private void applyBackground(WeatherBackground background) {
        ColorDrawable colorDrawable = new ColorDrawable(background.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WindConditionActivity.class);
        // NEW_TASK lets a non-activity Context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, WindConditionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    // Filters the daily weathers off the main thread, then shows them on the UI thread
    private Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            List dailyWeathers = mWeatherData.getDailyWeathers();
            dailyWeathers = WeatherUtils.filterDailyWeathers(dailyWeathers);
            // An empty result returns before touching the UI, so the progress bar and the list
            // keep their current visibility.
            if (WeatherUtils.isEmpty(dailyWeathers)) return;
            // A separate variable is needed because the lambda may capture only an effectively
            // final local.
            List finalDailyWeathers = dailyWeathers;
            runOnUiThread(() -> {
                showWeatherList(finalDailyWeathers);
            });
        }
    };

    private void showWeatherList(List dailyWeatherList) {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // mCurrentCity can be null here when the WeatherData has no city entity.
        mAdapter.update(dailyWeatherList, mCurrentCity);
    }

    private void initData() {
        // With no resolved city, nothing is loaded and the title is left unset.
        if (mWeatherData == null) return;
        mCurrentCity = mWeatherData.getCityEntity();
        if (mCurrentCity != null)
            mTitle.setText(getString(R.string.co_wind_condition) + " · " + mWeatherData.getCityEntity().getCityName());
        else
            mTitle.setText(getString(R.string.co_wind_condition));
        mWeatherData.addDataListener(this);
        // Any non-zero state is handed unchanged to requestUpdate.
        int state = mWeatherData.getUpdateFlags(8);
        if (state != 0) {
            if (WeatherUtils.isNetworkConnected(getBaseContext())) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWeatherData.requestUpdate(state);
                // Returning skips the background load, so the spinner stays visible after the
                // request is made.
                return;
            } else {
                // When offline, a toast is shown and execution falls through to load the cached
                // data, with the listener still registered.
                Toast.makeText(this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            }
        } else
            mWeatherData.removeDataListener(this);
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    private void initEvent() {
        mWeatherViewModel.getBackground().observe(this, weatherBackground -> {
            applyBackground(weatherBackground);
        });
    }

    private void initView() {
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(v -> handleBackClick(v));
        mRecyclerView = findViewById(R.id.recycler_rain_wind_weather);
        mAdapter = new WindConditionAdapter(R.layout.item_recycler_wind_condition, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_light));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mProgressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rain_wind_weather);
        // finish only schedules closing, so the rest of onCreate still runs with an empty city
        // list.
        if (WeatherUtils.isEmpty(WeatherData.getWeatherDataList())) {
            ManagerActivity.actionStart(this);
            Toast.makeText(this, getResources().getString(R.string.co_no_cities), Toast.LENGTH_LONG).show();
            finish();
        }
        // The current city id is both the default for a missing extra and the fallback for an
        // explicit -1. For example, an extra of -1 with current city 5 gives 5. If the id is still
        // -1, mWeatherData stays null.
        int cityId = getIntent().getIntExtra("city_id", SettingConfigure.getCurrentCityId());
        if (cityId == -1) cityId = SettingConfigure.getCurrentCityId();
        if (cityId != -1) {
            mWeatherData = WeatherData.getWeatherData(cityId);
        }
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        // mWeatherData is null when no city id was resolved.
        if (mWeatherData != null) mWeatherData.removeDataListener(this);
        super.onDestroy();
    }

    /**
     * The update callbacks are received but not acted on.
     */
    @Override
    public void updateDataSuccess(int dataIndex) {

    }

    @Override
    public void updateDataError(int dataIndex) {

    }
}
