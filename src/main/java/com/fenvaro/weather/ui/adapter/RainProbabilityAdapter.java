/*
 * Shows one row per day, with a weekday (or "today" for the first row), the date, the rain
 * probability, the precipitation amount and the thunderstorm probability. update sets the
 * formatters to the city's zone before replacing the data, and convert reads those formatters for
 * every row.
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
import com.fenvaro.weather.utils.SettingConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RainProbabilityAdapter extends BaseQuickAdapter<DailyWeatherEntity, BaseViewHolder> {

    private boolean isRtl;
    /**
     * dateFormat and timeFormat are rebuilt in update, while weekFormat is created once here and
     * only has its zone changed afterwards.
     */
    private SimpleDateFormat dateFormat, timeFormat, weekFormat;
    private Context context;

    public RainProbabilityAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        dateFormat = DateFormatUtils.getDateFormat();
        timeFormat = DateFormatUtils.getTimeFormat();
        weekFormat = DateFormatUtils.getWeekDateFormat();
    }

    /**
     * The city must be non-null, because its zone is read without a check.
     */
    public void update(List<DailyWeatherEntity> data, CityEntity city) {
        TimeZone timeZone = city.getTimeZone();
        dateFormat = DateFormatUtils.getDateFormat();
        timeFormat = DateFormatUtils.getTimeFormat();

        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        weekFormat.setTimeZone(timeZone);
        setNewData(data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, DailyWeatherEntity item) {
        TextView textWeek = helper.getView(R.id.tv_week);
        TextView textDate = helper.getView(R.id.tv_date);
        Date date = new Date(item.getTimeMillis());
        String dateStr = dateFormat.format(date);
        // Row 0 always shows "today", whatever its timestamp.
        String weekStr = helper.getAdapterPosition() == 0 ? context.getString(R.string.co_today) : weekFormat.format(new Date(item.getTimeMillis()));
        textWeek.setText(weekStr + "");
        textDate.setText(dateStr + "");
        TextView textRainPro = helper.getView(R.id.tv_rain_pro);
        String RainPercent;
        int rainP = (int) item.getPrecipitationProbability();

        // Values under 10 get a space before the sign to line up with two-digit values: 5 becomes
        // "5 %" and 45 becomes "45%".
        if (rainP < 10) {
            RainPercent = rainP + " %";
        } else {
            RainPercent = rainP + "%";
        }
        // A zero probability is drawn in a muted color, and any other value in the highlight
        // color.
        if (rainP == 0){
            textRainPro.setTextColor(mContext.getResources().getColor(R.color.textColorFourary));
        } else {
            textRainPro.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
        }

        textRainPro.setText(RainPercent);

        ((TextView) helper.getView(R.id.tv_rain_value)).setText(SettingConfigure.getRainFallUnit() == 1 ? ((int) item.getPrecipitation()) / 10f + " cm" : ((int) item.getPrecipitation()) + " mm");

        TextView textLightPro = helper.getView(R.id.tv_lightning_pro);
        String LightPercent;
        // Thunderstorm probability follows the same spacing and color rules as rain.
        int lightP = (int) item.getThunderstormProbability();
        if (lightP < 10) {
            LightPercent = lightP + " %";
        } else {
            LightPercent = lightP + "%";
        }

        if (lightP == 0){
            textLightPro.setTextColor(mContext.getResources().getColor(R.color.textColorFourary));
        } else {
            textLightPro.setTextColor(mContext.getResources().getColor(R.color.textSignPrimary));
        }

        textLightPro.setText(LightPercent);
    }

}
