/*
 * Shows a card of life-index entries in a three-column grid that does not scroll on its own. The
 * constructor sets the title and "more" text. It also wires the "more" link to the full life-index
 * screen and each grid item to a detail screen for that entry. The grid starts empty and the
 * progress bar stays visible until setData receives non-null weather data. At that point the bar
 * is hidden and the data's life indexes go to the adapter.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.LifeIndexEntity;

import weather.base.core.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.HealthLifeActivity;
import com.fenvaro.weather.ui.activity.LifeDetailActivity;
import com.fenvaro.weather.ui.adapter.LifeIndexAdapter;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.ArrayList;

public class HealthHolder extends BaseHolder {

    private LifeIndexAdapter indexListAdapter;
    private ProgressBar mProgressBar;

    public HealthHolder(View itemView) {
        super(itemView);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvMore = itemView.findViewById(R.id.tv_more);
        View viewMore = itemView.findViewById(R.id.view_more);
        mProgressBar = itemView.findViewById(R.id.progress_bar);
        tvTitle.setText(itemView.getResources().getString(R.string.co_health_life_index));
        tvMore.setText(itemView.getResources().getString(R.string.co_more));
        RecyclerView rvHealth = itemView.findViewById(R.id.rv_health);
        // Three columns; returning false from canScrollVertically stops the grid from scrolling
        // vertically by itself.
        rvHealth.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with an empty list, so the grid shows nothing until setData supplies
        // entries.
        indexListAdapter = new LifeIndexAdapter(new ArrayList<>());
        rvHealth.setAdapter(indexListAdapter);
        // The city id is read when the link is tapped, not when the holder is built, so it follows
        // the current city setting at that moment.
        viewMore.setOnClickListener(v -> HealthLifeActivity.actionStart(itemView.getContext(),SettingConfigure.getCurrentCityId()));

        indexListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both guards drop taps that no longer match the data, e.g. a tap at position 5 when
            // the adapter now holds 3 entries.
            if (WeatherUtils.isEmpty(adapter.getData())) return;
            if (position >= adapter.getData().size()) return;
            LifeIndexEntity data = (LifeIndexEntity) adapter.getData().get(position);
            LifeDetailActivity.actionStart(itemView.getContext(),data);
        });

    }

    @Override
    public void setData(WeatherData weatherData) {
        // The field is assigned before the null check, so a null argument clears the stored data
        // but leaves the grid and progress bar as they were.
        this.mWeatherData = weatherData;
        if (mWeatherData == null) return;
        mProgressBar.setVisibility(View.GONE);
        if (indexListAdapter != null) {
            indexListAdapter.setNewData(mWeatherData.getLifeIndexes(),false);
        }
    }

}
