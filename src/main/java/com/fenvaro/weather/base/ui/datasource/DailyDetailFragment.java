/*
 * Shows daily forecasts for three weather sources side by side, keyed 2, 3 and 4, each in its own
 * card with a list, a radio button and a status text. The hosting activity, captured in onAttach,
 * owns the weather bundle, the failure flags, the day limit and the building of the adapters.
 * onCreateView builds the views and adapters, then onViewCreated wires the listeners and calls
 * setupPreviewData, which binds every source present in the bundle. Mutual scroll listeners keep
 * the three lists in step, and showLoadingOrRetry turns a tap into either a data re-request or a
 * forwarded click.
 */
package com.fenvaro.weather.base.ui.datasource;

import weatherdata.WeatherBundle;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqi.ui.CallbackDispatcher;

import app.callback.MultiObserver;

import app.datasource.ui.BaseOwLayoutClickListener;
import app.datasource.ui.BaseWbLayoutClickListener;
import app.datasource.ui.BaseWwoLayoutClickListener;

import app.theme.DateFormats;

import com.fenvaro.weather.base.databinding.FragmentDatasourceDailyDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.DailyForecast;
import weathermodel.SourceWeather;

import weather.forecast.alerts.widget.pro.R;

/**
 * All state lives in public fields filled during the view lifecycle: host is null before onAttach,
 * and binding, the formats and the adapters are null before onCreateView, so methods that touch
 * them need the view to exist.
 */
