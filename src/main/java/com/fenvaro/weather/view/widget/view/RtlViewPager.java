/*
 * A ViewPager that lets callers use left-to-right page numbers in either layout direction.
 * setAdapter wraps the caller's adapter in RtlPagerAdapter, which mirrors every position ViewPager
 * passes in. addOnPageChangeListener wraps each listener in RtlPageChangeListener, which mirrors
 * positions and scroll offsets on the way out, and getCurrentItem and setCurrentItem mirror the
 * same way. Because the mirror reads layoutDirection at call time, onRtlPropertiesChanged
 * refreshes the adapter and reselects the page when the direction flips. When its height is
 * unspecified, the pager sizes itself to its tallest child.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

import pager.DelegatingPagerAdapter;

/**
 * In right-to-left layout, positions are mirrored against the adapter's getCount(): position p maps to
 * getCount() − p − 1. With getCount() of 5, 0 pairs with 4 and 1 with 3.
 */
public class RtlViewPager extends ViewPager {
    public static final int DIRECTION_LTR = 0;
    /**
     * Keyed by the caller's listener through its equals and hashCode, each entry maps to the
     * wrapper actually registered with ViewPager.
     */
    public final HashMap<OnPageChangeListener, RtlPageChangeListener> wrapperMap = new HashMap<>();
    /**
     * Holds 1 for right-to-left and 0 otherwise, set by onRtlPropertiesChanged or by restored
     * state; View.LAYOUT_DIRECTION_RTL is 1, which isRtl compares against.
     */
    public int layoutDirection = DIRECTION_LTR;

    public final boolean isRtl() {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureSpec = heightMeasureSpec;
        // An UNSPECIFIED height is replaced by an exact height equal to the tallest child measured
        // without a height limit; with no children, the pager gets height 0.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                try {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int h = child.getMeasuredHeight();
                    if (h > height) {
                        height = h;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    @Override
    public PagerAdapter getAdapter() {
        // The cast relies on setAdapter installing only an RtlPagerAdapter or null; callers get
        // back their own adapter, never the wrapper.
        RtlPagerAdapter adapter = (RtlPagerAdapter) super.getAdapter();
        return adapter == null ? null : adapter.delegate;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter != null ? new RtlPagerAdapter(adapter) : null);
        // This goes through the mirrored setCurrentItem, so in right-to-left layout the pager
        // starts on the last internal position, which is logical page 0.
        setCurrentItem(0);
    }

    @Override
    public int getCurrentItem() {
        int pos = super.getCurrentItem();
        PagerAdapter adapter = super.getAdapter();
        // Example with getCount() of 5 in right-to-left layout: internal position 4 is reported as 0.
        return (adapter != null && isRtl()) ? adapter.getCount() - pos - 1 : pos;
    }

    @Override
    public void setCurrentItem(int item) {
        PagerAdapter adapter = super.getAdapter();
        // Mirroring is its own inverse: getCount() − (getCount() − p − 1) − 1 = p, so
        // getCurrentItem returns the item set here.
        int pos = (adapter != null && isRtl()) ? adapter.getCount() - item - 1 : item;
        super.setCurrentItem(pos);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = super.getAdapter();
        int pos = (adapter != null && isRtl()) ? adapter.getCount() - item - 1 : item;
        super.setCurrentItem(pos, smoothScroll);
    }

    @Override
    public final void addOnPageChangeListener(OnPageChangeListener listener) {
        // The map ties each caller's listener to its wrapper, so removeOnPageChangeListener can remove that same wrapper.
        // Adding one listener twice replaces the entry and leaves the earlier wrapper registered,
        // out of reach of removeOnPageChangeListener.
        RtlPageChangeListener wrapper = new RtlPageChangeListener(listener);
        wrapperMap.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public final void removeOnPageChangeListener(OnPageChangeListener listener) {
        // Removing a listener that was never added leaves ViewPager's listeners unchanged.
        RtlPageChangeListener wrapper = wrapperMap.remove(listener);
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper);
        }
    }

    @Override
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // This wrapper is not put in the map, so removeOnPageChangeListener cannot remove it.
        super.setOnPageChangeListener(new RtlPageChangeListener(listener));
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        // Any direction other than right-to-left is stored as 0.
        int direction = layoutDirection == View.LAYOUT_DIRECTION_RTL ? 1 : 0;
        if (direction != this.layoutDirection) {
            final PagerAdapter adapter = super.getAdapter();
            // The logical page is read before layoutDirection changes, while getCurrentItem still
            // mirrors by the old direction. Example: with 5 pages shown left-to-right on page 1,
            // pos is 1, and after the flip setCurrentItem(1) moves to internal position 3.
            final int pos = adapter == null ? 0 : getCurrentItem();
            this.layoutDirection = direction;
            if (adapter != null) {
                // After notifyDataSetChanged(), the same logical page is reselected under the new mirror.
                adapter.notifyDataSetChanged();
                setCurrentItem(pos);
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, layoutDirection);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A state that is not a SavedState goes to ViewPager unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // layoutDirection is set directly here, without the adapter refresh that
        // onRtlPropertiesChanged performs.
        layoutDirection = savedState.layoutDirection;
        super.onRestoreInstanceState(savedState.superState);
    }

