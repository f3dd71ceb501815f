package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.aqi.LayoutInflaterUtil;
import weather.forecast.alerts.widget.pro.R;
import x5.EmptyViewHolder;

/**
 * Pages are empty placeholders; only the item count matters, giving one page per date title. The
 * list is held by reference, so changing it later changes the count without any notify call.
 */
public final class PrecipitationPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;

    public PrecipitationPagerAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.base_pager_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
