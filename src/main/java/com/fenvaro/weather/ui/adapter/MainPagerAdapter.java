/*
 * Makes one WeatherFragment per page listed in WeatherData.getPages(), created from its position,
 * and reads the page count from that list on every getCount call.
 */
package com.fenvaro.weather.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import core.app.weather.base.data.WeatherData;

import com.fenvaro.weather.ui.fragment.WeatherFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return WeatherData.getPages().size();
    }

    @Override
    public Fragment getItem(int position) {
        return WeatherFragment.newInstance(position);
    }
}
