/*
 * Binds the daily-forecast card. setData stores the WeatherData and its city, and doPullDataToUI
 * filters the daily list into an inner DailyForecastAdapter before revealing the card. Tapping a
 * day opens DailyActivity at that day's position, the more link opens DailyListActivity, and the
 * empty area scrolls the inner list back to its start.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.DailyActivity;
import com.fenvaro.weather.ui.activity.DailyListActivity;
import com.fenvaro.weather.ui.adapter.DailyForecastAdapter;
import com.fenvaro.weather.utils.WeatherUtils;

import weather.base.core.data.model.WeatherData;

import java.util.List;

public class DailyHolder extends BaseHolder implements View.OnClickListener {
    private View root_day_weather;
    private RecyclerView recycler;
    private DailyForecastAdapter adapter;
    private ProgressBar mProgressBar;
    private CityEntity mCityEntity;

    public DailyHolder(View itemView) {
        super(itemView);
        initUI();
    }

    /**
     * Relies on mCityEntity from setData, and the tapped adapter position is passed on as the day
     * index.
     */
    private void onDailyItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DailyActivity.actionStart(itemView.getContext(), mCityEntity.getCityId(), position, true);
    }

    private void doPullDataToUI() {
        List<DailyWeatherEntity> dailyWeatherEntities = WeatherUtils.filterDailyWeathers(mWeatherData.getDailyWeathers());
        adapter.update(mCityEntity, dailyWeatherEntities);
        mProgressBar.setVisibility(View.GONE);
        root_day_weather.setVisibility(View.VISIBLE);
    }


    public void initUI() {
        root_day_weather = itemView.findViewById(R.id.root_day_weather);
        recycler = itemView.findViewById(R.id.recycler_day_weather_chart);
        mProgressBar = itemView.findViewById(R.id.progressBar);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_more = itemView.findViewById(R.id.tv_more);
        View view_more = itemView.findViewById(R.id.view_more);
        tv_title.setText(itemView.getResources().getString(R.string.co_daily));
        tv_more.setText(itemView.getResources().getString(R.string.co_10_days));
        adapter = new DailyForecastAdapter();
        recycler.setHasFixedSize(true);
        // Vertical scrolling is turned off for the nested list, which leaves vertical scrolling to
        // the outer weather list.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, v, position) -> onDailyItemClick(adapter, v, position));
        view_more.setOnClickListener(this);
        itemView.findViewById(R.id.view_empty).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_more) {
            // Falls back to opening the list without a city when no data has been bound yet.
            if (mCityEntity != null) {
                DailyListActivity.startAction(v.getContext(), mCityEntity.getCityId());
            } else {
                DailyListActivity.startAction(v.getContext());
            }
        } else if (id == R.id.view_empty) {
            if (recycler != null) {
                recycler.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void setData(WeatherData data) {
        if(data == null){
            return;
        }
        mWeatherData = data;
        mCityEntity = data.getCityEntity();
        doPullDataToUI();
    }
}
