/*
 * Shows each day's wind as a row with weekday, date (or "today" on the first row), direction text
 * and a rotated arrow. update records the lowest and highest day wind speeds converted by the wind
 * unit setting, builds the date formatter from the configured date pattern with the year removed,
 * and then sets the data. convert reads the week and date formatters; the date formatter keeps the
 * default time zone.
 */
package com.fenvaro.weather.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import atreides.app.weather.base.entities.DailyWeatherEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.MarqueeText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayWindAdapter extends BaseQuickAdapter<DailyWeatherEntity, BaseViewHolder> {
    private SimpleDateFormat mWeekFormatter;
    private SimpleDateFormat mDateFormatter;
    private float low;
    private float high;

    public DayWindAdapter() {
        super(R.layout.item_recycler_wind);
        mWeekFormatter = DateFormatUtils.getWeekDateFormat();
        mDateFormatter = DateFormatUtils.getDateFormat();
    }

    public void update(List<DailyWeatherEntity> dailyWeatherEntity) {
        // When WeatherUtils.isEmpty reports the list empty, nothing is changed and the previous
        // rows stay.
        if (WeatherUtils.isEmpty(dailyWeatherEntity)) {
            return;
        }

        // These starting values are passed by the first entry, so it becomes both the high and the
        // low.
        high = -1000f;
        low = 1000f;

        for (int i = 0; i < dailyWeatherEntity.size(); i++) {
            DailyWeatherEntity dailyWeatherEntity1 = dailyWeatherEntity.get(i);
            float windSpeed = (float) (dailyWeatherEntity1.getDayWindSpeed());
            if (windSpeed > high) {
                high = windSpeed;
            }
            if (windSpeed < low) {
                low = windSpeed;
            }
        }
        // Unit 1 divides by 1.609, unit 0 leaves the values as they are, and any other unit
        // divides by 3.6, so 36 becomes 10.
        switch (SettingConfigure.getWindUnit()) {
            case 1:
                high = 1.0f * high / 1.609f;
                low = 1.0f * low / 1.609f;
                break;
            case 0:
                break;
            default:
                high = (high / 3.6f);
                low = (low / 3.6f);
                break;
        }

        String dateFormat = SettingConfigure.getDateFormat();
        // Both replacements drop the year whether it comes first or last: "yyyy/MM/dd" becomes
        // "MM/dd" and "dd/MM/yyyy" becomes "dd/MM".
        dateFormat = dateFormat.replace("yyyy/", "");
        dateFormat = dateFormat.replace("/yyyy", "");
        mDateFormatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        setNewData(dailyWeatherEntity);
    }


    @Override
    public void convert(BaseViewHolder holder, DailyWeatherEntity forecastWeather) {
        MarqueeText weektv = (MarqueeText) holder.getView(R.id.tv_week_day);

        TextView datetv = holder.getView(R.id.tv_date);
        TextView ditv = holder.getView(R.id.tv_wind_di);

        // All three colors are set in both branches so a recycled row does not keep the first
        // row's yellow.
        if (holder.getAdapterPosition() == 0) {
            datetv.setText(R.string.co_today);
            datetv.setTextColor(0XFFFFFF00);
            weektv.setTextColor(0XFFFFFF00);
            ditv.setTextColor(0XFFFFFF00);
        } else {
            datetv.setTextColor(0X80FFFFFF);
            weektv.setTextColor(Color.WHITE);
            ditv.setTextColor(0XBBFFFFFF);
            datetv.setText(mDateFormatter.format(new Date(forecastWeather.getTimestamp())));
        }

        // week
        weektv.setText(mWeekFormatter.format(new Date(forecastWeather.getTimestamp())));

        ditv.setText(forecastWeather.getWindDirection());

        // The arrow is turned to the wind degree plus 135, so 90 degrees gives 225.
        int degrees = (int) (forecastWeather.getWindDegree() + 180 - 45);
        ImageView diiv = holder.getView(R.id.iv_wind_di);
        diiv.setRotation(degrees);
    }
}
