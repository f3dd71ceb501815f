/*
 * Shows hourly forecasts for three weather sources side by side, keyed 2, 3 and 4, each in a card
 * with a list, a radio button and a status text, and keeps the lists scrolled in step. The hosting
 * activity, captured in onAttach, holds the weather bundle, the failure flags, the hour limit and
 * the current source. onCreateView asks the host for hourly adapters and, when it supplies none,
 * builds preview adapters instead. onViewCreated then wires the listeners and calls
 * showPreviewData to bind each source in the bundle. Data meant for a preview adapter goes to a
 * task on the app's scheduled executor, while host adapters receive it through the host.
 */
package com.fenvaro.weather.base.ui.datasource;

import weatherdata.WeatherBundle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.datasource.ui.DetailOwLayoutClickListener;
import app.datasource.ui.DetailOwRetryListener;
import app.datasource.ui.DetailWbLayoutClickListener;
import app.datasource.ui.DetailWbRetryListener;
import app.datasource.ui.DetailWwoLayoutClickListener;
import app.datasource.ui.DetailWwoRetryListener;
import app.datasource.ui.DetailLoadTask;
import app.datasource.ui.SharedDatasourceHelper;

import app.support.AppExecutors;

import app.tasks.DispatchRunnable;

import app.theme.DateFormats;

import com.fenvaro.weather.base.databinding.FragmentDatasourceHourlyDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import weathermodel.CurrentWeather;
import weathermodel.SourceWeather;

import weather.forecast.alerts.widget.pro.R;

/**
 * Fields are public and filled during the lifecycle: host from onAttach, and binding, formats and
 * adapters from onCreateView. Code that uses them needs the view to exist.
 */
public class HourlyDetailFragment extends Fragment {
    public ActivitySwitchDatasourceDetailBase<?> host;
    public View rootView;
    public FragmentDatasourceHourlyDetailBinding binding;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    /**
     * Each adapter is either a HourliesPreviewAdapter or one supplied by the host, and the bind
     * methods branch on which it is.
     */
    public RecyclerView.Adapter<?> wwoAdapter;
    public RecyclerView.Adapter<?> wbAdapter;
    public RecyclerView.Adapter<?> owAdapter;
    /**
     * Serves both as the LinearLayoutManager orientation, where 0 is HORIZONTAL, and as the
     * argument given to the preview adapters' retry listeners.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Checks only the radio button that matches the key and unchecks the others; keys other than
     * 2, 3 and 4 change nothing, and the call is a no-op without a view.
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
     * Puts the loading string on every failed source's status text. Then the host re-requests data
     * if any source failed; otherwise the given view's click listener runs via callOnClick. Host
     * and binding must already be set.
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
            // Detach before scrollBy and re-attach afterwards; skipping the re-attach would leave
            // that list unable to drive the others.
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
     * Rebinds from rootView if binding was lost and returns early without a view or without a
     * bundle. It then sets both formats to the location's time zone and binds each source present
     * under keys 2, 3 and 4. Last, it replaces the card and radio click listeners. A source
     * missing from the bundle keeps its status text shown.
     */
    public final void showPreviewData() {
        Log.d("FragmentDatasourceHourl", "showPreviewData: ");
        if (binding == null) {
            if (rootView != null) {
                binding = FragmentDatasourceHourlyDetailBinding.bind(rootView);
            }
        }

        if (binding == null) return;
        WeatherBundle weatherData = host.weatherData;
        if (weatherData == null) return;
        // The formats exist only after onCreateView, so this must not be called earlier.
        timeFormat.setTimeZone(weatherData.location.timeZone);
        dateFormat.setTimeZone(host.weatherData.location.timeZone);
        SparseArray<SourceWeather> weatherArray = host.weatherData.getSourceWeathers();
        SourceWeather weather = weatherArray.get(2);
        if (weather != null) {
            bindWwoHourlies(weather);
        }
        weather = weatherArray.get(3);
        if (weather != null) {
            bindWbHourlies(weather);
        }
        weather = weatherArray.get(4);
        if (weather != null) {
            bindOwHourlies(weather);
        }
        // Cards pass argument 1 and radio buttons argument 2 to each source's listener type; the
        // status texts get 0 in onViewCreated.
        binding.wwoLayout.setOnClickListener(new DetailWwoLayoutClickListener(this, 1));
        binding.wbLayout.setOnClickListener(new DetailWbLayoutClickListener(this, 1));
        binding.owLayout.setOnClickListener(new DetailOwLayoutClickListener(this, 1));
        binding.wwoRb.setOnClickListener(new DetailWwoLayoutClickListener(this, 2));
        binding.wbRb.setOnClickListener(new DetailWbLayoutClickListener(this, 2));
        binding.owRb.setOnClickListener(new DetailOwLayoutClickListener(this, 2));
    }

