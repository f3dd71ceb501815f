/*
 * Shows one row per hourly CurrentWeather in a source preview. updateData replaces the rows
 * together with the two time formats and the optional curve data. onBindViewHolder draws each
 * row's icon, then either a curve point or a temperature text, then a time label, and sends row
 * taps to the DataLoadListener.
 */
package com.fenvaro.weather.base.ui.datasource;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutDatasourcePreviewHourliesItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.aqi.LayoutInflaterUtil;
import app.support.TemperatureFormatter;

import weathermodel.CurrentWeather;

import chart.ChartData;

import weather.forecast.alerts.widget.pro.R;

public final class HourliesPreviewAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list: updateData clears and refills it, so later changes to the caller's
     * list do not alter the rows.
     */
    public final ArrayList<CurrentWeather> items = new ArrayList<>();
    public final ActivitySwitchDatasourceDetailBase.DataLoadListener listener;
    /**
     * Set only by updateData, which also fills items. Until then items is empty, so no row is
     * bound without a format.
     */
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat altTimeFormat;
    public ChartData curveData;

    public HourliesPreviewAdapter(ActivitySwitchDatasourceDetailBase.DataLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflaterUtil.inflate(parent, R.layout.layout_datasource_preview_hourlies_item,
                parent, false);
        return new HourlyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourlyViewHolder viewHolder = (HourlyViewHolder) holder;
        CurrentWeather currentWeather = items.get(position);
        viewHolder.binding.iconView.setImageResource(currentWeather.iconRes);
        // With curve data, the row draws its point of the shared curve (index = position) in 6
        // steps and hides the text. Without curve data, only the formatted temperature is shown.
        if (curveData != null) {
            viewHolder.binding.curveView.bindData(curveData, position);
            viewHolder.binding.curveView.setCurveSteps(6);
            viewHolder.binding.curveView.setVisibility(View.VISIBLE);
            viewHolder.binding.tempTv.setVisibility(View.GONE);
        } else {
            viewHolder.binding.curveView.setVisibility(View.GONE);
            viewHolder.binding.tempTv.setText(TemperatureFormatter.formatTemperature((currentWeather.temperature)));
            viewHolder.binding.tempTv.setVisibility(View.VISIBLE);
        }
        // The midnight check covers three SimpleDateFormat patterns: "HH:mm" gives "00:00", "h a"
        // gives "12 AM" and "H:mm" gives "0:00". Any other midnight rendering keeps timeFormat.
        String timeStr = timeFormat.format(new Date(currentWeather.time));
        // Midnight is shown with the alternative format
        if ("00:00".equals(timeStr) || "12 AM".equals(timeStr) || "0:00".equals(timeStr)) {
            viewHolder.binding.timeTv.setText(altTimeFormat.format(new Date(currentWeather.time)));
        } else {
            viewHolder.binding.timeTv.setText(timeFormat.format(new Date(currentWeather.time)));
        }
        // Each bind sets the click listener again, so a recycled row view always calls this
        // adapter's listener.
        viewHolder.itemView.setOnClickListener(view -> listener.refresh());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(SimpleDateFormat timeFormat, SimpleDateFormat altTimeFormat, ArrayList<CurrentWeather> items, ChartData curveData) {
        this.timeFormat = timeFormat;
        this.altTimeFormat = altTimeFormat;
        this.curveData = curveData;
        this.items.clear();
        this.items.addAll(items);
        // Rebinds every row, since the row count, the formats and the curve may all have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class HourlyViewHolder extends RecyclerView.ViewHolder {
        public LayoutDatasourcePreviewHourliesItemBinding binding;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            binding = LayoutDatasourcePreviewHourliesItemBinding.bind(itemView);
        }
    }
}
