/*
 * Builds the fragment view from the layout ID given by setLayoutResourceID, then calls init,
 * setUpView and setUpData in that order before returning the view. init is an empty hook, and
 * subclasses supply the other three. The public fields for weather data, title text, blur
 * background and current city are left for subclasses to fill.
 */
package com.fenvaro.weather.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import atreides.app.weather.base.entities.CityEntity;

import core.app.weather.base.data.WeatherData;

public abstract class BaseFragment extends Fragment {

    /**
     * Static, so a single value is shared by every instance; it starts at -1.
     */
    public static int mCurrentPosition = -1;
    private View mContentView;
    private Context mContext;
    private Bundle savedBundleData = null;
    public WeatherData mWeatherData;
    public TextView mTitleNameText;
    public AppCompatImageView mBlurBackgroundView;
    public CityEntity mCurrentCity;

    /**
     * Returns null until onCreateView has run.
     */
    public View getContentView() {
        return mContentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so container only supplies layout parameters and the
        // fragment manager attaches the view.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        mContext = getContext();
        // The view is stored first so the hooks can find child views; setUpData runs after
        // setUpView, so views exist before data is bound.
        init();
        setUpView();
        setUpData();
        return mContentView;
    }

    public void init() {
    }

    public abstract int setLayoutResourceID();

    public abstract void setUpView();

    public abstract void setUpData();

}
