/*
 * Shows ConstellationDivine entries as rows with an icon, a name and the birth text, inflated from
 * one layout and filled through view binding. Non-null rows get a ClickHandler built from the
 * holder and the item, which takes the taps.
 */
package app.weather.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.LayoutConstellationTypeItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.aqi.ClickHandler;
import app.aqi.LayoutInflaterUtil;
import weather.forecast.alerts.widget.pro.R;

public final class ConstellationAdapter extends RecyclerView.Adapter<ConstellationAdapter.ConstellationViewHolder> {
    public Callback parent;
    /**
     * Raw list read back as ConstellationDivine; a null entry leaves its row showing whatever the
     * reused view last held.
     */
    public ArrayList items;

    public ConstellationAdapter(Callback callback) {
        this.parent = callback;
        items = new ArrayList();
    }

    public interface Callback {
    }

    @Override
    public final void onBindViewHolder(@NonNull ConstellationViewHolder holder, int position) {
        ConstellationDivine item = (ConstellationDivine) items.get(position);
        if (item != null) {
            holder.binding.itemConstellationIcon.setImageResource(item.res);
            holder.binding.itemConstellationNameTv.setText(item.name);
            holder.binding.itemConstellationDateTv.setText(item.birth);
            // A new ClickHandler is made on each bind, so the listener always carries the item now
            // at this position.
            holder.itemView.setOnClickListener(new ClickHandler(holder, item, 4));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull ConstellationViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are ignored and the row is fully rebound.
        onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public final ConstellationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConstellationViewHolder(LayoutInflaterUtil.inflate(parent, R.layout.layout_constellation_type_item, parent, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class ConstellationViewHolder extends RecyclerView.ViewHolder {
        public LayoutConstellationTypeItemBinding binding;

        public ConstellationViewHolder(View view) {
            super(view);
            // The binding is made once per view and reused on every bind.
            binding = LayoutConstellationTypeItemBinding.bind(view);
        }
    }
}
