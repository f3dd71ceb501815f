/*
 * Supplies ViewPager2 with one HourItemFragment per hourly forecast. Each item id holds the list
 * generation in its upper 32 bits and the position in its lower 32, and replacing the list bumps
 * the generation, so ids from an earlier list fail containsItem and their fragments are discarded.
 */
package com.fenvaro.weather.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import atreides.app.weather.base.entities.HourlyWeatherEntity;

import com.fenvaro.weather.ui.fragment.HourItemFragment;

import java.util.ArrayList;
import java.util.List;

public class HourlyPagerAdapter extends FragmentStateAdapter {
    private List<HourlyWeatherEntity> mHourlyWeathers;
    // Bumped on every list replacement so item ids of earlier pages no longer match.
    private long mGeneration;

    public HourlyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        mHourlyWeathers = new ArrayList<>();
    }

    @Override
    public Fragment createFragment(int position) {
        return HourItemFragment.newInstance(position, mHourlyWeathers.get(position));
    }

    @Override
    public int getItemCount() {
        return mHourlyWeathers == null ? 0 : mHourlyWeathers.size();
    }

    @Override
    public long getItemId(int position) {
        // Generation 2, position 5 gives (2 << 32) | 5 = 8589934597.
        return (mGeneration << 32) | (position & 0xFFFFFFFFL);
    }

    @Override
    public boolean containsItem(long itemId) {
        // The unsigned shift recovers the generation, and the low 32 bits must be a position
        // inside the current list.
        return (itemId >>> 32) == mGeneration && (itemId & 0xFFFFFFFFL) < getItemCount();
    }

    /**
     * Returns the adapter's own list reference, so changes made through it bypass the generation
     * bump.
     */
    public List<HourlyWeatherEntity> getHourlyWeathers() {
        return mHourlyWeathers;
    }

    public void setHourlyWeathers(List<HourlyWeatherEntity> hourlyWeathers) {
        mHourlyWeathers = hourlyWeathers;
        mGeneration++;
        notifyDataSetChanged();
    }
}
