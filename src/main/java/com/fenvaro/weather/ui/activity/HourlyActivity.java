/*
 * Shows one city's hourly forecast as a scrollable row of tabs, each drawing part of a temperature
 * and rain curve, linked to a pager of per-hour pages. onCreate picks the city, then runs
 * initView, initEvent and initData in that order, because the later two use the views that
 * initView finds. initData either starts a refresh and waits for updateDataSuccess to call it
 * again, or loads data and runs mUIRunnable on a worker thread. mUIRunnable builds the curves and
 * hands them to showTabs on the UI thread. The app bar listener fades the curves as the bar
 * collapses and snaps the bar open or shut once scrolling stops.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager2.widget.ViewPager2;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.BezierLinePoint;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.AppBarStateChangeListener;
import com.fenvaro.weather.ui.adapter.HourlyPagerAdapter;
import com.fenvaro.weather.ui.fragment.HourItemFragment;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.HourlyBezierView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.weather.core.data.source.WeatherData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HourlyActivity extends BaseActivity implements WeatherData.WeatherDataListener {
    public static final String TAG = HourlyActivity.class.getSimpleName();

    private WeatherData mWeatherData;
    private AppBarLayout mAppBarLayout;
    private TabLayout mTabLayout;
    private View mTabBezierTips;
    private ViewPager2 mViewPager;
    private ContentLoadingProgressBar mProgressBar;
    private CityEntity mCurrentCity;
    private int mItemPosition = 0;
    /**
     * Runs on the ThreadExecutorUtil thread. It filters the city's weather list down to hourly
     * entries and builds two curve sets from that same list: the set built with flag false feeds
     * the temperature line and the set built with true feeds the rain line. Every tab later
     * receives both sets.
     */
    private final Runnable mUIRunnable = new Runnable() {
        @Override
        public void run() {
            List<HourlyWeatherEntity> hourlyWeatherEntities = WeatherUtils.filterHourlyWeathers(mWeatherData.getWeatherList());
            SimpleDateFormat tabTimeSdf = DateFormatUtils.getTimeFormat();
            SimpleDateFormat tabDateSdf = DateFormatUtils.getDateFormat();
            // Without a city, the formatters keep whatever time zone DateFormatUtils gave them.
            if (mCurrentCity != null) {
                tabTimeSdf.setTimeZone(mCurrentCity.getTimeZone());
                tabDateSdf.setTimeZone(mCurrentCity.getTimeZone());
            }
            BezierLinePoint temperaturePoints = WeatherUtils.makeHourlyBezierData2(hourlyWeatherEntities, false);
            BezierLinePoint rainPoints = WeatherUtils.makeHourlyBezierData2(hourlyWeatherEntities, true);
            doPullDataToUI(hourlyWeatherEntities, tabTimeSdf, tabDateSdf, temperaturePoints, rainPoints);

        }
    };
    /**
     * Latest vertical offset reported by the app bar, read by mExpandedRunnable. Being static, it
     * is shared by every instance of this activity.
     */
    private static int mOffsetValue;
    /**
     * Static and set to null in onDestroy; the offset listener creates a new Handler when it finds
     * null.
     */
    private static Handler mHandler = new Handler();

    private final AppBarStateChangeListener mAppBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
            mOffsetValue = i;
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // Drops any pending snap, so only an offset change followed by 300 ms without another
            // change makes the bar snap.
            mHandler.removeCallbacks(mExpandedRunnable);
            // Alpha for the curves and tips view, falling linearly with scroll. Example with a
            // scroll range of 400: offset -200 gives 0.85 - 0.5 = 0.35, and offset -400 gives
            // -0.15, clamped to 0.
            float change = 0.85f - (Math.abs(i) / (appBarLayout.getTotalScrollRange() * 1f));
            if (change < 0) {
                change = 0;
            }

            // A collapsed bar needs no snap. A bar between states gets a snap posted after 300 ms.
            if (state != State.COLLAPSED) {
                if (state == State.EXPANDED) {
                    for (int j = 0; j < mTabLayout.getTabCount(); j++) {
                        View customView = mTabLayout.getTabAt(j).getCustomView();
                        HourlyBezierView hourlyBezierView = customView.findViewById(R.id.tab_bezier);
                        hourlyBezierView.setAlpha(1f);
                    }
                    mTabBezierTips.setAlpha(1f);
                } else {
                    // Snap to the nearer state once scrolling settles
                    mHandler.postDelayed(mExpandedRunnable, 300);
                }
            }
            // Moves each tab's top view down by as much as the bar has scrolled up. This relies on
            // every tab having the custom view that bindTabView sets.
            for (int j = 0; j < mTabLayout.getTabCount(); j++) {
                View customView = mTabLayout.getTabAt(j).getCustomView();
                View view = customView.findViewById(R.id.tab_top);
                HourlyBezierView hourlyBezierView = customView.findViewById(R.id.tab_bezier);
                hourlyBezierView.setAlpha(change);
                view.setTranslationY(Math.abs(i));
            }

            mTabBezierTips.setAlpha(change);
        }
    };
    /**
     * Snaps to whichever state is nearer. With a range of 400, the threshold is 400 / 2 = 200, so
     * offset -250 collapses the bar and -150 expands it.
     */
    private Runnable mExpandedRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAppBarLayout == null) {
                return;
            }
            if (Math.abs(mOffsetValue) > mAppBarLayout.getTotalScrollRange() / 2) {
                mAppBarLayout.setExpanded(false);
            } else {
                mAppBarLayout.setExpanded(true);
            }
        }
    };

    /**
     * Hourly id from the intent, -1 when absent. bindTabView uses it to move mItemPosition to the
     * matching tab.
     */
    private int mHourlyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_detail);
        if (WeatherUtils.isEmpty(WeatherData.getCityList())) {
            ManagerActivity.actionStart(this);
            Toast.makeText(this, getResources().getString(R.string.co_no_cities), Toast.LENGTH_LONG).show();
            finish();
        }
        // An absent "city_id" and an explicit -1 both fall back to the saved current city. If that
        // is also -1, mWeatherData stays null and initData returns at once.
        int currentCityId = getIntent().getIntExtra("city_id", SettingConfigure.getCurrentCityId());
        if (currentCityId == -1) {
            currentCityId = SettingConfigure.getCurrentCityId();
        }
        if (currentCityId != -1) {
            mWeatherData = WeatherData.getWeatherData(currentCityId);
        }
        initView();
        initEvent();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_menu, menu);
        return true;
    }


    private void initView() {
        mAppBarLayout = findViewById(R.id.app_bar);
        mProgressBar = findViewById(R.id.progress_bar);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager_hour_detail);
        mTabBezierTips = findViewById(R.id.view_tips);
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this::onBackClick);
        mViewPager.postDelayed(this::setOffscreenPageLimit, 2000);
    }

    private void initEvent() {
        mWeatherViewModel.getBackground().observe(this, weatherBackground -> {
            setWindowBackground(weatherBackground);
        });

        mAppBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener);
        // The pager and the tabs keep each other in step: a page change selects its tab, and
        // selecting a tab moves the pager only when it is not already on that page.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mTabLayout != null && mTabLayout.getTabAt(position) != null) {
                    mTabLayout.getTabAt(position).select();
                }
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mViewPager.getCurrentItem() != tab.getPosition()) {
                    mViewPager.setCurrentItem(tab.getPosition(), false);
                }
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                LottieAnimationView tabIconView = customView.findViewById(R.id.tab_icon);
                // The selected tab's icon gets true and the unselected one gets false, so only the
                // current tab's Lottie icon is set to animate.
                WeatherUtils.controlLottieAnimation(tabIconView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                LottieAnimationView tabIconView = customView.findViewById(R.id.tab_icon);
                WeatherUtils.controlLottieAnimation(tabIconView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        if (mWeatherData == null) {
            return;
        }
        // "position" picks the starting page, and bindTabView can later replace it with the index
        // of the hour matching "hourly_id".
        mItemPosition = getIntent().getIntExtra("position", 0);
        mHourlyId = getIntent().getIntExtra("hourly_id", -1);
        mCurrentCity = mWeatherData.getCurrentCity();
        if (mCurrentCity != null) {
            mTitle.setText(getString(R.string.co_hourly) + " · " + mWeatherData.getCurrentCity().getCityName());
        } else {
            mTitle.setText(getString(R.string.co_hourly));
        }
        mWeatherData.addListener(this);
        // A nonzero result means a refresh is due and is handed to refreshData. Zero means the
        // stored data is loaded directly.
        int content = mWeatherData.checkRefresh(4);
        if (content != 0) {
            if (WeatherUtils.isNetworkConnected(getBaseContext())) {
                // The listener callbacks reload the data once the refresh ends
                mProgressBar.setVisibility(View.VISIBLE);
                mWeatherData.refreshData(content);
                return;
            } else {
                Toast.makeText(this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            mWeatherData.loadData(this);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    private void showTabs(List<HourlyWeatherEntity> hourlyWeatherEntities, SimpleDateFormat tabTimeSdf, SimpleDateFormat tabDateSdf, BezierLinePoint temperaturePoints, BezierLinePoint rainPoints) {
        // Each call starts from scratch: old tabs are removed and a new adapter replaces the
        // previous one.
        mTabLayout.removeAllTabs();
        HourlyPagerAdapter hourAdapter = new HourlyPagerAdapter(getSupportFragmentManager(), getLifecycle());
        mViewPager.setAdapter(hourAdapter);
        hourAdapter.setHourlyWeathers(hourlyWeatherEntities);
        // attach creates the tabs and calls bindTabView for each position. That is why
        // setCurrentItem comes last: by then mItemPosition may already point at the tab for the
        // requested hourly id.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> bindTabView(hourlyWeatherEntities, tabTimeSdf, tabDateSdf, temperaturePoints, rainPoints, tab, position)).attach();
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mProgressBar.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mTabBezierTips.setVisibility(View.VISIBLE);
        mAppBarLayout.setExpanded(true);
        mViewPager.setCurrentItem(mItemPosition, false);
    }

    /**
     * Inflates one tab for the given position. Every tab gets the full temperature and rain point
     * sets and paths together with its own index.
     */
    private void bindTabView(List<HourlyWeatherEntity> hourlyWeatherEntities, SimpleDateFormat tabTimeSdf, SimpleDateFormat tabDateSdf, BezierLinePoint temperaturePoints, BezierLinePoint rainPoints, TabLayout.Tab tab, int position) {
        HourlyWeatherEntity hourlyWeatherEntity = hourlyWeatherEntities.get(position);
        View tabView = getLayoutInflater().inflate(R.layout.item_hourly_tab, null, false);
        TextView time = tabView.findViewById(R.id.tab_time);
        LottieAnimationView icon = tabView.findViewById(R.id.tab_icon);
        // Midnight is recognised only by the formatted text: exactly "00:00" or "12 AM". Other
        // patterns or locales keep showing the time.
        String timeValue = tabTimeSdf.format(new Date(hourlyWeatherEntity.getTimeMillis()));
        // At midnight the tab shows the date instead of the time
        time.setText("00:00".equals(timeValue) || "12 AM".equals(timeValue) ? tabDateSdf.format(new Date(hourlyWeatherEntity.getTimeMillis())) : timeValue);
        WeatherUtils.setWeatherImage(icon, WeatherUtils.getWeatherJsonIcon(hourlyWeatherEntity.getWeatherCode(), hourlyWeatherEntity.isDaytime()), false);
        HourlyBezierView customView = tabView.findViewById(R.id.tab_bezier);
        customView.setPosition(position, position);
        customView.setItemData(hourlyWeatherEntity.getTemperature(), hourlyWeatherEntity.getPrecipitation());
        customView.setPoints(temperaturePoints.mTestTempTextUp, temperaturePoints.mPoints, rainPoints.mPoints);
        customView.setTextPaint(Color.WHITE);
        customView.setLinePath(temperaturePoints.mLinePath, rainPoints.mLinePath);
        tab.setCustomView(tabView);
        // With the default id -1, this changes nothing unless an entity's hourly id is also -1.
        if (mHourlyId == hourlyWeatherEntity.getHourlyId()) {
            mItemPosition = position;
        }
    }

    private void setOffscreenPageLimit() {
        // ViewPager2 keeps two pages on each side of the current one. initView calls this two
        // seconds after setup.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void setWindowBackground(WeatherBackground background) {
        ColorDrawable colorDrawable = new ColorDrawable(background.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    private void doPullDataToUI(List<HourlyWeatherEntity> hourlyWeatherEntities, SimpleDateFormat tabTimeSdf, SimpleDateFormat tabDateSdf, BezierLinePoint temperaturePoints, BezierLinePoint rainPoints) {
        // Hops from the worker thread to the UI thread, because showTabs touches views.
        runOnUiThread(() -> showTabs(hourlyWeatherEntities, tabTimeSdf, tabDateSdf, temperaturePoints, rainPoints));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mWeatherData != null) {
            mWeatherData.removeListener(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mExpandedRunnable);
            mHandler = null;
        }
        super.onDestroy();
        HourItemFragment.pool.clear();
    }

    @Override
    public void updateDataSuccess(int content) {
        initData();
    }

    @Override
    public void updateDataError(int content) {
        ThreadExecutorUtil.getInstance().execute(mUIRunnable);
    }

    /**
     * No "city_id" is put here, so onCreate uses the saved current city. The position selects the
     * starting tab.
     */
    public static void actionStart(Context context, CityEntity cityEntity, int position) {
        Intent intent = new Intent(context, HourlyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cityEntity", cityEntity);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * hourlyId selects the tab whose entity has that id. With no match, the pager starts at page
     * 0, since no "position" is given.
     */
    public static void actionStart(Context context, int cityId, int hourlyId) {
        Intent intent = new Intent(context, HourlyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("city_id", cityId);
        intent.putExtra("hourly_id", hourlyId);
        context.startActivity(intent);
    }
}