    /**
     * As an inner class, every mapping reads the pager's current isRtl() at call time; getCount()
     * here is the wrapper's own count, inherited from DelegatingPagerAdapter.
     */
    public final class RtlPagerAdapter extends DelegatingPagerAdapter {
        public RtlPagerAdapter(PagerAdapter adapter) {
            super(adapter);
        }

        @Override
        public final int getItemPosition(Object object) {
            // Example with getCount() of 5 in right-to-left layout: delegate position 1 is returned as 3.
            int position = delegate.getItemPosition(object);
            // -1 and -2 are the adapter's "unchanged" and "none" markers; mirrored, both become "none".
            return isRtl()
                    ? (position == -1 || position == -2
                    ? -2
                    : (getCount() - position - 1))
                    : position;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Example with getCount() of 5 in right-to-left layout: when ViewPager asks for
            // internal position 0, it gets the delegate's page 4.
            int index = isRtl() ? getCount() - position - 1 : position;
            return delegate.instantiateItem(container, index);
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            int index = isRtl() ? getCount() - position - 1 : position;
            delegate.setPrimaryItem(container, index, object);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            int index = isRtl() ? getCount() - position - 1 : position;
            delegate.destroyItem(container, index, object);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            int index = isRtl() ? getCount() - position - 1 : position;
            return delegate.getPageTitle(index);
        }

        @Override
        public final float getPageWidth(int position) {
            int index = isRtl() ? getCount() - position - 1 : position;
            return delegate.getPageWidth(index);
        }
    }

    public static class SavedState implements Parcelable {
        /**
         * ClassLoaderCreator lets the system pass a class loader; the plain createFromParcel
         * passes null, which the constructor replaces with SavedState's own loader.
         */
        public static final Parcelable.ClassLoaderCreator CREATOR = new Parcelable.ClassLoaderCreator() {
            @Override
            public Object createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public Object createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public Object[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public final Parcelable superState;
        public final int layoutDirection;

        public SavedState(Parcelable superState, int layoutDirection) {
            this.superState = superState;
            this.layoutDirection = layoutDirection;
        }

        public SavedState(Parcel in, ClassLoader loader) {
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            // Fields are read in the order writeToParcel writes them: first the super state, then
            // the direction.
            superState = in.readParcelable(loader);
            layoutDirection = in.readInt();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(superState, flags);
            dest.writeInt(layoutDirection);
        }
    }

    /**
     * As an inner class, it reads the pager's direction, width and adapter at each callback;
     * getAdapter() here returns the caller's adapter, not the wrapper.
     */
    public final class RtlPageChangeListener implements OnPageChangeListener {
        public final OnPageChangeListener delegate;

        public RtlPageChangeListener(OnPageChangeListener listener) {
            delegate = listener;
        }

        @Override
        public final void onPageSelected(int position) {
            PagerAdapter adapter = getAdapter();
            // Mirrors with the delegate's getCount() before forwarding.
            int pos = isRtl() && adapter != null ? adapter.getCount() - position - 1 : position;
            delegate.onPageSelected(pos);
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int width = getWidth();
            PagerAdapter adapter = getAdapter();
            if (isRtl() && adapter != null) {
                int pos = position;
                int count = adapter.getCount();
                // Example with width 1000, 5 pages and getPageWidth() returning 1 for every page: position 1
                // at 300 pixels gives offset 300. The loop steps to pos 2, leaving −700, so the
                // delegate gets position 2, 700 pixels, offset 0.7.
                int offset = (int) ((1 - adapter.getPageWidth(position)) * width) + positionOffsetPixels;

                // offset starts as the pixels scrolled past the left edge of page position. The
                // loop moves pos right one page at a time until the offset is no longer positive,
                // stopping at count.
                while (pos < count && offset > 0) {
                    offset -= (int) (width * adapter.getPageWidth(++pos));
                }

                // pos counts internal pages from the left, so mirroring makes it the lower logical
                // page of the visible pair, and the negated leftover is the distance toward the
                // next higher one. With no scroll, offset starts at 0 and the loop does not run,
                // so internal page 2 of 5 is reported as logical 2 with offset 0.
                position = count - pos - 1;
                positionOffsetPixels = -offset;
                positionOffset = positionOffsetPixels / (width * adapter.getPageWidth(position));
            }
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            // Scroll states carry no position, so they pass through unchanged.
            delegate.onPageScrollStateChanged(state);
        }
    }
}
