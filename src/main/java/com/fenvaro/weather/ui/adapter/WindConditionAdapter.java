/*
 * Binds one row per daily forecast entry, with a date header and the day's wind and gust
 * direction, degrees, speed and unit. update puts the city's time zone on the formatters and swaps
 * in the new list. convert labels position 0 as today and later rows with a weekday name plus the
 * date. Both speeds go through WeatherUtils.getWindSpeed, and each is shown next to the unit text
 * from WeatherUtils.getWindUnit.
 */
package com.fenvaro.weather.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WindConditionAdapter extends BaseQuickAdapter<DailyWeatherEntity, BaseViewHolder> {
    private Context context;
    private boolean isRtl;
    /**
     * The date part of every row header.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Weekday label for rows after the first; created once and only re-zoned in update.
     */
    private SimpleDateFormat weekFormat;

    /**
     * The formatters start in their default zone until update supplies a city.
     */
    public WindConditionAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        dateFormat = DateFormatUtils.getDateFormat();
        timeFormat = DateFormatUtils.getTimeFormat();
        weekFormat = DateFormatUtils.getWeekDateFormat();
    }

    /**
     * cityEntity must not be null, because its time zone is read unconditionally. The date and
     * time formatters are replaced, while weekFormat keeps its instance and only gets the new
     * zone.
     */
    public void update(List<DailyWeatherEntity> list, CityEntity cityEntity) {
        TimeZone timeZone = cityEntity.getTimeZone();
        dateFormat = DateFormatUtils.getDateFormat();
        timeFormat = DateFormatUtils.getTimeFormat();
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        weekFormat.setTimeZone(timeZone);
        setNewData(list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, DailyWeatherEntity bean) {
        TextView tv_date = helper.getView(R.id.tv_date);
        // Date takes epoch milliseconds, so bean.getTime is read as milliseconds.
        Date date = new Date(bean.getTime());
        String datestring = dateFormat.format(date);
        String todayStr = context.getString(R.string.co_today);
        // Only adapter position 0 is called today; for example, row 2 shows the weekday of its own
        // date in the city's zone.
        if (helper.getAdapterPosition() != 0) {
            todayStr = weekFormat.format(new Date(bean.getTime()));
        }
        // The two parts are joined with a full-width comma, giving the today text or weekday, then
        // "，", then the date.
        tv_date.setText(todayStr + "，" + datestring);
        ((TextView) helper.getView(R.id.tv_wind_direction)).setText("" +
                bean.getWindDirection());
        ((TextView) helper.getView(R.id.tv_wind_direction_degrees)).setText("" +
                (int) bean.getWindDegrees());
        ((TextView) helper.getView(R.id.tv_wind_speed)).setText("" +
                WeatherUtils.getWindSpeed(bean.getWindSpeed()));
        ((TextView) helper.getView(R.id.tv_wind_speed_unit)).setText(WeatherUtils.getWindUnit());

        ((TextView) helper.getView(R.id.tv_wind_gust_direction)).setText("" +
                bean.getWindGustDirection());
        ((TextView) helper.getView(R.id.tv_wind_gust_direction_degrees)).setText("" +
                (int) bean.getWindGustDegrees());
        ((TextView) helper.getView(R.id.tv_wind_gust_speed)).setText("" +
                WeatherUtils.getWindSpeed(bean.getWindGustSpeed()));
        ((TextView) helper.getView(R.id.tv_wind_gust_speed_unit)).setText(WeatherUtils.getWindUnit());
    }
}
