/*
 * Builds the RemoteViews for the realistic daily layout from one city's WeatherData. A tap on the
 * layout opens IntentStationActivity, and the alarm button opens it with an extra alarm flag. The
 * headline comes from the first filtered daily entry (rain or snow chance, min and max) and the
 * first filtered hourly entry (background, icon, description, time, current temperature). When
 * isHide is true, up to six day rows are appended below. A missing city or an empty daily or
 * hourly list leaves only the tap intent set.
 */
package com.fenvaro.weather.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import core.app.weather.base.data.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DailyRealisticBuilder {

    private static final int ITEM_COUNT = 6;

    public static RemoteViews getRemoteViews(Context context, WeatherData weatherData, boolean isHide) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_daily_realistic);
        Intent intent = new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notification_come marks the launch as coming from this view. city_id is added only when
        // a city is known, so the extra can be absent.
        intent.putExtra("notification_come", true);
        if (weatherData != null && weatherData.getCity() != null) {
            intent.putExtra("city_id", weatherData.getCity().getCityId());
        }
        // The layout id serves as the request code, and the alarm button uses its own view id, so
        // the two PendingIntents stay distinct. Extras do not make PendingIntents differ, so with
        // one shared code FLAG_UPDATE_CURRENT would let the second intent's extras overwrite the
        // first's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, R.layout.layout_daily_realistic, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.layout_widget, pendingIntent);
        if (weatherData != null) {
            CityEntity city = weatherData.getCity();
            if (city != null) {
                // An empty daily or hourly list returns here with the layout unfilled apart from
                // the tap target.
                if (WeatherUtils.isEmpty(weatherData.getDailyWeathers())) {
                    return remoteViews;
                }
                if (WeatherUtils.isEmpty(weatherData.getHourlyWeathers())) {
                    return remoteViews;
                }
                // Only element 0 of each filtered list feeds the headline; the filtered daily list
                // also drives the rows further down.
                List<DailyWeatherEntity> dailyWeathers = WeatherUtils.filterDailyWeathers(weatherData.getDailyWeathers());
                DailyWeatherEntity dailyWeatherEntity = dailyWeathers.get(0);
                List<HourlyWeatherEntity> hourlyWeathers = WeatherUtils.filterHourlyWeathers(weatherData.getHourlyWeathers());
                HourlyWeatherEntity hourlyWeatherEntity = hourlyWeathers.get(0);

                Intent intent1 = new Intent(context, IntentStationActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("notification_come", true);
                intent1.putExtra("click_for_alarm", true);
                intent1.putExtra("city_id", city.getCityId());
                PendingIntent pendingIntent1 = PendingIntent.getActivity(context, R.id.iv_alarm_btn, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.iv_alarm_btn, pendingIntent1);

                // The alarm button shows only when the data carries at least one alarm; its click
                // intent is set either way.
                if (!WeatherUtils.isEmpty(weatherData.getAlarms())) {
                    remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.GONE);
                }

                SimpleDateFormat mDateFormat = DateFormatUtils.getDateFormat();
                SimpleDateFormat mWeekDateFormat = DateFormatUtils.getWeekDateFormat();
                SimpleDateFormat mTimeFormat = DateFormatUtils.getSunMoonTimeFormat();
                // All three formats use the city's time zone, so dates and times read as local to
                // that city rather than to the device.
                mDateFormat.setTimeZone(city.getTimeZone());
                mTimeFormat.setTimeZone(city.getTimeZone());
                mWeekDateFormat.setTimeZone(city.getTimeZone());

                // Snow takes precedence over rain. It needs a chance of at least 10 and a snowy
                // weather code. With 5 percent snow and a 60 percent rain chance under a rainy
                // code, the view shows the umbrella and 60%. The cast drops decimals, so 12.7
                // prints as 12%. When neither applies, the whole block is GONE.
                if (dailyWeatherEntity.getSnowProbability() >= 10 && WeatherUtils.isSnow(dailyWeatherEntity.getWeatherCode())) {
                    remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.mipmap.ic_snow);
                    remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_rain_snow_prob, (int) dailyWeatherEntity.getSnowProbability() + "%");
                } else if (dailyWeatherEntity.getRainProbability() >= 10 && WeatherUtils.isRain(dailyWeatherEntity.getWeatherCode())) {
                    remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.drawable.co_ic_blue_umbrella);
                    remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.tv_rain_snow_prob, (int) dailyWeatherEntity.getRainProbability() + "%");
                } else {
                    remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.GONE);
                }

                // The background image is chosen by the hourly weather code and by whether that
                // hour is daytime.
                remoteViews.setImageViewResource(R.id.iv_bg, WeatherUtils.getBackgroundColor(hourlyWeatherEntity.getWeatherCode(), hourlyWeatherEntity.isDayTime()));
                remoteViews.setImageViewResource(R.id.iv_icon, WeatherUtils.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
                remoteViews.setTextViewText(R.id.tv_main_describe, hourlyWeatherEntity.getWeatherDesc());

                // Shows the date and time of the first hourly entry, joined by a space, both in
                // the city's zone.
                remoteViews.setTextViewText(R.id.tv_date, mDateFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())) + " " + mTimeFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())));
                remoteViews.setTextViewText(R.id.tv_city, city.getCityName());

                remoteViews.setTextViewText(R.id.tv_temp, WeatherUtils.getTemperature(hourlyWeatherEntity.getTemperature()));
                // The daily range is written as min/max in a single view.
                remoteViews.setTextViewText(R.id.tv_temp1, WeatherUtils.getTemperature(dailyWeatherEntity.getMinTemperature()) + "/" + WeatherUtils.getTemperature(dailyWeatherEntity.getMaxTemperature()));

                // When isHide is false, the row container is hidden and no rows are built. When it
                // is true, the container is cleared, refilled and then shown.
                if (!isHide) {
                    remoteViews.setViewVisibility(R.id.layout_item, View.GONE);
                } else {
                    // Clearing first drops any children the layout already holds in the container,
                    // so only the rows added here appear.
                    remoteViews.removeAllViews(R.id.layout_item);
                    int i = 0;
                    int length = dailyWeathers.size();
                    for (int j = 0; j < length; j++) {
                        DailyWeatherEntity item = dailyWeathers.get(j);
                        // i counts the rows added and stops at ITEM_COUNT: ten days give six rows,
                        // and four days give four.
                        if (i >= ITEM_COUNT) {
                            break;
                        }
                        i++;
                        RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.item_daily_realistic);
                        // The weekday label is formatted in the city's zone and upper-cased.
                        itemView.setTextViewText(R.id.tv_time, mWeekDateFormat.format(new Date(item.getTimeMillis())).toUpperCase());
                        int humidity = (int) item.getRainProbability();
                        // In the rows, rain is tested before snow, the reverse of the headline
                        // order, with the same threshold of 10. The truncated int serves as both
                        // the test and the text, so 9.9 becomes 9 and fails the test.
                        if (humidity >= 10 && WeatherUtils.isRain(item.getWeatherCode())) {
                            itemView.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                            itemView.setTextViewText(R.id.tv_humidity, humidity + "%");
                        } else if (item.getSnowProbability() >= 10 && WeatherUtils.isSnow(item.getWeatherCode())) {
                            itemView.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                            itemView.setTextViewText(R.id.tv_humidity, (int) item.getSnowProbability() + "%");
                        } else {
                            // INVISIBLE rather than GONE keeps the percentage's space, so every
                            // row keeps the same layout whether or not it shows a chance.
                            itemView.setViewVisibility(R.id.tv_humidity, View.INVISIBLE);
                        }
                        String minTemp = WeatherUtils.getTemperature(item.getMinTemperature());
                        String maxTemp = WeatherUtils.getTemperature(item.getMaxTemperature());
                        itemView.setTextViewText(R.id.tv_min_temp, minTemp);
                        itemView.setTextViewText(R.id.tv_max_temp, maxTemp);
                        itemView.setImageViewResource(R.id.iv_icon, WeatherUtils.getWeatherIcon(item.getWeatherCode()));
                        remoteViews.addView(R.id.layout_item, itemView);
                    }
                    // The container is made visible only after all rows are added.
                    remoteViews.setViewVisibility(R.id.layout_item, View.VISIBLE);
                }
            }
        }
        return remoteViews;
    }
}
