/*
 * Supplies a ViewPager2 with one page per element of items, each page an inflated base_pager_empty
 * layout held in an EmptyViewHolder. The elements themselves are never read, so the list only
 * fixes the page count.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.aqi.LayoutInflaterUtil;
import weather.forecast.alerts.widget.pro.R;
import x5.EmptyViewHolder;

public final class EmptyPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.base_pager_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * Binding has nothing to do, since every page shows the same empty layout.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    public EmptyPagerAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
