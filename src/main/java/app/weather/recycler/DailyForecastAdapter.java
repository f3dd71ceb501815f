/*
 * Binds a list of daily forecasts to rows of the wind item layout. Each row shows an upper-cased
 * weekday and a date, with the today string in place of the date on the first row. It passes the
 * shared curve data and the row's own position to the row's curve view. It shows the text of value
 * 15, or of 16 when 15 is absent, and turns an arrow image by value 14. The owner fills items and
 * sets both date formats and curveData before rows are bound, because onBindViewHolder reads them
 * without null checks.
 */
package app.weather.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderWindItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import aqi.ui.DualDataClickListener;
import chart.ChartData;
import model.DailyForecast;
import model.ForecastValue;
import weather.forecast.alerts.widget.pro.R;

public final class DailyForecastAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<DailyForecast> items;
    /**
     * Read on every bind for every row past the first, so it must be set before binding starts.
     */
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat weekFormat;
    /**
     * One chart object shared by all rows; each row receives it together with its own position.
     */
    public ChartData curveData;

    public DailyForecastAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_holder_wind_item, parent, false);
        return new DailyViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only DailyViewHolder.
        DailyViewHolder dailyViewHolder = (DailyViewHolder) holder;
        DailyForecast item = items.get(position);
        // A null entry leaves the recycled row with the texts, rotation and click listener of
        // whatever it showed before.
        if (item != null) {
            dailyViewHolder.binding.weekTv.setText(weekFormat.format(new Date(item.date)).toUpperCase());
            if (position == 0) {
                dailyViewHolder.binding.dateTv.setText(dailyViewHolder.itemView.getResources().getString(R.string.today));
            } else {
                dailyViewHolder.binding.dateTv.setText(dateFormat.format(new Date(item.date)));
            }
            dailyViewHolder.binding.curveView.bindData(curveData, position);
            dailyViewHolder.binding.curveView.setCurveSteps(4);
            // Value 15 is preferred and 16 is used only when 15 is absent. When both are missing
            // the text is cleared.
            ForecastValue forecastValue = item.getValue(15);
            if (forecastValue != null) {
                dailyViewHolder.binding.windDiTv.setText(forecastValue.value);
            } else {
                forecastValue = item.getValue(16);
                if (forecastValue != null) {
                    dailyViewHolder.binding.windDiTv.setText(forecastValue.value);
                } else {
                    dailyViewHolder.binding.windDiTv.setText("");
                }
            }
            // Xoay mũi tên
            ForecastValue v = item.getValue(14);
            if (v != null) {
                // For example the text 90 gives a rotation of 225 degrees. Text that is not a
                // number makes Float.parseFloat throw, and nothing here catches it.
                double degrees = Float.parseFloat(v.value) + 135;
                dailyViewHolder.binding.windDiImage.setRotation((float) degrees);
            } else {
                // Reset explicitly, since a recycled view keeps the rotation of its previous row.
                dailyViewHolder.binding.windDiImage.setRotation(0f);
            }

            dailyViewHolder.itemView.setOnClickListener(new DualDataClickListener(dailyViewHolder, item, 3));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The forecast date serves as the row id; RecyclerView consults it only when stable ids
        // are turned on.
        return items.get(position).date;
    }

    public final class DailyViewHolder extends RecyclerView.ViewHolder {

        public final static int VIEW_TYPE = 0;
        public LayoutMainHolderWindItemBinding binding;

        public DailyViewHolder(View view) {
            super(view);
            binding = LayoutMainHolderWindItemBinding.bind(view);
        }

    }

}
