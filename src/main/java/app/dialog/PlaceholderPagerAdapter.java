/*
 * Gives a ViewPager2 one blank page per list element, inflating base_pager_empty into an
 * EmptyViewHolder for each. The list contents are never read, only its size.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.aqi.LayoutInflaterUtil;
import weather.forecast.alerts.widget.pro.R;
import x5.EmptyViewHolder;

public final class PlaceholderPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.base_pager_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * Nothing is bound, because every page is the same empty layout and the real content lives
     * outside the pager.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    public PlaceholderPagerAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
