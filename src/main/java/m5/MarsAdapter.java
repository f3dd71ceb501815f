/*
 * The caller fills items and calls refresh to redraw every row. Each row is inflated once, and its
 * view holder gets a WindyClickListener with action 1. Binding a row fills the sol, the date and
 * season, and the pressure, then calls bindTemperature. The temperature text is built in its own
 * method, so a "ChangedTempUnit" payload redraws only that text and leaves the rest of the row
 * alone.
 */
package m5;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.WindyClickListener;
import app.support.SettingsStore;
import app.weather.mars.MarsEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

/**
 * The Mars screen's list of sols: each with its Earth date and season, its highest and lowest
 * air temperature and its pressure. A tap on a sol shows every temperature in the other unit.
 */
public final class MarsAdapter extends RecyclerView.Adapter<MarsAdapter.ViewHolder> {
    public final Activity activity;
    public final ArrayList<MarsEvents.Event> items = new ArrayList<>();
    /** When set, temperatures show in the unit the settings do not choose. */
    public boolean alternateTempUnit;

    public MarsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mars_daily_item, parent, false);
        ViewHolder holder = new ViewHolder(this, item);
        // Made once per view holder rather than on every bind, so recycling a row keeps the same
        // listener.
        item.setOnClickListener(new WindyClickListener(holder, 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarsEvents.Event event = items.get(position);
        // The sol number fills the mars_sol string's format argument.
        holder.solView.setText(activity.getString(R.string.mars_sol, event.sol));
        holder.dateView.setText(event.date + "  " + event.season);
        // Rounded to whole pascals, e.g. 742.6 shows as "743 Pa".
        holder.pressureView.setText(String.format(Locale.getDefault(), "%.0f Pa", event.pressure));
        bindTemperature(holder, event);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // A "ChangedTempUnit" payload anywhere in the list rebinds only the temperature; an empty
        // list or any other payload does a full bind.
        if (payloads.contains("ChangedTempUnit")) {
            bindTemperature(holder, items.get(position));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public void bindTemperature(ViewHolder holder, MarsEvents.Event event) {
        // Celsius when the settings unit is 0 XOR alternateTempUnit: setting 0 gives Celsius
        // normally and Fahrenheit when alternating; any other setting gives the reverse.
        boolean celsius = (SettingsStore.getDefaultTemperatureUnit() == 0) != alternateTempUnit;
        // Stored values are Celsius; -60 becomes -60 * 9 / 5 + 32 = -76 °F.
        double max = celsius ? event.maxTemp : event.maxTemp * 9 / 5 + 32;
        double min = celsius ? event.minTemp : event.minTemp * 9 / 5 + 32;
        holder.tempView.setText(String.format(Locale.getDefault(), "%.0f° / %.0f°%s", max, min, celsius ? "C" : "F"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that receives only the holder reach the adapter that made it.
         */
        public final MarsAdapter adapter;
        public final TextView solView, dateView, tempView, pressureView;

        public ViewHolder(MarsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            solView = itemView.findViewById(R.id.tv_mars_sol);
            dateView = itemView.findViewById(R.id.tv_mars_date);
            tempView = itemView.findViewById(R.id.tv_mars_temp);
            pressureView = itemView.findViewById(R.id.tv_mars_pressure);
        }
    }
}
