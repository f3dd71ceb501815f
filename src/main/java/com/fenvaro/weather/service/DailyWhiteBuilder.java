/*
 * Builds the RemoteViews for the simple white daily layout from one city's WeatherData. It follows
 * the same steps as DailyRealisticBuilder but sets no weather background image. A tap on the
 * layout opens IntentStationActivity with the city id when one is known. The alarm button, visible
 * only when alarms exist, opens the same activity with an alarm flag. The first filtered daily and
 * hourly entries fill the headline, and the description and the min and max temperatures are each
 * written into two views. When isHide is true, up to six compact day rows follow.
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

public class DailyWhiteBuilder {

    private static final int ITEM_COUNT = 6;

    public static RemoteViews getRemoteViews(Context context, WeatherData weatherData, boolean isHide) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_daily_simple_white);
        Intent intent = new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (weatherData != null && weatherData.getCity() != null) {
            intent.putExtra("city_id", weatherData.getCity().getCityId());
        }
        intent.putExtra("notification_come", true);
        // The request code is this layout's id, which differs from the alarm button's, so each
        // PendingIntent keeps its own extras under FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, R.layout.layout_daily_simple_white, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.layout_widget, pendingIntent);
        if (weatherData != null) {
            CityEntity city = weatherData.getCity();
            if (city != null) {
                // An empty daily or hourly list stops here, leaving only the tap intent on an
                // otherwise unfilled layout.
                if (WeatherUtils.isEmpty(weatherData.getDailyWeathers())) {
                    return remoteViews;
                }
                if (WeatherUtils.isEmpty(weatherData.getHourlyWeathers())) {
                    return remoteViews;
                }
                // Element 0 of each filtered list is the headline source, and dailyWeathers is
                // reused later for the rows.
                List<DailyWeatherEntity> dailyWeathers = WeatherUtils.filterDailyWeathers(weatherData.getDailyWeathers());
                DailyWeatherEntity dailyWeatherEntity = dailyWeathers.get(0);
                List<HourlyWeatherEntity> hourlyWeathers = WeatherUtils.filterHourlyWeathers(weatherData.getHourlyWeathers());
                HourlyWeatherEntity hourlyWeatherEntity = hourlyWeathers.get(0);

                Intent intent1 = new Intent(context, IntentStationActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("notification_come", true);
                intent1.putExtra("click_for_alarm", true);
                intent1.putExtra("city_id", city.getCityId());
                // The alarm intent differs from the layout's only by click_for_alarm and by its
                // request code; the request code is what keeps the two apart.
                PendingIntent pendingIntent1 = PendingIntent.getActivity(context, R.id.iv_alarm_btn, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.iv_alarm_btn, pendingIntent1);

                if (!WeatherUtils.isEmpty(weatherData.getAlarms())) {
                    remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.GONE);
                }

                SimpleDateFormat mDateFormat = DateFormatUtils.getDateFormat();
                SimpleDateFormat mWeekDateFormat = DateFormatUtils.getWeekDateFormat();
                SimpleDateFormat mTimeFormat = DateFormatUtils.getSunMoonTimeFormat();
                // Formatting happens in the city's time zone. For a city in a zone other than the
                // device's, the date and time shown are that city's local ones.
                mDateFormat.setTimeZone(city.getTimeZone());
                mTimeFormat.setTimeZone(city.getTimeZone());
                mWeekDateFormat.setTimeZone(city.getTimeZone());

                // A snow chance of at least 10 percent with a snowy code takes precedence. Failing
                // that, a rain chance of at least 10 percent with a rainy code shows the umbrella;
                // otherwise the block is GONE. For example, snow at 30.4 with a snow code shows
                // 30%.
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

                remoteViews.setImageViewResource(R.id.iv_icon, WeatherUtils.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
                // The description is written twice, to a normal view and a small one. The min and
                // max further down likewise go to two pairs of views, so both variants in the
                // layout carry the same values.
                remoteViews.setTextViewText(R.id.tv_main_describe, hourlyWeatherEntity.getWeatherDesc());
                remoteViews.setTextViewText(R.id.tv_main_describe_small, hourlyWeatherEntity.getWeatherDesc());

                remoteViews.setTextViewText(R.id.tv_date, mDateFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())) + " " + mTimeFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())));
                remoteViews.setTextViewText(R.id.tv_city, city.getCityName());

                // The current temperature comes from the hourly entry, and the min and max come
                // from the daily one.
                remoteViews.setTextViewText(R.id.tv_temp, WeatherUtils.getTemperature(hourlyWeatherEntity.getTemperature()));
                remoteViews.setTextViewText(R.id.tv_temp1, WeatherUtils.getTemperature(dailyWeatherEntity.getMinTemperature()));
                remoteViews.setTextViewText(R.id.tv_temp2, WeatherUtils.getTemperature(dailyWeatherEntity.getMaxTemperature()));

                remoteViews.setTextViewText(R.id.tv_temp1_min, WeatherUtils.getTemperature(dailyWeatherEntity.getMinTemperature()));
                remoteViews.setTextViewText(R.id.tv_temp2_max, WeatherUtils.getTemperature(dailyWeatherEntity.getMaxTemperature()));

                // With isHide false, the container is hidden and no rows are built. With it true,
                // the container is cleared, refilled from dailyWeathers and then made visible.
                if (!isHide) {
                    remoteViews.setViewVisibility(R.id.layout_item, View.GONE);
                } else {
                    // Clearing first removes any children the layout defines in layout_item, so
                    // only the rows built here show.
                    remoteViews.removeAllViews(R.id.layout_item);
                    int i = 0;
                    int length = dailyWeathers.size();
                    for (int j = 0; j < length; j++) {
                        DailyWeatherEntity item = dailyWeathers.get(j);
                        // Caps the rows: with eight days in the filtered list, rows stop after the
                        // sixth; with three days there are three rows.
                        if (i >= ITEM_COUNT) {
                            break;
                        }
                        i++;
                        RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.item_daily_simple_white);
                        itemView.setTextViewText(R.id.tv_time, mWeekDateFormat.format(new Date(item.getTimeMillis())).toUpperCase());
                        // Rain is tested before snow here. The value is truncated to an int before
                        // the threshold of 10, so 9.8 counts as 9 and hides the chance.
                        int humidity = (int) item.getRainProbability();
                        if (humidity >= 10 && WeatherUtils.isRain(item.getWeatherCode())) {
                            itemView.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                            itemView.setTextViewText(R.id.tv_humidity, humidity + "%");
                        } else if (item.getSnowProbability() >= 10 && WeatherUtils.isSnow(item.getWeatherCode())) {
                            itemView.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                            itemView.setTextViewText(R.id.tv_humidity, (int) item.getSnowProbability() + "%");
                        } else {
                            // INVISIBLE keeps the space of the chance, so rows without one stay
                            // the same width as rows that have one.
                            itemView.setViewVisibility(R.id.tv_humidity, View.INVISIBLE);
                        }
                        String minTemp = WeatherUtils.getTemperature(item.getMinTemperature());
                        String maxTemp = WeatherUtils.getTemperature(item.getMaxTemperature());
                        itemView.setTextViewText(R.id.tv_min_temp, minTemp);
                        itemView.setTextViewText(R.id.tv_max_temp, maxTemp);
                        itemView.setImageViewResource(R.id.iv_icon, WeatherUtils.getWeatherIcon(item.getWeatherCode()));
                        // Rows are appended in list order, so the first filtered day comes first.
                        remoteViews.addView(R.id.layout_item, itemView);
                    }
                    remoteViews.setViewVisibility(R.id.layout_item, View.VISIBLE);
                }
            }
        }
        return remoteViews;
    }
}
