/*
 * Binds a list of hourly forecast beans. Each row shows a time or sunrise/sunset label, a weather
 * icon, an optional rain-chance percentage and a BezierView. setCity must run before any bind,
 * because it creates the two formatters that convert uses. The setNewData overloads store the
 * Path, and optionally the point list, shared by every row's BezierView, then replace the list.
 * The constructor starts with an empty list.
 */
package com.fenvaro.weather.ui.adapter;

import android.graphics.Path;
import android.graphics.PointF;
import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.HourlyWeatherBean;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.BezierView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherFragmentHourAdapter extends BaseQuickAdapter<HourlyWeatherBean, BaseViewHolder> {

    /**
     * Used only on midnight rows, to show the date instead of the hour.
     */
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mTimeFormat;
    /**
     * Passed to every BezierView; set only by the three-argument setNewData and null before that.
     */
    private List<PointF> mPoints;
    /**
     * The same Path instance is handed to every row's BezierView.
     */
    private Path linePath;

    public WeatherFragmentHourAdapter(int layoutId) {
        super(layoutId, new ArrayList<>());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Each call replaces both formatters with new ones from DateFormatUtils. With a null city they
     * keep the time zone they were created with.
     */
    public void setCity(CityEntity cityEntity) {
        mDateFormat = DateFormatUtils.getDateFormat();
        mTimeFormat = DateFormatUtils.getTimeFormat();
        if (cityEntity != null) {
            mDateFormat.setTimeZone(cityEntity.getTimeZone());
            mTimeFormat.setTimeZone(cityEntity.getTimeZone());
        }
    }

    /**
     * Leaves mPoints as it was, so rows keep any point list from an earlier three-argument call.
     */
    public void setNewData(List<HourlyWeatherBean> data, Path linePath) {
        this.linePath = linePath;
        super.setNewData(data);
    }

    @Override
    public void convert(BaseViewHolder helper, HourlyWeatherBean itemBean) {
        if (itemBean == null) {
            return;
        }
        HourlyWeatherEntity bean = itemBean.getWeather();
        TextView tv_time_view = helper.getView(R.id.tv_time);
        // Formatted in the city's time zone, so midnight means the city's midnight, not the
        // device's.
        String hourStr = mTimeFormat.format(new Date(bean.getTime()));
        // Both "0:00" and "00:00" are accepted so midnight is caught whether or not the pattern
        // pads the hour. Such a row shows the date in the accent color to mark the day change.
        if (hourStr.equals("0:00") || hourStr.equals("00:00")) {
            hourStr = mDateFormat.format(new Date(bean.getTime()));
            tv_time_view.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            tv_time_view.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
        }
        // Type 0 shows the hour or date, while 1 and 2 replace the label with sunrise or sunset
        // text. The midnight color choice above still applies to these rows.
        if (itemBean.getWhatType() == 0) {
            helper.setText(R.id.tv_time, hourStr);
        } else if (itemBean.getWhatType() == 1) {
            helper.setText(R.id.tv_time, mContext.getString(R.string.co_sunrise));
        } else if (itemBean.getWhatType() == 2) {
            helper.setText(R.id.tv_time, mContext.getString(R.string.co_sunset));
        }
        // isDaytime selects the day or night icon variant for the same weather code.
        String iconCode = WeatherUtils.getWeatherJsonIcon(bean.getWeatherCode(),
                (bean).isDaytime());
        WeatherUtils.setWeatherImage(helper.getView(R.id.iv_temp),
                iconCode, true);
        // The percentage appears only for rain codes. The cast truncates, so a probability of 37.8
        // shows as "37%".
        if (WeatherUtils.isRain(bean.getWeatherCode())) {
            helper.setVisible(R.id.tv_rain_precipitation, true);
            helper.setText(R.id.tv_rain_precipitation, (int) (bean.getPrecipitationProbability()) + "%");
        } else {
            helper.setVisible(R.id.tv_rain_precipitation, false);
        }
        BezierView bezierView = helper.getView(R.id.item_bezier);
        // Each BezierView gets its own position and bean together with the list-wide points and
        // path.
        bezierView.setPosition(helper.getAdapterPosition());
        bezierView.setItemData(itemBean);
        bezierView.setmPoints(mPoints);
        bezierView.setLinePath(linePath);
    }

    /**
     * Stores both shared drawing inputs before replacing the list, so rows bound by the refresh
     * see the new values.
     */
    public void setNewData(List<HourlyWeatherBean> data, Path linePath, List<PointF> mPoints) {
        this.mPoints = mPoints;
        this.linePath = linePath;
        super.setNewData(data);
    }
}
