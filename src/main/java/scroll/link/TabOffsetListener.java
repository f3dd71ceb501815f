/*
 * Passes app bar collapse offsets on to a TabRecyclerView. The offset and total scroll range are
 * stored on the view, the view's registered offset listeners are told, and the view then applies
 * the offset.
 */
package scroll.link;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class TabOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final TabRecyclerView tabRecyclerView;

    public TabOffsetListener(TabRecyclerView tabRecyclerView) {
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TabRecyclerView trv = this.tabRecyclerView;

        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // A repeated callback with the same offset and range is ignored, so the listeners run only
        // on a real change.
        if (trv.appBarOffset == verticalOffset && trv.appBarTotalScrollRange == totalScrollRange) {
            return;
        }
        trv.appBarOffset = verticalOffset;
        trv.appBarTotalScrollRange = totalScrollRange;
        // The fields are written before the listeners run, so they see the new offset and range;
        // applyAppBarOffset runs only after all of them.
        Iterator<TabRecyclerView.AppBarOffsetListener> it = trv.appBarOffsetListeners.iterator();
        while (it.hasNext()) {
            it.next().onAppBarOffsetChanged();
        }
        trv.applyAppBarOffset();

    }
}
