/*
 * Wraps another PagerAdapter so that a pager can hold this adapter while every page call goes
 * straight to the wrapped one. The constructor subscribes to the delegate's change notices and
 * re-raises them on this adapter's own observers. notifyDataSetChanged here goes the other way, to
 * the delegate, so a change started on either adapter reaches both sets of observers.
 */
package pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter that hands every call on to delegate; a change of the delegate's data is told
 * to this adapter's own observers, the pager among them.
 */
public class DelegatingPagerAdapter extends PagerAdapter {
    public final PagerAdapter delegate;

    public DelegatingPagerAdapter(PagerAdapter delegate) {
        this.delegate = delegate;
        // The observer stays registered for as long as the delegate lives; it is the only link
        // that carries the delegate's changes up to the pager.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // This must be super and not this: the override below forwards to the delegate,
                // whose observers include this one, so calling it here would loop until the stack
                // overflows.
                DelegatingPagerAdapter.super.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return delegate.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        delegate.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return delegate.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        delegate.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        delegate.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        delegate.finishUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        return delegate.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return delegate.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return delegate.getPageWidth(position);
    }

    @Override
    public Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        delegate.restoreState(state, loader);
    }

    /**
     * The delegate's notice then comes back through the observer above, which tells this adapter's
     * observers, so callers of either adapter see one refresh.
     */
    @Override
    public void notifyDataSetChanged() {
        delegate.notifyDataSetChanged();
    }
}
