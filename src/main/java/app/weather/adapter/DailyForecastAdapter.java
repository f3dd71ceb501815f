/*
 * Binds one row per forecast day in a tab-style recycler: a weekday or today label, the date, day
 * and night icons, day and night rain-chance badges, and one slice of a shared temperature curve.
 * setData must run before any bind, because it supplies the two date formats, the icon mode, the
 * chart data and the day list, then refreshes every row. Rows get a ViewClickDispatcher only when
 * a DataLoadListener is set.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutWeatherDailyItemBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.support.IconCodes;
import app.support.Prefs;
import aqi.ui.ViewClickDispatcher;
import chart.ChartData;
import icon.IconUtils;
import model.DailyForecast;
import weather.forecast.alerts.widget.pro.R;

public final class DailyForecastAdapter extends TabRecyclerView.TabAdapter<DailyForecastAdapter.DailyViewHolder> {

    public final class DailyViewHolder extends RecyclerView.ViewHolder {

        public LayoutWeatherDailyItemBaseBinding binding;

        public DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LayoutWeatherDailyItemBaseBinding.bind(itemView);
        }
    }

    /**
     * Holds its own copy of the list passed to setData, so later changes to the caller's list are
     * not seen until setData runs again.
     */
    public final ArrayList<DailyForecast> items;
    public final Context context;
    public SimpleDateFormat weekdayFormat;
    public SimpleDateFormat dateFormat;
    public ActivitySwitchDatasourceDetailBase.DataLoadListener listener;
    /**
     * Shared by all rows; each row draws its part of the curve by passing its own position to
     * bindData.
     */
    public ChartData chartData;
    public boolean useImages;

    /**
     * Leaves listener null, so rows bound by an adapter made this way get no click handler.
     */
    public DailyForecastAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public DailyForecastAdapter(Context context, ActivitySwitchDatasourceDetailBase.DataLoadListener listener) {
        this.context = context;
        this.items = new ArrayList();
        this.listener = listener;
    }


    @Override
    public DailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_weather_daily_item_base, parent, false);
        return new DailyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull DailyViewHolder holder, int position) {

        DailyForecast dailyForecast = items.get(position);
        if (dailyForecast == null) {
            return;
        }

        holder.binding.itemView.setVisibility(View.VISIBLE);

        // The first row is labelled as today, whatever date it holds.
        if (position == 0) {
            holder.binding.tvWeekDay.setText(R.string.today);
        } else {
            holder.binding.tvWeekDay.setText(weekdayFormat.format(new Date(dailyForecast.date)));
        }

        holder.binding.tvDate.setText(dateFormat.format(new Date(dailyForecast.date)));

        // The badge needs a chance of at least 20 after truncation toward zero, plus a code that
        // Prefs.isPrecipitationCode accepts or whose icon code leaves 11 when divided by 20. For
        // example, 35.7 becomes 35 and shows "35%" if the code qualifies, while 19.9 becomes 19
        // and hides the badge.
        int precipitationDayProb = (int) dailyForecast.dayPrecipProbability;
        if (precipitationDayProb >= 20 && (Prefs.isPrecipitationCode(dailyForecast.dayWeatherCode) || IconCodes.getIconCode(dailyForecast.dayWeatherCode) % 20 == 11)) {
            holder.binding.precipitationDayProbView.setVisibility(View.VISIBLE);
            String precipitationDayProbStr = ((int) dailyForecast.dayPrecipProbability) + "%";
            holder.binding.precipitationDayProbTv.setText(precipitationDayProbStr);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between days.
            holder.binding.precipitationDayProbView.setVisibility(View.INVISIBLE);
        }

        // Same rule as the day badge, applied to the night chance and night code.
        int precipitationNightProb = (int) dailyForecast.nightPrecipProbability;
        if (precipitationNightProb >= 20 && (Prefs.isPrecipitationCode(dailyForecast.nightWeatherCode) || IconCodes.getIconCode(dailyForecast.nightWeatherCode) % 20 == 11)) {
            holder.binding.precipitationNightProbView.setVisibility(View.VISIBLE);
            String precipitationNightProbStr = ((int) dailyForecast.nightPrecipProbability) + "%";
            holder.binding.precipitationNightProbTv.setText(precipitationNightProbStr);
        } else {
            holder.binding.precipitationNightProbView.setVisibility(View.INVISIBLE);
        }

        // useImages chooses between icons loaded by name from the weather code and resource ids
        // already stored on each forecast.
        if (useImages) {
            IconUtils.loadIcon(holder.binding.ivDay, IconUtils.getIconName(dailyForecast.dayWeatherCode));
            IconUtils.loadIcon(holder.binding.ivNight, IconUtils.getIconName(dailyForecast.nightWeatherCode));
        } else {
            holder.binding.ivDay.setImageResource(dailyForecast.dayIconRes);
            holder.binding.ivNight.setImageResource(dailyForecast.nightIconRes);
        }

        holder.binding.dailyItemCurveTemp.bindData(chartData, position);
        holder.binding.dailyItemCurveTemp.setCurveSteps(6);

        if (listener != null) {
            holder.itemView.setOnClickListener(new ViewClickDispatcher(holder, 6));
        }
    }

    /**
     * Replaces every row at once; forecasts must not be null, and an empty list clears the view.
     */
    public void setData(SimpleDateFormat weekFormat, SimpleDateFormat format, List<DailyForecast> forecasts, ChartData chartData, boolean useImages) {
        weekdayFormat = weekFormat;
        dateFormat = format;
        this.useImages = useImages;
        items.clear();
        items.addAll(forecasts);
        this.chartData = chartData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The day's date serves as the row id, so two entries with the same date share an id.
        return items.get(position).date;
    }

}
