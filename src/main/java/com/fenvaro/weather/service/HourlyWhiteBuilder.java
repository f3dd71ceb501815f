/*
 * Builds the RemoteViews for the plain white hourly layout from one WeatherData snapshot,
 * following the same flow as the realistic builder. A tap on the whole layout always opens
 * IntentStationActivity, and the method returns early when the city, daily list or hourly list is
 * missing. The first filtered hourly entry drives the header without a background image. The date
 * and clock time share one text view, and high and low temperatures go to separate views. When
 * displayForecast is set, up to six rows using the notification hourly row layout are added.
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

import app.weather.base.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HourlyWhiteBuilder {
    /**
     * Upper bound on forecast rows; fewer hourly entries give fewer rows.
     */
    private static final int ITEM_COUNT=6;

    /**
     * Never returns null; with missing data only the click handler is set.
     */
    public static RemoteViews getRemoteViews(Context context, WeatherData weatherData, boolean displayForecast){
        RemoteViews views=null;

        views=new RemoteViews(context.getPackageName(), R.layout.layout_hourly_simple_white);
        Intent intent=new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come",true);
        if(weatherData!=null&&weatherData.getCity()!=null){
            intent.putExtra("city_id",weatherData.getCity().getCityId());
        }

        // This layout's id is the request code, so it does not share a PendingIntent with the
        // alarm button. Both intents target the same activity, so with FLAG_UPDATE_CURRENT one
        // would otherwise overwrite the other's extras.
        views.setOnClickPendingIntent(R.id.layout_widget,PendingIntent.getActivity(context, R.layout.layout_hourly_simple_white,intent,PendingIntent.FLAG_UPDATE_CURRENT));

        if(weatherData==null||weatherData.getCity()==null){
            return views;
        }

        // These returns keep the click handler but fill no weather fields.
        if(WeatherUtils.isEmpty(weatherData.getDailyWeathers())){
            return views;
        }
        if(WeatherUtils.isEmpty(weatherData.getHourlyWeathers())){
            return views;
        }
        CityEntity cityEntity=weatherData.getCity();
        // Index 0 after filtering is taken as today's daily entry and as the current hour.
        DailyWeatherEntity todayDaily= (DailyWeatherEntity) WeatherUtils.filterDailyWeathers(weatherData.getDailyWeathers()).get(0);
        List<HourlyWeatherEntity> hourlyWeathers= WeatherUtils.filterHourlyWeathers(weatherData.getHourlyWeathers());
        HourlyWeatherEntity weather= hourlyWeathers.get(0);

        Intent alarmIntent=new Intent(context, IntentStationActivity.class);
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alarmIntent.putExtra("notification_come",true);
        alarmIntent.putExtra("click_for_alarm",true);
        // The city id here comes from the non-null city checked above.
        alarmIntent.putExtra("city_id",cityEntity.getCityId());

        views.setOnClickPendingIntent(R.id.iv_alarm_btn,PendingIntent
                .getActivity(context,R.id.iv_alarm_btn,alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // The alarm button appears only when alerts exist; its handler is attached either way.
        if(!WeatherUtils.isEmpty(weatherData.getAlerts())) {
            views.setViewVisibility(R.id.iv_alarm_btn,View.VISIBLE);
        }else{
            views.setViewVisibility(R.id.iv_alarm_btn,View.GONE);
        }

        SimpleDateFormat simpleDateFormat= DateFormatUtils.getDateFormat();
        SimpleDateFormat simpleDateFormat2= DateFormatUtils.getWeekDateFormat();
        SimpleDateFormat simpleDateFormat3= DateFormatUtils.getSunMoonTimeFormat();
        // Formatting in the city's zone means a stamp of 12:00 UTC reads 15:00 for a city at
        // UTC+3.
        simpleDateFormat.setTimeZone(cityEntity.getTimeZone());
        simpleDateFormat3.setTimeZone(cityEntity.getTimeZone());
        simpleDateFormat2.setTimeZone(cityEntity.getTimeZone());

        views.setImageViewResource(R.id.iv_icon,WeatherUtils.getWeatherIcon(weather.getWeatherCode()));
        views.setTextViewText(R.id.tv_main_describe,weather.getDescription());
        // Date and clock time of the current hour are joined with one space.
        views.setTextViewText(R.id.tv_date,simpleDateFormat.format(new Date(weather.getTime()))+" "+
                simpleDateFormat3.format(new Date(weather.getTime())));
        views.setTextViewText(R.id.tv_city, cityEntity.getCityName());
        views.setTextViewText(R.id.tv_temp,WeatherUtils.getTemperature(weather.getTemperature()));
        // High and low fill two separate views here, not one slash-joined string.
        views.setTextViewText(R.id.tv_temp1,WeatherUtils.getTemperature(todayDaily.getMaxTemp()));
        views.setTextViewText(R.id.tv_temp2,WeatherUtils.getTemperature(todayDaily.getMinTemp()));

        // Snow wins over rain in the header when both pass the threshold of 10 and their code
        // checks.
        if(weather.getSnowProbability()>=10&& WeatherUtils.isSnow(weather.getWeatherCode())){
            views.setImageViewResource(R.id.iv_snow_rain_day,R.mipmap.ic_snow);
            views.setViewVisibility(R.id.view_snow_rain_prob,View.VISIBLE);
            views.setTextViewText(R.id.tv_rain_snow_prob,(int)weather.getSnowProbability()+"%");
        }else  if(weather.getRainProbability()>=10&&WeatherUtils.isRain(weather.getWeatherCode())){
            views.setImageViewResource(R.id.iv_snow_rain_day,R.drawable.co_ic_blue_umbrella);
            views.setViewVisibility(R.id.view_snow_rain_prob,View.VISIBLE);
            views.setTextViewText(R.id.tv_rain_snow_prob,(int)weather.getRainProbability()+"%");
        }else{
            // GONE removes the badge's space from the header.
            views.setViewVisibility(R.id.view_snow_rain_prob,View.GONE);
        }

        if(displayForecast) {
            // Old rows are cleared first so reapplied views show only this batch.
            views.removeAllViews(R.id.layout_item);

            int i=0;
            for (HourlyWeatherEntity temp : hourlyWeathers) {
                // Checked before the increment, so exactly six rows are added when six or more
                // entries exist.
                if(i>=ITEM_COUNT){
                    break;
                }
                i++;

                RemoteViews child = new RemoteViews(context.getPackageName(), R.layout.item_notification2_hourly);

                child.setTextViewText(R.id.tv_time,simpleDateFormat3.format(new Date(temp.getTime())));
                // Any fraction is dropped before the test, so 9.9 fails the threshold.
                int prob=(int)temp.getRainProbability();
                // Rain takes priority in rows, the reverse of the header order.
                if(prob>=10&&WeatherUtils.isRain(temp.getWeatherCode())){
                    child.setViewVisibility(R.id.tv_humidity,View.VISIBLE);
                    child.setTextViewText(R.id.tv_humidity,prob+"%");
                }else if(temp.getSnowProbability()>=10&&WeatherUtils.isSnow(temp.getWeatherCode())){
                    child.setViewVisibility(R.id.tv_humidity,View.VISIBLE);
                    child.setTextViewText(R.id.tv_humidity,(int)temp.getSnowProbability()+"%");
                }else{
                    // INVISIBLE keeps each row's slot so rows stay aligned.
                    child.setViewVisibility(R.id.tv_humidity,View.INVISIBLE);
                }
                child.setTextViewText(R.id.tv_temp,WeatherUtils.getTemperature(temp.getTemperature()));
                child.setImageViewResource(R.id.iv_icon,WeatherUtils.getWeatherIcon(temp.getWeatherCode()));

                views.addView(R.id.layout_item,child);
            }
            views.setViewVisibility(R.id.layout_item,View.VISIBLE);
        }else {
            views.setViewVisibility(R.id.layout_item,View.GONE);
        }

        return views;
    }
}
