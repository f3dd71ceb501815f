/*
 * Pages through a list of prebuilt weather page views. instantiateItem attaches the view held by
 * each WeatherPagerItem and returns that same view as the page key, which is why isViewFromObject
 * compares identity. When the pager asks for positions, views still found in pages stay in place.
 * Any other view is reported gone, so the pager destroys it and builds the page again.
 */
package app.weather.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import weather.main.WeatherPagerItem;

public final class ForecastPagerAdapter extends PagerAdapter {

    /**
     * Callers change this list directly and then notify the adapter.
     */
    public final ArrayList<WeatherPagerItem> pages = new ArrayList<>();

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final View rootView = pages.get(position).itemView;
        container.addView(rootView);
        return rootView;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // No-op
    }

    @Override
    public final void destroyItem(ViewGroup container, final int position, Object object) {
        try {
            // The position may no longer be valid once pages has changed. In that case the
            // callback is skipped but the view is still removed, and any exception is printed and
            // swallowed.
            if (position < pages.size() && position >= 0) {
                WeatherPagerItem item = pages.get(position);
                if (item != null) {
                    item.unregisterCallback();
                }
            }
            container.removeView((View) object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        for (WeatherPagerItem page : pages) {
            if (page != null && page.itemView == object) {
                // -1 is POSITION_UNCHANGED and -2 is POSITION_NONE in PagerAdapter.
                return -1;
            }
        }
        return -2;
    }

    public final WeatherPagerItem getPageItem(int index) {
        return (index >= 0 && index < pages.size()) ? pages.get(index) : null;
    }

    public final int findPositionById(int cityId) {
        for (int i = 0; i < getCount(); i++) {
            WeatherPagerItem item = getPageItem(i);
            // Pages of type 1 never match. When no page matches, 0 is returned, the same result as
            // a match on the first page.
            if (item != null && item.pageType != 1
                    && cityId == item.getCityId()) {
                return i;
            }
        }
        return 0;
    }
}
