/*
 * Loads the city list for the search screen in two steps chosen by mode. Mode 0 loads every city,
 * sorts it and stores it in the activity's allCities, then posts a mode 1 instance with
 * runOnUiThread. Any other mode hands allCities to the adapter and shows the results list.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import java.util.Collections;
import java.util.Objects;

import weatherdata.WeatherRepository;

public final class CitySearchUpdater implements Runnable {
    public final int mode;
    public final ActivityCitiesSearchBase activity;

    public CitySearchUpdater(ActivityCitiesSearchBase activityCitiesSearchBase, int mode) {
        this.mode = mode;
        this.activity = activityCitiesSearchBase;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityCitiesSearchBase activityCitiesSearchBase = this.activity;
                Objects.requireNonNull(activityCitiesSearchBase);
                // The assignment stores the loaded list in allCities before the in-place sort, so
                // the field holds the sorted list. Collections.sort is stable, so cities of the
                // device's country move to the front and each group keeps its loaded order.
                Collections.sort(activityCitiesSearchBase.allCities = WeatherRepository.CityLoader.loadAll(), new CountryFirstComparator());
                // The adapter and the recycler are views, so that step is posted to the UI thread
                // instead of running here.
                activityCitiesSearchBase.runOnUiThread(new CitySearchUpdater(activityCitiesSearchBase, 1));
                return;
            // Every mode other than 0 lands here. The step reads allCities, so it relies on mode 0
            // having already filled it.
            default:
                ActivityCitiesSearchBase activityCitiesSearchBase2 = this.activity;
                activityCitiesSearchBase2.adapter.setItems(activityCitiesSearchBase2.allCities);
                ((ActivityCitiesSearchBaseBinding) activityCitiesSearchBase2.viewBinding).searchRecycler.setVisibility(View.VISIBLE);
                return;
        }
    }
}
