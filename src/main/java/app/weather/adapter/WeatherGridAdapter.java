/*
 * Shows current weather detail values as grid cells, each with an icon, a title, a formatted value
 * and a separate unit text from TemperatureFormatter.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherCurrentRvItemLinearBinding;

import java.util.ArrayList;

import app.support.TemperatureFormatter;
import model.ForecastValue;
import weather.forecast.alerts.widget.pro.R;

public final class WeatherGridAdapter extends RecyclerView.Adapter<WeatherGridAdapter.GridViewHolder> {

    public final class GridViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutWeatherCurrentRvItemLinearBinding binding;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = BaseLayoutWeatherCurrentRvItemLinearBinding.bind(itemView);
        }
    }

    /**
     * context and items have no initializer here, so both must be assigned before the RecyclerView
     * asks for a count or a view.
     */
    public Context context;
    public ArrayList<ForecastValue> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The grid layout is bound with the linear binding class, so it must contain the same view
        // ids.
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_current_rv_item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // Out-of-range positions and null entries leave the cell as it was.
        if (position >= 0 && position < items.size() && ((ForecastValue) items.get(position)) != null) {
            ForecastValue item = items.get(position);
            holder.binding.detailIconIv.setImageResource(item.iconRes);
            holder.binding.detailNameTv.setText(item.titleRes);
            holder.binding.detailValueTv.setText(TemperatureFormatter.formatValue(item));
            holder.binding.detailValueUnitTv.setText(TemperatureFormatter.formatUnit(item));
        }
    }
}
