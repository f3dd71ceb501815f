/*
 * Shows a list of saved locations. Each row shows the location's name and an air-quality bar that
 * counts up to the city's current index. Rows read their index from the shared city data hub when
 * they are bound. When no value is cached yet, the row shows a spinner and asks the hub to refresh
 * that city, so a later rebind can show the number. A tap goes through ClickHandler with action 0,
 * and ProgressAnimatorListener drives the bar animation frame by frame.
 */
package app.aqi;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.widget.AqiProgressLineBar;

import aqi.ui.CityListCallback;

import app.citydata2.CityDataHub;

import weatherdata.AirQualityRecord;
import model.LocationInfo;

import java.util.ArrayList;
import java.util.Objects;

import weather.forecast.alerts.widget.pro.R;

public final class CityListAdapter extends RecyclerView.Adapter {

    /**
     * The bind and ClickHandler both cast this to CityListCallback, so any other implementation
     * throws ClassCastException when an uncached row is bound or a row is tapped.
     */
    public final CityClickListener listener;
    /**
     * Rows read this list directly by adapter position. Callers change it and must notify the
     * adapter themselves, because no method here does.
     */
    public final ArrayList<LocationInfo> cities;
    public boolean darkMode;


    public CityListAdapter(final CityClickListener listener) {
        this.listener = listener;
        this.cities = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder viewHolder = (CityViewHolder) holder;
        LocationInfo location = viewHolder.adapter.cities.get(position);
        viewHolder.cityNameView.setText(location.cityName);

        AirQualityRecord data = CityDataHub.cityDataSource.getAirQualityData(location.cityId);
        if (data != null) {
            viewHolder.loadingBar.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            // The cast truncates toward zero, so an index of 57.9 animates to 57.
            int toInt = (int) data.aqi;
            if (viewHolder.animator == null) {
                viewHolder.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            }

            // Cancelling first stops a bar that is still counting from an earlier bind of this
            // recycled row, so the new run starts from 0.
            viewHolder.animator.cancel();
            // the animator is reused across binds, so drop the listener of the previous bind
            viewHolder.animator.removeAllUpdateListeners();
            viewHolder.animator.setDuration(1500L);
            viewHolder.animator.addUpdateListener(new ProgressAnimatorListener(viewHolder, toInt));
            viewHolder.animator.start();
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.loadingBar.setVisibility(View.VISIBLE);
            final CityListAdapter.CityClickListener clickListener = viewHolder.adapter.listener;
            final int locationId = location.cityId;
            // This throws if the listener is null, but the listener is not used any further here.
            Objects.requireNonNull((CityListCallback) clickListener);
            // The refresh request goes out on every bind while data is missing, so scrolling the
            // same row back into view asks again.
            CityDataHub.cityDataSource.onRefreshingData(locationId);
        }

        // Action 0 in ClickHandler expects this holder and a LocationInfo as its data.
        viewHolder.itemView.setOnClickListener(new ClickHandler(viewHolder, location, 0));

        if (viewHolder.adapter.darkMode) {
            int color = Color.parseColor("#ff2d2d2d");
            viewHolder.cityNameView.setTextColor(color);
            viewHolder.meanValueView.setTextColor(color);
            viewHolder.aqiValueView.setTextColor(color);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflaterUtil.inflate(parent, R.layout.layout_aqi_cities_item, parent, false);
        return new CityViewHolder(this, itemView);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public interface CityClickListener {
    }

    public final class CityViewHolder extends RecyclerView.ViewHolder {

        public  TextView cityNameView;
        public  TextView meanValueView;
        public  AqiProgressLineBar progressBar;
        public  TextView aqiValueView;
        public  ContentLoadingProgressBar loadingBar;
        public ValueAnimator animator;

        /**
         * The child views are looked up once per created row and then reused across every bind.
         */
        public CityViewHolder(CityListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            cityNameView = view.findViewById(R.id.tv_city_name);
            meanValueView = view.findViewById(R.id.tv_aqi_mean);
            aqiValueView = view.findViewById(R.id.tv_aqi_value);
            progressBar = view.findViewById(R.id.pb_aqi_value);
            loadingBar = view.findViewById(R.id.loading_bar);
        }

        public final CityListAdapter adapter;
    }
}
