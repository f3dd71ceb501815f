/*
 * Shows health items either as a vertical list or as a three-column grid, chosen once by the
 * constructor flag. The same flag decides which layout onCreateViewHolder inflates, which binding
 * class each holder creates and which cast onBindViewHolder applies, so it must not change once
 * holders exist. Each row that binds gets a LocationActionListener carrying its holder, position
 * and item.
 */
package app.weather.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHealthRecyclerGridItemBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHealthRecyclerLinearItemBinding;

import java.util.ArrayList;
import java.util.Locale;

import app.weather.recycler.LocationActionListener;
import androidx.viewbinding.ViewBinding;
import display.DimenUtils;
import model.HealthItem;
import weather.forecast.alerts.widget.pro.R;

public final class HealthAdapter extends RecyclerView.Adapter<HealthAdapter.HealthViewHolder> {

    public interface HealthListener {
    }

    public final class HealthViewHolder extends RecyclerView.ViewHolder {

        public ViewBinding binding;

        public HealthViewHolder(@NonNull View itemView) {
            super(itemView);
            // Reads the adapter's linear flag at creation, which matches the layout
            // onCreateViewHolder has just inflated.
            if (linear) {
                binding = BaseLayoutWeatherHealthRecyclerLinearItemBinding.bind(itemView);
            } else {
                binding = BaseLayoutWeatherHealthRecyclerGridItemBinding.bind(itemView);
            }
        }
    }

    public final Context context;
    public final ArrayList<HealthItem> items;
    /**
     * Starts as true, but the constructor always overwrites it.
     */
    public boolean linear = true;
    public int itemWidth;
    public HealthAdapter.HealthListener listener;
    /**
     * True when the default locale lays text out right to left; it is fixed at construction.
     */
    public final boolean rtl;

    public HealthAdapter(Context context, boolean linear) {
        this.context = context;
        this.items = new ArrayList();
        rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        this.linear = linear;
        // itemWidth is computed only for the grid and stays 0 in list mode. The screen width minus
        // 40 dp is split three ways and truncated: on a 1080 px screen where 40 dp is 120 px,
        // (1080 - 120) / 3 gives 320 px.
        if (!linear) {
            // Grid shows three items per row
            this.itemWidth = (int) ((((float) DimenUtils.getScreenWidth(context)) - ((float) DimenUtils.dpToPx(40.0f))) / 3.0f);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public HealthAdapter.HealthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (linear) {
            return new HealthAdapter.HealthViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_health_recycler_linear_item, parent, false));
        } else {
            return new HealthAdapter.HealthViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_health_recycler_grid_item, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull HealthAdapter.HealthViewHolder holder, final int position) {
        // Out-of-range positions and null items leave the row as it was.
        if (position < 0 || position >= items.size()) {
            return;
        }

        final HealthItem item = items.get(position);
        if (item == null) {
            return;
        }

        if (linear) {
            ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) holder.binding).tvTitle.setText(item.title);
            ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) holder.binding).ivIcon.setImageResource(item.iconRes);
            ((BaseLayoutWeatherHealthRecyclerLinearItemBinding) holder.binding).tvValue.setText(item.value);
        } else {
            // Grid cells take their width from itemWidth on every bind rather than from the layout
            // file.
            holder.itemView.getLayoutParams().width = itemWidth;
            ((BaseLayoutWeatherHealthRecyclerGridItemBinding) holder.binding).tvTitle.setText(item.title);
            ((BaseLayoutWeatherHealthRecyclerGridItemBinding) holder.binding).ivIcon.setImageResource(item.iconRes);
            ((BaseLayoutWeatherHealthRecyclerGridItemBinding) holder.binding).tvValue.setText(item.value);
        }
        holder.itemView.setOnClickListener(new LocationActionListener(holder, position, item));
    }

}
