/*
 * Lets the user compare three weather sources, held under keys 2, 3 and 4 in the bundle's source
 * array, across three pager pages (current, hourly and daily) and then commit one of them as the
 * active source. initView builds the page fragments and the pager, and initData wires the back,
 * tab, page and confirm handlers. actionRequestData asks the WeatherBundle for data and registers
 * WeatherUpdateListener, whose callbacks redraw every page on success and write stored data or
 * error texts into pages that already have a view on failure. The fragments map, the pending
 * newDataSource and the isFailed flags are shared by the page-change listener, the update listener
 * and the confirm handler. Subclasses supply the list adapters, orientations, row binding and icon
 * lookup.
 */
package com.fenvaro.weather.base.ui.datasource;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callback.CallbackDispatcher;
import appbar.BroadcastHub;
import bus.AlertHelper;
import eventbus.ThemeEventBus;

import app.aqi.LayoutInflaterUtil;
import app.datasource.ui.SimpleDetailFragment;
import app.support.TemperatureFormatter;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.databinding.FragmentDatasourceDailyDetailBinding;
import com.fenvaro.weather.base.databinding.FragmentDatasourceHourlyDetailBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import weathermodel.CurrentWeather;
import model.DailyForecast;
import model.ForecastValue;
import weathermodel.SourceWeather;

import icon.IconUtils;

import weather.forecast.alerts.widget.pro.R;

/**
 * T must extend the shared binding so that titleView, tabLayout, layoutDatasourcePager and
 * btnConfirm are reachable here, whatever layout the subclass inflates.
 */
