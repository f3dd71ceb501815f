/*
 * Links a ViewPager2 to the shared scroll-link group by turning page positions into progress
 * between 0 and 1, and turning progress back into pages. Page-scroll callbacks record the page and
 * offset and submit the progress. Page-state callbacks mark the link as scrolling, and adapter
 * changes recount the items through refreshState. applyScroll turns incoming progress into a
 * target page and switches to it, delaying the switch when the last one happened less than 100 ms
 * earlier. setPager moves both listeners between pagers and needs the new pager to have an adapter
 * already.
 */
package scroll.link;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerScrollLink extends ScrollLink {
    public ViewPager2 pager;
    public RecyclerView.Adapter<?> adapter;


    /**
     * Cached page state: submitPageOffset reads itemCount, currentPage and pageOffset, applyScroll
     * writes targetPage, and scrollRunnable reads targetPage and updates lastScrollTime.
     */
    public int itemCount;
    public int currentPage;
    public float pageOffset;
    public int targetPage;
    public long lastScrollTime;

    public final ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageScrollStateChanged(int state) {
            // Any state other than idle, such as dragging or settling, counts as scrolling, which
            // can make this link the primary source.
            PagerScrollLink.this.setScrolling(state != ViewPager2.SCROLL_STATE_IDLE);
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerScrollLink.this.currentPage = position;
            PagerScrollLink.this.pageOffset = positionOffset;
            PagerScrollLink.this.submitPageOffset();
        }


    };

    /**
     * With 5 items the step is 0.25, so page 2 at offset 0.4 gives 0.5 + 0.1 = 0.6. With 0 or 1
     * items nothing is submitted, which also avoids dividing by zero.
     */
    public final void submitPageOffset()
    {
        int i = this.itemCount;
        if (i > 1)
        {
            float pageStep = 1.0F / (float)(i - 1);
            float pageBaseValue = (float)this.currentPage * pageStep;
            float pageOffset = this.pageOffset * pageStep;
            this.submitScroll(pageBaseValue + pageOffset);
        }
    }

    /**
     * Every kind of adapter change recounts the items and submits the current progress again.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            PagerScrollLink.this.refreshState();
        }

        @Override
        public final void onStateRestorationPolicyChanged() {
            PagerScrollLink.this.refreshState();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            PagerScrollLink.this.refreshState();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            PagerScrollLink.this.refreshState();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            PagerScrollLink.this.refreshState();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            PagerScrollLink.this.refreshState();
        }
    };

    /**
     * Main-looper handler that runs the delayed page switch.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public final void run() {
            PagerScrollLink.this.lastScrollTime = System.currentTimeMillis(); // 记录本次翻页的时间
            // The time is stored before the switch so that applyScroll can measure the gap since
            // the last one.
            PagerScrollLink.this.pager.setCurrentItem(PagerScrollLink.this.targetPage);
        }
    };


    public PagerScrollLink(ScrollLinkHelper scrollLinkHelper, ViewPager2 viewPager2) {
        super(scrollLinkHelper);
        setPager(viewPager2);
    }

    @Override
    public final void applyScroll(float f)
    {


        int pageWidth;
        if (this.pager != null)
        {
            // 把联动进度换算为目标页；距上次翻页不足 100ms 时延后执行
            pageWidth = (int)(f / (1.0F / (float)this.itemCount));
            // With 5 items, progress 0.5 gives 0.5 / 0.2 = 2.5, which is truncated to page 2.
            this.targetPage = pageWidth;
            long currentTimeMillis = System.currentTimeMillis();
            long j = this.lastScrollTime;

            // For example, with the last switch at 1000 ms and the time now 1050 ms, the pending
            // switch is cancelled and posted again 100 ms later, so a burst of updates ends in one
            // switch to the latest target. At 1101 ms, or if the clock has gone backwards, the
            // switch runs at once.
            if (currentTimeMillis >= j && currentTimeMillis <= 100L + j)
            {
                this.handler.removeCallbacks(this.scrollRunnable);
                this.handler.postDelayed(this.scrollRunnable, 100L);

            }else {
                this.scrollRunnable.run();
            }
        }
    }

    public final void refreshState()
    {
        RecyclerView.Adapter<?> tempAdapter = this.adapter;
        // A null adapter counts as zero items, and a null pager counts as page 0.
        int size = tempAdapter == null ? 0 : tempAdapter.getItemCount();
        this.itemCount = size;
        ViewPager2 viewPager2 = this.pager;
        int currentItem = viewPager2 != null ? viewPager2.getCurrentItem() : 0;
        this.currentPage = currentItem;
        this.submitPageOffset();
    }

    public final void setPager(ViewPager2 viewPager2) {
        ViewPager2 viewPager22 = this.pager;
        // Setting the same pager again returns early, so the listeners are never registered twice.
        if (viewPager2 == viewPager22) {
            return;
        }
        // The old pager's callback and the old adapter's observer are removed before any new ones
        // are added.
        if (viewPager22 != null) {
            viewPager22.unregisterOnPageChangeCallback(this.pageListener);
        }
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter != null)
        {
            adapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        if (viewPager2 != null)
        {
            this.pager = viewPager2;
            viewPager2.registerOnPageChangeCallback(this.pageListener);
            RecyclerView.Adapter<?> adapter2 = this.pager.getAdapter();
            // When this throws, the pager is already stored and its page callback is already
            // registered.
            if (adapter2 == null) {
                throw new IllegalStateException("ViewPager2需要先设置Adapter");
            }
            this.adapter = adapter2;
            adapter2.registerAdapterDataObserver(this.dataObserver);
            refreshState();

        }
        else // 引用置空
        {
            this.pager = null;
            this.adapter = null;
        }
    }

    @Override
    public final void release() {
        // Passing null to setPager removes both listeners and clears the pager and adapter
        // references.
        setPager(null);
    }

}
