/*
 * Shows a card of per-day precipitation in a horizontal list whose items each hold a
 * RainfallChartView. A 1.5-second animator running from 0 to 1 pushes its fraction into every
 * chart that is currently attached, so they all draw in step. setData passes the filtered daily
 * forecasts and city to the adapter and starts the animation. The isPlayed flag lets the animation
 * play only once until a tap on the title resets it. The "more" link opens the rain-probability
 * screen for the stored city, and the empty area scrolls the list back to its first item.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import weather.base.core.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.RainProbabilityActivity;
import com.fenvaro.weather.ui.adapter.PrecipitationAdapter;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.RainfallChartView;

import java.util.List;

public class ProbRainfallHolder extends BaseHolder implements View.OnClickListener {

    private View rootView;
    private RecyclerView recycler;
    private PrecipitationAdapter adapter;
    private ValueAnimator valueAnimator;
    private CityEntity mCityEntity;
    private boolean isPlayed;

    public ProbRainfallHolder(View itemView) {
        super(itemView);
        initUI();
    }

    /**
     * Called on every animation frame; forwards the current fraction, between 0 and 1, to the
     * charts.
     */
    private void updateAnim(ValueAnimator animation) {
        float animatedValue = animation.getAnimatedFraction();
        setAnimSch(animatedValue);
    }

    private void initUI() {
        rootView = itemView.findViewById(R.id.root_rainfall);
        recycler = itemView.findViewById(R.id.recycler_rainfall);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvMore = itemView.findViewById(R.id.tv_more);
        View viewMore = itemView.findViewById(R.id.view_more);
        tvTitle.setText(itemView.getResources().getString(R.string.co_probability_rainfall));
        tvMore.setText(itemView.getResources().getString(R.string.co_more));
        // Horizontal list with vertical scrolling turned off.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setHasFixedSize(true);
        recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new PrecipitationAdapter();
        recycler.setAdapter(adapter);

        // A single animator is reused for every replay; playAnim restarts it rather than creating
        // a new one.
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(this::updateAnim);

        tvTitle.setOnClickListener(this);
        viewMore.setOnClickListener(this);
        itemView.findViewById(R.id.view_empty).setOnClickListener(this);
    }

    /**
     * Only children the list currently has attached are updated, and the loop assumes each of them
     * contains a view with the RainfallChartView id.
     */
    private synchronized void setAnimSch(float animatedValue) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View view = recycler.getChildAt(i);
            RainfallChartView rainfallChartView = view.findViewById(R.id.RainfallChartView);
            rainfallChartView.setSch(animatedValue);
        }
    }

    public void clear() {
        adapter.setNewData(null);
    }

    /**
     * Bottom edge of the card's root in its parent's coordinates, e.g. a root at y 300 with height
     * 500 gives 800.
     */
    public float getY() {
        return rootView.getY() + rootView.getHeight();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_more:
                if (mCityEntity != null)
                    RainProbabilityActivity.startAction(v.getContext(), mCityEntity.getCityId());
                break;
            case R.id.tv_title:
                // Clearing the flag lets playAnim restart the animation, unless it is still
                // running.
                isPlayed = false;
                playAnim();
                break;
            case R.id.view_empty:
                if (recycler != null)
                    recycler.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    synchronized public void playAnim() {
        // Does nothing if the animation already played or is running. Otherwise cancel then start
        // replays it from 0, and the flag blocks further calls until it is cleared.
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
        // The city is stored before the emptiness check, so the "more" link can work even when no
        // daily rows were shown.
        mCityEntity = mWeatherData.getCityEntity();

        // Only a non-empty filtered list updates the adapter and triggers the animation, but the
        // root is made visible in either case.
        List<DailyWeatherEntity> dailyEntities = WeatherUtils.filterDailyWeathers(mWeatherData.getDailyWeathers());
        if (!WeatherUtils.isEmpty(dailyEntities)) {
            adapter.update(mCityEntity,dailyEntities);
            playAnim();
        }
        rootView.setVisibility(View.VISIBLE);
    }
}
