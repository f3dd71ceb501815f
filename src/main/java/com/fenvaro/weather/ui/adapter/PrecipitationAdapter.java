/*
 * Shows one column per day, with the weekday, the date and a precipitation-probability chart.
 * update swaps in new date formatters set to the city's time zone and then replaces the data.
 * convert formats each day's timestamp with whichever formatters are current.
 */
package com.fenvaro.weather.ui.adapter;

import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.RainfallChartView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PrecipitationAdapter extends BaseQuickAdapter<DailyWeatherEntity, BaseViewHolder> {

    /**
     * Shared by all rows, so every column is formatted in the same zone.
     */
    private SimpleDateFormat weekFormatter;
    private SimpleDateFormat dateFormatter;

    /**
     * Until update is called, the formatters keep the zone that DateFormatUtils gives them.
     */
    public PrecipitationAdapter() {
        super(R.layout.item_recycler_rainfall);
        weekFormatter = DateFormatUtils.getWeekDateFormat();
        dateFormatter = DateFormatUtils.getDateFormat();
    }

    /**
     * Both formatters are rebuilt on every update. Both take the city's time zone, but only when
     * the city and its zone are non-null.
     */
    public void update(CityEntity cityEntity, List<DailyWeatherEntity> dailyWeatherEntities) {
        weekFormatter = DateFormatUtils.getWeekDateFormat();
        dateFormatter = DateFormatUtils.getDateFormat();

        if (cityEntity != null && cityEntity.getTimeZone() != null) {
            dateFormatter.setTimeZone(cityEntity.getTimeZone());
            weekFormatter.setTimeZone(cityEntity.getTimeZone());
        }

        setNewData(dailyWeatherEntities);
    }

    @Override
    public void convert(BaseViewHolder helper, DailyWeatherEntity item) {
        TextView textWeek = helper.getView(R.id.tv_week_day);
        TextView textDate = helper.getView(R.id.tv_date);

        // Only the first column gets 10dp on the left, and only the last gets 10dp on the right. A
        // single-item list matches position 0 first, so its only column gets left padding alone.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.item_rainfall_pro).setPadding((int) WeatherUtils.dp2px(10), 0, 0, 0);
        } else if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.getView(R.id.item_rainfall_pro).setPadding(0, 0, (int) WeatherUtils.dp2px(10), 0);
        } else {
            helper.getView(R.id.item_rainfall_pro).setPadding(0, 0, 0, 0);
        }
        if (helper.getAdapterPosition() == 0) {
            textDate.setText(R.string.co_today);
            // The first column shows "today" instead of a date, with both labels in opaque yellow.
            // Other columns use half-transparent white for the date and opaque white for the
            // weekday.
            textDate.setTextColor(0xFFFFFF00);
            textWeek.setTextColor(0xFFFFFF00);
        } else {
            textDate.setTextColor(0x80FFFFFF);
            textWeek.setTextColor(0xFFFFFFFF);
            textDate.setText(dateFormatter.format(new Date(item.getTimeMillis())));
        }
        textWeek.setText(weekFormatter.format(new Date(item.getTimeMillis())));
        RainfallChartView rainfallChartView = helper.getView(R.id.RainfallChartView);
        // The probability is cut to a whole number for the chart, so 45.9 becomes 45.
        rainfallChartView.setAllPer((int) item.getPrecipitationProbability());
    }
}
