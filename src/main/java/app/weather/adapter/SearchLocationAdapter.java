/*
 * Lists CityItem search results as one text line each and sends row taps to a
 * DualDataClickListener built from the holder and the item. setItems replaces the whole list,
 * resets selectedPosition to -1 and redraws every row.
 */
package app.weather.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutSearchLocationItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.aqi.LayoutInflaterUtil;
import weatherdata.CityItem;
import aqi.ui.DualDataClickListener;
import weather.forecast.alerts.widget.pro.R;

public final class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.LocationViewHolder> {
    public final ArrayList<CityItem> items = new ArrayList<>();
    public int selectedPosition;
    public Callback callback;

    /**
     * Marks the object told of row taps; the tap handler reaches the search screen through it.
     */
    public interface Callback {
    }

    @Override
    public final void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        // A null entry throws here, since its fields are read directly.
        final CityItem item = items.get(position);
        // The text reads "name, region (country)", so a name A, region B and country C give "A, B
        // (C)".
        String info = item.name + ", " + item.region + " (" + item.country + ")";
        holder.binding.itemTvName.setText(info);
        holder.binding.itemTvName.setTextColor(selectedPosition);
        // A new listener is made on each bind so it holds the current item.
        holder.itemView.setOnClickListener(new DualDataClickListener(holder, item, 5));
    }

    @NonNull
    @Override
    public final LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflaterUtil.inflate(parent, R.layout.layout_search_location_item, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<CityItem> items) {
        selectedPosition = -1;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        public LayoutSearchLocationItemBinding binding;

        public LocationViewHolder(View view) {
            super(view);
            binding = LayoutSearchLocationItemBinding.bind(view);
        }
    }
}
