/*
 * Supplies ViewPager2 with one DailyItemFragment per daily forecast. Item ids are a base plus the
 * position, and the base grows by the old item count each time the list is replaced, so ids from
 * the previous list fail containsItem and their fragments are dropped. setParams marks one
 * position to be built once with the given isLight flag; every other page is built with true.
 */
package com.fenvaro.weather.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import atreides.app.weather.base.entities.DailyWeatherEntity;

import com.fenvaro.weather.ui.fragment.DailyItemFragment;

import java.util.ArrayList;
import java.util.List;

public class DailyPagerAdapter extends FragmentStateAdapter {
    private List<DailyWeatherEntity> mDailyWeathers;
    private boolean isLight;
    private int pos;
    private long mIdBase;

    public DailyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        mDailyWeathers = new ArrayList<>();
    }

    @Override
    public Fragment createFragment(int position) {
        // The marked position is used only once and then reset to -1, so if that page is created
        // again later it gets true like the others.
        if (position == pos) {
            pos = -1;
            return DailyItemFragment.newInstance(position, mDailyWeathers.get(position), isLight);
        }
        return DailyItemFragment.newInstance(position, mDailyWeathers.get(position), true);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if setDailyWeathers was given null.
        return mDailyWeathers == null ? 0 : mDailyWeathers.size();
    }

    @Override
    public long getItemId(int position) {
        return mIdBase + position;
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemId >= mIdBase && itemId < mIdBase + getItemCount();
    }

    public void setDailyWeathers(List<DailyWeatherEntity> dailyWeathers) {
        // The base grows before the list is swapped: with 7 old days the ids were 0 to 6, and the
        // new list's ids start at 7.
        mIdBase += getItemCount();
        mDailyWeathers = dailyWeathers;
        notifyDataSetChanged();
    }

    public void setParams(boolean isLight, int pos) {
        this.pos = pos;
        this.isLight = isLight;
    }
}
