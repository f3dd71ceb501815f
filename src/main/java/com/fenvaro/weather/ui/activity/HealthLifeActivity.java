/*
 * Lists a city's health and life indexes, each row with an icon, name and value, and opens
 * LifeDetailActivity for a tapped row. onCreate resolves the city, leaves mWeatherData null when
 * no id resolves, and then calls initView, initEvent and initData in that order. initData either
 * starts a network update, whose callbacks re-enter initData, or loads stored data and posts
 * doPullDataToUI to the RecyclerView's message queue. doPullDataToUI keeps only the indexes that
 * have an icon, sorts them by name length and replaces the adapter's data. The window colour
 * follows the background LiveData.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.LifeIndexEntity;

import widget.decoration.DividerDecoration;

import weather.base.data.WeatherData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.MarqueeText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HealthLifeActivity extends BaseActivity implements WeatherData.WeatherDataListener {

    private RecyclerView mRecyclerView;
    private WeatherData mWeatherData;

    private CityEntity mCurrentCity;
    private ProgressBar mProgressBar;

    /**
     * Binds each LifeIndexEntity to an item_recycler_health_life row; its data is set only through
     * setNewData in doPullDataToUI.
     */
    public BaseQuickAdapter<LifeIndexEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<LifeIndexEntity, BaseViewHolder>(R.layout.item_recycler_health_life) {
        @Override
        public void convert(BaseViewHolder baseViewHolder, LifeIndexEntity weatherEntity) {
            ImageView mIcon = baseViewHolder.getView(R.id.iv_icon);
            // The icon is looked up by index type. doPullDataToUI drops types for which this
            // lookup returns -1, so every bound row gets a real icon.
            mIcon.setImageResource(WeatherUtils.getActivityWeatherIcon(weatherEntity.getIndexType()));

            TextView mTitle = baseViewHolder.getView(R.id.tv_title);
            mTitle.setText(weatherEntity.getName());

            TextView mInfo = baseViewHolder.getView(R.id.tv_value);

            // An empty value clears tv_value so a recycled row does not keep an old value.
            if (!TextUtils.isEmpty(weatherEntity.getValue())) {
                mInfo.setText(weatherEntity.getValue());
            } else {
                mInfo.setText("");
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_life);

        // With no saved cities, ManagerActivity is opened so one can be added, and this screen
        // finishes.
        if (WeatherUtils.isEmpty(WeatherData.getCityList())) {
            ManagerActivity.actionStart(this);
            Toast.makeText(this, getResources().getString(R.string.co_no_cities), Toast.LENGTH_LONG).show();
            finish();
        }
        // Uses the "city_id" extra, and falls back to the saved current city when the extra is
        // missing or is -1.
        int cityId = getIntent().getIntExtra("city_id", SettingConfigure.getCurrentCityId());
        if (cityId == -1) {
            cityId = SettingConfigure.getCurrentCityId();
        }
        // If the setting also gives -1, mWeatherData stays null. In that case initData and
        // doPullDataToUI return at once, and the list stays empty.
        if (cityId != -1) {
            mWeatherData = WeatherData.getWeatherData(cityId);
        }

        initView();
        initEvent();
        initData();
    }

    private void applyBackground(WeatherBackground weatherBackground) {
        ColorDrawable colorDrawable = new ColorDrawable(weatherBackground.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    /**
     * Runs on the main thread through mRecyclerView.post. The spinner is hidden before the
     * emptiness check, so an empty index list does not leave it spinning.
     */
    private void doPullDataToUI() {
        if (mWeatherData == null) {
            return;
        }

        mProgressBar.setVisibility(View.GONE);
        List<LifeIndexEntity> lifeIndexEntities = mWeatherData.getLifeIndexes();
        if (WeatherUtils.isEmpty(lifeIndexEntities)) {
            return;
        }

        // only indexes that have an icon are shown
        List<LifeIndexEntity> entities = new ArrayList<>();
        // For example, indexes of types A, B and C, where only B's icon lookup gives -1, become
        // the list A, C.
        for (LifeIndexEntity index : lifeIndexEntities) {
            if (WeatherUtils.getActivityWeatherIcon(index.getIndexType()) != -1) {
                entities.add(index);
            }
        }

        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Sorts in ascending order of name length: names of 4, 2 and 6 characters come out as 2,
        // 4, 6. Collections.sort is stable, so names of equal length keep the order WeatherData
        // returned. Lengths are non-negative, so the subtraction cannot overflow.
        Collections.sort(entities, (e1, e2) -> {
            return e1.getName().length() - e2.getName().length();
        });

        // setNewData replaces the adapter's list rather than appending, so repeated passes through
        // initData do not stack rows.
        mAdapter.setNewData(entities);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onLifeIndexClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The entity is read from the adapter's current data at the clicked position, which is the
        // filtered and sorted list, not the raw WeatherData list.
        LifeDetailActivity.actionStart(this, (LifeIndexEntity) baseQuickAdapter.getData().get(i));
    }

    private void initData() {
        if (mWeatherData == null) {
            return;
        }
        mCurrentCity = mWeatherData.getCurrentCity();
        if (mCurrentCity != null) {
            mTitle.setText(getString(R.string.co_health_life_index) + " · " + mWeatherData.getCurrentCity().getName());
        } else {
            mTitle.setText(getString(R.string.co_health_life_index));
        }

        mWeatherData.addListener(this);
        // needUpdate(128) follows the same rule as the daily screen. A nonzero flag while online
        // shows the spinner, starts updateData and returns to wait for a callback. While offline,
        // a toast is shown and the held data is displayed.
        int errorFlag = mWeatherData.needUpdate(128);
        if (errorFlag != 0) {
            if (WeatherUtils.isNetworkConnected(getBaseContext())) {
                mProgressBar.setVisibility(View.VISIBLE);
                mWeatherData.updateData(errorFlag);
                return;
            } else {
                Toast.makeText(this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            mWeatherData.pullLocalData(this);
        }
        // Deferring through post lets doPullDataToUI run on the main thread after the work already
        // queued there. This path runs both for current data and for stale data while offline.
        mRecyclerView.post(() -> {
            doPullDataToUI();
        });
    }

    private void initEvent() {
        mWeatherViewModel.getBackground().observe(this,
                weatherBackground -> applyBackground(weatherBackground));
    }


    private void initView() {
        mTitle = (MarqueeText) findViewById(R.id.activity_title);
        mBackBtn = (AppCompatImageButton) findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(view -> onBackClicked(view));


        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_health);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Draws a divider between vertical rows, using a colour resource as the divider drawable.
        DividerDecoration itemDecoration2 = new DividerDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration2.setDivider(getResources().getDrawable(R.color.item_view_bot_divi_bg1));
        mRecyclerView.addItemDecoration(itemDecoration2);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.openLoadAnimation(3);
        // Row taps are forwarded with the adapter and position so the clicked entity can be read
        // from the adapter's data.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            onLifeIndexClicked(baseQuickAdapter, view, i);
        });
    }

    /**
     * Unlike DailyListActivity.startAction, no new-task flag is set here, so callers pass an
     * Activity context.
     */
    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, HealthLifeActivity.class);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Stops WeatherData callbacks, which call initData, from reaching this activity after it
        // is destroyed. mWeatherData is null when no city id resolved.
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Both outcomes rebuild the screen through initData, which rechecks whether an update is still
     * needed before showing data.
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
