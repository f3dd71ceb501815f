package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

import pager.DelegatingPagerAdapter;

/**
 * In right-to-left layout, positions are mirrored against the adapter's d(): position p maps to
 * d() − p − 1. With d() of 5, 0 pairs with 4 and 1 with 3.
 */
public class RtlViewPager extends ViewPager {
    public static final int DIRECTION_LTR = 0;
    public final HashMap<i_2, RtlPageChangeListener> wrapperMap = new HashMap<>();
    /**
     * Holds 0 or 1; 1 matches View.LAYOUT_DIRECTION_RTL.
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
        // With an unspecified height, every child is measured unconstrained and the tallest sets
        // an exact height. No children gives 0, and a child that throws is skipped.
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
    public k1.a_2 getAdapter() {
        // setAdapter always wraps, so this cast holds. Callers get back the adapter they passed
        // in, not the wrapper.
        RtlPagerAdapter adapter = (RtlPagerAdapter) super.getAdapter();
        return adapter == null ? null : adapter.delegate;
    }

    @Override
    public void setAdapter(k1.a_2 adapter) {
        super.setAdapter(adapter != null ? new RtlPagerAdapter(adapter) : null);
        // Selects logical page 0, which in right-to-left layout is the last internal position.
        setCurrentItem(0);
    }

    @Override
    public int getCurrentItem() {
        int pos = super.getCurrentItem();
        k1.a_2 adapter = super.getAdapter();
        // Example with d() of 5 in right-to-left layout: internal position 4 is reported as 0.
        return (adapter != null && isRtl()) ? adapter.d() - pos - 1 : pos;
    }

    @Override
    public void setCurrentItem(int item) {
        k1.a_2 adapter = super.getAdapter();
        int pos = (adapter != null && isRtl()) ? adapter.d() - item - 1 : item;
        super.setCurrentItem(pos);
    }

    @Override
    public final void A(int item, boolean smoothScroll) {
        k1.a_2 adapter = super.getAdapter();
        int pos = (adapter != null && isRtl()) ? adapter.d() - item - 1 : item;
        super.A(pos, smoothScroll);
    }

    @Override
    public final void c(i_2 listener) {
        // The map ties each caller's listener to its wrapper, so w can remove that same wrapper.
        // Adding one listener twice replaces the entry and leaves the earlier wrapper registered,
        // out of reach of w.
        RtlPageChangeListener wrapper = new RtlPageChangeListener(listener);
        wrapperMap.put(listener, wrapper);
        super.c(wrapper);
    }

    @Override
    public final void w(i_2 listener) {
        RtlPageChangeListener wrapper = wrapperMap.remove(listener);
        if (wrapper != null) {
            super.w(wrapper);
        }
    }

    @Override
    @Deprecated
    public void setOnPageChangeListener(i_2 listener) {
        // This wrapper is not put in the map, so w cannot remove it.
        super.setOnPageChangeListener(new RtlPageChangeListener(listener));
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        int direction = layoutDirection == View.LAYOUT_DIRECTION_RTL ? 1 : 0;
        if (direction != this.layoutDirection) {
            final k1.a_2 adapter = super.getAdapter();
            // The logical position must be read before the direction changes; read afterwards, it
            // would be mirrored the new way.
            final int pos = adapter == null ? 0 : getCurrentItem();
            this.layoutDirection = direction;
            if (adapter != null) {
                // After j(), the same logical page is reselected under the new mirror.
                adapter.j();
                setCurrentItem(pos);
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The direction is saved so a restored pager mirrors positions as before.
        return new SavedState(superState, layoutDirection);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // The direction is set before the superclass state is applied. A state that is not a
        // SavedState goes straight to the superclass.
        layoutDirection = savedState.layoutDirection;
        super.onRestoreInstanceState(savedState.superState);
    }

    public final class RtlPagerAdapter extends DelegatingPagerAdapter {
        public RtlPagerAdapter(k1.a_2 adapter) {
            super(adapter);
        }

        @Override
        public final int e(Object object) {
            // Example with d() of 5 in right-to-left layout: delegate position 1 is returned as 3.
            int position = delegate.e(object);
            // -1 and -2 are the adapter's "unchanged" and "none" markers; mirrored, both become "none".
            return isRtl()
                    ? (position == -1 || position == -2
                    ? -2
                    : (d() - position - 1))
                    : position;
        }

        @Override
        public final Object h(ViewGroup container, int position) {
            // The same mirror is applied in every position-taking call, so the delegate only sees
            // logical positions.
            int index = isRtl() ? d() - position - 1 : position;
            return delegate.h(container, index);
        }

        @Override
        public final void n(ViewGroup container, int position, Object object) {
            int index = isRtl() ? d() - position - 1 : position;
            delegate.n(container, index, object);
        }

        @Override
        public final void a(ViewGroup container, int position, Object object) {
            int index = isRtl() ? d() - position - 1 : position;
            delegate.a(container, index, object);
        }

        @Override
        public final CharSequence f(int position) {
            int index = isRtl() ? d() - position - 1 : position;
            return delegate.f(index);
        }

        @Override
        public final float g(int position) {
            int index = isRtl() ? d() - position - 1 : position;
            return delegate.g(index);
        }
    }

    public static class SavedState implements Parcelable {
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
            // Read in the order writeToParcel writes: parent state, then direction. A null loader
            // falls back to this class's loader.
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

    public final class RtlPageChangeListener implements i_2 {
        public final i_2 delegate;

        public RtlPageChangeListener(i_2 listener) {
            delegate = listener;
        }

        @Override
        public final void a(int position) {
            k1.a_2 adapter = getAdapter();
            // Mirrors with the delegate's d() before forwarding.
            int pos = isRtl() && adapter != null ? adapter.d() - position - 1 : position;
            delegate.a(pos);
        }

        @Override
        public final void b(int position, float positionOffset, int positionOffsetPixels) {
            int width = getWidth();
            k1.a_2 adapter = getAdapter();
            if (isRtl() && adapter != null) {
                int pos = position;
                int count = adapter.d();
                // Example with width 1000, 5 pages and g() returning 1 for every page: position 1
                // at 300 pixels gives offset 300. The loop steps to pos 2, leaving −700, so the
                // delegate gets position 2, 700 pixels, offset 0.7.
                int offset = (int) ((1 - adapter.g(position)) * width) + positionOffsetPixels;

                // With a zero offset the loop does not run, and only the position is mirrored.
                while (pos < count && offset > 0) {
                    offset -= (int) (width * adapter.g(++pos));
                }

                position = count - pos - 1;
                positionOffsetPixels = -offset;
                positionOffset = positionOffsetPixels / (width * adapter.g(position));
            }
            delegate.b(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public final void c(int state) {
            // State changes need no mirroring.
            delegate.c(state);
        }
    }
}
