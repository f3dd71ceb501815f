/*
 * Sizes the map image from the screen width and opens the radar screen when the image is tapped;
 * setData only stores data, and the update callbacks do nothing.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import c.a.a.a.d.WeatherData;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.RadarMapActivity;
import com.fenvaro.weather.utils.DisplayUtil;

public class WindyMapHolder extends BaseHolder implements WeatherData.DataUpdateListener {
    public static final String TAG = WindyMapHolder.class.getSimpleName();

    public WindyMapHolder(Context context, BaseViewHolder holder) {
        super(context);

        AppCompatImageView ivIcon = holder.getView(R.id.iv_weather_windy);

        // The image is as wide as the screen minus 8 dp, and its height keeps a 720:400 ratio. For
        // example, with a 1080 px screen and 8 dp = 24 px, the width is 1056 and the height is
        // 1056 * 400 / 720 = 586.
        int width = (int) (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(8));
        int height = (int) ((float) width * 400 / 720);

        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ivIcon.setLayoutParams(layoutParams);
        ivIcon.setOnClickListener(v -> RadarMapActivity.actionStart(getContext()));
    }

    @Override
    public void setData(WeatherData data) {
        // Null data is ignored, so previously stored data is kept.
        if (null == data) {
            return;
        }
        this.mWeatherData = data;
    }

    @Override
    public void updateDataSuccess(int code) {

    }

    @Override
    public void updateDataError(int code) {

    }
}
