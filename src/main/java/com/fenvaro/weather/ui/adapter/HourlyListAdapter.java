/*
 * Binds each hourly forecast to a row with precipitation chance, temperature, wind in the unit the
 * setting selects, the time and a weather animation, plus a date header on the first row and on
 * each row whose formatted time falls at midnight. update replaces the time and date formatters
 * and sets the city's time zone on them and on the week formatter before setting the data. convert
 * reuses one Calendar and the formatters for every row, so each row's values pass through this
 * shared state.
 */
package com.fenvaro.weather.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HourlyListAdapter extends BaseQuickAdapter<HourlyWeatherEntity, BaseViewHolder> {
    private final boolean isRtl;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekFormat;
    private Calendar calendar;
    private final Context context;

    public HourlyListAdapter(Context context) {
        super(R.layout.item_recycler_72hour_weather);
        this.context = context;
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        calendar = Calendar.getInstance();
        dateFormat = DateFormatUtils.getDateFormat();
        timeFormat = DateFormatUtils.getTimeFormat();
        weekFormat = DateFormatUtils.getWeekDateFormat();
    }

    /**
     * Unit 0 shows the raw value as km/h; unit 1 multiplies by 0.62137 (20 gives 12 miles/h); unit
     * 2 and any unknown unit divide by 3.6 (20 gives 5 m/s). Each result is truncated to an int.
     */
    private void writeWindData(HourlyWeatherEntity entity, TextView textView) {
        String windDirectionStr = entity.getWindDirection();
        int windSpeed;
        String windUnit;
        switch (SettingConfigure.getWindUnit()) {
            default:
            case 2:
                windSpeed = (int) (entity.getWindSpeed() / 3.6);
                windUnit = "m/s";
                break;
            case 1:
                windSpeed = (int) (entity.getWindSpeed() * 0.62137);
                windUnit = "miles/h";
                break;
            case 0:
                windSpeed = (int) entity.getWindSpeed();
                windUnit = "km/h";
                break;
        }
        textView.setText(windDirectionStr + " " + windSpeed + " " + windUnit);
    }

    public void update(List<HourlyWeatherEntity> entityList, CityEntity cityEntity) {
        // New time and date formatters are fetched here, but the week formatter from the
        // constructor is reused and only its zone changes.
        timeFormat = DateFormatUtils.getTimeFormat();
        timeFormat.setTimeZone(cityEntity.getTimeZone());
        dateFormat = DateFormatUtils.getDateFormat();
        dateFormat.setTimeZone(cityEntity.getTimeZone());
        weekFormat.setTimeZone(cityEntity.getTimeZone());
        super.setNewData(entityList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder holder, HourlyWeatherEntity item) {
        View layTitle = holder.getView(R.id.lay_title);
        TextView text = (TextView) holder.getView(R.id.tv_date);
        LottieAnimationView imageView = holder.getView(R.id.iv_weather_ic);
        TextView timeText = (TextView) holder.getView(R.id.tv_time);
        ImageView imageMore = (ImageView) holder.getView(R.id.item_iv_more);
        TextView temp = (TextView) holder.getView(R.id.tv_temp);
        TextView wind = (TextView) holder.getView(R.id.tv_wind);
        TextView textRain = (TextView) holder.getView(R.id.tv_rain_snow_probability);
        if (isRtl) {
            imageMore.setRotationY(180);
        }
        // 下雨下雪概率
        ImageView imageRainDay = holder.getView(R.id.iv_rain_snow);
        // Snow shows only when the icon counts as snow and the truncated snow chance is non-zero;
        // otherwise the rain chance is shown, muted when it is zero.
        if (WeatherUtils.isSnow(item.getWeatherIcon()) && ((int) item.getSnowProbability()) != 0) {
            imageRainDay.setImageResource(R.mipmap.ic_daily_snow);
            int daySnow = (int) item.getSnowProbability();
            String text1 = "";
            // Values below 10 get a space before the percent sign, so 5 gives "5 %".
            if (daySnow < 10) {
                text1 = daySnow + " %";
            } else {
                text1 = daySnow + "%";
            }
            textRain.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
            textRain.setText(text1);
        } else {
            imageRainDay.setImageResource(R.mipmap.ic_daily_rain2);
            int daySnow = (int) item.getRainProbability();
            String text1 = "";
            if (daySnow < 10) {
                text1 = daySnow + " %";
            } else {
                text1 = daySnow + "%";
            }
            if (daySnow == 0) {
                textRain.setTextColor(mContext.getResources().getColor(R.color.textColorFourary));
            } else {
                textRain.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
            }
            textRain.setText(text1);
        }
        temp.setText(WeatherUtils.getTemperature(item.getTemperature()));
        writeWindData(item, wind);

        // The one Calendar is reset from each item's timestamp before formatting, so no value
        // carries over between rows.
        calendar.setTimeInMillis(item.getTimestamp());
        String time = timeFormat.format(calendar.getTime());
        boolean isTitle = false;

        // Midnight is found from the formatted text: "0:" or "00:" for 24-hour patterns and "12
        // AM" for 12-hour ones; the first row always gets a header.
        if (time.startsWith("0:") || time.startsWith("00:")
                || time.startsWith("12 AM") || holder.getAdapterPosition() == 0) {
            time = timeFormat.format(calendar.getTime());
            isTitle = true;
        }
        timeText.setText(time);
        WeatherUtils.setWeatherImage(imageView, WeatherUtils.getWeatherJsonIcon(item.getWeatherIcon(), item.isDaytime()), true);

        // Visibility is set in both branches so a recycled row does not keep or lose a header
        // wrongly.
        if (isTitle) {
            layTitle.setVisibility(View.VISIBLE);
            Date date = new Date(item.getTimestamp());
            String text1 = dateFormat.format(date);
            // The first row's header says "today"; other headers show the weekday, joined to the
            // date with a full-width comma.
            String text2 = holder.getAdapterPosition() == 0 ? context.getString(R.string.co_today) : weekFormat.format(new Date(item.getTimestamp()));
            text.setText(text2 + "\uFF0C" + text1);
        } else {
            layTitle.setVisibility(View.GONE);

        }

    }

}
