/*
 * Shows health items as rows with a title, an icon and a value, and gives each bound row a mode 0
 * ItemClickListener holding the holder, the position and the item.
 */
package app.weather.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutWeatherHealthRecyclerItemBinding;

import java.util.ArrayList;

import model.HealthItem;
import weather.forecast.alerts.widget.pro.R;

/**
 * Lists health items. Taps open the detail view through listener, which ItemClickListener requires
 * to be a CallbackDispatcher targeting an ActivityWeatherHealth.
 */
public final class HealthAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<HealthItem> items;
    /**
     * Set by the owner; ItemClickListener does nothing on a tap while it is null.
     */
    public HealthItemListener listener;

    public HealthAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView adds the view itself.
        return new HealthViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_weather_health_recycler_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        HealthViewHolder holder = (HealthViewHolder) h;
        // Out-of-range positions return early and leave the row untouched.
        if (position < 0 || position >= items.size()) {
            return;
        }
        HealthItem item = items.get(position);
        // A null item keeps the row's previous content and click listener.
        if (item != null) {
            holder.binding.tvTitle.setText(item.title);
            holder.binding.ivIcon.setImageResource(item.iconRes);
            holder.binding.tvValue.setText(item.value);
            // A new listener is made on each bind, so it holds the item this row now shows.
            holder.itemView.setOnClickListener(new app.weather.recycler.ItemClickListener(holder, position, item, 0));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Has no members. Implementations are cast to CallbackDispatcher on click.
     */
    public interface HealthItemListener { }

    public final class HealthViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the item click listener
        public final HealthAdapter adapter = HealthAdapter.this;
        /**
         * Set once in the constructor from the inflated view; every bind writes through it.
         */
        public LayoutWeatherHealthRecyclerItemBinding binding;

        public HealthViewHolder(View view) {
            super(view);
            binding = LayoutWeatherHealthRecyclerItemBinding.bind(view);
        }

    }
}
