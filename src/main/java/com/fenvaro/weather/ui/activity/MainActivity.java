/*
 * Home screen that shows one swipeable page per saved city and keeps the title, the alert badge
 * and the background colour in step with the city on screen. City lists, the selected city's data
 * and background colours arrive through WeatherViewModel live data and reach onCitiesLoaded,
 * onWeatherDataChanged and applyBackground in turn. The pager position is shared through
 * SettingConfigure's last position: it is written on page selection and by the notification,
 * shortcut and widget launch handlers, and read whenever the adapter is rebuilt. Those launch
 * handlers and the shortcut setup are posted 500–600 ms after onCreate. The back key shows a
 * star-rating dialog until the user has rated or chosen not to see it again.
 */
package com.fenvaro.weather.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;
import atreides.app.weather.base.entities.WeatherAlertEntity;
import atreides.lib.appwidget.CowWeatherAppWidgetLib;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseLocationActivity;
import com.fenvaro.weather.base.WeatherViewModel;
import com.fenvaro.weather.bean.SimpleItemBean;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.dialog.IntroductionFragmentDialog;
import com.fenvaro.weather.dialog.LoadingDialog;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OnItemClickWindowListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.service.WeatherService;
import com.fenvaro.weather.ui.adapter.MainPagerAdapter;
import com.fenvaro.weather.ui.adapter.SimpleListAdapter;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThemeUtil;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.TabIndicator;
import com.fenvaro.weather.widget.view.WaveTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import fenvaro.app.weather.app_crisis.Crisis;

import core.app.weather.base.data.CityLocator;
import core.app.weather.base.data.WeatherData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <h1>MainActivity.java</h1>
 * <p>
 * Home page activity
 * <p>
 */

public class MainActivity extends BaseLocationActivity implements WeatherData.WeatherDataListener {
    /**
     * Besides tagging, this is the key passed to SettingConfigure's UI-refresh timing checks in
     * onStart.
     */
    private static final String TAG = "MainActivity";

    /**
     * City data this activity is registered on as an update listener; onWeatherDataChanged
     * unregisters the previous instance before replacing it, and onDestroy unregisters the last
     * one.
     */
    private WeatherData mWeatherData;

    /**
     * City of mWeatherData; onAlarmCount compares its id so that counts reported for other cities
     * never touch the badge.
     */
    private CityEntity mCurrentCity;

    private TextView mTitleTextView;

    private View mMainContentView;
    private TabIndicator mTabIndicator;
    private WaveTextView mLoadingText;
    private TextView mAlarmCountText;
    private View mAlarmView;
    private View mAlarmBtn;
    private ViewPager mViewPager;
    private AppCompatImageButton mManageBtn;
    private AppCompatImageButton mWidgetButton;
    private AppCompatImageButton mMoreButton;

    // Loading
    private AlertDialog mLoadingDialog;

    private IntroductionFragmentDialog mIntroductionFragment;

    /**
     * Held in a field so that onDestroy removes the same callback instance that initDataAndEvent
     * added.
     */
    private final Crisis.CrisisMessageCallback crisisMessageCallback =
            ((crisis) -> this.onCrisisMessage(crisis));

    /**
     * One shared Runnable, posted to the pager after each data change, so repeated posts all run
     * the same background refresh.
     */
    private final Runnable mBackgroundRunnable = () -> refreshBackgroundColor();

