/*
 * Shows one page per day, MoonPhaseActivity.DAYS pages in all. Each bind asks the activity for the
 * day at that position and computes its MoonInfo at the activity's place and time zone. It then
 * fills in the date, the moon sign and the phase text the activity formats.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

/**
 * The moon phase screen's pager of days: a page per day with its date, moon sign, phase and lit
 * part.
 */
public final class MoonDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MoonPhaseActivity activity;

    public MoonDayAdapter(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_cp_moon_day_item, parent, false);
        // An empty anonymous subclass is enough because RecyclerView.ViewHolder is abstract; the
        // views are found by id each time an item is bound.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoonInfo moon = MoonInfo.of(activity.dayAt(position), activity.latitude, activity.longitude, activity.timeZone);
        // The formatter uses the activity's time zone, so the date shown is the same day MoonInfo
        // computed in that zone.
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        format.setTimeZone(activity.timeZone);
        ((TextView) holder.itemView.findViewById(R.id.tv_moon_day_date)).setText(format.format(new Date(moon.day)));
        ((TextView) holder.itemView.findViewById(R.id.tv_moon_day_sign)).setText(moon.sign());
        ((TextView) holder.itemView.findViewById(R.id.tv_moon_day_phase)).setText(activity.phaseText(moon));
    }

    @Override
    public int getItemCount() {
        return MoonPhaseActivity.DAYS;
    }
}
