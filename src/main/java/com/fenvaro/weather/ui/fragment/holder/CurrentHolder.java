/*
 * Binds the current-conditions card. setData stores the WeatherData and its city and then calls
 * doPullDataToUI, which fills the text values from the first filtered hourly entry and the sunrise
 * chart from the first filtered daily entry, then swaps the progress bar for the content. Sun and
 * moon times are formatted in the city's time zone. The more link opens CurrentActivity for the
 * city.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import weather.base.core.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.CurrentActivity;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.ThemeUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.SunriseView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class CurrentHolder extends BaseHolder implements View.OnClickListener {

    public static final String TAG = CurrentHolder.class.getSimpleName();

    private CityEntity mCityEntity;
    private View mContentView;
    private View mContentSun;
    private TextView tv_uv_level;
    private TextView tv_feel_like_value;
    private TextView tv_precipitation_value;
    private TextView tv_dew_point_value;
    private TextView tv_wind_value;
    private TextView tv_temp_value;
    private SunriseView sunriseChart;
    private ProgressBar mProgressBar;

    public CurrentHolder(View itemView) {
        super(itemView);
        initUI();
    }

    /**
     * Each block is skipped when its filtered list is empty, which leaves the earlier text in
     * place, but the content is revealed either way. The daily block needs mCityEntity for its
     * time zone, which setData assigns before calling here.
     */
    private void doPullDataToUI() {
        List<HourlyWeatherEntity> hourlyWeatherEntities = WeatherUtils.filterHourlyWeathers(mWeatherData.getHourlyWeathers());
        if(!WeatherUtils.isEmpty(hourlyWeatherEntities)){
            HourlyWeatherEntity hourlyWeatherEntity = hourlyWeatherEntities.get(0);
            if (hourlyWeatherEntity != null) {
                // Temperatures, precipitation and wind go through WeatherUtils so they carry its
                // unit formatting.
                String feel = WeatherUtils.getTemperature(hourlyWeatherEntity.getFeelsLikeTemperature());
                tv_feel_like_value.setText(feel);
                String dew = WeatherUtils.getTemperature(hourlyWeatherEntity.getDewPoint());
                tv_dew_point_value.setText(dew);
                tv_uv_level.setText(hourlyWeatherEntity.getUvLevel());
                writeWindData(hourlyWeatherEntity);
                String current = WeatherUtils.getTemperature(hourlyWeatherEntity.getTemperature());
                tv_temp_value.setText(current);
                String precipitation = WeatherUtils.getRainSnowValueWithUnit(hourlyWeatherEntity.getPrecipitation());
                tv_precipitation_value.setText(precipitation);
            }
        }
        List<DailyWeatherEntity> dailyWeatherEntities = WeatherUtils.filterDailyWeathers(mWeatherData.getDailyWeathers());
        if(!WeatherUtils.isEmpty(dailyWeatherEntities)){
            DailyWeatherEntity dailyWeatherEntity = dailyWeatherEntities.get(0);
            SimpleDateFormat dateFormat = DateFormatUtils.getSunMoonTimeFormat();
            dateFormat.setTimeZone(mCityEntity.getTimeZone());
            SimpleDateFormat dateFormat_2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.ENGLISH);
            dateFormat_2.setTimeZone(mCityEntity.getTimeZone());
            // The entity's times are read as epoch milliseconds when wrapped as Date for the
            // chart.
            Date sunrise = new Date(dailyWeatherEntity.getSunriseTime());
            Date sunset = new Date(dailyWeatherEntity.getSunsetTime());
            Date moonrise = new Date(dailyWeatherEntity.getMoonriseTime());
            Date moonset = new Date(dailyWeatherEntity.getMoonsetTime());
            // ThemeUtil.isLight picks the chart's day or night look, and the formatter carries the
            // city time zone set above.
            sunriseChart.setDate(ThemeUtil.isLight(dailyWeatherEntity), sunrise, sunset, moonrise, moonset, dateFormat);
            sunriseChart.setOnClickAnim();
        }
        mProgressBar.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mContentSun.setVisibility(View.VISIBLE);
    }

    private void initUI() {
        mContentView = itemView.findViewById(R.id.content_view);
        mContentSun = itemView.findViewById(R.id.layout_sunrise_sunset);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_more = itemView.findViewById(R.id.tv_more);
        View view_more = itemView.findViewById(R.id.view_more);
        tv_feel_like_value = itemView.findViewById(R.id.tv_feel_like_value);
        tv_wind_value = itemView.findViewById(R.id.tv_wind_value);
        tv_precipitation_value = itemView.findViewById(R.id.tv_precipitation_value);
        tv_dew_point_value = itemView.findViewById(R.id.tv_dew_point_value);
        tv_temp_value = itemView.findViewById(R.id.tv_temp_value);
        tv_uv_level = itemView.findViewById(R.id.tv_uv_level);
        sunriseChart = itemView.findViewById(R.id.SunriseChart);
        mProgressBar = itemView.findViewById(R.id.progressBar);
        tv_title.setText(itemView.getResources().getString(R.string.co_now));
        tv_more.setText(itemView.getResources().getString(R.string.co_more));
        sunriseChart.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        view_more.setOnClickListener(this);
    }

    /**
     * The label is the wind direction, a space, then the speed with its unit from WeatherUtils.
     */
    private void writeWindData(HourlyWeatherEntity hourlyWeatherEntity) {
        String wdir = hourlyWeatherEntity.getWindDirection();
        tv_wind_value.setText(wdir + " " + WeatherUtils.getWindSpeedWithUnit(hourlyWeatherEntity.getWindSpeed()));
    }

    /**
     * Only the more view starts CurrentActivity; the chart and title share this listener but match
     * no branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_more) {
            CurrentActivity.actionStart(itemView.getContext(), mCityEntity.getCityId());
        }
    }

    /**
     * Null data is ignored, which keeps the previous binding on screen.
     */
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
