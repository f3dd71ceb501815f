/*
 * A pager that fans page events out to two caller-filled lists. PageListener entries get the
 * selected position and a scrolling signal with no position. LoopPageChangeListener entries get
 * every page event. The constructor registers one internal listener through RtlViewPager's
 * wrapping addOnPageChangeListener, and that listener forwards to the lists when events arrive.
 * LoopPageChangeListener turns a settle on the first or last page into a jump to the opposite end,
 * which gives wrap-around paging.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class MainViewPager extends RtlViewPager {
    /**
     * This listener is registered through addOnPageChangeListener in the constructor, which wraps it, so positions
     * arriving here are already mirrored for right-to-left layouts.
     */
    public ViewPager.OnPageChangeListener internalListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(final int i) {
            // The lists are initialised after this field, but they are only read when events
            // arrive, which is after construction has finished.
            if (pageListeners != null && !pageListeners.isEmpty()) {
                for (PageListener l : pageListeners) {
                    l.onPageSelected(i);
                }
            }

            if (pageChangeListeners != null && !pageChangeListeners.isEmpty()) {
                for (LoopPageChangeListener l : pageChangeListeners) {
                    l.onPageSelected(i);
                }
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            Log.d("MainViewPager", "onPageScrolled: " + i + "   " + v + "    " + i1);
            if (pageListeners != null && !pageListeners.isEmpty()) {
                for (PageListener l : pageListeners) {
                    // onPageScrolling fires only when the offset lies between 0 and 1 inclusive,
                    // and it passes no position or offset.
                    if (v >= 0 && v <= 1) {
                        l.onPageScrolling();
                    }
                }
            }

            if (pageChangeListeners != null && !pageChangeListeners.isEmpty()) {
                for (LoopPageChangeListener l : pageChangeListeners) {
                    l.onPageScrolled(i, v, i1);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // Only loop listeners receive onPageScrollStateChanged.
            if (pageChangeListeners != null && !pageChangeListeners.isEmpty()) {
                for (LoopPageChangeListener l : pageChangeListeners) {
                    l.onPageScrollStateChanged(i);
                }
            }
        }
    };

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(internalListener);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from ViewPager's interception is printed and treated as not
        // intercepting, so the touch stays with the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ArrayList<PageListener> pageListeners = new ArrayList<>();
    public ArrayList<LoopPageChangeListener> pageChangeListeners = new ArrayList<>();

    public interface PageListener {
        void onPageSelected(int position);

        void onPageScrolling();
    }

    /**
     * Added to pageChangeListeners together with the pager it controls; the page count is read
     * from that pager's adapter again at each idle state.
     */
    public static class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
        public ViewPager viewPager;
        public int pageCount = 0;
        /**
         * lastOffsetPixel keeps the most recent positionOffsetPixels and is -1 until the first
         * scroll callback.
         */
        public int lastOffsetPixel = -1;
        public boolean dragging = false;
        public int scrollState;
        public int currentPage = 0;
        /**
         * previousPage is the page at the previous idle state; the jump fires only when two idles
         * in a row land on the same end page.
         */
        public int previousPage = 0;

        public LoopPageChangeListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onPageSelected(int position) {
            this.currentPage = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (dragging) {
                int previousOffsetPixels = lastOffsetPixel;
            }
            lastOffsetPixel = positionOffsetPixels;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 1 is ViewPager's dragging state and 0 its idle state.
            dragging = (state == 1);
            scrollState = state;

            if (state == 0) {
                if (viewPager.getAdapter() != null) {
                    pageCount = viewPager.getAdapter().getCount();
                }

                if (pageCount < 2) {
                    return;
                }

                // When idle on the first or last page, jump to the other end to loop.
                if (previousPage >= 0 && previousPage <= pageCount - 1) {
                    // Example with 5 pages: an idle on page 4 when the previous idle was also on 4
                    // moves to page 0 without animation, while an idle on 4 after 3 only records
                    // 4. Because both fields start at 0, an idle on page 0 before any page change
                    // jumps to page 4.
                    if (currentPage == pageCount - 1 && previousPage == pageCount - 1) {
                        // When viewPager is an RtlViewPager, as MainViewPager is, this call goes
                        // through its mirroring override, so 0 stays the logical first page.
                        viewPager.setCurrentItem(0, false);
                        currentPage = 0;
                    } else if (currentPage == 0 && previousPage == 0) {
                        viewPager.setCurrentItem(pageCount - 1, false);
                        currentPage = pageCount - 1;
                    }
                    previousPage = currentPage;
                }
            }
        }
    }
}
