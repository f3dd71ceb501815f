/*
 * Binds each daily forecast to a row showing a weekday and date title, day and night weather
 * animations, descriptions, precipitation chance, temperatures and wind, and sends taps on the
 * title, day half or night half to the listener with a day or night flag. update must run before
 * rows are bound, because it sets the city's time zone on the three formatters that every row's
 * convert call shares. Right-to-left layout is detected once at construction and flips each row's
 * "more" arrow. Position 0 is treated as today, with its own label and highlight color.
 */
package com.fenvaro.weather.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import com.airbnb.lottie.LottieAnimationView;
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

public class DailyListAdapter extends BaseQuickAdapter<DailyWeatherEntity, BaseViewHolder> {
    private Context context;
    /**
     * Read once from the default locale at construction; a locale change afterwards only takes
     * effect in a new adapter.
     */
    private final boolean isRtl;
    private IItemClickListener iItemClickListener;
    /**
     * The three formatters are shared by every row, so a time zone set in update applies to all
     * later binds.
     */
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekFormat;

    public DailyListAdapter(int layoutResId, Context context, IItemClickListener iItemClickListener) {
        super(layoutResId);
        this.context = context;
        this.iItemClickListener = iItemClickListener;
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        dateFormat = DateFormatUtils.getDateFormat();
        timeFormat = DateFormatUtils.getTimeFormat();
        weekFormat = DateFormatUtils.getWeekDateFormat();
    }

    /**
     * Title taps report isDay true, the same as a day tap. The position is read when the tap
     * happens, so it reflects where the row is at that moment, not where it was when bound.
     */
    private void onTitleClick(DailyWeatherEntity entity, BaseViewHolder baseViewHolder, View view) {
        iItemClickListener.onItemClick(entity, baseViewHolder.getAdapterPosition(), true);
    }

    /**
     * 白天
     */
    private void onDayClick(DailyWeatherEntity entity, BaseViewHolder baseViewHolder, View view) {
        iItemClickListener.onItemClick(entity, baseViewHolder.getAdapterPosition(), true);

    }

    /**
     * 黑夜
     */
    private void onNightClick(DailyWeatherEntity entity, BaseViewHolder baseViewHolder, View view) {
        iItemClickListener.onItemClick(entity, baseViewHolder.getAdapterPosition(), false);

    }


    /**
     * The zones are set before setNewData so the rows it rebinds already format dates in the
     * city's time zone rather than the device's; cityEntity must not be null.
     */
    public void update(List<DailyWeatherEntity> entityList, CityEntity cityEntity) {
        TimeZone timeZone = cityEntity.getTimeZone();
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        weekFormat.setTimeZone(timeZone);
        setNewData(entityList);
    }

    /**
     * Chooses the day or night direction and speed together from isDayTime and writes them as the
     * direction, a space, then the speed text from WeatherUtils.getWindSpeedWithUnit.
     */
    private void writeDayWindData(DailyWeatherEntity dailyWeatherEntity, boolean isDayTime, TextView textView) {
        String windDirectionStr = dailyWeatherEntity.getDayWindDirection();
        if (!isDayTime) {
            windDirectionStr = dailyWeatherEntity.getNightWindDirection();
        }
        textView.setText(windDirectionStr + " " + WeatherUtils.getWindSpeedWithUnit(isDayTime ? dailyWeatherEntity.getDayWindSpeed() : dailyWeatherEntity.getNightWindSpeed()));

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder holder, DailyWeatherEntity item) {
        TextView text = (TextView) holder.getView(R.id.tv_date);
        ImageView imageMore = (ImageView) holder.getView(R.id.item_iv_more);
        if (isRtl) {
            imageMore.setRotationY(180);
        }
        Date date = new Date(item.getTimestamp());
        String dateString = dateFormat.format(date);
        // The first row shows the localized "today" string instead of a weekday name and, below,
        // the selected text color; the color is set in both branches so a recycled row does not
        // keep the highlight.
        String weekString = holder.getAdapterPosition() == 0 ? context.getString(R.string.co_today) : weekFormat.format(new Date(item.getTimestamp()));
        if (holder.getAdapterPosition() == 0) {
            text.setTextColor(mContext.getResources().getColor(R.color.textColorSelected));
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
        }
        // The two parts are joined with a full-width comma, giving for example "Today，" followed
        // by the date.
        text.setText(weekString + "\uFF0C" + dateString);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.iv_icon1);
        WeatherUtils.setWeatherImage(lottieAnimationView, WeatherUtils.getWeatherJsonIcon(item.getDayWeatherIcon(), true), true);
        LottieAnimationView lottieAnimationView1 = holder.getView(R.id.iv_icon2);
        WeatherUtils.setWeatherImage(lottieAnimationView1, WeatherUtils.getWeatherJsonIcon(item.getNightWeatherIcon(), false), true);

