package c6;

import java.util.List;

/**
 * Stand-in for the data-set adapter of the vertical rolling text library (not served): the texts
 * that VerticalRollingTextView rolls through.
 */
public class BaseListAdapter<T> {
    public final List<T> list;

    public BaseListAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** The text shown for an item. */
    public CharSequence text(T item) {
        return String.valueOf(item);
    }
}
