/*
 * Shows one city's weather as a scrolling list inside a pull-to-refresh layout, with a back-to-top
 * button. newInstance stores a list position in the arguments, onCreate reads it back, and
 * setUpView builds the list and then picks that city's WeatherData from WeatherData.getAll().
 * setUpData needs that object and returns early without it. Every refresh, whether pulled by the
 * user or started in setUpData, goes through updateWeatherDataWithCompareLastTime, which may
 * register the fragment as a listener on the data. The success and error callbacks re-enter that
 * method, and onDestroyView unregisters the fragment.
 */
package com.fenvaro.weather.ui.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.o.e.u;

import weather.base.core.data.model.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.adapter.WeatherAdapter;
import com.fenvaro.weather.utils.SettingConfigure;
import com.melnykov.fab.FloatingActionButton;

public class WeatherFragment extends BaseFragment implements WeatherData.WeatherDataListener {

    private static final String TAG = WeatherFragment.class.getSimpleName();

    private FloatingActionButton mBackTopButton;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private WeatherAdapter mWeatherAdapter;
    /**
     * Index into WeatherData.getAll(); it stays 0 when the fragment was created without arguments.
     */
    private int mPosition;

    /**
     * On each scroll state change, the back-to-top button is shown only when the first fully
     * visible item is past index 0. findFirstCompletelyVisibleItemPosition returns -1 when no item
     * fits fully on screen, so a single tall item also hides the button (-1 <= 0). The catch
     * covers a null or non-linear layout manager.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition <= 0) {
                    mBackTopButton.setVisibility(View.GONE);
                } else {
                    mBackTopButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Takes a View so it can serve as the button's click listener by method reference. The button
     * is hidden at once rather than waiting for the scroll listener.
     */
    private void scrollToTop(View view) {
        mRecyclerView.smoothScrollToPosition(0);
        mBackTopButton.setVisibility(View.GONE);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_weather;
    }


    /**
     * The position must be a valid index into WeatherData.getAll() by the time setUpView runs, or
     * the get call there throws.
     */
    public static WeatherFragment newInstance(int position) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        mPosition = getArguments().getInt("position");
    }

    @Override
    public void setUpData() {
        // Without data there is nothing to refresh, so neither the pull-to-refresh listener nor
        // the first check is set up.
        if(mWeatherData == null) {return;}
        mRefreshLayout.setOnRefreshListener(this::updateWeatherDataWithCompareLastTime);
        updateWeatherDataWithCompareLastTime();
        // Only the city whose id matches the notification setting triggers the notification
        // broadcast.
        if (mWeatherData.getCityEntity().getCityId() == SettingConfigure.getNotifyCityId()) {
            OverallObserver.spreadNotificationChange();
        }
    }

    /**
     * Decides whether to fetch fresh data for this city. When SettingConfigure allows a UI update
     * for the city key, getDataState(204) gives a request value. A nonzero value starts a request
     * and shows the spinner; 0 stops listening and stamps the current time as the city's last UI
     * update. Both data callbacks call back here, so the cycle ends only once the state reads 0 or
     * the time check no longer passes.
     */
    private void updateWeatherDataWithCompareLastTime() {
        if(mWeatherData == null){
            return;
        }
        if (SettingConfigure.isNeedToUpdateDataUITime(mWeatherData.getCityEntity().getCityKey())) {
            int needUpdate = mWeatherData.getDataState(204);
            // 0 means nothing has to be updated
            if (needUpdate != 0) {
                mWeatherData.addListener(this);
                mWeatherData.requestUpdate(needUpdate);
                mRefreshLayout.setRefreshing(true);
            } else {
                mWeatherData.removeListener(this);
                mRefreshLayout.setRefreshing(false);
                SettingConfigure.saveLastUpdateDataUITime(mWeatherData.getCityEntity().getCityKey(), System.currentTimeMillis());
            }
        } else {
            // Too soon for another update, so any spinner is stopped, including one started by a
            // manual pull.
            mRefreshLayout.setRefreshing(false);
        }
        // The adapter gets the current data on every path, so stored values show while a request
        // is still running.
        mWeatherAdapter.setWeatherData(mWeatherData);
    }

    @Override
    public void setUpView() {
        mRefreshLayout = getContentView().findViewById(R.id.swipe_refresh);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        mBackTopButton = getContentView().findViewById(R.id.btn_back_top);
        mRecyclerView = getContentView().findViewById(R.id.weather_recycler);
        mWeatherAdapter = new WeatherAdapter();
        mRecyclerView.setFocusable(false);
        mRecyclerView.setItemViewCacheSize(90);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        if(mRecyclerView.getItemAnimator()!=null){
            ((u) mRecyclerView.getItemAnimator()).R(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(5);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Must be set before setAdapter, because RecyclerView rejects a change to stable ids once
        // the adapter has observers.
        mWeatherAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mWeatherAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        AnimatorSet hideFab = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.scroll_hide_fab);
        AnimatorSet showFab = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.scroll_show_fab);
        hideFab.setTarget(mBackTopButton);
        showFab.setTarget(mBackTopButton);
        mBackTopButton.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(scrollListener);
        mBackTopButton.setOnClickListener(this::scrollToTop);
        // The data is chosen only after the adapter and refresh layout exist, since every later
        // refresh uses both.
        mWeatherData = WeatherData.getAll().get(mPosition);
    }


    /**
     * A failed update re-runs the same check; while the state stays nonzero, another request is
     * sent.
     */
    @Override
    public void updateDataError(int i) {
        updateWeatherDataWithCompareLastTime();
    }

    @Override
    public void updateDataSuccess(int i) {
        updateWeatherDataWithCompareLastTime();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views go away stops data callbacks from reaching the refresh
        // layout and adapter of a destroyed view.
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        super.onDestroyView();
    }
}