        TextView textmain1 = holder.getView(R.id.tv_main_describe1);
        TextView textmain2 = holder.getView(R.id.tv_main_describe2);
        textmain1.setText(WeatherUtils.getWeatherDescribe(item, true));
        textmain2.setText(WeatherUtils.getWeatherDescribe(item, false));
        // 白天下雨雪概率
        ImageView imageRainDay = holder.getView(R.id.iv_rain_snow_day);
        TextView textRainDay = holder.getView(R.id.tv_rain_snow_pro_day);
        // Snow is shown only when the icon counts as snow and the snow chance truncates to a
        // non-zero int; a snow icon with 0.9 snow chance truncates to 0 and falls through to the
        // rain branch.
        if (WeatherUtils.isSnow(item.getDayWeatherIcon()) && ((int) item.getDaySnowProbability()) != 0) {
            imageRainDay.setImageResource(R.mipmap.ic_daily_snow);
            int daySnow = (int) item.getDaySnowProbability();
            String text1 = "";
            // Values below 10 get a space before the percent sign: 5 gives "5 %", 45 gives "45%".
            if (daySnow < 10) {
                text1 = daySnow + " %";
            } else {
                text1 = daySnow + "%";
            }
            textRainDay.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
            textRainDay.setText(text1);
        } else {
            imageRainDay.setImageResource(R.mipmap.ic_daily_rain2);
            int daySnow = (int) item.getDayRainProbability();
            String text1 = "";
            if (daySnow < 10) {
                text1 = daySnow + " %";
            } else {
                text1 = daySnow + "%";
            }
            // A rain chance of zero is drawn in the muted color, any other value in the highlight
            // color.
            if (daySnow == 0) {
                textRainDay.setTextColor(mContext.getResources().getColor(R.color.textColorFourary));
            } else {
                textRainDay.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
            }
            textRainDay.setText(text1);
        }
        // 黑夜雨雪概率
        ImageView imageRainNight = holder.getView(R.id.iv_rain_snow_night);
        TextView textRainNight = holder.getView(R.id.tv_rain_snow_pro_night);
        // Night uses the same rules as the day block above, reading the night icon and night
        // probabilities.
        if (WeatherUtils.isSnow(item.getNightWeatherIcon()) && ((int) item.getNightSnowProbability()) != 0) {
            imageRainNight.setImageResource(R.mipmap.ic_daily_snow);
            int daySnow = (int) item.getNightSnowProbability();
            String text1 = "";
            if (daySnow < 10) {
                text1 = daySnow + " %";
            } else {
                text1 = daySnow + "%";
            }
            textRainNight.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
            textRainNight.setText(text1);
        } else {
            imageRainNight.setImageResource(R.mipmap.ic_daily_rain2);
            int daySnow = (int) item.getNightRainProbability();
            String text1 = "";
            if (daySnow < 10) {
                text1 = daySnow + " %";
            } else {
                text1 = daySnow + "%";
            }
            if (daySnow == 0) {
                textRainNight.setTextColor(mContext.getResources().getColor(R.color.textColorFourary));
            } else {
                textRainNight.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
            }
            textRainNight.setText(text1);
        }
        TextView tempDayText = holder.getView(R.id.tv_temp_day);
        TextView tempNightText = holder.getView(R.id.tv_temp_night);
        tempDayText.setText(WeatherUtils.getTemperature(item.getDayTemperature()));
        tempNightText.setText(WeatherUtils.getTemperature(item.getNightTemperature()));
        TextView dayWindTv = holder.getView(R.id.tv_wind_day);
        TextView nightWindTv = holder.getView(R.id.tv_wind_night);
        writeDayWindData(item, true, dayWindTv);
        writeDayWindData(item, false, nightWindTv);
        // Listeners are set again on every bind and capture the current item, so a recycled row
        // never reports the entity it showed before.
        holder.getView(R.id.item_view_title).setOnClickListener(v -> onTitleClick(item, holder, v));
        // day
        holder.getView(R.id.view_day).setOnClickListener(v -> onDayClick(item, holder, v));
        holder.getView(R.id.view_night).setOnClickListener(v -> onNightClick(item, holder, v));

    }


    /**
     * isDay is true for title and day taps and false for night taps.
     */
    public interface IItemClickListener {
        void onItemClick(DailyWeatherEntity dailyWeatherEntity, int position, boolean isDay);
    }
}
