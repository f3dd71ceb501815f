/*
 * Shows current weather detail values as list rows of icon, title and value with its unit. Some
 * value types make the row tappable: the value text is underlined and the row root gets a click
 * handler. Type 13 gets a ViewClickRouter and types 14 and 15 get a MultiActionClickListener, each
 * given its own action code.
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

import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickRouter;
import app.support.TemperatureFormatter;
import weathermodel.CurrentWeather;
import model.ForecastValue;
import weather.forecast.alerts.widget.pro.R;

public final class WeatherLinearAdapter extends RecyclerView.Adapter<WeatherLinearAdapter.LinearViewHolder> {

    public final class LinearViewHolder extends RecyclerView.ViewHolder {
        public static final int UNSET_TYPE = 0;

        public BaseLayoutWeatherCurrentRvItemLinearBinding binding;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = BaseLayoutWeatherCurrentRvItemLinearBinding.bind(itemView);
        }
    }

    public final Context context;
    public final ArrayList<ForecastValue> items;
    public CurrentWeather currentWeather;

    public WeatherLinearAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_current_rv_item_linear, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        // Out-of-range positions and null entries leave the row as it was.
        if (position >= 0 && position < items.size() && ((ForecastValue) items.get(position)) != null) {
            ForecastValue item = items.get(position);
            // Every branch sets both the underline and the click listener because holders are
            // reused; without the default branch, a plain row could keep the underline and handler
            // from an earlier bind.
            switch (item.type) {
                case 13:
                    holder.binding.detailValueTv.getPaint().setUnderlineText(true);
                    holder.binding.itemRoot.setOnClickListener(new ViewClickRouter(holder, 10));
                    break;
                case 14:
                case 15:
                    holder.binding.detailValueTv.getPaint().setUnderlineText(true);
                    holder.binding.itemRoot.setOnClickListener(new MultiActionClickListener(holder, 7));
                    break;
                default:
                    holder.binding.detailValueTv.getPaint().setUnderlineText(false);
                    holder.binding.itemRoot.setOnClickListener(null);
                    break;
            }

            holder.binding.detailIconIv.setImageResource(item.iconRes);
            holder.binding.detailNameTv.setText(item.titleRes);
            // Unlike the grid adapter, the value and its unit go into one text view here.
            holder.binding.detailValueTv.setText(TemperatureFormatter.formatValueWithUnit(item));
        }
    }
}
