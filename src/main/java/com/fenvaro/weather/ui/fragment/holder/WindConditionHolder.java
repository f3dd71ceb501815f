/*
 * Shows a card of daily wind data as a horizontal list, with a Bezier curve view drawn from the
 * same filtered daily forecasts. A 1.8-second animator from 0 to 1 feeds its fraction to the curve
 * view. The animation is started once at construction, before any data arrives. After that the
 * isPlayed flag keeps it from replaying until a tap on the wind-condition title resets the flag.
 * setData fills the list, curve and unit label only when the filtered forecast list is non-empty,
 * and then makes the card visible. Tapping the empty area scrolls the HorizontalScrollView back to
 * its start.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import weather.base.core.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.WindConditionActivity;
import com.fenvaro.weather.ui.adapter.DayWindAdapter;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.WindConditionBezierView;

import java.util.List;

public class WindConditionHolder extends BaseHolder implements View.OnClickListener {

    public static final String TAG = WindConditionHolder.class.getSimpleName();

    private View rootView;
    private RecyclerView mRecyclerView;
    private DayWindAdapter mAdapter;
    private WindConditionBezierView windConditionBezierView;
    private ValueAnimator valueAnimator;
    private boolean isPlayed;
    private TextView unit;
    private CityEntity cityEntity;
    private HorizontalScrollView view_scroll;

    public WindConditionHolder(View itemView) {
        super(itemView);
        initUI();
    }

    /**
     * Called on every animation frame with the current fraction, between 0 and 1.
     */
    private void updateAnim(ValueAnimator animation) {
        float animatedValue = animation.getAnimatedFraction();
        setAnimSch(animatedValue);
    }

    /**
     * The view argument is unused; the signature only matches a click listener so it can be passed
     * as a method reference.
     */
    private void replayAnim(View v) {
        isPlayed = false;
        playAnim();
    }

    private void initUI() {
        rootView = itemView.findViewById(R.id.root_wind);
        unit = itemView.findViewById(R.id.tv_unit_wind);
        TextView tvWindCondition = itemView.findViewById(R.id.tv_wind_condition);
        windConditionBezierView = itemView.findViewById(R.id.wind_condition_bezier);
        view_scroll = itemView.findViewById(R.id.view_scroll);
        mRecyclerView = itemView.findViewById(R.id.recycler_wind);
        // Horizontal list with vertical scrolling turned off.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new DayWindAdapter();
        mRecyclerView.setAdapter(mAdapter);

        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(1800);
        valueAnimator.addUpdateListener(this::updateAnim);
        tvWindCondition.setOnClickListener(this::replayAnim);
        // The "more" view is hidden here and given no click listener in this class.
        itemView.findViewById(R.id.view_more).setVisibility(View.GONE);
        itemView.findViewById(R.id.view_empty).setOnClickListener(this);
        // Starting here sets isPlayed, so later setData calls show data without replaying the
        // curve animation.
        playAnim();
    }

    private synchronized void setAnimSch(float animatedValue) {
        windConditionBezierView.setAnimatedValue(animatedValue);
    }

    public void clear() {
        // The explicit notify follows setNewData(null) so the list redraws after being cleared.
        mAdapter.setNewData(null);
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_more:
                if (cityEntity != null) {
                    WindConditionActivity.actionStart(v.getContext(), cityEntity.getCityId());
                }
                break;
            case R.id.view_empty:
                if (view_scroll != null)
                    view_scroll.smoothScrollTo(0,0);
                break;
            default:
                break;
        }
    }

    synchronized public void playAnim() {
        // Same once-only rule as the card's other animation: it skips when already played or
        // running, otherwise it restarts from 0 and sets the flag.
        if (isPlayed) return;
        if (valueAnimator.isRunning()) return;

        valueAnimator.cancel();
        valueAnimator.start();
        isPlayed = true;
    }

    @Override
    public void setData(WeatherData weatherData) {
        if (weatherData == null) return;
        mWeatherData = weatherData;

        List<DailyWeatherEntity> dailyWeatherEntities = WeatherUtils.filterDailyWeathers(mWeatherData.getDailyWeathers());
        // On an empty filtered list the method returns before touching the city, unit label, list,
        // curve or visibility, so these keep their previous state.
        if (WeatherUtils.isEmpty(dailyWeatherEntities)) return;

        cityEntity = mWeatherData.getCityEntity();
        // The unit from WeatherUtils is shown in parentheses next to the title.
        unit.setText("(" + WeatherUtils.getWindUnit() + ")");
        if (mAdapter != null) {
            // The adapter and the curve view receive the same filtered list.
            mAdapter.update(dailyWeatherEntities);
            windConditionBezierView.setData(dailyWeatherEntities);
        }
        rootView.setVisibility(View.VISIBLE);
    }
}
