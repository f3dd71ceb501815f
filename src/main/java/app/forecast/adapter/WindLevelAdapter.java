/*
 * Shows a list of wind levels in a RecyclerView. Each row is inflated from the wind level item
 * layout, and its holder finds the three views once. onBindViewHolder then fills those views from
 * the item at that position. The row count is the size of the list given to the constructor.
 */
package app.forecast.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.forecast.model.WindLevelItem;
import weather.forecast.alerts.widget.pro.R;

/**
 * Rows of the wind level list: the level number, its class name and its picture.
 */
public final class WindLevelAdapter extends RecyclerView.Adapter<WindLevelAdapter.WindLevelViewHolder> {
    public final List<WindLevelItem> items;

    public WindLevelAdapter(List<WindLevelItem> items) {
        // The list is kept as given, not copied, so a later change shows only once the adapter is
        // notified.
        this.items = items;
    }

    @NonNull
    @Override
    public WindLevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but the row is not attached; RecyclerView adds it
        // itself.
        return new WindLevelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wind_level_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WindLevelViewHolder holder, int position) {
        WindLevelItem item = items.get(position);
        // The int is turned into text so that setText does not read it as a string resource id.
        holder.levelView.setText(String.valueOf(item.level));
        holder.nameView.setText(item.name);
        holder.imageView.setImageResource(item.imageRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class WindLevelViewHolder extends RecyclerView.ViewHolder {
        public final TextView levelView;
        public final TextView nameView;
        public final ImageView imageView;

        public WindLevelViewHolder(View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.wind_level_tv);
            nameView = itemView.findViewById(R.id.wind_level_name_tv);
            imageView = itemView.findViewById(R.id.wind_level_iv);
        }
    }
}
