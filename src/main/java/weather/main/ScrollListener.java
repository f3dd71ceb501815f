/*
 * Tracks how far a page's list has scrolled and hides the data-source change layout once the list
 * has scrolled past it.
 */
package weather.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final WeatherPagerItem pagerItem;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView reports positive dy when scrolling down, so the offset grows negative, and
        // the abs below ignores the direction. Example: with a bottom of 200, scrolls of 120 and
        // 90 give -210, and 210 ≥ 200. Nothing here shows the layout again.
        this.pagerItem.scrollOffset -= dy;
        // Once the total passes the banner's bottom edge, the banner is hidden (GONE).
        if (Math.abs(this.pagerItem.scrollOffset) >= this.pagerItem.binding.datasourceWantChangeLayout.getBottom()) {
            this.pagerItem.binding.datasourceWantChangeLayout.setVisibility(View.GONE);
        }
    }

    public ScrollListener(WeatherPagerItem weatherPagerItem) {
        this.pagerItem = weatherPagerItem;
    }
}
