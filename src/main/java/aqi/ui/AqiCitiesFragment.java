/*
 * Lists the data source's cities in a vertical RecyclerView backed by CityListAdapter, and
 * switches the adapter to dark mode when IS_DARK_THEME is true. A registered listener redraws only
 * the row whose cityId matches a refreshed id. On resume the root view takes focus and gets a
 * BackKeyListener, which pops this fragment and puts the parent into cities mode.
 */
package aqi.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aqi.CityListAdapter;
import app.citydata2.CityDataHub;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import model.LocationInfo;

import weather.forecast.alerts.widget.pro.R;

import java.util.List;

public class AqiCitiesFragment extends Fragment {

    public RecyclerView citiesView;

    public CityListAdapter adapter;

    /**
     * Scans the rows in order and redraws only the first match, so a duplicate id further down
     * stays stale. Before onCreateView the adapter is null, and refreshes are ignored.
     */
    public final CityChangeListener cityChangeListener = new CityChangeListener() {
        @Override
        public void onDataRefreshed(int id) {
            if (adapter != null) {
                for (int i = 0; i < adapter.cities.size(); ++i)
                    if (adapter.cities.get(i).cityId == id) {
                        adapter.notifyItemChanged(i);
                        return;
                    }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CityChangeRegistry.register(cityChangeListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_aqi_cities_base, container, false);
        citiesView = v.findViewById(R.id.aqi_cities_rv);
        citiesView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CityListAdapter(new CityListCallback(this));
        citiesView.setAdapter(adapter);

        List<LocationInfo> cities = CityDataHub.cityDataSource.getCitiesList();

        // With a null or empty list, the parent manager pops this fragment and the adapter stays
        // empty.
        if (cities == null || cities.size() == 0) {
            Log.d("BaseAqiCitiesFragment", "citiesList is null");
            getParentFragmentManager().popBackStack();
        } else {
            // The adapter's list is replaced, not appended to, and then redrawn.
            adapter.cities.clear();
            adapter.cities.addAll(cities);
            adapter.notifyDataSetChanged();
            if (getArguments() != null) {
                boolean isDarkTheme = getArguments().getBoolean("IS_DARK_THEME", false);
                if (isDarkTheme) {
                    // darkMode is set after the list is filled, so a second full notify is needed
                    // to redraw the rows in dark mode.
                    adapter.darkMode = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityChangeRegistry.unregister(cityChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // The root must be focusable in touch mode and hold focus, or its key listener gets no
            // key events.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new BackKeyListener(this));
        }
    }
}
