/*
 * Shows a list of JpCity nodes as text rows that are built in code, not inflated. setItems
 * replaces the whole list and redraws it. Each bind applies the name, together with the colour and
 * size taken from the adapter's public fields, and sends a tap to the picker's onItemClick with
 * that row's node. After changing the fields, calling refresh() applies them to every row.
 */
package jpcity;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per region, prefecture or city; a tap is handed to the picker.
 */
public final class JpCityAdapter extends RecyclerView.Adapter<JpCityAdapter.Holder> {
    public final JpCityListSelectView view;
    public final List<JpCity> items = new ArrayList<>();
    /**
     * Opaque white as ARGB.
     */
    public int textColor = 0xFFFFFFFF;
    /**
     * Read as sp when a row is bound.
     */
    public int textSize = 15;
    public int dividerColor;

    public JpCityAdapter(JpCityListSelectView view) {
        this.view = view;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // A full redraw, because setItems swaps every item and no per-item change is known.
        notifyDataSetChanged();
    }

    public void setItems(List<JpCity> list) {
        // The caller's list is copied, so later changes to it do not reach the rows until setItems
        // is called again.
        items.clear();
        items.addAll(list);
        refresh();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // 14 dp converted to pixels for the current screen, e.g. 28 px at density 2.0; the cast
        // drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JpCity item = items.get(position);
        holder.text.setText(item.name);
        holder.text.setTextColor(textColor);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Set again on every bind, so a recycled row reports its new node and not the one it
        // showed before.
        holder.text.setOnClickListener(v -> view.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