    /**
     * Clears the failure flag, so later failure checks skip this source, then hides the status
     * text and takes at most host.limitHourlies entries.
     */
    public final void bindOwHourlies(SourceWeather owWeather) {
        host.isFailedOW = false;
        binding.owDescTv.setVisibility(View.GONE);
        ArrayList<CurrentWeather> hourlies = owWeather.getHourlies(host.limitHourlies);
        // With a preview adapter, the hourlies go to a task run on the app's scheduled executor,
        // not through the host; otherwise the host binds them with key 4 and this adapter.
        if (owAdapter instanceof HourliesPreviewAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new DetailLoadTask(this, hourlies, 1));
        } else {
            host.setHourliesData(4, owAdapter, hourlies);
        }
    }

    /**
     * Same steps as bindOwHourlies for key 3; the preview branch submits a DetailLoadTask with
     * argument 0.
     */
    public final void bindWbHourlies(SourceWeather wbWeather) {
        host.isFailedWB = false;
        binding.wbDescTv.setVisibility(View.GONE);
        ArrayList<CurrentWeather> hourlies = wbWeather.getHourlies(host.limitHourlies);
        if (wbAdapter instanceof HourliesPreviewAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new DetailLoadTask(this, hourlies, 0));
        } else {
            host.setHourliesData(3, wbAdapter, hourlies);
        }
    }

    /**
     * Same steps as bindOwHourlies for key 2, except that the preview branch submits a
     * DispatchRunnable instead of a DetailLoadTask.
     */
    public final void bindWwoHourlies(SourceWeather wwoWeather) {
        host.isFailedWWO = false;
        binding.wwoDescTv.setVisibility(View.GONE);
        ArrayList<CurrentWeather> hourlies = wwoWeather.getHourlies(host.limitHourlies);
        if (wwoAdapter instanceof HourliesPreviewAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new DispatchRunnable(this, hourlies, 7));
        } else {
            host.setHourliesData(2, wwoAdapter, hourlies);
        }
    }


    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the activity is an
        // ActivitySwitchDatasourceDetailBase; onCreateView depends on host being set here.
        host = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, formats, titles and card colours are set before the adapters, and everything is
        // ready before returning, for showPreviewData and the listeners.
        rootView = inflater.inflate(R.layout.fragment_datasource_hourly_detail, container, false);
        binding = FragmentDatasourceHourlyDetailBinding.bind(rootView);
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

        // Only key 2 is probed, with SharedDatasourceHelper.zeroKind, and the result decides the
        // adapter kind for all three lists. The probed adapter itself is not kept.
        RecyclerView.Adapter<?> adapter = host.getHourliesAdapter(2, SharedDatasourceHelper.zeroKind);
        if (adapter == null) {
            // The host supplies no hourly adapter: fall back to the preview adapters.
            wwoAdapter = new HourliesPreviewAdapter(new DetailWwoRetryListener(this, ZERO_VALUE));
            // Each list needs its own layout manager, since one can be attached to only a single
            // RecyclerView; in this branch all three lists are horizontal.
            binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), ZERO_VALUE, false));
            binding.wwoList.setAdapter(wwoAdapter);
            wbAdapter = new HourliesPreviewAdapter(new DetailWbRetryListener(this, ZERO_VALUE));
            binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), ZERO_VALUE, false));
            binding.wbList.setAdapter(wbAdapter);
            owAdapter = new HourliesPreviewAdapter(new DetailOwRetryListener(this, ZERO_VALUE));
            binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), ZERO_VALUE, false));
            binding.owList.setAdapter(owAdapter);
        } else {
            // A fresh adapter is requested for each key, with a retry listener given argument 1,
            // and the orientation comes from the host.
            wwoAdapter = host.getHourliesAdapter(2, new DetailWwoRetryListener(this, 1));
            binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), host.getHourliesOrientation(), false));
            binding.wwoList.setAdapter(wwoAdapter);
            wbAdapter = host.getHourliesAdapter(3, new DetailWbRetryListener(this, 1));
            binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), host.getHourliesOrientation(), false));
            binding.wbList.setAdapter(wbAdapter);
            owAdapter = host.getHourliesAdapter(4, new DetailOwRetryListener(this, 1));
            binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), host.getHourliesOrientation(), false));
            binding.owList.setAdapter(owAdapter);
        }

        // The radio buttons start out matching the host's current source.
        selectDataSource(host.currentDataSource);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wiring happens here, after onCreateView has set binding, which the scroll listeners
        // dereference on every scroll; showPreviewData then fills the lists.
        binding.wwoDescTv.setOnClickListener(new DetailWwoLayoutClickListener(this, 0));
        binding.wbDescTv.setOnClickListener(new DetailWbLayoutClickListener(this, 0));
        binding.owDescTv.setOnClickListener(new DetailOwLayoutClickListener(this, 0));
        binding.wwoList.addOnScrollListener(wwoScrollListener);
        binding.wbList.addOnScrollListener(wbScrollListener);
        binding.owList.addOnScrollListener(owScrollListener);
        showPreviewData();
        // A failure heard before this page had a view is shown now.
        if (host.isFailedWWO || host.isFailedWB || host.isFailedOW) {
            host.updateListener.onUpdateFailed(WeatherBundle.SOURCES_FLAG, false);
        }
    }
}
