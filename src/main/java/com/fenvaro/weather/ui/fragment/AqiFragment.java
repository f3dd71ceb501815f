/*
 * Provides the city, location, colors and ad-container behaviour that AqiBaseFragment requests
 * through the overridden getters. The city is looked up from the current city id in onCreateView,
 * before the base view is built, so the city getters depend on onCreateView having run. Both ad
 * hooks hide their container, and the native hook also hides the divider line after a 1.5 second
 * delay. Value, title and description text all use the single mTextColor.
 */
package com.fenvaro.weather.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import atreides.app.weather.base.entities.CityEntity;

import core.app.weather.base.data.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.SettingConfigure;

import display.data.air.page.AqiBaseFragment;

@SuppressLint("UseCompatLoadingForDrawables")
public class AqiFragment extends AqiBaseFragment {
    /**
     * Read from the arguments; when arguments exist but lack the key, getBoolean gives false,
     * which overrides this default.
     */
    private boolean isLight = true;
    /**
     * Set only when arguments are present; otherwise it stays 0.
     */
    private int mTextColor;

    /**
     * Assigned in onCreateView; the city getters throw NullPointerException if called before that.
     */
    private CityEntity mCityEntity;

    @Override
    public int getReturnIconResource() {
        return R.mipmap.air_btn_white_return;
    }

    @Override
    public int getCityId() {
        return mCityEntity.getCityId();
    }

    @Override
    public String getCityName() {
        return mCityEntity.getCityName();
    }

    @Override
    public double[] getLatLng() {
        // The location city uses the stored device coordinates; other cities use their own
        // latitude and longitude, returned as {latitude, longitude}.
        if (mCityEntity.isLocationCity()) {
            return SettingConfigure.getLocationLatLng();
        }
        return new double[]{mCityEntity.getLatitude(), mCityEntity.getLongitude()};
    }

    @Override
    public boolean isDayLight() {
        return isLight;
    }

    @Override
    public Drawable getBackground() {
        return getResources().getDrawable(android.R.color.transparent);
    }

    @Override
    public int getAqiValueColor() {
        return mTextColor;
    }

    @Override
    public int getAqiTitleColor() {
        return mTextColor;
    }

    @Override
    public int getAqiDescColor() {
        return mTextColor;
    }

    @Override
    public int getAqiCircleRingColor() {
        // The ring and the daily curve share one fixed ARGB value.
        return 0x55EEEEEE;
    }

    @Override
    public int getDailyBezierLineColor() {
        return 0x55EEEEEE;
    }

    @Override
    public int getDividerLineColor() {
        return 0x40E5E5E5;
    }

    @Override
    public void loadBannerAd(ViewGroup containerView) {
        if (containerView == null) return;
        containerView.setVisibility(View.GONE);
    }

    @Override
    public void loadNativeAd(ViewGroup containerView) {
        if (containerView == null) return;
        containerView.setVisibility(View.GONE);
        if (mDividerLineView != null) {
            // The delay is 1500 ms, and the divider is hidden on the view's own message queue.
            mDividerLineView.postDelayed(() -> hideDividerLine(), 1500);
        }
    }

    private void hideDividerLine() {
        mDividerLineView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView so the city is set before the base view is built.
        mCityEntity = WeatherData.forCity(SettingConfigure.getCurrentCityId()).getCity();
        if (getArguments() != null) {
            isLight = getArguments().getBoolean("isLight");
            // The text color is set together with isLight, so fragments created without arguments
            // keep 0 as their text color.
            mTextColor = 0xFFF0F0F0;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
