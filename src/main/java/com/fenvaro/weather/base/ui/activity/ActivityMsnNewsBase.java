/*
 * Base for a news-list screen that fills a vertical list from the app-wide news helper and leaves
 * screen-specific styling to subclasses. initView first lets the subclass adjust the UI, then
 * builds the list and adapter and subscribes to the helper's news list and load status with this
 * activity as owner. initData wires the back button and the load-more listener to dispatchers.
 * onDestroy releases the adapter's ad views and empties its items.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.weather.adapter.NewsAdapter;

import aqi.ui.CallbackDispatcher;
import aqi.ui.ViewClickDispatcher;

import msnnews.MsnNewsDataHelper;

import app.callback.MultiObserver;

public abstract class ActivityMsnNewsBase<T extends ActivityMsnNewsBaseBinding> extends BaseActivity<T> {
    public static final int NEWS_FLAG = 0;
    public NewsAdapter newsAdapter;
    public MsnNewsDataHelper msnNewsDataHelper;
    public boolean hasLoaded = false;

    @Override
    public final void initView() {
        // Runs before the adapter and helper are assigned, so a subclass override sees both fields
        // still null here.
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(weather.forecast.alerts.widget.pro.R.string.co_news_title));
        viewBinding.recyclerNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newsAdapter = new NewsAdapter(this);
        viewBinding.recyclerNews.setAdapter(newsAdapter);
        // Pull-down refresh is off, so further content arrives only through the load-more listener
        // set in initData.
        viewBinding.refreshLayout.setEnableRefresh(false);
        // The helper is one shared instance from the application, so its data can outlive this
        // activity; observers are bound to this activity as owner.
        msnNewsDataHelper = ApplicationWeatherBase.getInstance().getMsnNewsDataHelper();
        msnNewsDataHelper.newsListData.observe(this, new MultiObserver(this, 10));

        msnNewsDataHelper.loadStatusData.observe(this, new CallbackDispatcher(this, 15));

    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ViewClickDispatcher(this, 10));
        // register the refresh listener on the layout
        SmartRefreshLayout refreshLayout = viewBinding.refreshLayout;
        refreshLayout.setOnLoadMoreListener(new app.callback.CallbackDispatcher(this, 11));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter is still null if the activity is destroyed before initView ran.
        if (newsAdapter != null) {
            for (ViewGroup adView : newsAdapter.adViews) {
                if (adView != null) {
                    // Each non-null ad view is destroyed through the ad helper before the list is
                    // cleared, so the adapter keeps no reference to released views.
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).destroyAdView(202, adView);
                }
            }
            newsAdapter.adViews.clear();
            // The items list may be null; clearing it drops the news entries the adapter still
            // holds.
            if (newsAdapter != null && newsAdapter.items != null)
                newsAdapter.items.clear();
        }
    }

    /**
     * Subclass hook, called once at the very start of initView.
     */
    public abstract void changeUi();
}
