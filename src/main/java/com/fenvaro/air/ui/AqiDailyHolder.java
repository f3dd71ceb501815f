/*
 * Turns a city's hourly air records into one chart per pollutant and shows the chosen one in a
 * horizontal list. setCityId reads the records from CityDataHub, builds all six charts into
 * aqiDailyMap and hands the selected tab's chart to the adapter. A tab change only takes another
 * chart from the map. While attached, the holder runs setCityId again when a refresh for its city
 * arrives. A tap on the title flips the adapter's expanded flag.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aqi.DailyAirAdapter;
import app.citydata2.CityDataHub;

import aqimodel.AqiChartData;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import com.google.android.material.tabs.TabLayout;

import display.DimenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weatherdata.AirQualityRecord;

import weather.forecast.alerts.widget.pro.R;

/**
 * The daily air card: a tab per pollutant and, for the chosen one, a column per day from its
 * lowest to its highest hourly value of the day. A tap on the title swaps the columns for the
 * curve of the daily averages.
 */
public class AqiDailyHolder extends FrameLayout {
    /**
     * Tab i shows pollutant type i, and valueOf maps the same index to a record field, so both
     * must keep the same order.
     */
    public static final String[] NAMES = {"PM2.5", "PM10", "SO2", "NO2", "O3", "CO"};

    public View dailyLayout;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public DailyAirAdapter dailyChart;
    /** The chart of each pollutant type, null until the city has hourly air data. */
    public Map<Integer, AqiChartData> aqiDailyMap;
    public int cityId = -1;
    public final CityChangeListener aqiListener = new CityChangeListener() {
        @Override
        public void onDataRefreshed(int cityId) {
            if (AqiDailyHolder.this.cityId == cityId) {
                setCityId(cityId);
            }
        }
    };

