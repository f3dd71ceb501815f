/*
 * Shows a weather page as a fixed list of seven rows, where each row's position is also its view
 * type. Row 0 is the top block, row 1 the daily forecast, and so on up to wind conditions at row
 * 6. Each type gets its own holder and layout. Every bind passes the same WeatherData to the
 * holder through BaseHolder.setData, so rows are bound with null until setWeatherData has been
 * called.
 */
package com.fenvaro.weather.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import core.app.weather.base.data.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.fragment.holder.AirHolder;
import com.fenvaro.weather.ui.fragment.holder.BaseHolder;
import com.fenvaro.weather.ui.fragment.holder.CurrentHolder;
import com.fenvaro.weather.ui.fragment.holder.DailyHolder;
import com.fenvaro.weather.ui.fragment.holder.ProbRainfallHolder;
import com.fenvaro.weather.ui.fragment.holder.RadarMapHolder;
import com.fenvaro.weather.ui.fragment.holder.TopHolder;
import com.fenvaro.weather.ui.fragment.holder.WindConditionHolder;

/**
 * A RecyclerView adapter which displays a weather data.
 */
public class WeatherAdapter extends RecyclerView.Adapter {
    /**
     * These constants are both view types and row positions, because getItemViewType returns the
     * position unchanged; renumbering them reorders the rows on screen.
     */
    public final static int TOP_TYPE = 0;
    public final static int DAILY_TYPE = 1;
    public final static int CURRENT_TYPE = 2;
    public final static int AQI_TYPE = 3;
    public final static int RADAR_TYPE = 4;
    public final static int PROB_RAIN = 5;
    public final static int CONDITION_WIND = 6;
    /**
     * Used as the row count, so it must stay one above the highest type constant; any position
     * without a case gets no holder.
     */
    public final static int TYPE_COUNT = 7;

    /**
     * One object shared by every row; null until setWeatherData is called.
     */
    private WeatherData mWeatherData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TOP_TYPE:
                return new TopHolder(inflater.inflate(R.layout.holder_item_top, parent, false));
            case DAILY_TYPE:
                return new DailyHolder(inflater.inflate(R.layout.holder_item_daily_weather, parent, false));
            case CURRENT_TYPE:
                return new CurrentHolder(inflater.inflate(R.layout.holder_item_today, parent, false));
            case AQI_TYPE:
                return new AirHolder(inflater.inflate(R.layout.layout_weather_air, parent, false));
            case PROB_RAIN:
                return new ProbRainfallHolder(inflater.inflate(R.layout.holder_item_probability_rainfall,
                        parent, false));
            case RADAR_TYPE:
                return new RadarMapHolder(inflater.inflate(R.layout.holder_item_windy_map, parent, false));
            case CONDITION_WIND:
                return new WindConditionHolder(inflater.inflate(R.layout.holder_item_wind_condition,
                        parent, false));
        }
        // Reached only for view types outside 0 to 6, since every value in that range has a case
        // above.
        return null;
    }

    /**
     * The position is ignored and every row receives the whole WeatherData. The cast throws
     * ClassCastException for any holder that is not a BaseHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder) holder).setData(mWeatherData);
    }

    /**
     * Rebinds all seven rows, because every row is bound from this single shared object.
     */
    public void setWeatherData(WeatherData data) {
        mWeatherData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return TYPE_COUNT;
    }

    /**
     * Identity mapping: for example, position 3 gives AQI_TYPE, which creates an AirHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