public class DailyDetailFragment extends Fragment {
    /**
     * Set in onAttach and read by nearly every method for data, failure flags, limits, colours and
     * adapters.
     */
    public ActivitySwitchDatasourceDetailBase<?> host;
    public View rootView;
    public FragmentDatasourceDailyDetailBinding binding;
    public RecyclerView.Adapter<?> wwoAdapter;
    public RecyclerView.Adapter<?> wbAdapter;
    public RecyclerView.Adapter<?> owAdapter;
    /**
     * Both formats are created in onCreateView and get the location's time zone each time
     * setupPreviewData runs with data.
     */
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    /**
     * Checks only the radio button that matches the key and unchecks the other two. Example: 3
     * leaves only wbRb checked. A key other than 2, 3 or 4 changes nothing, and the call does
     * nothing before the view exists.
     */
    public final void selectDataSource(int dataSource) {
        if (binding == null) return;
        if (dataSource == 2) {
            binding.wwoRb.setChecked(true);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(false);
        } else if (dataSource == 3) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(true);
            binding.owRb.setChecked(false);
        } else if (dataSource == 4) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(true);
        }
    }

    /**
     * Each failed source's status text is set to the loading string. If at least one source
     * failed, the host re-requests data. Otherwise the given view's own click listener runs
     * through callOnClick. Needs host and binding, so it only works once the view exists.
     */
    public final void showLoadingOrRetry(ViewGroup viewGroup) {
        if (host.isFailedWWO) {
            String loading = getString(R.string.loading);
            binding.wwoDescTv.setText(loading);
        }
        if (host.isFailedWB) {
            String loading = getString(R.string.loading);
            binding.wbDescTv.setText(loading);
        }
        if (host.isFailedOW) {
            String loading = getString(R.string.loading);
            binding.owDescTv.setText(loading);
        }
        if (host.isFailedWWO || host.isFailedWB || host.isFailedOW) {
            host.actionRequestData();
        } else {
            viewGroup.callOnClick();
        }
    }

    // The three lists scroll together; the other lists' listeners are detached while
    // forwarding the scroll so they don't echo it back.
    public final RecyclerView.OnScrollListener wwoScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Removal has to come before scrollBy and re-adding after it; a listener left detached
            // would stop its list from driving the other two.
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wbList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wbList.addOnScrollListener(wbScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    };

    public final RecyclerView.OnScrollListener wbScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    };

    public final RecyclerView.OnScrollListener owScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.wbList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.wbList.addOnScrollListener(wbScrollListener);
        }
    };

    /**
     * Rebinds from rootView if binding was lost and stops quietly if there is still no view or no
     * bundle. It then binds each source found under keys 2, 3 and 4 and installs click listeners.
     * A source absent from the bundle keeps its status text visible. Each call replaces the card
     * and radio listeners with fresh ones.
     */
    public final void setupPreviewData() {
        if (binding == null) {
            if (rootView != null) {
                binding = FragmentDatasourceDailyDetailBinding.bind(rootView);
            }
        }
        if (binding == null) return;
        WeatherBundle weatherData = host.weatherData;
        if (weatherData == null) return;
        // timeFormat and dateFormat are only created in onCreateView, so this method must not run
        // before it.
        timeFormat.setTimeZone(weatherData.location.timeZone);
        dateFormat.setTimeZone(host.weatherData.location.timeZone);
        SparseArray<SourceWeather> weatherArray = host.weatherData.getSourceWeathers();
        SourceWeather weather = weatherArray.get(2);
        if (weather != null) {
            bindWwoDailies(weather);
        }
        weather = weatherArray.get(3);
        if (weather != null) {
            bindWbDailies(weather);
        }
        weather = weatherArray.get(4);
        if (weather != null) {
            bindOwDailies(weather);
        }
        // Cards get argument 1 and radio buttons argument 2 on the same listener type per source;
        // the status texts get 0 in onViewCreated.
        binding.wwoLayout.setOnClickListener(new BaseWwoLayoutClickListener(this, 1));
        binding.wbLayout.setOnClickListener(new BaseWbLayoutClickListener(this, 1));
        binding.owLayout.setOnClickListener(new BaseOwLayoutClickListener(this, 1));
        binding.wwoRb.setOnClickListener(new BaseWwoLayoutClickListener(this, 2));
        binding.wbRb.setOnClickListener(new BaseWbLayoutClickListener(this, 2));
        binding.owRb.setOnClickListener(new BaseOwLayoutClickListener(this, 2));
    }


    /**
     * Clearing the failure flag stops showLoadingOrRetry and the check in onViewCreated from
     * treating this source as failed. The status text is hidden, and at most host.limitDailies
     * days go to the host with key 4 and this source's adapter.
     */
    public final void bindOwDailies(SourceWeather owWeather) {
        host.isFailedOW = false;
        binding.owDescTv.setVisibility(View.GONE);
        ArrayList<DailyForecast> dailies = owWeather.getDailies(host.limitDailies);
        host.setDailiesData(4, owAdapter, dailies);
    }

    /**
     * Same steps as bindOwDailies, for key 3 and the wb views.
     */
    public final void bindWbDailies(SourceWeather wbWeather) {
        host.isFailedWB = false;
        binding.wbDescTv.setVisibility(View.GONE);
        ArrayList<DailyForecast> dailies = wbWeather.getDailies(host.limitDailies);
        host.setDailiesData(3, wbAdapter, dailies);
    }

    /**
     * Same steps as bindOwDailies, for key 2 and the wwo views.
     */
    public final void bindWwoDailies(SourceWeather wwoWeather) {
        host.isFailedWWO = false;
        binding.wwoDescTv.setVisibility(View.GONE);
        ArrayList<DailyForecast> dailies = wwoWeather.getDailies(host.limitDailies);
        host.setDailiesData(2, wwoAdapter, dailies);
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, formats, titles, card colours and adapters are all ready before this returns,
        // so the later listeners and setupPreviewData find them set.
        rootView = inflater.inflate(R.layout.fragment_datasource_daily_detail, container, false);
        binding = FragmentDatasourceDailyDetailBinding.bind(rootView);
        dateFormat = DateFormats.getDateFormat();
        timeFormat = DateFormats.getTimeFormat();

        String title = getString(R.string.Accu_Source_Colon_SourceName) + " World Weather Online";
        binding.worldWeatherOnline.setText(title);
        title = getString(R.string.Accu_Source_Colon_SourceName) + " Weather Bit";
        binding.weatherBit.setText(title);
        title = getString(R.string.Accu_Source_Colon_SourceName) + " Open Weather";
        binding.openWeather.setText(title);

        binding.wwoCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(host.cardBackgroundColor);

        // The host builds each adapter for its source key, with a callback tied to this fragment.
        // Each list gets its own LinearLayoutManager, because a layout manager can be attached to
        // only one RecyclerView. The orientation comes from the host, with reverseLayout off.
        wwoAdapter = host.getDailiesAdapter(2, new CallbackDispatcher(this, 23));
        binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), host.getDailiesOrientation(), false));
        binding.wwoList.setAdapter(wwoAdapter);
        wbAdapter = host.getDailiesAdapter(3, new app.callback.CallbackDispatcher(this, 19));
        binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), host.getDailiesOrientation(), false));
        binding.wbList.setAdapter(wbAdapter);
        owAdapter = host.getDailiesAdapter(4, new MultiObserver(this, 18));
        binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), host.getDailiesOrientation(), false));
        binding.owList.setAdapter(owAdapter);

        // The radio buttons start out matching the host's current source.
        selectDataSource(host.currentDataSource);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are added only after onCreateView, so the scroll listeners' binding reference
        // is already set when the first scroll arrives; setupPreviewData then fills the lists.
        binding.wwoDescTv.setOnClickListener(new BaseWwoLayoutClickListener(this, 0));
        binding.wbDescTv.setOnClickListener(new BaseWbLayoutClickListener(this, 0));
        binding.owDescTv.setOnClickListener(new BaseOwLayoutClickListener(this, 0));
        binding.wwoList.addOnScrollListener(wwoScrollListener);
        binding.wbList.addOnScrollListener(wbScrollListener);
        binding.owList.addOnScrollListener(owScrollListener);
        setupPreviewData();
        // A failure heard before this page had a view is shown now.
        if (host.isFailedWWO || host.isFailedWB || host.isFailedOW) {
            host.updateListener.onUpdateFailed(WeatherBundle.SOURCES_FLAG, false);
        }
    }
}
