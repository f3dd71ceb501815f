/*
 * Holds the cities fragment for CityListAdapter's click interface and declares no methods of its
 * own.
 */
package aqi.ui;

import app.aqi.CityListAdapter;

public final class CityListCallback implements CityListAdapter.CityClickListener {

    public final AqiCitiesFragment fragment;

    public CityListCallback(AqiCitiesFragment fragment) {
        this.fragment = fragment;
    }
}
