/*
 * Shows six pollutant readings for one city in a three-column grid. refreshData looks up the
 * city's record in CityDataHub, turns it into six items and swaps them into the adapter's list.
 * setCityId picks the city and refreshes at once, and attaching to a window refreshes and
 * registers a listener that refreshes again when data for the same city is refreshed. Detaching
 * unregisters that listener, and a cityId of -1 means no city, so nothing is loaded.
 */
package com.fenvaro.air.ui;

import app.aqi.AqiDashAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.citydata2.CityDataHub;

import java.util.ArrayList;
import java.util.List;

import models.AqiItem;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import weatherdata.AirQualityRecord;

import weather.forecast.alerts.widget.pro.R;

public class AqiDashHolder extends FrameLayout {
    public RecyclerView recyclerView;
    public AqiDashAdapter adapter;
    public int cityId = -1;
    /**
     * Refresh events for any other city id are ignored, so several holders can listen at once
     * without redrawing each other.
     */
    public final CityChangeListener aqiListener = new CityChangeListener() {
        @Override
        public void onDataRefreshed(int cityId) {
            if(AqiDashHolder.this.cityId != cityId){
                return;
            }
            refreshData();
        }
    };

    public AqiDashHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View browser = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_dash, this, false);
        addView(browser);
        recyclerView = browser.findViewById(R.id.aqi_dash_rv);
        // Three columns in vertical orientation, so the six items fill two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new AqiDashAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void refreshData() {
        // With no city, or no record below, the adapter keeps whatever items it already holds.
        if(cityId == -1){
            return;
        }
        AirQualityRecord airQualityData = CityDataHub.cityDataSource.getAirQualityData(cityId);
        if(airQualityData == null){
            return;
        }
        List<AqiItem> items = new ArrayList<>();

        // The int casts drop any fraction, so a pm25 of 35.8 shows as 35. The last argument is the
        // item's index, 0 to 5, in display order.
        items.add(new AqiItem("PM2.5", (int) airQualityData.pm25, 0));
        items.add(new AqiItem("PM10", (int) airQualityData.pm10, 1));
        items.add(new AqiItem("SO2", (int) airQualityData.so2, 2));
        items.add(new AqiItem("NO2", (int) airQualityData.no2, 3));
        items.add(new AqiItem("O3", (int) airQualityData.o3, 4));
        items.add(new AqiItem("CO", (int) airQualityData.co, 5));
        // The adapter's own list is refilled in place and then every row is redrawn.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the adapter's flag changes, then all rows are rebound so they pick it up.
     */
    public void setDark(boolean dark) {
        if(adapter != null){
            adapter.dark = dark;
            adapter.notifyDataSetChanged();
        }
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        refreshData();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing on attach picks up changes made while detached, when the listener was not
        // registered.
        refreshData();
        CityChangeRegistry.register(aqiListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CityChangeRegistry.unregister(aqiListener);
    }
}
