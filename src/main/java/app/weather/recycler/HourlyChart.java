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

import chart.ChartData;
import icon.IconUtils;
import model.ForecastValue;
import weathermodel.CurrentWeather;
import weather.forecast.alerts.widget.pro.R;

/**
 * The hours of the header card: per hour its time, icon, chance of rain (from 10%) and its
 * column of the temperature curve. Callers set timeFormat and chartData and fill hourlyItems.
 */
public final class HourlyChart extends RecyclerView.Adapter<HourlyChart.HourViewHolder> {
    public final Context context;
    public final ArrayList<CurrentWeather> hourlyItems = new ArrayList<>();
    public SimpleDateFormat timeFormat;
    public ChartData chartData;

    public HourlyChart(Context context) {
        this.context = context;
    }

    @Override
    public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_main_holder_hourly_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HourViewHolder holder, int position) {
        CurrentWeather item = hourlyItems.get(position);
        holder.binding.timeTv.setText(timeFormat.format(new Date(item.time)));
        holder.binding.iconIv.setImageResource(IconUtils.iconResId(item.weatherCode));
        ForecastValue rain = item.getValue(26);
        int chance = rain == null ? 0 : (int) Double.parseDouble(rain.value);
        holder.binding.rainProbTv.setText(chance >= 10 ? chance + "%" : "");
        holder.binding.curveView.bindData(chartData, position);
        holder.binding.curveView.setCurveSteps(4);
    }

    @Override
    public int getItemCount() {
        return hourlyItems.size();
    }

    public static final class HourViewHolder extends RecyclerView.ViewHolder {
        public final LayoutMainHolderHourlyItemBinding binding;

        public HourViewHolder(View view) {
            super(view);
            binding = LayoutMainHolderHourlyItemBinding.bind(view);
        }
    }
}
