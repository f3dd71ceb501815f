/*
 * Links a horizontally scrolling RecyclerView to the scroll-link group by expressing its scroll
 * position as a fraction, from 0 to 1, of the scrollable width. Scroll events and adapter changes
 * recompute that fraction in updateOffset and submit it, and scroll-state changes mark the link as
 * scrolling. applyScroll works the other way, scrolling by the pixel difference to the requested
 * fraction. Both directions flip the fraction for right-to-left layouts. setRecyclerView moves the
 * listeners between views and needs the new view's adapter to be set first.
 */
package scroll.link;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollLink extends ScrollLink
{
    public RecyclerView recyclerView;
    public RecyclerView.Adapter<?> adapter;


    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Dragging or settling counts as scrolling.
            setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Every scroll step, including steps caused by applyScroll, submits the fraction
            // again; ScrollLink forwards it only when this link is primary or when no link is.
            updateOffset();
        }
    };


    // 一个用于响应 RecyclerView.Adapter 数据变化事件的观察者 (Observer)，以确保滚动偏移量（offset）在数据源发生变化时能得到及时更新。
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateOffset();
        }

        @Override
        public final void onStateRestorationPolicyChanged() {
            updateOffset();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateOffset();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            updateOffset();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            updateOffset();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            updateOffset();
        }
    };


    public RecyclerScrollLink(ScrollLinkHelper scrollLinkHelper, RecyclerView recyclerView) {
        super(scrollLinkHelper);
        setRecyclerView(recyclerView);
    }

    @Override
    public final void applyScroll(float offset) {
        // In right-to-left layouts the requested fraction is mirrored, matching the 1 - fraction
        // that updateOffset submits.
        if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            offset = 1.0F - offset;
        }
        float totalRange = (float) recyclerView.computeHorizontalScrollRange(); //视图内容（数据）的总横向滚动距离。
        float viewportSize = (float) recyclerView.computeHorizontalScrollExtent(); //滚动条滑块的横向长度，即可见区域的宽度。
        float scrollPosition = (float) recyclerView.computeHorizontalScrollOffset(); // 当前的滚动条滑块位于哪个位置。

        float newOffset = 0;
        // When the content fits in the viewport there is nothing to scroll, and the call does
        // nothing.
        if (totalRange > viewportSize)
        {
            // 按比例算出目标位置，减去当前位置得到需要滚动的距离
            newOffset = offset * (totalRange - viewportSize) - scrollPosition;
            int ScrolledIndex = (int) newOffset;

            recyclerView.scrollBy(ScrolledIndex, 0);
        }
    }

    public final void updateOffset()
    {
        float totalRange = (float) recyclerView.computeHorizontalScrollRange();
        float viewportSize = (float) recyclerView.computeHorizontalScrollExtent();
        float scrollPosition = (float) recyclerView.computeHorizontalScrollOffset();

        if (totalRange > viewportSize) // 内容超出可见区域时才能滚动
        {
            // With the same numbers, an offset of 300 over 1500 scrollable pixels submits 0.2, or
            // 0.8 in a right-to-left layout.
            float newOffset = scrollPosition / (totalRange - viewportSize);
            if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                submitScroll(1.0F - newOffset);
            } else {
                submitScroll(newOffset);
            }
        }
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        RecyclerView tempRecyclerView = this.recyclerView;
        // Setting the same view again returns early, so the listeners are never added twice.
        if (tempRecyclerView == recyclerView)
        {
            return;
        }
        if (tempRecyclerView != null)
        {
            // The old view's scroll listener and the old adapter's observer are removed before the
            // new view is attached.
            tempRecyclerView.removeOnScrollListener(this.scrollListener);
        }
        RecyclerView.Adapter<?> tempAdapter = this.adapter;
        if (tempAdapter != null)
        {
            tempAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        if (recyclerView != null)
        {
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(this.scrollListener);

            RecyclerView.Adapter<?> adapter2 = this.recyclerView.getAdapter();
            if (adapter2 == null)
            {
                // When this throws, the view is already stored and its scroll listener is already
                // attached.
                throw new IllegalStateException("RecyclerView需要先设置Adapter");
            }
            this.adapter = adapter2;
            adapter2.registerAdapterDataObserver(this.dataObserver);
            // Submits the starting position as soon as the view is attached.
            updateOffset();
        }else { // 引用置空
            this.recyclerView = null;
            this.adapter = null;
        }
    }

    @Override
    public final void release() {
        // Passing null removes both listeners and clears the view and adapter references.
        setRecyclerView(null);
    }
}