    public AqiDailyHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        dailyLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_daily, this, false);
        addView(dailyLayout);
        TextView titleView = dailyLayout.findViewById(R.id.aqi_daily_title_tv);
        tabLayout = dailyLayout.findViewById(R.id.aqi_daily_tabs);
        recyclerView = dailyLayout.findViewById(R.id.aqi_daily_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dailyChart = new DailyAirAdapter();
        recyclerView.setAdapter(dailyChart);
        for (String name : NAMES) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The map stays null until a city with hourly data is set, so tab changes before
                // that do nothing.
                if (aqiDailyMap != null) {
                    dailyChart.updateData(tab.getPosition(), aqiDailyMap.get(tab.getPosition()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        titleView.setOnClickListener(v -> {
            dailyChart.expanded = !dailyChart.expanded;
            // Every item is notified with the payload "curve" after the flag flips, so binding can
            // tell this toggle from a data change.
            dailyChart.notifyItemRangeChanged(0, dailyChart.getItemCount(), "curve");
        });
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        AirQualityRecord record = CityDataHub.cityDataSource.getAirQualityData(cityId);
        // With no record or no hourly values, the charts and the adapter's data are cleared and
        // the list redrawn, and tab changes do nothing until data arrives.
        if (record == null || record.hourly == null || record.hourly.isEmpty()) {
            aqiDailyMap = null;
            dailyChart.data = null;
            refreshDaily();
            return;
        }
        aqiDailyMap = new HashMap<>();
        for (int type = 0; type < NAMES.length; type++) {
            aqiDailyMap.put(type, buildChart(record.hourly, type));
        }
        // getSelectedTabPosition gives -1 when no tab is selected; the clamp falls back to type 0.
        int type = Math.max(0, tabLayout.getSelectedTabPosition());
        dailyChart.data = null;
        dailyChart.updateData(type, aqiDailyMap.get(type));
    }

    public void setDark(boolean dark) {
        dailyChart.darkMode = dark;
        refreshDaily();
    }

    public void refreshDaily() {
        dailyChart.notifyDataSetChanged();
    }

    /**
     * Any type other than 0 to 4, negatives included, gives the CO value.
     */
    public static double valueOf(AirQualityRecord record, int type) {
        switch (type) {
            case 0:
                return record.pm25;
            case 1:
                return record.pm10;
            case 2:
                return record.so2;
            case 3:
                return record.no2;
            case 4:
                return record.o3;
            default:
                return record.co;
        }
    }

    /**
     * One cell per local day of the hourly records, with the day's average, highest and lowest
     * value of the type; the columns share a scale a fifth above the highest value, and the curve
     * joins the averages in the cells' coordinates (a cell is 60 dp wide, its curve view 100 dp
     * high with the curve between 30 and 90 dp).
     */
    public static AqiChartData buildChart(List<AirQualityRecord> hourly, int type) {
        AqiChartData chart = new AqiChartData();
        // The Calendar uses the default time zone, so the records are split into days at local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        List<List<Double>> days = new ArrayList<>();
        int lastDay = -1;
        for (AirQualityRecord record : hourly) {
            calendar.setTimeInMillis(record.time);
            // Year times 1000 plus the day of the year makes a key unique to each day, since the
            // day of the year is at most 366; for example, day 33 of year Y gives Y*1000+33.
            int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            // A new cell starts whenever the day changes between one record and the next, so
            // records out of time order would split one day over several cells. Each cell keeps
            // the time of its first record.
            if (day != lastDay) {
                lastDay = day;
                days.add(new ArrayList<>());
                AqiChartData.DailyItem item = new AqiChartData.DailyItem();
                item.time = record.time;
                chart.dailyItems.add(item);
            }
            days.get(days.size() - 1).add(valueOf(record, type));
        }
        // Starting at 1 keeps maxScale at least 2 (ceil(1.2)) even when every value is 0 or below,
        // so the division by maxScale further down never divides by zero.
        double highest = 1;
        for (int i = 0; i < days.size(); i++) {
            AqiChartData.DailyItem item = chart.dailyItems.get(i);
            double sum = 0;
            double max = Double.NEGATIVE_INFINITY;
            double min = Double.POSITIVE_INFINITY;
            for (double value : days.get(i)) {
                sum += value;
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
            // Every cell holds at least one value, so the average never divides by zero.
            item.avgValue = (int) Math.round(sum / days.get(i).size());
            item.maxValue = (int) Math.round(max);
            item.minValue = (int) Math.round(min);
            highest = Math.max(highest, item.maxValue);
        }
        // For example, a highest daily maximum of 83 gives ceil(99.6) = 100.
        chart.maxScale = (int) Math.ceil(highest * 1.2);
        chart.itemWidth = (int) DimenUtils.dpToPx(60);
        float top = DimenUtils.dpToPx(30);
        float bottom = DimenUtils.dpToPx(90);
        Path path = new Path();
        for (int i = 0; i < chart.dailyItems.size(); i++) {
            // This is the centre of cell i: with 60 dp cells it falls at 30, 90, 150 dp and so on.
            float x = chart.itemWidth * i + chart.itemWidth / 2f;
            // An average of 0 maps to the 90 dp bottom and an average of maxScale to the 30 dp
            // top. For example, an average of 50 with maxScale 100 sits at 60 dp.
            float y = bottom - (float) chart.dailyItems.get(i).avgValue / chart.maxScale * (bottom - top);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                PointF last = chart.curve.points.get(i - 1);
                // Both control points sit at the horizontal midpoint, one at each end's height, so
                // the curve leaves and reaches every point level.
                float middle = (last.x + x) / 2f;
                path.cubicTo(middle, last.y, middle, y, x, y);
            }
            // Each point is added after its segment is drawn, so index i-1 above is always the
            // previous cell's point.
            chart.curve.points.add(new PointF(x, y));
        }
        chart.curve.linePath = path;
        return chart;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached keeps the static registry from holding a detached view.
        CityChangeRegistry.register(aqiListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CityChangeRegistry.unregister(aqiListener);
    }
}