    /**
     * Registered with OverallObserver in onCreate and removed in onDestroy; doShowingAlarmView
     * also calls onAlarmCount on it directly.
     */
    private final AnythingListener mAnythingListener = new AnythingListener(MainActivity.class.getName()) {
        @Override
        public void onAlarmCount(int cityId, int count) {
            // Only the city on screen updates the badge: a count of 0 hides the alarm view, and a
            // count of 3 shows it with the text "3".
            if (mCurrentCity != null && mCurrentCity.getCityId() == cityId) {
                mAlarmCountText.setText(String.valueOf(count));
                mAlarmView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onFontScaleChange() {
            // Reapplies the 20sp title size, then replaces the pager adapter and rebinds the tab
            // indicator to it.
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            if (mViewPager != null) {
                doPagerAdapter();
                mTabIndicator.setupViewPager(mViewPager,
                        WeatherUtils.isExistLocatedCity());
            }
        }

        @Override
        public void onSettingUnitChange() {
            // A unit change replaces the adapter in the same way as a font change, without
            // touching the title.
            if (mViewPager != null) {
                doPagerAdapter();
                mTabIndicator.setupViewPager(mViewPager,
                        WeatherUtils.isExistLocatedCity());
            }
        }

        @Override
        public void onChangeCity(int cityId) {
            // Finds the index of the city in the global data list and stores it as the last
            // position; if no entry matches, the stored position is left as it was.
            List<WeatherData> data = WeatherData.getWeatherDataList();
            for (int i = 0; i < data.size(); i++) {
                WeatherData weatherData = data.get(i);
                if (weatherData != null && weatherData.getCity().getCityId() == cityId) {
                    SettingConfigure.setLastPosition(i);
                    break;
                }
            }
            // Jumps without animation only if the stored index is below the page count, so with 3
            // pages an index of 3 is ignored.
            if (mViewPager != null && SettingConfigure.getLastPosition() < mViewPager.getAdapter()
                    .getCount()) {
                mViewPager.setCurrentItem(SettingConfigure.getLastPosition(), false);
            }
        }
    };
    /**
     * Message view inside the loading dialog, kept so that showLoadingDialog can change the text
     * of a dialog that is already showing.
     */
    private TextView mLoadingDialogTextView;

    /**
     * -1 means no background applied yet: applyBackground sets the first colour directly and
     * animates every later change from the previous colour.
     */
    private int mLastBackgroundColor =-1;

    /**
     * Binds the views and wires the widget and more buttons; initDataAndEvent later wires the
     * other listeners and relies on these views being set first.
     */
    private void initView() {
        // Obtain the FirebaseAnalytics instance.

        FirebaseAnalytics.getInstance(this);

        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTabIndicator = (TabIndicator) findViewById(R.id.tab_indicator);
        mManageBtn = (AppCompatImageButton) findViewById(R.id.btn_add);

        mAlarmView =  findViewById(R.id.view_alarm);

        mLoadingText = (WaveTextView) findViewById(R.id.tv_sub_text);
        mAlarmBtn = findViewById(R.id.btn_alarm);
        mMainContentView = findViewById(R.id.main_content);
        mAlarmCountText = (TextView) findViewById(R.id.tv_alarm_count);

        mViewPager = (ViewPager) findViewById(R.id.view_page);

        mWidgetButton = (AppCompatImageButton) findViewById(R.id.btn_widget);

        // The widget button shows the dotted icon when the widget library reports a new widget;
        // onWidgetClick switches it back to the plain icon.
        if (CowWeatherAppWidgetLib.hasNewWidget()) {
            mWidgetButton.setImageResource(R.mipmap.ic_skid06_widgets_point01);
        } else {
            mWidgetButton.setImageResource(R.mipmap.ic_skid06_widgets);
        }
        mWidgetButton.setOnClickListener(v -> onWidgetClick(v));

        mMoreButton = (AppCompatImageButton) findViewById(R.id.btn_more);

        // The more menu is anchored to this separate anchor view rather than to the button that is
        // tapped.
        View anchorView = findViewById(R.id.btn_more_anchor);
        mMoreButton.setOnClickListener(v -> onMoreClick(anchorView, v));

    }

    /**
     * Observer for the city list. An empty list only clears the exists-cities flag and leaves the
     * toolbar buttons as they are; a non-empty list shows them, hands the list to the view model,
     * rebuilds or refreshes the pager, and then dismisses the shared loading dialog.
     */
    private void onCitiesLoaded(List data) {
        // Full-screen flags are cleared on every delivery, including one with an empty list.
        exitFullScreen();
        if (WeatherUtils.isEmpty(data) || WeatherUtils.isEmptyCities(data)) {
            SettingConfigure.setExistCities(false);
        } else {
            SettingConfigure.setExistCities(true);
            mMoreButton.setVisibility(View.VISIBLE);
            mWidgetButton.setVisibility(View.VISIBLE);
            mManageBtn.setVisibility(View.VISIBLE);
            mTitleTextView.setVisibility(View.VISIBLE);
            // Closes the loading dialog opened by doLocationFinish once a city list arrives.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mWeatherViewModel.onCitiesChangeBack(data);
            // isHandleToLocation is set by the find-my-location menu item; after locating, the
            // existing adapter is refreshed in place, page 0 is selected and stored, and the
            // locating text is hidden 1 second later.
            if (isHandleToLocation) {
                if (mViewPager.getAdapter() != null) {
                    mViewPager.getAdapter().notifyDataSetChanged();
                } else {
                    doPagerAdapter();
                }
                isHandleToLocation = false;
                SettingConfigure.setLastPosition(0);
                mViewPager.setCurrentItem(0);
                mLoadingText.postDelayed(() -> showLocatingText(), 1000);
            } else {
                // On a normal load, the tabs are shown and a fresh adapter restores the stored
                // last position.
                mTabIndicator.setVisibility(View.VISIBLE);
                doPagerAdapter();
            }
            // Runs after both branches so that the indicator always tracks the current adapter,
            // with a flag for whether a located city exists.
            mTabIndicator.setupViewPager(mViewPager,
                    WeatherUtils.isExistLocatedCity());

            OverallObserver.spreadNotificationChange();

            // Runs on every non-empty load, but showFirstIntroduction shows the dialog at most
            // once per activity.
            showFirstIntroduction();

            LoadingDialog.dismissLoadingDialog();
        }
    }

    /**
     * Uses the colour value carried by WeatherBackground: the first colour is set directly, and
     * later ones are animated from the last applied colour to the new one.
     */
    private void applyBackground(WeatherBackground weatherBackground) {
        int toColorId = weatherBackground.backgroundId;
        if (mLastBackgroundColor ==-1){
            mMainContentView.setBackgroundColor(toColorId);
        }else {
            startColorAnimation(mLastBackgroundColor, toColorId, mMainContentView); // 开启颜色过渡动画效果
        }
        // Records the target colour, so the next animation starts from it even if this animation
        // is still running.
        mLastBackgroundColor =weatherBackground.backgroundId;

    }

    /**
     * Hides the wave text but resets it to the locating string, so onLocationStart can show it
     * again as it is.
     */
    private void showLocatingText() {
        mLoadingText.setVisibility(View.GONE);
        mLoadingText.setText(getString(R.string.co_locating));
        mTabIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Opening the widget list also clears the new-widget dot on the button.
     */
    private void onWidgetClick(View view) {
        mWidgetButton.setImageResource(R.mipmap.ic_skid06_widgets);
        WidgetsActivity.actionStart(this);
    }

    private void onAlarmClick(View viewAlarm) {
        AlarmsActivity.actionStart(this);
    }

    private void onManageClick(View view) {
        ManagerActivity.actionStart(this);
    }

    private void onMoreClick(View anchor, View btnMore) {
        List<SimpleItemBean> data = getMoreItems();
        // The popup reports the tapped index to onMoreItemSelected, whose cases follow the order
        // of getMoreItems.
        showMoreItemsPopupWindow(data, anchor, (window, position) -> onMoreItemSelected(window, position));
    }

    /**
     * Positions follow getMoreItems: 0 locate, 1 settings, 2 share, 3 rate. Changing one list
     * means changing the other. Each handled case closes the popup itself.
     */
    private void onMoreItemSelected(ListPopupWindow listPopupWindowCompat, int position) {
        switch (position) {
            case 0:

                // The flag must be set before locating starts, because onLocationStart and
                // onCitiesLoaded read it.
                setHandleToLocation(true);

                mLocationUtils.startLocation();

                listPopupWindowCompat.dismiss();

                break;
            case 1:

                SettingsActivity.actionStart(this);

                listPopupWindowCompat.dismiss();

                break;
            case 2:

                // Shares a fixed store link as plain text through the system chooser.
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("text/plain");
                it.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=example.weather.app");
                startActivity(Intent.createChooser(it, getResources().getString(R.string.co_share)));

                listPopupWindowCompat.dismiss();
                break;

            case 3:

                goToRate(MainActivity.this);

                listPopupWindowCompat.dismiss();

                break;

            default:
                break;
        }
    }

    /**
     * handle shortcut intent
     */
    private void handleShortcutIntent() {
        // Acts only on intents built by createAShortcut, which carry shortcut_come set to true.
        if (!getIntent().getBooleanExtra("shortcut_come", false)) {
            return;
        }
        // The city is the notification city, or the located city when the notification city is -1;
        // the city_id extra is not read here.
        int mCurrentCityId = SettingConfigure.getNotifyCityId();
        if (mCurrentCityId == -1) {
            mCurrentCityId = SettingConfigure.getLocationCityId();
        }
        List<WeatherData> dataLocations = WeatherData.getWeatherDataList();
        for (int i = 0; i < dataLocations.size(); i++) {
            WeatherData weatherData = dataLocations.get(i);
            if (weatherData != null && weatherData.getCity().getCityId() == mCurrentCityId) {
                SettingConfigure.setLastPosition(i);
                break;
            }
        }
        // Selects that city's page only when the stored index is within the adapter's page count.
        if (mViewPager != null && SettingConfigure.getLastPosition() < mViewPager.getAdapter()
                .getCount()) {
            mViewPager.setCurrentItem(SettingConfigure.getLastPosition());
        }
        // Ids 1 to 4 match the loop in updateDynamicShortcuts: 1 hourly list, 2 daily list, 3
        // current details, 4 widgets. Cases 1–3 save the city id first so that those screens open
        // for this city.
        int shortcut_id = getIntent().getIntExtra("shortcut_id", 0);
        switch (shortcut_id) {
            case 1:
                SettingConfigure.saveCurrentCityId(mCurrentCityId);
                HourlyListActivity.actionStart(this);
                break;
            case 2:
                SettingConfigure.saveCurrentCityId(mCurrentCityId);
                DailyListActivity.startAction(this);
                break;
            case 3:
                SettingConfigure.saveCurrentCityId(mCurrentCityId);
                CurrentActivity.actionStart(this);
                break;
            case 4:
                WidgetsActivity.actionStart(this);
                break;
            default:
                break;
        }
    }

    /**
     * Handles launches from the app widget: it selects the page of the city_id extra (-1 if
     * absent), then opens at most one detail screen. Any exception is printed and the rest of the
     * handling is skipped.
     */
    private void handleWidgetIntent() {
        try {
            if (!getIntent().getBooleanExtra("widget_come", false)) {
                return;
            }
            int temCityId = getIntent().getIntExtra("city_id", -1);

            List<WeatherData> dataLocations = WeatherData.getWeatherDataList();
            for (int i = 0; i < dataLocations.size(); i++) {
                WeatherData weatherData = dataLocations.get(i);
                if (weatherData != null && weatherData.getCity().getCityId() == temCityId) {
                    SettingConfigure.setLastPosition(i);
                    break;
                }
            }
            if (mViewPager != null && SettingConfigure.getLastPosition() < mViewPager.getAdapter()
                    .getCount()) {
                mViewPager.setCurrentItem(SettingConfigure.getLastPosition());
            }
            // The checks run in order and return early, so an intent with both hourly and daily
            // flags opens only the hourly screen.
            boolean toHourActivity = getIntent().getBooleanExtra("to_hourly_activity", false);
            if (toHourActivity) {
                // Passes the city id and the hourly_id extra, which is -1 when absent; the daily
                // branch does the same with daily_id.
                HourlyActivity.actionStart(this, temCityId, getIntent().getIntExtra(
                        "hourly_id", -1));
                return;
            }
            boolean toDailyActivity = getIntent().getBooleanExtra("to_daily_activity", false);
            if (toDailyActivity) {
                DailyActivity.actionStart(this, temCityId, getIntent().getIntExtra(
                        "daily_id", -1));
                return;
            }
            boolean toManagerActivyty = getIntent().getBooleanExtra("to_manager_activity", false);
            if (toManagerActivyty) {
                ManagerActivity.actionStart(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * go to home screen
     */
    private void goToHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * A non-zero pending-update state means the data is still refreshing, so the activity stays
     * registered and requests the update, and updateDataSuccess or updateDataError call back here.
     * When the state is 0, the listener is removed and the badge gets the alert count, which is 0
     * for an empty or null list.
     */
    private void doShowingAlarmView(WeatherData weatherData) {
        if (weatherData == null) {
            return;
        }
        int state = weatherData.getPendingUpdate(64);
        // The listener is added before the branch and removed only in the branch with no update,
        // so it stays registered while a request is in flight.
        weatherData.addUpdateListener(MainActivity.this);
        if (state != 0) {
            weatherData.requestUpdate(state);
        } else {
            weatherData.removeUpdateListener(MainActivity.this);
            List<WeatherAlertEntity> alarmList = weatherData.getWeatherAlerts();
            int cityId = weatherData.getCity().getCityId();
            int size = WeatherUtils.isEmpty(alarmList) ? 0 : alarmList.size();
            mAnythingListener.onAlarmCount(cityId, size);
        }
    }

    /**
     * Order matters: the layout must exist before initView, and initView must bind the views that
     * initDataAndEvent and the later handlers use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        OverallObserver.addListener(mAnythingListener);

        initView();

        initDataAndEvent();

        // Shortcut creation and the three launch handlers are queued on the main looper with
        // delays, so they run after onCreate has returned.
        createShortcuts();

        doToNotifyClass();

        doToShortcutClass();

        doToWidgetClass();

        // start weather service
        Intent intent = new Intent(MainActivity.this, WeatherService.class);
        // Starts WeatherService every time this activity is created.
        startService(intent);
    }

    private void createShortcuts() {
        // Runs 500 ms later, so the shortcut intents carry whichever city ids SettingConfigure
        // holds at that moment.
        new Handler().postDelayed(() -> updateDynamicShortcuts(), 500);
    }

    private void doToNotifyClass() {
        new Handler().postDelayed(() -> selectNotifiedCity(), 600);
    }


    private void doToShortcutClass() {
        new Handler().postDelayed(() -> handleShortcutIntent(), 600);
    }

    private void doToWidgetClass() {
        new Handler().postDelayed(() -> handleWidgetIntent(), 600);
    }


    /**
     * Removes the full-screen and no-limits window flags; setFullScreen sets the same two flags.
     */
    private void exitFullScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    /**
     * Wires the manage and alarm buttons, crisis alerts, the three view-model observers and the
     * page listener, then asks for the first city list.
     */
    private void initDataAndEvent() {
        mManageBtn.setOnClickListener(view -> onManageClick(view));

        // Handle crisis alerts
        Crisis.addCrisisMessageCallback(crisisMessageCallback);
        // The callback is registered before the request, so a message broadcast by the request
        // reaches onCrisisMessage.
        if (SettingConfigure.isExistCities()) {
            // We will not provide Alert when user hasn't a city.
            Crisis.getCrisisAndBroadcastMsg(2);
        }

        // The view model field is declared in the base activity and is fetched here only if the
        // base has not already set it.
        if (mWeatherViewModel == null) {
            mWeatherViewModel = ViewModelProviders.of(this).get(WeatherViewModel.class);
        }
        // All three observers are tied to this activity's lifecycle and deliver only while it is
        // active.
        mWeatherViewModel.getWeatherLiveDataList().observe(this, data -> onCitiesLoaded(data));
        mWeatherViewModel.getBackground().observe(this, weatherBackground -> applyBackground(weatherBackground));
        mWeatherViewModel.getWeatherData().observe(this, weatherData -> onWeatherDataChanged(weatherData));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Persists the selected page and asks the view model to refresh weather for that
                // index.
                SettingConfigure.setLastPosition(position);

                WeatherViewModel.refreshWeather(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAlarmBtn.setOnClickListener(view -> onAlarmClick(view));
        // Starts the initial city-list load, which arrives in onCitiesLoaded.
        WeatherViewModel.refreshWeatherLiveData();

        // Broadcasts a notification change through OverallObserver once setup is done.
        OverallObserver.spreadNotificationChange();
    }

    /**
     * Observer for the selected city's data: a null value is ignored. Otherwise it switches the
     * update listener to the new data, saves the city id, syncs the pager, updates the alert badge
     * and the title, and queues a background refresh.
     */
    private void onWeatherDataChanged(WeatherData weatherData) {
        if (weatherData == null) {
            return;
        }
        // Unregisters from the old data only when a different object arrives, so a repeat delivery
        // of the same data keeps its registration.
        if (mWeatherData != null && mWeatherData != weatherData) {
            mWeatherData.removeUpdateListener(MainActivity.this);
        }
        mWeatherData = weatherData;
        mCurrentCity = mWeatherData.getCity();
        if (mCurrentCity != null) {
            SettingConfigure.saveCurrentCityId(mCurrentCity.getCityId());
        }
        int currentPosition = mViewPager.getCurrentItem();
        int lastPosition = SettingConfigure.getLastPosition();
        // Moves the pager only when the stored position differs from the current page and is
        // within the page count.
        if (lastPosition != currentPosition && lastPosition < mViewPager.getAdapter()
                .getCount()) {
            mViewPager.setCurrentItem(lastPosition);
        }

        doShowingAlarmView(weatherData);

        mTitleTextView.setText(weatherData.getCity().getCityName());
        // Posted rather than called directly, so the colour is computed after the pager's current
        // work on the main thread.
        mViewPager.post(mBackgroundRunnable);
    }

    /**
     * Takes the weather code and day/night flag from the first filtered hourly entry, defaulting
     * to code -1 and light true. The first filtered daily entry, when one exists, decides light
     * instead. The chosen resource colour is pushed to the view model, whose observer calls
     * applyBackground.
     */
    private void refreshBackgroundColor() {
        if (mWeatherData == null) {
            return;
        }
        List<DailyWeatherEntity> weathersDaily = WeatherUtils.filterDailyWeathers(mWeatherData.getDailyWeathers());
        List<HourlyWeatherEntity> weathersHourly = WeatherUtils.filterHourlyWeathers(mWeatherData.getHourlyWeathers());
        boolean light = true;
        int code = -1;
        if (!WeatherUtils.isEmpty(weathersHourly)) {
            HourlyWeatherEntity hourlyWeatherEntity = weathersHourly.get(0);
            light = hourlyWeatherEntity.isLight();
            code = hourlyWeatherEntity.getWeatherCode();
        }
        // For example, with no hourly entries but some daily ones, the code stays -1 and light
        // comes from ThemeUtil.isLight on the first daily entry.
        int backgroundColor = WeatherUtils.getBackgroundColor(code, !WeatherUtils.isEmpty(weathersDaily) ? ThemeUtil.isLight(weathersDaily.get(0)) : light);
        WeatherViewModel.refreshBackground(new WeatherBackground(getResources().getColor(backgroundColor)));
    }

    /**
     * The crisis argument is not used; the dialog is shown from Crisis's own state.
     */
    private void onCrisisMessage(Crisis crisis) {
        Crisis.showDialog(this);
    }
    /**
     * Shows the loading dialog on the UI thread, then resolves the location into a city on the
     * shared executor thread.
     */
    private void doLocationFinish(final String locationName, final double latitude, final double longitude) {
        runOnUiThread(() -> showLoading());

        ThreadExecutorUtil.getInstance().execute(() -> handleLocation(locationName, latitude, longitude));
    }
    private void showLoading() {
        showLoadingDialog(getString(R.string.co_loading_1));
    }

    /**
     * Runs on the executor thread. If no city is found, it shows a toast when offline, or opens
     * the city manager when no cities are stored. If a city is found, the remaining work happens
     * on the UI thread.
     */
    private void handleLocation(String locationName, double latitude, double longitude) {
        CityEntity cityEntity = CityLocator.locate(locationName, latitude, longitude);
        if (cityEntity == null) {
            if (!WeatherUtils.isNetworkConnected(this)) {
                Toast.makeText(this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            } else if (WeatherUtils.isEmpty(WeatherData.getWeatherDataList()) || !SettingConfigure.isExistCities()) {
                ManagerActivity.actionStart(this);
            }
        } else {
            runOnUiThread(() -> {
                // Adding the city and refreshing the live data leads to onCitiesLoaded, which
                // closes the loading dialog.
                WeatherData.addCity(cityEntity, true);
                WeatherViewModel.refreshWeatherLiveData();
                SettingConfigure.saveLocationName(locationName);
            });
        }


    }

    /**
     * Builds a new adapter on each call, keeps up to two pages on each side of the current page
     * alive, and restores the stored position without animation.
     */
    private void doPagerAdapter() {
        MainPagerAdapter mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), 1);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        int lastPosition = SettingConfigure.getLastPosition();
        mViewPager.setCurrentItem(lastPosition, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is rebuilt only when SettingConfigure reports a refresh is due for this TAG,
        // and the time is then recorded so the next check starts from now.
        if (SettingConfigure.isNeedToUpdateDataUITime(TAG)) {

            doPagerAdapter();

            SettingConfigure.saveLastUpdateDataUITime(TAG, System.currentTimeMillis());
        }

    }

    /**
     * Unregisters the crisis callback, the global listener and the data update listener, all of
     * which were registered while the activity was alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Crisis.removeCrisisMessageCallback(crisisMessageCallback);
        OverallObserver.removeListener(mAnythingListener);
        if (mWeatherData != null) {
            mWeatherData.removeUpdateListener(MainActivity.this);
        }
    }

    /**
     * Success and error are handled the same way: the cityId is ignored, and doShowingAlarmView
     * checks the current data's pending state again.
     */
    @Override
    public void updateDataError(int cityId) {
        doShowingAlarmView(mWeatherData);
    }

    @Override
    public void updateDataSuccess(int cityId) {
        doShowingAlarmView(mWeatherData);
    }

    /**
     * Acts only when locating was started from the menu; the tabs are made invisible but keep
     * their layout space while the wave text shows.
     */
    @Override
    public void onLocationStart() {
        if (isHandleToLocation) {
            if (mLoadingText != null) {
                mLoadingText.setVisibility(View.VISIBLE);
                mLoadingText.setText(getString(R.string.co_locating));
            }
            if (mTabIndicator != null) {
                mTabIndicator.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Restores the tabs, resets the wave text, and sends the user to the city manager when no
     * cities exist yet; exceptions are printed and swallowed.
     */
    @Override
    public void onLocationFailed() {
        try {
            if (mLoadingText != null) {
                mLoadingText.setVisibility(View.GONE);
                mLoadingText.setText(getString(R.string.co_locating));
            }
            if (mTabIndicator != null) {
                mTabIndicator.setVisibility(View.VISIBLE);
            }
            if (!SettingConfigure.isExistCities()) {
                ManagerActivity.actionStart(MainActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationSuccess() {
        if (mLoadingText != null) {
            mLoadingText.setVisibility(View.GONE);
            mLoadingText.setText(getString(R.string.co_locating));
        }
        if (mTabIndicator != null) {
            mTabIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The shared loading dialog is dismissed on resume only when cities already exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SettingConfigure.isExistCities()) {
            LoadingDialog.dismissLoadingDialog();
        }
    }

    /**
     * Checkbox state in the rating dialog; it is saved to SettingConfigure only when the dialog is
     * cancelled.
     */
    private boolean isNotShowAgain = false;

    private ImageView noShowRate_img;
    private ImageView star_img1;
    private ImageView star_img2;
    private ImageView star_img3;
    private ImageView star_img4;
    private ImageView star_img5;
    /**
     * Star count picked with stars 1 to 3; it is used only for the toast shown on cancel.
     */
    private int stars = 0;
    private AlertDialog dlg;

    /**
     * Builds the exit rating dialog from its layout with a default close behaviour on outside
     * touch; every tappable view goes to onRateDialogClick. The five stars get staggered scale
     * animations that start when the dialog is shown. onBackPressed passes theme 0, which makes
     * AlertDialog use the default dialog theme.
     */
    public void createExitRateDlg(Activity context, int themeId) {
        View.OnClickListener pl = v -> onRateDialogClick(context, v);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);
        View layout = LayoutInflater.from(context).inflate(R.layout.exit_rate_layout, null);
        dlg = builder.a();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setView(layout, 0, 0, 0, 0);
        dlg.setOnDismissListener(dialogInterface -> {
        });
        layout.findViewById(R.id.cancel_rate).setOnClickListener(pl);
        noShowRate_img = (ImageView) layout.findViewById(R.id.noshowagain);
        star_img1 = (ImageView) layout.findViewById(R.id.rate_star_img1);
        star_img2 = (ImageView) layout.findViewById(R.id.rate_star_img2);
        star_img3 = (ImageView) layout.findViewById(R.id.rate_star_img3);
        star_img4 = (ImageView) layout.findViewById(R.id.rate_star_img4);
        star_img5 = (ImageView) layout.findViewById(R.id.rate_star_img5);
        List<Animation> animations = new ArrayList<>(5);
        // Animation callbacks reach the stars through weak references and skip any that have
        // already been collected.
        List<WeakReference<ImageView>> starImages = new ArrayList<>(5);
        starImages.add(new WeakReference<>(star_img1));
        starImages.add(new WeakReference<>(star_img2));
        starImages.add(new WeakReference<>(star_img3));
        starImages.add(new WeakReference<>(star_img4));
        starImages.add(new WeakReference<>(star_img5));
        for (int i = 0; i < starImages.size(); i++) {
            ImageView imageView = starImages.get(i).get();
            // Each star shrinks from 1.4 to 0.85 of its size around its centre over 600 ms,
            // starting i*100 ms later, so the fifth star starts at 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 0.85f, 1.4f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            scaleAnimation.setStartOffset(i * 100);
            scaleAnimation.setFillAfter(true);
            if (imageView != null) {
                imageView.setAnimation(scaleAnimation);
            }
            int finalI = i;
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // After its animation starts, each star lights up a further i*100 ms later,
                    // about 200*i ms after show: the fifth star (i = 4) lights at about 800 ms.
                    ImageView imageView = starImages.get(finalI).get();
                    if (imageView != null) {
                        imageView.postDelayed(() -> {
                            ImageView imageView1 = starImages.get(finalI).get();
                            if (imageView1 != null) {
                                imageView1.setImageResource(R.drawable.ic_rate_star_on);
                            }
                        }, finalI * 100);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the last star finishes, all stars go back to the off icon and the list
                    // is emptied, so a later show event starts nothing.
                    if (finalI == starImages.size() - 1) {
                        for (WeakReference<ImageView> starImage : starImages) {
                            ImageView imageView1 = starImage.get();
                            if (imageView1 != null) {
                                imageView1.setImageResource(R.drawable.ic_rate_star);
                            }
                        }
                        animations.clear();
                    }
                    ImageView imageView = starImages.get(finalI).get();
                    if (imageView != null) {
                        // Clearing the animation drops the fill-after 0.85 scale, so the star
                        // returns to its normal size.
                        imageView.clearAnimation();
                    }
                    scaleAnimation.cancel();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animations.add(scaleAnimation);
        }
        // The animations are started from the show listener, so they begin when the dialog appears
        // rather than when it is built.
        dlg.setOnShowListener(dialog -> {
            if (animations.isEmpty()) {
                return;
            }
            for (Animation animation : animations) {
                animation.startNow();
            }
        });
        star_img1.setOnClickListener(pl);
        star_img2.setOnClickListener(pl);
        star_img3.setOnClickListener(pl);
        star_img4.setOnClickListener(pl);
        star_img5.setOnClickListener(pl);
        noShowRate_img.setOnClickListener(pl);
        layout.findViewById(R.id.noshowagain_layout).setOnClickListener(pl);
        dlg.show();

    }

    /**
     * Dispatches on the id of the tapped view. The checkbox toggles its icon and flag. Cancel
     * saves the choice, closes the dialog, toasts any picked stars and leaves for the launcher 200
     * ms later. Stars 1–3 light that many stars; stars 4 and 5 close the dialog and open the
     * store. Every star marks the app as rated, after which onBackPressed goes straight home.
     */
    private void onRateDialogClick(Activity context, View v) {
        try {
           if (v.getId() == R.id.noshowagain_layout ||v.getId() ==  R.id.noshowagain) {
                if (isNotShowAgain) {
                    noShowRate_img.setImageResource(R.drawable.score_button_radio);
                    isNotShowAgain = false;
                } else {
                    noShowRate_img.setImageResource(R.drawable.score_button_radio_on);
                    isNotShowAgain = true;
                }
            } else if (v.getId() == R.id.cancel_rate) {
                if (isNotShowAgain) {
                    SettingConfigure.setNotShowAgainRate(true);
                }
                if (dlg != null) {
                    dlg.cancel();
                }
                if (stars > 0) {
                    Toast.makeText(context, stars + " star is commited!", Toast.LENGTH_SHORT).show();
                }
                new Handler().postDelayed(() -> goToHome(), 200);
            } else if (v.getId() == R.id.rate_star_img1) {
                star_img1.setImageResource(R.drawable.ic_rate_star_on);
                star_img2.setImageResource(R.drawable.ic_rate_star);
                star_img3.setImageResource(R.drawable.ic_rate_star);
                stars = 1;
                if (!SettingConfigure.isRated()) {
                    SettingConfigure.setRated(true);
                }
            } else if (v.getId()  ==R.id.rate_star_img2) {
                star_img1.setImageResource(R.drawable.ic_rate_star_on);
                star_img2.setImageResource(R.drawable.ic_rate_star_on);
                star_img3.setImageResource(R.drawable.ic_rate_star);
                stars = 2;
                if (!SettingConfigure.isRated()) {
                    SettingConfigure.setRated(true);
                }
            } else if (v.getId()  ==R.id.rate_star_img3) {
                star_img1.setImageResource(R.drawable.ic_rate_star_on);
                star_img2.setImageResource(R.drawable.ic_rate_star_on);
                star_img3.setImageResource(R.drawable.ic_rate_star_on);
                stars = 3;
                if (!SettingConfigure.isRated()) {
                    SettingConfigure.setRated(true);
                }
            } else if (v.getId()  ==R.id.rate_star_img4) {
                star_img1.setImageResource(R.drawable.ic_rate_star_on);
                star_img2.setImageResource(R.drawable.ic_rate_star_on);
                star_img3.setImageResource(R.drawable.ic_rate_star_on);
                star_img4.setImageResource(R.drawable.ic_rate_star_on);
                dlg.dismiss();
                goToRate(context);
                if (!SettingConfigure.isRated()) {
                    SettingConfigure.setRated(true);
                }
            } else if (v.getId()  ==R.id.rate_star_img5) {
                star_img1.setImageResource(R.drawable.ic_rate_star_on);
                star_img2.setImageResource(R.drawable.ic_rate_star_on);
                star_img3.setImageResource(R.drawable.ic_rate_star_on);
                star_img4.setImageResource(R.drawable.ic_rate_star_on);
                star_img5.setImageResource(R.drawable.ic_rate_star_on);
                dlg.dismiss();
                goToRate(context);
                if (!SettingConfigure.isRated()) {
                    SettingConfigure.setRated(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is never called, so back always leaves the activity in its task. Once the user has
     * rated or opted out, it goes straight to the launcher; otherwise it shows the rating dialog
     * each time.
     */
    @Override
    public void onBackPressed() {
        if (SettingConfigure.isNotShowAgainRate()||SettingConfigure.isRated()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            createExitRateDlg(MainActivity.this, 0);
        }
    }

    /**
     * First tries the store app's launch intent, turned into a view of this package with a
     * referrer. If the store app is missing, it opens any market handler instead. Control reaches
     * the second block whenever the first did not return: the launch intent was null, the
     * default-market path was taken, or an exception occurred. That block tries the store app
     * again without a referrer.
     */
    private void goToRate(Context context) {
        try {
            if (TextUtils.isEmpty(getPackageName())) {
                Log.e("Promotion", "package name is empty or null");
                return;
            }
            if (isAppInstalled(getPackageManager(), "com.android.vending")) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName() + "&referrer=utm_source%3Dsample_drawer_tools%26utm_medium%3Dclick_download");
                Context appContext = context.getApplicationContext();
                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                if (intent != null) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                    return;
                } else {
                    Log.e("Promotion", "get google play intent null");
                }
            } else {
                intentToDefaultMarket(context, context.getPackageName());
            }
        } catch (Exception ex) {
            Log.e("Promotion", ex.getMessage());
        }
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        try {
            Context appContext = context.getApplicationContext();
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage("com.android.vending");

            if (intent != null) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                context.startActivity(intent);
            } else {
                Log.e("Promotion", "get google play intent null");
            }
        } catch (Exception e) {
            Log.i("Promotion", "Intent application details error, now intent to google play");
        }
    }

    /**
     * Returns true only when package info is found. A null manager, an empty name or a package
     * that is not installed gives false.
     */
    private boolean isAppInstalled(PackageManager packageManager, String packageName) {
        if (packageManager == null || TextUtils.isEmpty(packageName)) {
            Log.e("Promotion", "PackageManager is null or package name is empty");
            return false;
        }
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Opens a market details link with whatever app handles it; if no app handles it, the
     * exception is printed and nothing opens.
     */
    private void intentToDefaultMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * The list is freshly created, so all four fixed items are always added, in the order
     * onMoreItemSelected expects.
     */
    public List<SimpleItemBean> getMoreItems() {
        List<SimpleItemBean> dataInfo = new ArrayList<>();
        if (dataInfo.isEmpty()) {
            dataInfo.add(new SimpleItemBean(R.mipmap.ic_home_gps, getString(R.string.co_find_my_location)));
            dataInfo.add(new SimpleItemBean(R.mipmap.ic_home_setting, getString(R.string.co_settings)));
            dataInfo.add(new SimpleItemBean(R.mipmap.ic_home_share, getString(R.string.co_share)));
            dataInfo.add(new SimpleItemBean(R.mipmap.ic_home_rateforus, getString(R.string.co_rate_for_us)));
        }
        return dataInfo;
    }


    /**
     * Needs API 25 or higher. It replaces the app's dynamic shortcuts with four entries built from
     * parallel arrays of ids, labels and icons.
     */
    private void updateDynamicShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        // 获取系统的ShortcutManager对象
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

        // 创建一个ShortcutInfo集合
        List<ShortcutInfo> shortcuts = new ArrayList<>();

        String[] shortcutIds = {"hourly_weather", "day_weather", "today_detail", "widgets"};
        String[] shortcutLabels = {getString(R.string.co_hourly_weather),
                getString(R.string.co_daily_weather),
                getString(R.string.co_nowadays),
                getString(R.string.co_widgets)};
        int[] shortcutIconResIds = {R.drawable.ic_desktop_icon_hourly,
                R.drawable.ic_desktop_icon_daily,
                R.drawable.ic_desktop_icon_today,
                R.drawable.ic_desktop_icon_widgets};
        // i runs from 1 to 4 and indexes the arrays at i-1, so shortcut i carries shortcut_id i:
        // for example, i = 2 gives "day_weather" with the daily label, which handleShortcutIntent
        // maps to the daily list.
        for (int i = 1; i < 5; i++) {
            // The same label is passed as both the short and the long label.
            ShortcutInfo shortcutInfo = createAShortcut(i, shortcutIds[i - 1],
                    shortcutLabels[i - 1],
                    shortcutLabels[i - 1],
                    shortcutIconResIds[i - 1]);
            if (shortcutInfo != null) {
                shortcuts.add(shortcutInfo);
            }
        }
        if (shortcutManager != null) {
            shortcutManager.setDynamicShortcuts(shortcuts);
        }
    }

    /**
     * The shortcut intent targets IntentStationActivity, clears the task, and carries
     * shortcut_come, the numeric id, and a city_id that is the notification city, or the current
     * city when that is -1.
     */
    private ShortcutInfo createAShortcut(int id, String shortcutId, String shortLabel, String longLabel, int iconResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        Intent shortcutIntent = new Intent(this, IntentStationActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.putExtra("shortcut_come", true);
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.putExtra("shortcut_id", id);
        if (SettingConfigure.getNotifyCityId() != -1) {
            shortcutIntent.putExtra("city_id", SettingConfigure.getNotifyCityId());
        } else {
            shortcutIntent.putExtra("city_id", SettingConfigure.getCurrentCityId());
        }

        return new ShortcutInfo.Builder(this, shortcutId)
                .setIntent(shortcutIntent)
                .setLongLabel(longLabel)
                .setShortLabel(shortLabel)
                .setIcon(Icon.createWithResource(this, iconResId)).build();

    }

    /**
     * Handles notification launches with the same city lookup as handleShortcutIntent, but only
     * selects the page and opens no other screen.
     */
    private void selectNotifiedCity() {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra("notification_come", false)) {
            return;
        }
        int mCurrentCityId = SettingConfigure.getNotifyCityId();
        if (mCurrentCityId == -1) {
            mCurrentCityId = SettingConfigure.getLocationCityId();
        }
        List<WeatherData> dataLocations = WeatherData.getWeatherDataList();
        for (int i = 0; i < dataLocations.size(); i++) {
            WeatherData weatherData = dataLocations.get(i);
            if ((weatherData != null) && (weatherData.getCity().getCityId() == mCurrentCityId)) {
                SettingConfigure.setLastPosition(i);
                break;
            }
        }
        if (mViewPager != null && SettingConfigure.getLastPosition() < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(SettingConfigure.getLastPosition());
        }
    }

    private void setFullScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    /**
     * Shown only while the first-open flag is set. The field guard stops a second dialog when
     * onCitiesLoaded fires again, and the flag is cleared once the dialog is dismissed.
     */
    private void showFirstIntroduction() {
        if (SettingConfigure.isFirstOpenSetting()) {
            if (mIntroductionFragment != null) {
                return;
            }
            mIntroductionFragment = new IntroductionFragmentDialog();
            mIntroductionFragment.show(getSupportFragmentManager(), IntroductionFragmentDialog.TAG);
            mIntroductionFragment.setOnDismissListener(() -> SettingConfigure.setFirstOpenSetting(false));
        }
    }

    /**
     * Builds and shows a new dialog when none is showing; otherwise it only replaces the message
     * text. The dialog can be closed with the back key but not by touching outside it.
     */
    private void showLoadingDialog(String msg) {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false);
            mLoadingDialogTextView = (TextView) view.findViewById(R.id.tv_loading_text);
            mLoadingDialogTextView.setText(msg);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Tips_Dialog);
            builder.o(view);
            builder.d(true);
            mLoadingDialog = builder.a();
            Window window = mLoadingDialog.getWindow();
            // On API 21 and above, the dialog window lays out behind a transparent status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (window != null) {
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 85% of the display width, truncated: a 1080 px wide display gives
                // 918 px.
                lp.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(lp);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setCancelable(true);
            }
        } else {
            if (mLoadingDialogTextView != null) {
                mLoadingDialogTextView.setText(msg);
            }
        }
    }

    /**
     * Animates the view's backgroundColor from start to end over 1500 ms. The overridden evaluate
     * also sets the navigation bar to the colour getCurrentColor computes for the same fraction,
     * so both change together.
     */
    private void startColorAnimation(int startColor, int endColor, View view) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", startColor, endColor); // *这样就完成了对背景色做的动画效果。*
        animator.setDuration(1500);
        animator.setEvaluator(new ArgbEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                int currentColor = getCurrentColor(fraction, startColor, endColor);
                getWindow().setNavigationBarColor(currentColor);
                return super.evaluate(fraction, startValue, endValue);
            }
        });
        animator.start(); // 开启动画效果
    }

    /**
     * Interpolates each ARGB channel linearly and truncates to int: for example, red from 255 to 0
     * at fraction 0.3 gives 255 - 76.5 = 178.5, which becomes 178.
     */
    private int getCurrentColor(float fraction, int startColor, int endColor) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        alphaCurrent = (int) (alphaStart + fraction * alphaDifference);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    /**
     * Returns without doing anything when there are no items. The popup uses a SimpleListAdapter
     * and sends taps to onMoreItemClick. The activity window is dimmed to alpha 0.7, and
     * restoreWindowAlpha sets it back to 1.0 when the popup is dismissed.
     */
    private void showMoreItemsPopupWindow(List<SimpleItemBean> data, View target, OnItemClickWindowListener listener) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ListPopupWindow listPopupWindowCompat = new ListPopupWindow(this);
        SimpleListAdapter adapter = new SimpleListAdapter(this, true, data);
        listPopupWindowCompat.setAdapter(adapter);
        listPopupWindowCompat.R(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindowCompat.I(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindowCompat.D(target);
        listPopupWindowCompat.b(getResources().getDrawable(R.drawable.background_popup_window));
        listPopupWindowCompat.G(Gravity.START | Gravity.BOTTOM);
        listPopupWindowCompat.l(50);
        listPopupWindowCompat.K(true);
        listPopupWindowCompat.setOnItemClickListener((parent, view, position,
                                 id) -> onMoreItemClick(adapter, listener, listPopupWindowCompat, parent, view, position, id));
        listPopupWindowCompat.setOnDismissListener(() -> restoreWindowAlpha(adapter));
        listPopupWindowCompat.a();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Tapping the locate item (position 0) starts the adapter's location animation before the tap
     * is forwarded; restoreWindowAlpha stops it on dismiss.
     */
    private void onMoreItemClick(SimpleListAdapter adapter, OnItemClickWindowListener listener, ListPopupWindow listPopupWindow, AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            adapter.startLocationAnim(MainActivity.this);
        }
        listener.OnItemClick(listPopupWindow, position);
    }

    private void restoreWindowAlpha(SimpleListAdapter adapter) {
        adapter.stopLocationAnim(MainActivity.this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

}
