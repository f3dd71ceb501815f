/*
 * Shows a card with a radar map image and a tap target that opens the radar map screen. The image
 * is sized in the constructor to the screen width minus 8 dp, keeping a 720:400 aspect ratio.
 * setData only stores non-null weather data and changes nothing on screen.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import weather.base.core.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.RadarMapActivity;
import com.fenvaro.weather.utils.DisplayUtil;

public class RadarMapHolder extends BaseHolder {
    public static final String TAG = "RadarMapHolder";

    public RadarMapHolder(View itemView) {
        super(itemView);
        AppCompatImageView ivWindyWeather = itemView.findViewById(R.id.iv_weather_windy);
        // Example: a 1080 px screen at density 3 gives 1080 − 24 = 1056 px wide, and a height of
        // 1056 × 400 / 720 = 586.67, truncated to 586 px by the int cast.
        int screenWidth = (int) (DisplayUtil.getScreenWidth(itemView.getContext())-DisplayUtil.dp2px(8));
        ViewGroup.LayoutParams params = ivWindyWeather.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth * 400f / 720f);
        ivWindyWeather.setLayoutParams(params);
        ivWindyWeather.setOnClickListener(v -> RadarMapActivity.actionStart(itemView.getContext()));
    }

    @Override
    public void setData(WeatherData weatherData) {
        if (weatherData == null) return;
        this.mWeatherData = weatherData;
    }
}
