package app.weather.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderRainProbItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.aqi.ClickHandler;
import model.DailyForecast;
import weather.forecast.alerts.widget.pro.R;

/**
 * The days of the rain card: per day a bar of its chance of precipitation (the day's or the
 * night's, whichever is higher), the weekday (today for the first) and the date; a tap opens the
 * day's precipitation dialog. Callers set
 * dateFormat (the weekday) and monthDayFormat and fill dailyItems.
 */
public final class RainProbChart extends RecyclerView.Adapter<RainProbChart.RainProbViewHolder> {
    public final Context context;
    public final ArrayList<DailyForecast> dailyItems = new ArrayList<>();
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat monthDayFormat;

    public RainProbChart(Context context) {
        this.context = context;
    }

    @Override
    public RainProbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RainProbViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_main_holder_rain_prob_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RainProbViewHolder holder, int position) {
        DailyForecast item = dailyItems.get(position);
        Date date = new Date(item.date);
        holder.binding.chartBar.setProgress((int) Math.max(item.dayPrecipProbability, item.nightPrecipProbability));
        holder.binding.weekTv.setText(position == 0 ? context.getString(R.string.today) : dateFormat.format(date));
        holder.binding.dateTv.setText(monthDayFormat.format(date));
        holder.itemView.setOnClickListener(new ClickHandler(holder, item, 3));
    }

    @Override
    public int getItemCount() {
        return dailyItems.size();
    }

    public final class RainProbViewHolder extends RecyclerView.ViewHolder {
        public final RainProbChart chart = RainProbChart.this;
        public final LayoutMainHolderRainProbItemBinding binding;

        public RainProbViewHolder(View view) {
            super(view);
            binding = LayoutMainHolderRainProbItemBinding.bind(view);
        }
    }
}
