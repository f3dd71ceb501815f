/*
 * Shows one city's daily forecast as a vertical list. onCreate picks the city and then calls
 * initView, initEvent and initData in that order, because initData writes to the title and
 * progress bar that initView looks up. initData either asks WeatherData for a network update,
 * whose success or error callback re-enters initData, or takes the data already held and hands
 * mUIRunnable to a worker thread. That runnable filters the daily entries and posts them to
 * DailyListAdapter on the UI thread. The window colour follows the background LiveData, and
 * tapping a row opens DailyActivity.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import weather.base.data.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.ui.adapter.DailyListAdapter;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.MarqueeText;

import java.util.List;

public class DailyListActivity extends BaseActivity
        implements DailyListAdapter.IItemClickListener, WeatherData.WeatherDataListener {
    public static final String TAG = DailyListActivity.class.getSimpleName() + "log";

    private RecyclerView mRecyclerView;
    private DailyListAdapter mDailyAdapter;
    private ProgressBar mProgressBar;
    private WeatherData mWeatherData;

    private CityEntity mCurrentCity;


    /**
     * Reads mWeatherData and mCurrentCity, so it is only queued from initData after both have been
     * assigned.
     */
    private Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the ThreadExecutorUtil worker, so the filtering happens off the main thread.
            // An empty result only hides the progress bar and leaves the list untouched.
            final List<DailyWeatherEntity> infos = WeatherUtils.filterDailyWeathers(mWeatherData.getDailyWeathers());
            if (WeatherUtils.isEmpty(infos)) {
                runOnUiThread(() -> mProgressBar.setVisibility(View.GONE));
                return;
            }
            runOnUiThread(() -> {
                showDailyList(infos);

            });
        }

        // Called only inside runOnUiThread because it touches views; it hands the filtered list to
        // the adapter together with the city shown in the title.
        private void showDailyList(final List<DailyWeatherEntity> infos) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            mDailyAdapter.update(infos, mCurrentCity);
        }


    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_hourly_weather);

        // With no saved cities the user is sent to ManagerActivity to add one, and this screen is
        // finished.
        if (WeatherUtils.isEmpty(WeatherData.getCityList())) {
            ManagerActivity.actionStart(this);
            Toast.makeText(this, getResources().getString(R.string.co_no_cities), Toast.LENGTH_LONG).show();
            finish();
        }

        // The city comes from the "city_id" extra. startAction(Context) sends none, so the saved
        // current city is the default, and an explicit -1 falls back to that same setting.
        int cityId = getIntent().getIntExtra("city_id", SettingConfigure.getCurrentCityId());
        if (cityId == -1) {
            cityId = SettingConfigure.getCurrentCityId();
        }

        mWeatherData = WeatherData.getWeatherData(cityId);
        initView();
        initEvent();
        initData();
    }

    /**
     * backgroundId is passed to ColorDrawable, whose argument is a colour value, so it is used as
     * an ARGB int rather than as a resource id.
     */
    private void applyBackground(WeatherBackground weatherBackground) {
        ColorDrawable colorDrawable = new ColorDrawable(weatherBackground.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void initData() {
        if (mWeatherData == null) {
            return;
        }
        // mTitle is the BaseActivity field set in initView; " · " and the city name are appended
        // only when a current city exists.
        mCurrentCity = mWeatherData.getCurrentCity();
        if (mCurrentCity != null) {
            mTitle.setText(getString(R.string.co_daily) + " · " + mWeatherData.getCurrentCity().getName());
        } else {
            mTitle.setText(getString(R.string.co_daily));
        }

        mWeatherData.addListener(this);
        // A nonzero flag from needUpdate(8) means fresh data must be fetched, and the same flag is
        // handed to updateData. When online, the spinner is shown and the method returns; the list
        // is filled later, when a listener callback runs initData again. When offline, a toast is
        // shown and control falls through to display whatever data is held.
        int errorFlag = mWeatherData.needUpdate(8);
        if (errorFlag != 0) {
            if (WeatherUtils.isNetworkConnected(getBaseContext())) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWeatherData.updateData(errorFlag);
                return;
            } else {
                Toast.makeText(this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Stored data is loaded before the list runnable is queued, so the runnable filters
            // local data.
            mWeatherData.pullLocalData(this);
        }

        // Reached both when data is current and when the device is offline with stale data.
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    private void initEvent() {
        mWeatherViewModel.getBackground().observe(this,
                weatherBackground -> applyBackground(weatherBackground));
    }

    private void initView() {
        mTitle = (MarqueeText) findViewById(R.id.activity_title);
        mBackBtn = (AppCompatImageButton) findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(view -> onBackClicked(view));

        mDailyAdapter = new DailyListAdapter(R.layout.item_recycler_10day_weather, this, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_72hour_weather);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mDailyAdapter);

        mDailyAdapter.openLoadAnimation(3);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers without an Activity context start this screen. With no
     * extra, the saved current city is shown.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, DailyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Same as above, but for an explicit city id; -1 also resolves to the saved current city.
     */
    public static void startAction(Context context, int cityId) {
        Intent intent = new Intent(context, DailyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    /**
     * Opens DailyActivity for the tapped day, passing its time, its row position and the mode flag
     * supplied by the adapter.
     */
    @Override
    public void onItemClick(DailyWeatherEntity info, int position, boolean isDailyMode) {

        DailyActivity.actionStart(this,
                info.getTime(),
                position,
                isDailyMode);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters so WeatherData stops calling initData on a destroyed activity; the null
        // check covers a city id that gave no WeatherData.
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Both callbacks re-run initData, which rereads the title and update state and then queues the
     * list again or shows the offline toast.
     */
    @Override
    public void updateDataError(int errorFlag) {
        initData();
    }

    @Override
    public void updateDataSuccess(int errorFlag) {
        initData();
    }
}
