/*
 * Binds one row per DailyForecast in dailyItems whenever the RecyclerView asks for it, using the
 * two formats that callers provide. dateFormat and monthDayFormat are used with no null check, so
 * both must be set before the first row is bound; only row 0 skips dateFormat. Each bind writes
 * every field of the row, so a reused holder keeps nothing of its previous day.
 */
package app.weather.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderDailyItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.support.TemperatureFormatter;
import icon.IconUtils;
import model.DailyForecast;
import weather.forecast.alerts.widget.pro.R;

/**
 * The days of the daily card, a row each: weekday (today for the first), date, chance of rain
 * (from 20%), day and night icons, highest and lowest temperature. Callers set dateFormat (the
 * weekday) and monthDayFormat and fill dailyItems.
 */
public final class DailyChart extends RecyclerView.Adapter<DailyChart.DayViewHolder> {
    public final Context context;
    public final ArrayList<DailyForecast> dailyItems = new ArrayList<>();
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat monthDayFormat;

    public DailyChart(Context context) {
        this.context = context;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_main_holder_daily_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        DailyForecast item = dailyItems.get(position);
        Date date = new Date(item.date);
        // Row 0 always reads as today, whatever its date.
        holder.binding.weekTv.setText(position == 0 ? context.getString(R.string.today) : dateFormat.format(date));
        holder.binding.dateTv.setText(monthDayFormat.format(date));
        // The chance is the larger of the day and night values, cut to an int: 34.7 and 12 give
        // 34, shown as "34%"; 19.9 gives 19, which shows as an empty text rather than a hidden
        // view.
        int chance = (int) Math.max(item.dayPrecipProbability, item.nightPrecipProbability);
        holder.binding.rainProbTv.setText(chance >= 20 ? chance + "%" : "");
        holder.binding.dayIconIv.setImageResource(IconUtils.iconResId(item.dayWeatherCode));
        holder.binding.nightIconIv.setImageResource(IconUtils.iconResId(item.nightWeatherCode));
        // Highest first, then lowest, with spaces round the slash.
        holder.binding.tempTv.setText(TemperatureFormatter.formatTemperature(item.maxTemp) + " / " + TemperatureFormatter.formatTemperature(item.minTemp));
    }

    @Override
    public int getItemCount() {
        return dailyItems.size();
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        public final LayoutMainHolderDailyItemBinding binding;

        public DayViewHolder(View view) {
            super(view);
            binding = LayoutMainHolderDailyItemBinding.bind(view);
        }
    }
}
