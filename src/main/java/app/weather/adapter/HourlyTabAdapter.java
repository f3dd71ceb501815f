/*
 * Shows the hourly screen's tabs, one per CurrentWeather in items, as a TabRecyclerView tab
 * adapter. Callers fill items, labels and chartData and set the formats and flags. Each bind reads
 * them afresh, so a change shows on a tab's next bind. A day label finds its tab by dividing its
 * pixel x by the tab width, and each tab's curve piece is taken from chartData at the tab's
 * position.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.fenvaro.weather.widget.view.TwinBezierView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.support.TemperatureFormatter;
import app.weather.model.CityLocation;
import chart.ChartData;
import weathermodel.CurrentWeather;
import weather.forecast.alerts.widget.pro.R;

/**
 * The hour tabs of the hourly screen: hour, icon, this hour's piece of the temperature and
 * feels-like curves, and the day label on the first tab of each day (labels: x in pixels, the row
 * before, the text). The temperature text shows only while the app bar is collapsed.
 */
public final class HourlyTabAdapter extends TabRecyclerView.TabAdapter<HourlyTabAdapter.HourlyTabViewHolder> {
    /**
     * Inflates the tab layouts and supplies the tab width used to place the day labels.
     */
    public final Context context;
    /**
     * Background colour of every day label.
     */
    public final int themeColor;
    /**
     * One entry per tab, in order; its size is the tab count.
     */
    public final ArrayList<CurrentWeather> items = new ArrayList<>();
    /** Formats the hour of each tab. */
    public SimpleDateFormat dateFormat;
    /** Formats dates; the day labels come already formatted with it. */
    public SimpleDateFormat timeFormat;
    /** The last row of the first day. */
    public int startIndex = -1;
    public List<CityLocation> labels = new ArrayList<>();
    public ChartData chartData;
    /**
     * When false, the curve view is left unbound and invisible, keeping its space.
     */
    public boolean showChart;
    /**
     * Starts true, so the temperature text stays hidden until a caller clears this flag.
     */
    public boolean expanded = true;
    public boolean autoScroll;

    public HourlyTabAdapter(Context context, int themeColor) {
        this.context = context;
        this.themeColor = themeColor;
    }

    @NonNull
    @Override
    public HourlyTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourlyTabViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_hourly_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HourlyTabViewHolder holder, int position) {
        CurrentWeather item = items.get(position);
        // With no hour format set, the hour line stays empty instead of failing.
        holder.hourView.setText(dateFormat != null ? dateFormat.format(new Date(item.time)) : "");
        holder.iconView.setImageResource(item.iconRes);
        holder.tempView.setText(TemperatureFormatter.formatTemperature(item.temperature));
        // INVISIBLE, not GONE, so the tab keeps its height whether or not the temperature shows.
        holder.tempView.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
        String label = null;
        for (CityLocation location : labels) {
            // A label's pixel x becomes a tab index: with a 60 px tab width, x = 185 gives 3.08,
            // which rounds to tab 3. The loop does not stop at a match, so when two labels round
            // to the same tab, the later one in labels is shown.
            if (Math.round(location.startHour / (float) context.getResources().getDimensionPixelSize(R.dimen.hourly_tab_width)) == position) {
                label = location.zoneName;
            }
        }
        holder.dateView.setVisibility(label != null ? View.VISIBLE : View.INVISIBLE);
        // With no label the text is set to null, clearing what a reused holder showed before.
        holder.dateView.setText(label);
        holder.dateView.setBackgroundColor(themeColor);
        holder.curveView.setVisibility(showChart ? View.VISIBLE : View.INVISIBLE);
        if (showChart) {
            // Each tab draws only the piece of the shared chart data at its own position, and
            // curve steps of 6 are set after binding.
            holder.curveView.bindData(chartData, position);
            holder.curveView.setCurveSteps(6);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up its five views once, when the holder is created, so each bind only sets their
     * content.
     */
    public static final class HourlyTabViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView hourView;
        public final ImageView iconView;
        public final TextView tempView;
        public final TwinBezierView curveView;

        public HourlyTabViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_tv_date);
            hourView = itemView.findViewById(R.id.item_tv_hour);
            iconView = itemView.findViewById(R.id.item_iv_icon);
            tempView = itemView.findViewById(R.id.item_temp_tv);
            curveView = itemView.findViewById(R.id.item_curve_temp);
        }
    }
}
