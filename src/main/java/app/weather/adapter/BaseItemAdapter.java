/*
 * Keeps a list of WeatherBundle rows for a RecyclerView and binds each row through its holder's
 * bind method, with subclasses supplying the holders and the count. After binding, a header view
 * in the row may be wired for dragging, but only when a drag helper is set and touch mode is on.
 * setItems replaces the whole list and redraws every row; hasData and isSingleItemEmpty look only
 * at the first entry.
 */
package app.weather.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weatherdata.WeatherBundle;
import aqi.ui.WeatherLongClickListener;
import drag.ItemDragListener;
import util.ListUtils;
import weather.forecast.alerts.widget.pro.R;

public abstract class BaseItemAdapter<T extends BaseItemAdapter.BaseViewHolder> extends RecyclerView.Adapter<T> {
    public int headerId = 0;
    public ItemTouchListener touchListener;
    public WeatherLongClickListener longClickListener;
    public boolean longClickEnabled = true;
    public ItemTouchHelper dragHelper;
    public boolean touchMode = false;
    public boolean enabled;
    public Callback2 callback;
    public ItemDragListener dragListener;
    /**
     * Raw list whose entries are read back as WeatherBundle, so anything added must be one or
     * null.
     */
    public final ArrayList items;

    public BaseItemAdapter() {
        items = new ArrayList();
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    /**
     * True when the list has at least one entry and the first is non-null; later entries are not
     * checked.
     */
    public final boolean hasData() {
        return !ListUtils.isEmpty(items)
                && items.size() > 0
                && (WeatherBundle) items.get(0) != null;
    }

    /**
     * True only for exactly one non-null item that is the located city.
     */
    public final boolean isSingleItemEmpty() {
        boolean result = false;
        if (!ListUtils.isEmpty(items) && items.size() == 1) {
            Object obj = items.get(0);
            if (obj != null && ((WeatherBundle) obj).location.isLocatedCity) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the entries are copied in and
     * every row is redrawn.
     */
    public final void setItems(List<WeatherBundle> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull T holder, int position) {
        holder.bind(position);
        // Header wiring runs only with a drag helper and touch mode on; a headerId of 0 means no
        // header, and a header missing from the row is skipped.
        if (dragHelper != null && touchMode) {
            boolean hasHeader = headerId != 0;
            if (hasHeader) {
                View v = holder.itemView.findViewById(headerId);
                if (v != null) {
                    // The holder is stored on the header view under a fixed id key, and in each
                    // bind the header gets either the long-click or the touch listener, depending
                    // on longClickEnabled.
                    v.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                    if (longClickEnabled) {
                        v.setOnLongClickListener(longClickListener);
                    } else {
                        v.setOnTouchListener(touchListener);
                    }
                }
            }
        }

    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(int index);

        public BaseViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Row taps: a plain tap gives the row's position; the other two carry the row's item.
     */
    public interface Callback2<E> {
        void onSingleItemClick(View v, int position);

        void onItem1Click(View view, E item, int position);

        void onItem2Click(View view, E item, int position);
    }
}
