/*
 * Binds the air-quality card of the weather list: a gauge arc, a level title and description, and
 * one row for each of six pollutants. setData stores the WeatherData and calls updateUI, which
 * asks AqiFeedManager for a feed by city id, name and coordinates. The callback either shows the
 * failure view or fills the arc, the texts and the pollutant rows and then reveals the content.
 * The refresh button repeats updateUI, and the more link opens AqiActivity with a weather code and
 * a day flag taken from the stored forecasts.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import weather.base.core.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.AqiActivity;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThemeUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.AqiArcView;

import air.quality.core.manager.AqiFeedManager;
import air.quality.core.data.model.AqiFeed;
import air.quality.core.callback.AqiFeedCallback;
import air.quality.core.utils.AqiUtils;

import java.lang.ref.WeakReference;

public class AirHolder extends BaseHolder {
    private ProgressBar mProgressBar;
    private View mAqiContent;
    private View mAqiFailedView;
    private TextView mAqiTitle;
    private TextView mAqiDescText;
    private LinearLayout mAirFeedLayout;
    private AqiArcView mAqiArcView;
    private View mMoreView;
    private View mRefreshAqiBtn;

    public AirHolder(View itemView) {
        super(itemView);
        initViews();
        initEvents();
    }

    /**
     * Placeholder row for a missing reading: both value fields show "-", the badge uses the
     * bg_color_air_0 background, and a tap does nothing.
     */
    private void addFeedItem(String name, String title) {
        View itemView = LayoutInflater.from(mAirFeedLayout.getContext()).inflate(R.layout.item_layout_air_feed_item, mAirFeedLayout, false);
        mAirFeedLayout.addView(itemView);
        TextView tvValue = itemView.findViewById(R.id.tv_value);
        tvValue.setText("-");
        TextView name1 = itemView.findViewById(R.id.tv_name_1);
        name1.setText(name + title);
        TextView ivValue = itemView.findViewById(R.id.iv_value);
        ivValue.setBackgroundResource(R.drawable.bg_color_air_0);
        ivValue.setText("-");
        itemView.setOnClickListener((v) -> {
        });
    }

    /**
     * Adds one pollutant row. The top value shows the reading truncated to an int while the badge
     * shows the raw double, so 35.7 gives "35" and "35.7". The badge colour comes from AqiUtils
     * for the truncated value and the pollutant type, and a tap opens the detail for that type and
     * value.
     */
    private void addFeedItem(int aqiType, double value, String name, String title) {
        // -43180.0 marks a missing value
        if (value == -43180.0) {
            addFeedItem(name, title);
            return;
        }
        View itemView = LayoutInflater.from(mAirFeedLayout.getContext()).inflate(R.layout.item_layout_air_feed_item, mAirFeedLayout, false);
        mAirFeedLayout.addView(itemView);
        TextView tvValue = itemView.findViewById(R.id.tv_value);
        int intValue = (int) value;
        tvValue.setText(String.valueOf(intValue));
        TextView name1 = itemView.findViewById(R.id.tv_name_1);
        name1.setText(name + title);
        TextView ivValue = itemView.findViewById(R.id.iv_value);
        ivValue.setBackgroundResource(AqiUtils.getLevelBackground(intValue, aqiType));
        ivValue.setText(String.valueOf(value));
        itemView.setOnClickListener((v) -> showFeedDetail(aqiType, value, v));
    }


    /**
     * The context is passed wrapped in a WeakReference, and the reading is truncated to an int as
     * in the row.
     */
    private void showFeedDetail(int aqiType, double aqi, View v) {
        AqiUtils.showAqiDetail(new WeakReference<>(mAirFeedLayout.getContext()), aqiType, (int) aqi);
    }

    /**
     * Collects the theme inputs for AqiActivity. The first hourly entry gives the weather code and
     * a day flag, then the first daily entry's ThemeUtil.isLight result replaces that flag. With
     * no hourly data the code stays -1, and with no daily data isDay keeps the hourly value or its
     * default true. Nothing happens before setData has run.
     */
    private void openAqiActivity(View v) {
        if (mWeatherData != null) {
            int weatherCode = -1;
            boolean isDay = true;
            if (!WeatherUtils.isEmpty(mWeatherData.getHourlyWeathers())) {
                HourlyWeatherEntity hourlyWeatherEntity = mWeatherData.getHourlyWeathers().get(0);
                if (hourlyWeatherEntity != null) {
                    weatherCode = hourlyWeatherEntity.getWeatherCode();
                    isDay = hourlyWeatherEntity.isDay();
                }
            }
            if (!WeatherUtils.isEmpty(mWeatherData.getDailyWeathers())) {
                DailyWeatherEntity dailyWeatherEntity = mWeatherData.getDailyWeathers().get(0);
                if (dailyWeatherEntity != null) {
                    isDay = ThemeUtil.isLight(dailyWeatherEntity);
                }
            }
            AqiActivity.startAction(itemView.getContext(), mWeatherData.getCityEntity(), weatherCode, isDay);
        }
    }

    /**
     * Re-requests the feed; the current views stay as they are until the callback arrives.
     */
    private void refreshAqi(View v) {
        updateUI();
    }

    private void initEvents() {
        mMoreView.setOnClickListener(this::openAqiActivity);
        mRefreshAqiBtn.setOnClickListener(this::refreshAqi);
    }

    private void initViews() {
        TextView mTitleView = itemView.findViewById(R.id.tv_title);
        mProgressBar = itemView.findViewById(R.id.progress_circular);
        mMoreView = itemView.findViewById(R.id.tv_more);
        mAqiArcView = itemView.findViewById(R.id.view_aqi_arc);
        mAqiContent = itemView.findViewById(R.id.aqi_content);
        mAqiTitle = itemView.findViewById(R.id.aqi_text);
        mAqiDescText = itemView.findViewById(R.id.aqi_desc_text);
        mAirFeedLayout = itemView.findViewById(R.id.linear_air_feed);
        mAqiFailedView = itemView.findViewById(R.id.view_aqi_update_faile);
        mRefreshAqiBtn = itemView.findViewById(R.id.refresh_aqi_btn);
        mTitleView.setText(itemView.getContext().getResources().getString(R.string.co_air_quality));
    }

    /**
     * Clears the rows before adding, so repeated refreshes do not stack duplicates. The first
     * argument is the pollutant type used for colours and details, and name plus title form the
     * label, e.g. "PM" + "2.5" gives "PM2.5" and "CO" + "" gives "CO".
     */
    private void updateAirFeedLinearView(AqiFeed aqiFeed) {
        mAirFeedLayout.removeAllViews();
        addFeedItem(0, aqiFeed.getPm25(), "PM", "2.5");
        addFeedItem(1, aqiFeed.getPm10(), "PM", "10");
        addFeedItem(2, aqiFeed.getSo2(), "SO", "2");
        addFeedItem(3, aqiFeed.getNo2(), "NO", "2");
        addFeedItem(4, aqiFeed.getO3(), "O", "3");
        addFeedItem(5, aqiFeed.getCo(), "CO", "");
    }

    @Override
    public void setData(WeatherData data) {
        if(data == null) {
            return;
        }
        mWeatherData = data;
        updateUI();
    }

    public void updateUI() {
        if (mWeatherData != null && mWeatherData.getCityEntity() != null) {
            CityEntity cityEntity = mWeatherData.getCityEntity();
            double latitude = cityEntity.getLatitude();
            double longitude = cityEntity.getLongitude();
            // A location-based city uses the saved device coordinates, index 0 as latitude and
            // index 1 as longitude, instead of the city's stored position.
            if (cityEntity.isLocationCity()) {
                final double[] latLng = SettingConfigure.getLocationLatLng();
                latitude = latLng[0];
                longitude = latLng[1];
            }
            AqiFeedManager.getInstance().requestFeed(cityEntity.getCityId(), cityEntity.getCityName(), latitude, longitude, new AqiFeedCallback() {
                @Override
                public void onLocationFeedCallback(AqiFeed aqiFeed) {
                    // No feed at all, so the failure view is shown; INVISIBLE hides the content
                    // but keeps its space in the layout.
                    if (aqiFeed == null) {
                        mAqiFailedView.setVisibility(View.VISIBLE);
                        mAqiContent.setVisibility(View.INVISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        int aqi = aqiFeed.getAqi();
                        // An AQI of -1 is treated as a failed load: the arc animates to 0 and the
                        // title and description show the sorry and fail-to-load texts, while the
                        // pollutant rows below are still rebuilt from the feed.
                        if (aqi == -1) {
                            int defColor = mAqiArcView.getResources().getColor(R.color.white);
                            mAqiArcView.setPaintParams(defColor, defColor, defColor, false);
                            mAqiArcView.setValuesWithAnim(0, 600, 0, "AQI", 1000);
                            mAqiTitle.setText(mAqiDescText.getContext().getString(R.string.fenvaro_sorry));
                            mAqiDescText.setText(mAqiTitle.getContext().getString(R.string.now) + ", " + mAqiTitle.getContext().getString(R.string.fenvaro_fail_to_load));
                        } else {
                            // Both branches paint every arc part white; only the target value and
                            // the texts differ.
                            int defColor = mAqiArcView.getResources().getColor(R.color.white);
                            mAqiArcView.setPaintParams(defColor, defColor, defColor, false);
                            mAqiArcView.setValuesWithAnim(0, 600, aqi, "AQI", 1000);
                            mAqiDescText.setText(AqiUtils.getAqiDescription(aqi));
                            mAqiTitle.setText(AqiUtils.getAqiLevel(aqi,0));
                        }
                        updateAirFeedLinearView(aqiFeed);
                        mAqiContent.setVisibility(View.VISIBLE);
                        mAqiFailedView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
