/*
 * Serves prebuilt fragments from the fragments list to a ViewPager2, one page per entry. Page ids
 * start at idBase, so when idBase moves, the old ids fail containsItem and the pager drops their
 * saved fragments.
 */
package app.weather.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class ForecastPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList();
    public int pageCount = 3;
    public final boolean scrollable;
    /** Raised by the page count each time the pages are made again, so old fragments are dropped. */
    public long idBase;

    public ForecastPagerAdapter(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle, boolean scrollable, int pageCount) {
        super(fm, lifecycle);
        this.pageCount = pageCount;
        this.scrollable = scrollable;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one; position must be within the list.
        return (Fragment) fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }

    @Override
    public final long getItemId(int position) {
        return idBase + position;
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Example: with idBase 6 and three pages the ids are 6, 7 and 8, so an old id 3 is
        // rejected.
        return itemId >= idBase && itemId < idBase + getItemCount();
    }
}
