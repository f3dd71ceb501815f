/*
 * Shows JpCity items in a RecyclerView that fills this view, and drills down by swapping the
 * adapter's items. level tracks the list shown, while currentRegion and currentPrefecture keep the
 * choices made on the way down. Clicking an item whose city is non-null reports a slash-joined
 * path to the listener.
 */
package com.fenvaro.weather.base.ui.jp_cities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jpcity.JpCity;
import jpcity.JpCityAdapter;

/**
 * The Japanese region picker of the city search: regions (level 1), their prefectures (level 2),
 * then the cities of a prefecture (level 3). Picking a city reports it with its path.
 */
public class JpCityListSelectView extends FrameLayout {
    public interface ItemSelectListener {
        void onItemSelectResultFinish(String path, JpCity jpCity);
    }

    /**
     * Initialized after super() and before the constructor body, so the adapter already exists
     * when the list is given it.
     */
    public final JpCityAdapter cityAdapter = new JpCityAdapter(this);
    public ItemSelectListener itemSelectListener;
    public List<JpCity> regionData;
    public JpCity currentRegion;
    public JpCity currentPrefecture;
    public int level;
    public boolean firstLoad = true;

    public JpCityListSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(cityAdapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showRegions() {
        level = 1;
        cityAdapter.setItems(regionData);
    }

    public void showCities(JpCity region) {
        level = 2;
        currentRegion = region;
        cityAdapter.setItems(region.children);
    }

    /**
     * Leaf items are told apart by item.city, not by level. The path reads currentRegion and
     * currentPrefecture, so both must already be set: region Kanto, prefecture Tokyo and item
     * Shinjuku give Kanto/Tokyo/Shinjuku.
     */
    public void onItemClick(JpCity item) {
        if (item.city != null) {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelectResultFinish(currentRegion.name + "/" + currentPrefecture.name + "/" + item.name, item);
            }
        } else if (level == 1) {
            showCities(item);
        } else {
            level = 3;
            currentPrefecture = item;
            cityAdapter.setItems(item.children);
        }
    }
}