public abstract class ActivitySwitchDatasourceDetailBase<T extends ActivityDatasourceSwitchDetailBaseBinding>
        extends BaseActivity<T> {

    /**
     * Read once when the activity object is constructed, before initView runs, and never read
     * again, so a source change made elsewhere while this screen is open is not picked up.
     */
    public final int currentDataSource = WeatherRepository.getDataSource();

    /**
     * The source the confirm button will commit. Within this class it is assigned only in
     * initView, and it is read by onPageSelected and the confirm handler. The scroll code acts
     * only on 2, 3 and 4.
     */
    public int newDataSource;
    /**
     * The cards' colour, a translucent white over the window's background.
     */
    public int cardBackgroundColor = 586084078;

    public int limitHourlies = 48;
    public int limitDailies = 10;
    /**
     * Must be set before actionRequestData or any update callback runs, because both dereference
     * it directly.
     */
    public WeatherBundle weatherData;
    /**
     * True when the latest failed update found no entry for source 2, 3 or 4 respectively.
     * onUpdateFailed recomputes all three, while onUpdateSucceed leaves them as they are.
     */
    public boolean isFailedWWO = false;
    public boolean isFailedWB = false;
    public boolean isFailedOW = false;
    /**
     * Page fragments keyed by pager position 0 to 2. The adapter, onPageSelected and both update
     * loops look pages up with get(i) for i below size(), so the keys must stay contiguous from 0.
     */
    public final HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Tab titles indexed by the same positions as fragments. getPageTitle reads
     * tabTitleIds[position], so its length must be at least the map's size.
     */
    public final int[] tabTitleIds = {R.string.co_current, R.string.Accu_HourlyForecast,
            R.string.Accu_DailyForecast_Abbr20};
    /**
     * Created on first use by actionRequestData and then kept, so that onDestroy removes the same
     * instance that was registered.
     */
    public ActivitySwitchDatasourceDetailBase<T>.WeatherUpdateListener updateListener;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initView() {
        // Starting the pending choice at the active source means that confirming without any
        // change commits that same source.
        newDataSource = currentDataSource;
        AdsHelper.u(ApplicationWeatherBase.getInstance()).D(this);
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_weather_datasource));

        // ThemeEventBus carries the window background of the weather shown, as on the other screens.
        ThemeEventBus.INSTANCE.observe(this, background -> {
            // -1 means there is no background to apply, so the current window background is kept.
            if (background != -1) {
                getWindow().setBackgroundDrawableResource(background);
            }
        });
        // The insertion keys are the pager positions: 0 current, 1 hourly, 2 daily, in the same
        // order as tabTitleIds.
        SimpleDetailFragment overviewFragment = new SimpleDetailFragment();
        fragments.put(0, overviewFragment);
        HourlyDetailFragment hourlyFragment = new HourlyDetailFragment();
        fragments.put(1, hourlyFragment);
        DailyDetailFragment dailyFragment = new DailyDetailFragment();
        fragments.put(2, dailyFragment);
        viewBinding.layoutDatasourcePager.setAdapter(new DatasourcePagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count (3) makes the pager create all three page fragments
        // right away and keep them all while swiping, so none is torn down as the user moves
        // between pages.
        viewBinding.layoutDatasourcePager.setOffscreenPageLimit(fragments.size());
        // autoRefresh is false, so the tabs are built from the adapter's titles once and are not
        // rebuilt when the adapter later reports a change.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.layoutDatasourcePager, false);

        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 18));

        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
    }

    @Override
    public final void onDestroy() {
        // updateListener is non-null only if actionRequestData registered it, and in that case
        // weatherData was set. Removing it stops the bundle from calling back into this finished
        // screen.
        super.onDestroy();
        if (updateListener != null) {
            weatherData.removeUpdateCallback(updateListener);
        }

        // This is the same field instance added in initData, so removal matches the registration.
        viewBinding.layoutDatasourcePager.removeOnPageChangeListener(pageChangeListener);
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
        // Tab taps already switch pages through setupWithViewPager's own listener, so this
        // listener only logs the position.
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LayoutInflaterUtil.log("onTabSelected: ", tab.getPosition(), "ActivitySwitchDatasourc");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewBinding.layoutDatasourcePager.addOnPageChangeListener(pageChangeListener);
        viewBinding.btnConfirm.setOnClickListener(v -> {
            // The new source is stored before the refresh is triggered, so the refresh runs with
            // the new setting in place. The progress broadcast then goes out and the screen
            // closes.
            WeatherRepository.dataSourceConfig.setDataSource(newDataSource);
            WeatherRepository.refresh();
            BroadcastHub.notifyProgress(12);
            finish();
        });
    }

    /**
     * Held in a field so that onDestroy removes the exact instance that initData added.
     */
    public PageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * Keeps the page being shown in step with newDataSource: every selected page is told the
     * pending source, and the hourly and daily pages also scroll to that source's card.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            LayoutInflaterUtil.log("onPageSelected-datasource: ", position, "ActivitySwitchDatasourc");
            // get returns null for a position that has no key; then no instanceof branch matches
            // and nothing happens.
            Fragment fragment = fragments.get(position);
            if (fragment instanceof SimpleDetailFragment) {
                ((SimpleDetailFragment) fragment).checkSourceRadio(newDataSource);
            } else if (fragment instanceof HourlyDetailFragment) {
                ((HourlyDetailFragment) fragment).selectDataSource(newDataSource);
                // binding is null before the page's view exists; in that case only the selection
                // call above runs.
                FragmentDatasourceHourlyDetailBinding hourlyBinding = ((HourlyDetailFragment) fragment).binding;
                // Scroll to the card of the selected source
                if (hourlyBinding != null) {
                    // Source 2 scrolls to y 0, while 3 and 4 scroll to wbCard's or owCard's
                    // getTop() offset. Any other value leaves the scroll position unchanged.
                    if (newDataSource == 2) {
                        hourlyBinding.nestedScrollView.scrollTo(0, 0);
                    } else if (newDataSource == 3) {
                        hourlyBinding.nestedScrollView.scrollTo(0, hourlyBinding.wbCard.getTop());
                    } else if (newDataSource == 4) {
                        hourlyBinding.nestedScrollView.scrollTo(0, hourlyBinding.owCard.getTop());
                    }
                }
            } else if (fragment instanceof DailyDetailFragment) {
                ((DailyDetailFragment) fragment).selectDataSource(newDataSource);
                FragmentDatasourceDailyDetailBinding dailyBinding = ((DailyDetailFragment) fragment).binding;
                // Scroll to the card of the selected source
                if (dailyBinding != null) {
                    // Same mapping as on the hourly page, applied to the daily page's cards.
                    if (newDataSource == 2) {
                        dailyBinding.nestedScrollView.scrollTo(0, 0);
                    } else if (newDataSource == 3) {
                        dailyBinding.nestedScrollView.scrollTo(0, dailyBinding.wbCard.getTop());
                    } else if (newDataSource == 4) {
                        dailyBinding.nestedScrollView.scrollTo(0, dailyBinding.owCard.getTop());
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the fragments map to the pager as its pages and tab titles.
     */
    public final class DatasourcePagerAdapter extends FragmentPagerAdapter {
        public DatasourcePagerAdapter(FragmentManager fm) {
            // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, under which every created page is
            // resumed, not only the current one.
            super(fm, 0);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            // A position with no fragment fails here with a NullPointerException instead of
            // passing null to the pager.
            Objects.requireNonNull(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if the map ever holds more pages than
            // tabTitleIds has titles.
            return getString(tabTitleIds[position]);
        }
    }

    /**
     * Asks the bundle which updates are due under flag 512 (0x200), the same bit onUpdateSucceed
     * tests. A result of 0 means nothing needs requesting; the callback is then registered only
     * while such a fetch runs (started before the screen opened), so that its result is heard. One
     * listener instance is reused across calls.
     */
    public void actionRequestData() {
        // Traced cases: if getPendingUpdates returns 512, the listener is registered and
        // requestUpdate(512) is issued. If it returns 0 but bit 512 is set in runningFlags, the
        // listener is only registered. If both are 0, no callback is attached and nothing is
        // requested.
        int requestId = weatherData.getPendingUpdates(512);
        if (requestId != 0 || (weatherData.runningFlags & 512) != 0) {
            if (updateListener == null) {
                updateListener = new ActivitySwitchDatasourceDetailBase.WeatherUpdateListener();
            }
            weatherData.addUpdateCallback(updateListener);
            if (requestId != 0) {
                weatherData.requestUpdate(requestId);
            }
        }
    }

    /**
     * Supplies the daily list adapter for one source key. callback is what the adapter's rows call
     * back into; HourliesPreviewAdapter, for example, calls refresh on a row tap.
     */
    public abstract RecyclerView.Adapter<?> getDailiesAdapter(int dataSourceId, DataLoadListener callback);

    public abstract RecyclerView.Adapter<?> getHourliesAdapter(int dataSourceId, DataLoadListener callback);

    public abstract int getHourliesOrientation();

    public abstract int getDailiesOrientation();

    /**
     * Pushes one source's rows into an adapter obtained from the matching get*Adapter call for
     * that source.
     */
    public abstract void setDailiesData(int dataSourceId, RecyclerView.Adapter<?> adapter, ArrayList<DailyForecast> dailies);

    public abstract void setHourliesData(int dataSourceId, RecyclerView.Adapter<?> adapter, ArrayList<CurrentWeather> hourlies);

    /**
     * Must return a String[] with at least two entries, a String, or an Integer resource id.
     * onUpdateFailed casts any other type to Integer, so other types throw ClassCastException and
     * null throws NullPointerException on unboxing.
     */
    public abstract Object getWeatherIcon(int iconFrom);

    /**
     * Row-tap callback given to the preview adapters; HourliesPreviewAdapter calls refresh
     * whenever any of its rows is tapped.
     */
    public interface DataLoadListener {
        void refresh();
    }

    /**
     * Bundle callback registered by actionRequestData. On success it redraws every page; on
     * failure it draws stored data or error texts into pages that have a view.
     */
    public final class WeatherUpdateListener implements WeatherBundle.UpdateCallback {
        @Override
        public void onUpdateSucceed(int requestId) {
            // 0x200 is 512, the bit that actionRequestData requests. A result without that bit,
            // such as 0x100, leaves all pages untouched.
            boolean weatherUpdate = (requestId & 0x200) != 0;
            if (weatherUpdate) {
                // Walks positions 0 to size()-1, which relies on contiguous keys. Each page type
                // has its own redraw method.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof SimpleDetailFragment) {
                        ((SimpleDetailFragment) fragment).renderWeather();
                    } else if (fragment instanceof HourlyDetailFragment) {
                        ((HourlyDetailFragment) fragment).showPreviewData();
                    } else if (fragment instanceof DailyDetailFragment) {
                        ((DailyDetailFragment) fragment).setupPreviewData();
                    }
                }
            }
        }

        @Override
        public void onUpdateFailed(int requestId, boolean dbAvailable) {
            // Runs for any failed request. Sources that still have an entry are shown from that
            // data. Sources without one get an error text and a failure flag. The flags are set
            // here too for pages whose view does not exist yet: they replay this when it does.
            SparseArray<SourceWeather> sources = weatherData.getSourceWeathers();
            // Any source missing from the bundle's array counts as failed. For example, entries
            // for 2 and 4 only give isFailedWB true and the other two flags false.
            isFailedWWO = sources.get(2) == null;
            isFailedWB = sources.get(3) == null;
            isFailedOW = sources.get(4) == null;
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof SimpleDetailFragment) {
                    SimpleDetailFragment simpleDetailFragment = (SimpleDetailFragment) fragment;
                    if (simpleDetailFragment.binding == null) {
                        continue;
                    }
                    // Built once per page and reused for each source that has no entry.
                    String errorMsg = simpleDetailFragment.getString(R.string.co_news_load_failed) + ", " + simpleDetailFragment.getString(R.string.fenvaro_try_again);
                    // The data is read again through the page's host rather than from sources
                    // above.
                    SparseArray<SourceWeather> dataList = simpleDetailFragment.host.weatherData.getSourceWeathers();
                    SourceWeather wwoWeather = dataList.get(2);
                    if (wwoWeather != null) {
                        CurrentWeather currentWeather = wwoWeather.getCurrentWeather();
                        // The card is made visible only in this branch. On failure its visibility
                        // is left as it was, and only the description text and its underline
                        // change.
                        simpleDetailFragment.binding.wwoCard.setVisibility(View.VISIBLE);
                        simpleDetailFragment.binding.wwoTempTv.setText(TemperatureFormatter.formatTemperature(currentWeather.temperature));
                        simpleDetailFragment.binding.wwoDescTv.setText(currentWeather.description);
                        // The underline is cleared for real data and set for the error text, so
                        // the style always matches whichever text was written last.
                        simpleDetailFragment.binding.wwoDescTv.getPaint().setUnderlineText(false);
                        simpleDetailFragment.binding.wwoFeellikeValue.setText(TemperatureFormatter.formatTemperature(currentWeather.feelsLike));
                        simpleDetailFragment.binding.wwoFeellikeTitle.setVisibility(View.VISIBLE);
                        simpleDetailFragment.binding.wwoFeellikeValue.setVisibility(View.VISIBLE);
                        ForecastValue hum = currentWeather.getValue(21);
                        if (hum != null) {
                            // Example: a value that prints as 65.0 becomes "65.0%" and then "65%".
                            String humStr = hum.value + "%";
                            simpleDetailFragment.binding.wwoHumValue.setText(humStr.replace(".0", ""));
                            simpleDetailFragment.binding.wwoHumTitle.setVisibility(View.VISIBLE);
                            simpleDetailFragment.binding.wwoHumValue.setVisibility(View.VISIBLE);
                        } else {
                            simpleDetailFragment.binding.wwoHumTitle.setVisibility(View.GONE);
                            simpleDetailFragment.binding.wwoHumValue.setVisibility(View.GONE);
                        }
                        // A String[] is loaded as an icon pair from its first two entries, a
                        // String as a single icon, and anything else as a drawable resource id.
                        Object weatherIcon = simpleDetailFragment.host.getWeatherIcon(currentWeather.weatherCode);
                        if (weatherIcon instanceof String[]) {
                            IconUtils.loadIconPair(simpleDetailFragment.binding.wwoIcon, ((String[]) weatherIcon)[0], ((String[]) weatherIcon)[1]);
                        } else if (weatherIcon instanceof String) {
                            IconUtils.loadIcon(simpleDetailFragment.binding.wwoIcon, ((String) weatherIcon));
                        } else {
                            simpleDetailFragment.binding.wwoIcon.setImageResource((Integer) weatherIcon);
                        }
                    } else {
                        simpleDetailFragment.host.isFailedWWO = true;
                        simpleDetailFragment.binding.wwoDescTv.setText(errorMsg);
                        simpleDetailFragment.binding.wwoDescTv.getPaint().setUnderlineText(true);
                    }

                    // Source 3 goes through the same steps as source 2, writing into the wb views.
                    SourceWeather wbWeather = dataList.get(3);
                    if (wbWeather != null) {
                        CurrentWeather currentWeather = wbWeather.getCurrentWeather();
                        simpleDetailFragment.binding.wbCard.setVisibility(View.VISIBLE);
                        simpleDetailFragment.binding.wbTempTv.setText(TemperatureFormatter.formatTemperature(currentWeather.temperature));
                        simpleDetailFragment.binding.wbDescTv.setText(currentWeather.description);
                        simpleDetailFragment.binding.wbDescTv.getPaint().setUnderlineText(false);
                        simpleDetailFragment.binding.wbFeellikeValue.setText(TemperatureFormatter.formatTemperature(currentWeather.feelsLike));
                        simpleDetailFragment.binding.wbFeellikeTitle.setVisibility(View.VISIBLE);
                        simpleDetailFragment.binding.wbFeellikeValue.setVisibility(View.VISIBLE);
                        ForecastValue hum = currentWeather.getValue(21);
                        if (hum != null) {
                            String humStr = hum.value + "%";
                            simpleDetailFragment.binding.wbHumValue.setText(humStr.replace(".0", ""));
                            simpleDetailFragment.binding.wbHumTitle.setVisibility(View.VISIBLE);
                            simpleDetailFragment.binding.wbHumValue.setVisibility(View.VISIBLE);
                        } else {
                            simpleDetailFragment.binding.wbHumTitle.setVisibility(View.GONE);
                            simpleDetailFragment.binding.wbHumValue.setVisibility(View.GONE);
                        }
                        Object weatherIcon = simpleDetailFragment.host.getWeatherIcon(currentWeather.weatherCode);
                        if (weatherIcon instanceof String[]) {
                            IconUtils.loadIconPair(simpleDetailFragment.binding.wbIcon, ((String[]) weatherIcon)[0], ((String[]) weatherIcon)[1]);
                        } else if (weatherIcon instanceof String) {
                            IconUtils.loadIcon(simpleDetailFragment.binding.wbIcon, ((String) weatherIcon));
                        } else {
                            simpleDetailFragment.binding.wbIcon.setImageResource((Integer) weatherIcon);
                        }
                    } else {
                        simpleDetailFragment.host.isFailedWB = true;
                        simpleDetailFragment.binding.wbDescTv.setText(errorMsg);
                        simpleDetailFragment.binding.wbDescTv.getPaint().setUnderlineText(true);
                    }

                    // Source 4 goes through the same steps as source 2, writing into the ow views.
                    SourceWeather owWeather = dataList.get(4);
                    if (owWeather != null) {
                        CurrentWeather currentWeather = owWeather.getCurrentWeather();
                        simpleDetailFragment.binding.owCard.setVisibility(View.VISIBLE);
                        simpleDetailFragment.binding.owTempTv.setText(TemperatureFormatter.formatTemperature(currentWeather.temperature));
                        simpleDetailFragment.binding.owDescTv.setText(currentWeather.description);
                        simpleDetailFragment.binding.owDescTv.getPaint().setUnderlineText(false);
                        simpleDetailFragment.binding.owFeellikeValue.setText(TemperatureFormatter.formatTemperature(currentWeather.feelsLike));
                        simpleDetailFragment.binding.owFeellikeTitle.setVisibility(View.VISIBLE);
                        simpleDetailFragment.binding.owFeellikeValue.setVisibility(View.VISIBLE);
                        ForecastValue hum = currentWeather.getValue(21);
                        if (hum != null) {
                            String humStr = hum.value + "%";
                            simpleDetailFragment.binding.owHumValue.setText(humStr.replace(".0", ""));
                            simpleDetailFragment.binding.owHumTitle.setVisibility(View.VISIBLE);
                            simpleDetailFragment.binding.owHumValue.setVisibility(View.VISIBLE);
                        } else {
                            simpleDetailFragment.binding.owHumTitle.setVisibility(View.GONE);
                            simpleDetailFragment.binding.owHumValue.setVisibility(View.GONE);
                        }
                        Object weatherIcon = simpleDetailFragment.host.getWeatherIcon(currentWeather.weatherCode);
                        if (weatherIcon instanceof String[]) {
                            IconUtils.loadIconPair(simpleDetailFragment.binding.owIcon, ((String[]) weatherIcon)[0], ((String[]) weatherIcon)[1]);
                        } else if (weatherIcon instanceof String) {
                            IconUtils.loadIcon(simpleDetailFragment.binding.owIcon, ((String) weatherIcon));
                        } else {
                            simpleDetailFragment.binding.owIcon.setImageResource((Integer) weatherIcon);
                        }
                    } else {
                        simpleDetailFragment.host.isFailedOW = true;
                        simpleDetailFragment.binding.owDescTv.setText(errorMsg);
                        simpleDetailFragment.binding.owDescTv.getPaint().setUnderlineText(true);
                    }
                } else if (fragment instanceof HourlyDetailFragment) {
                    // On this page each source with data is drawn by the page's own bind method.
                    // For a source without data, the error text goes into its description view,
                    // which is also made visible here.
                    HourlyDetailFragment hourlyDetailFragment = (HourlyDetailFragment) fragment;
                    if (hourlyDetailFragment.binding == null) {
                        continue;
                    }

                    String errorMsg = hourlyDetailFragment.getString(R.string.co_news_load_failed) + ", " + hourlyDetailFragment.getString(R.string.fenvaro_try_again);
                    SparseArray<SourceWeather> dataList = hourlyDetailFragment.host.weatherData.getSourceWeathers();
                    SourceWeather wwoWeather = dataList.get(2);
                    if (wwoWeather != null) {
                        hourlyDetailFragment.bindWwoHourlies(wwoWeather);
                    } else {
                        hourlyDetailFragment.host.isFailedWWO = true;
                        hourlyDetailFragment.binding.wwoDescTv.setText(errorMsg);
                        hourlyDetailFragment.binding.wwoDescTv.getPaint().setUnderlineText(true);
                        hourlyDetailFragment.binding.wwoDescTv.setVisibility(View.VISIBLE);
                    }

                    SourceWeather wbWeather = dataList.get(3);
                    if (wbWeather != null) {
                        hourlyDetailFragment.bindWbHourlies(wbWeather);
                    } else {
                        hourlyDetailFragment.host.isFailedWB = true;
                        hourlyDetailFragment.binding.wbDescTv.setText(errorMsg);
                        hourlyDetailFragment.binding.wbDescTv.getPaint().setUnderlineText(true);
                        hourlyDetailFragment.binding.wbDescTv.setVisibility(View.VISIBLE);
                    }

                    SourceWeather owWeather = dataList.get(4);
                    if (owWeather != null) {
                        hourlyDetailFragment.bindOwHourlies(owWeather);
                    } else {
                        hourlyDetailFragment.host.isFailedOW = true;
                        hourlyDetailFragment.binding.owDescTv.setText(errorMsg);
                        hourlyDetailFragment.binding.owDescTv.getPaint().setUnderlineText(true);
                        hourlyDetailFragment.binding.owDescTv.setVisibility(View.VISIBLE);
                    }
                } else if (fragment instanceof DailyDetailFragment) {
                    // Same handling as the hourly page, using the daily bind methods and views.
                    DailyDetailFragment dailyDetailFragment = (DailyDetailFragment) fragment;
                    if (dailyDetailFragment.binding == null) {
                        continue;
                    }

                    String errorMsg = dailyDetailFragment.getString(R.string.co_news_load_failed) + ", " + dailyDetailFragment.getString(R.string.fenvaro_try_again);
                    SparseArray<SourceWeather> dataList = dailyDetailFragment.host.weatherData.getSourceWeathers();
                    SourceWeather wwoWeather = dataList.get(2);
                    if (wwoWeather != null) {
                        dailyDetailFragment.bindWwoDailies(wwoWeather);
                    } else {
                        dailyDetailFragment.host.isFailedWWO = true;
                        dailyDetailFragment.binding.wwoDescTv.setText(errorMsg);
                        dailyDetailFragment.binding.wwoDescTv.getPaint().setUnderlineText(true);
                        dailyDetailFragment.binding.wwoDescTv.setVisibility(View.VISIBLE);
                    }

                    SourceWeather wbWeather = dataList.get(3);
                    if (wbWeather != null) {
                        dailyDetailFragment.bindWbDailies(wbWeather);
                    } else {
                        dailyDetailFragment.host.isFailedWB = true;
                        dailyDetailFragment.binding.wbDescTv.setText(errorMsg);
                        dailyDetailFragment.binding.wbDescTv.getPaint().setUnderlineText(true);
                        dailyDetailFragment.binding.wbDescTv.setVisibility(View.VISIBLE);
                    }

                    SourceWeather owWeather = dataList.get(4);
                    if (owWeather != null) {
                        dailyDetailFragment.bindOwDailies(owWeather);
                    } else {
                        dailyDetailFragment.host.isFailedOW = true;
                        dailyDetailFragment.binding.owDescTv.setText(errorMsg);
                        dailyDetailFragment.binding.owDescTv.getPaint().setUnderlineText(true);
                        dailyDetailFragment.binding.owDescTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
