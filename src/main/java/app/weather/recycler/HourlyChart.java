package app.weather.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderHourlyItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.aqi.ClickHandler;
import chart.ChartData;
import forecastitems.ForecastAlertItem;
import icon.IconUtils;
import model.ForecastValue;
import weathermodel.CurrentWeather;
import weather.forecast.alerts.widget.pro.R;

/**
 * The 24-hour chart of the header card, a column each: an hour with its time, icon and chance of
 * rain (from 10%), or a sunrise or sunset laid between two hours with its time and sign, which
 * opens the sunrise and sunset dialog; each column draws its piece of the temperature curve.
 * Callers set timeFormat and chartData and fill hourlyItems.
 */
public final class HourlyChart extends RecyclerView.Adapter<HourlyChart.HourlyViewHolder> {
    public final Context context;
    public final ArrayList<ForecastAlertItem> hourlyItems = new ArrayList<>();
    public SimpleDateFormat timeFormat;
    public ChartData chartData;

    public HourlyChart(Context context) {
        this.context = context;
    }

    @Override
    public HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourlyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_main_holder_hourly_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HourlyViewHolder holder, int position) {
        ForecastAlertItem item = hourlyItems.get(position);
        CurrentWeather hour = item.hourly;
        holder.binding.timeTv.setText(timeFormat.format(new Date(hour.time)));
        if (item.type == 0) {
            holder.binding.iconIv.setImageResource(IconUtils.iconResId(hour.weatherCode));
            ForecastValue rain = hour.getValue(26);
            int chance = rain == null ? 0 : (int) Double.parseDouble(rain.value);
            holder.binding.rainProbTv.setText(chance >= 10 ? chance + "%" : "");
            holder.itemView.setOnClickListener(null);
        } else {
            holder.binding.iconIv.setImageResource(item.type == 1 ? R.mipmap.ic_sunrise_chart_sign : R.mipmap.ic_sunset_chart_sign);
            holder.binding.rainProbTv.setText(item.type == 1 ? R.string.home_sunrise : R.string.home_sunset);
            holder.itemView.setOnClickListener(new ClickHandler(holder, item, 2));
        }
        holder.binding.curveView.bindData(chartData, position);
        holder.binding.curveView.setCurveSteps(4);
    }

    @Override
    public int getItemCount() {
        return hourlyItems.size();
    }

    public final class HourlyViewHolder extends RecyclerView.ViewHolder {
        public final HourlyChart chart = HourlyChart.this;
        public final LayoutMainHolderHourlyItemBinding binding;

        public HourlyViewHolder(View view) {
            super(view);
            binding = LayoutMainHolderHourlyItemBinding.bind(view);
        }
    }
}
