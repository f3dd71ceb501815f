package com.fenvaro.weather.app06.base.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.weather.app06.base.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.ActionRunnable;
import app.callback.DialogClickListener;
import app.callback.MultiObserver;
import app.forecast.dialog.FirstSettingDialogFragment;
import app.forecast.dialog.LoadingDialog;
import app.support.DrawableTint;
import app.support.Prefs;
import app.support.SettingsStore;
import app.weather.adapter.PopupMoreAdapter;
import app.weather.model.ForecastBundle;
import app.weather.model.WidgetIconInfo;
import app.weather.recycler.ForecastPagerAdapter;
import appbar.BroadcastHub;
import appbar.BroadcastListener;
import aqi.ui.CallbackDispatcher;
import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;
import bus.AlertHelper;
import eventbus.ThemeEventBus;
import icon.IconUtils;
import model.LocationInfo;
import navigation.JsBuilder;
import weather.forecast.alerts.widget.pro.R;
import weather.main.WeatherPagerItem;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import weathermodel.CurrentWeather;
import weathermodel.SourceWeather;

/**
 * The main screen: a page per city (WeatherPagerItem with its cards) in a pager, the shown city's
 * name, and the manage, widgets and more buttons. The window background follows the weather of
 * the city shown, and the screens opened from here take the same background.
 */
public class ActivityWeatherMain extends BaseActivity<ActivityWeatherMainBinding> {
    /** Per city id: true once the user closed the city's alarm row. */
    public static HashMap<Integer, Boolean> showAlarmMap = new HashMap<>();

    /** Backgrounds of the theme dialog, as weather codes (see IconUtils.backgroundResId). */
    public final int[] themes = {1, 2, 3, 5, 6, 8, 11};

    public ForecastPagerAdapter pagerAdapter;
    public int currentIndex;
    public int currentCityId = -1;
    public ListPopupWindow morePopup;
    public PopupMoreAdapter moreAdapter;
    /** The user asked to locate from the more menu; the next startLocation shows the dialog. */
    public boolean locationRequested;
    /** A locating the user asked for is running; aqi.ui.CallbackDispatcher 7 ends it. */
    public boolean locating;
    public LoadingDialog locatingDialog;
    /** Set once the content shows (ActionRunnable 1). */
    public boolean contentShown;
    public int backgroundRes;
    public FirstSettingDialogFragment firstSettingDialog;
    public final SettingsListener settingsObserver = new SettingsListener();

    /**
     * Told of the settings the settings screens change (BroadcastHub.notifyProgress: 3 temperature
     * unit, 4 wind unit, 10 time format, 12 data source ...): the cards are drawn again under them
     * when the screen shows again. The manage screen tells of its list here too.
     */
    public final class SettingsListener extends BroadcastListener {
        public boolean changed;

        @Override
        public void onProgress(int settingType) {
            changed = true;
        }

        /** Cities were added, removed or reordered. */
        @Override
        public void onStart() {
            syncPages();
        }

        /** The city picked on the manage screen. */
        @Override
        public void onLevel(int cityId) {
            syncPages();
            showCity(cityId);
        }

        /** A city is about to be removed: its page stops listening while its bundle is found. */
        @Override
        public void onCode(int cityId) {
            WeatherPagerItem item = pagerAdapter.getPageItem(pagerAdapter.findPositionById(cityId));
            if (item != null && item.getCityId() == cityId) {
                item.unregisterCallback();
            }
        }
    }

    @Override
    public void initView() {
        pagerAdapter = new ForecastPagerAdapter();
        viewBinding.weatherPager.setOffscreenPageLimit(1);
        viewBinding.weatherPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        viewBinding.btnManage.setOnClickListener(new ViewClickRouter(this, 6));
        viewBinding.btnWidget.setOnClickListener(new ViewClickDispatcher(this, 5));
        viewBinding.btnMore.setOnClickListener(v -> v.post(new ActionRunnable(this, moreItems(), 2)));
        viewBinding.tvCityName.setOnLongClickListener(v -> {
            showThemeDialog();
            return true;
        });
        BroadcastHub.listeners.add(settingsObserver);
        WeatherRepository.LocationEvents.locationResult.observe(this, new CallbackDispatcher(this, 7));
    }

    @Override
    public void initData() {
        WeatherRepository.ensureLoaded();
        buildPages();
        WeatherPagerItem first = pagerAdapter.getPageItem(currentIndex);
        if (first != null) {
            viewBinding.activityRoot.post(new ActionRunnable(this, first, 1));
        } else {
            // No city yet (the location screen sent the user on): the content shows at once.
            viewBinding.activityRoot.setVisibility(View.VISIBLE);
            initContent();
            contentShown = true;
        }
    }

    /** First show (ActionRunnable 1): the pages load, the extras are handled, first-run dialog. */
    public void initContent() {
        finishLauncher(ActivityWeatherLaunch.class);
        createShortcuts(ActivityIntentStation.class);
        handleIntent(getIntent());
        if (Prefs.getBoolean(SettingsStore.application, "first_open_setting", true) && firstSettingDialog == null) {
            firstSettingDialog = new FirstSettingDialogFragment();
            firstSettingDialog.callback = new MultiObserver(this, 5);
            firstSettingDialog.show(getSupportFragmentManager(), "FirstSettingDialog");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (contentShown) {
            syncPages();
            handleIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!contentShown) {
            return;
        }
        syncPages();
        if (settingsObserver.changed) {
            refreshUnits();
        }
        WeatherPagerItem item = pagerAdapter.getPageItem(currentIndex);
        if (item != null) {
            item.loadWeather(true);
        }
    }

    @Override
    public void onDestroy() {
        BroadcastHub.listeners.remove(settingsObserver);
        if (pagerAdapter != null) {
            for (WeatherPagerItem item : pagerAdapter.pages) {
                item.unregisterCallback();
            }
        }
        super.onDestroy();
    }

    /**
     * The extras of the screens and services that open this one: the location screen's
     * ACTION_NEXT, a widget's or the notification's city_id, the widgets and manage screens, and
     * the four launcher shortcuts (hourly, daily, current, widgets) for the shortcut's city.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int cityId = intent.getIntExtra("city_id", -1);
        intent.removeExtra("city_id");
        if (cityId == -1 && intent.getBooleanExtra("notification_come", false)) {
            cityId = SettingsStore.getNotifyCityId();
        }
        intent.removeExtra("notification_come");
        if (cityId != -1) {
            showCity(cityId);
        }
        int next = intent.getIntExtra(ActivityLocationBase.ACTION_NEXT, 0);
        intent.removeExtra(ActivityLocationBase.ACTION_NEXT);
        if (next == ActivityLocationBase.LOCATION_SUCCESS) {
            applyLocation(WeatherRepository.getLocatedCity());
        } else if (next == ActivityLocationBase.GO_TO_MANAGE
                || (next == ActivityLocationBase.LOCATION_FAILED && WeatherRepository.getCityCount() == 0)) {
            JsBuilder.start(this, ActivityWeatherManage.class);
        }
        if (intent.getBooleanExtra("to_widget_activity", false)) {
            intent.removeExtra("to_widget_activity");
            JsBuilder.start(this, ActivityWeatherWidget.class);
        }
        if (intent.getBooleanExtra("to_manager_activity", false)) {
            intent.removeExtra("to_manager_activity");
            JsBuilder.start(this, ActivityWeatherManage.class);
        }
        int shortcut = intent.getIntExtra("shortcut_id", 0);
        intent.removeExtra("shortcut_id");
        if (shortcut == 1) {
            JsBuilder.start(this, ActivityWeatherHourly.class);
        } else if (shortcut == 2) {
            JsBuilder.start(this, ActivityWeatherDaily.class);
        } else if (shortcut == 3) {
            JsBuilder.start(this, ActivityWeatherCurrent.class);
        } else if (shortcut == 4) {
            JsBuilder.start(this, ActivityWeatherWidget.class);
        }
    }

    /** One page per city of the repository, in its order; the shown city stays shown. */
    public void buildPages() {
        for (WeatherPagerItem item : pagerAdapter.pages) {
            item.unregisterCallback();
        }
        pagerAdapter.pages.clear();
        ArrayList<WeatherBundle> cities = WeatherRepository.getCities();
        SettingsStore.setCitiesExist(!cities.isEmpty());
        setCityNotification(cities);
        for (int i = 0; i < cities.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_weather_main_pager_item, viewBinding.weatherPager, false);
            WeatherPagerItem item = new WeatherPagerItem(this, view, i, 0);
            item.setCityAndRefresh(cities.get(i).location.cityId);
            pagerAdapter.pages.add(item);
        }
        if (viewBinding.weatherPager.getAdapter() == null) {
            viewBinding.weatherPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        int index = currentCityId == -1 ? -1 : pagerAdapter.findPositionById(currentCityId);
        if (index < 0) {
            index = Math.max(0, pagerAdapter.findPositionById(SettingsStore.getCurrentCityId()));
        }
        viewBinding.weatherPager.setCurrentItem(index, false);
        selectPage(index);
    }

    /** Builds the pages again when the cities were added, removed or reordered meanwhile. */
    public void syncPages() {
        ArrayList<WeatherBundle> cities = WeatherRepository.getCities();
        boolean same = cities.size() == pagerAdapter.pages.size();
        for (int i = 0; same && i < cities.size(); i++) {
            same = cities.get(i).location.cityId == pagerAdapter.pages.get(i).getCityId();
        }
        if (!same) {
            buildPages();
        }
    }

    public void selectPage(int position) {
        currentIndex = position;
        WeatherPagerItem item = pagerAdapter.getPageItem(position);
        if (item == null) {
            currentCityId = -1;
            viewBinding.tvCityName.setText("");
            viewBinding.tvPageIndicator.setText("");
            return;
        }
        currentCityId = item.getCityId();
        SettingsStore.setCurrentCityId(currentCityId);
        WeatherBundle bundle = WeatherRepository.findCity(currentCityId);
        viewBinding.tvCityName.setText(bundle == null ? "" : bundle.location.cityName);
        viewBinding.tvPageIndicator.setText(pagerAdapter.getCount() > 1 ? (position + 1) + " / " + pagerAdapter.getCount() : "");
        AlertHelper.INSTANCE.setValue(bundle);
        item.loadWeather(true);
        postBackgroundChange(item.prepareRadar(currentCityId), true, false);
    }

    public void showCity(int cityId) {
        int index = pagerAdapter.findPositionById(cityId);
        if (viewBinding.weatherPager.getCurrentItem() != index) {
            viewBinding.weatherPager.setCurrentItem(index, false);
        } else {
            selectPage(index);
        }
    }

    /** The located city (now first in the list) is shown. */
    public void applyLocation(WeatherBundle located) {
        if (located == null) {
            return;
        }
        syncPages();
        showCity(located.location.cityId);
    }

    public LocationInfo getSelectedCity(int index) {
        WeatherBundle bundle = WeatherRepository.getCity(index);
        return bundle == null ? null : bundle.location;
    }

    public void updateAlarmMap(int cityId, boolean closed) {
        showAlarmMap.put(cityId, closed);
    }

    /** Draws every page's cards again, under the units and formats set now. */
    public void refreshUnits() {
        settingsObserver.changed = false;
        for (WeatherPagerItem item : pagerAdapter.pages) {
            if (item.adapter != null) {
                // Setting the adapter again makes the cards anew, titles with units included.
                item.binding.weatherMainRecycler.setAdapter(null);
                item.binding.weatherMainRecycler.setAdapter(item.adapter);
            }
        }
    }

    /** Shows the background of the weather's current conditions. */
    public void showWeather(SourceWeather weather) {
        if (weather != null && weather.current != null) {
            applyBackground(IconUtils.backgroundResId(weather.current.weatherCode), false);
        }
    }

    /**
     * The background of the bundle's city, when that city is the one shown (or force); animate
     * fades it in over the old one.
     */
    public void postBackgroundChange(ForecastBundle bundle, boolean animate, boolean force) {
        if (bundle == null || (!force && bundle.cityId != currentCityId)) {
            return;
        }
        viewBinding.activityRoot.post(() -> {
            CurrentWeather current = bundle.getFirstHourlyForecast();
            applyBackground(IconUtils.backgroundResId(current == null ? 0 : current.weatherCode), animate);
        });
    }

    public void applyBackground(int res, boolean animate) {
        if (res == backgroundRes) {
            return;
        }
        View decor = getWindow().getDecorView();
        // The first background shows at once; later ones fade in over the one shown.
        if (animate && backgroundRes != 0 && decor.getBackground() != null) {
            DrawableTint.tint(decor, decor.getBackground(), getDrawable(res));
        } else {
            decor.setBackgroundResource(res);
        }
        backgroundRes = res;
        ThemeEventBus.post(res);
    }

    /** The background picker: DialogClickListener 0 shows the picked one everywhere. */
    public void showThemeDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.home_background_theme)
                .setItems(R.array.home_themes, new DialogClickListener(this, 0))
                .show();
    }

    /**
     * The more menu, in the order MoreMenuItemClickListener handles: locate, moon phase, Mars,
     * rate, then settings (after the pro version's store page when that is offered).
     */
    public List<WidgetIconInfo> moreItems() {
        ArrayList<WidgetIconInfo> items = new ArrayList<>();
        items.add(new WidgetIconInfo(R.drawable.ic_more_locate, getString(R.string.home_locate), -1));
        items.add(new WidgetIconInfo(getString(R.string.home_moon_phase), -1, -1));
        items.add(new WidgetIconInfo(getString(R.string.home_mars), Prefs.getBoolean(SettingsStore.application, "has_mars_weather", false), -1));
        items.add(new WidgetIconInfo(R.drawable.ic_more_rate, getString(R.string.home_rate), -1));
        if (!(SettingsStore.isWeatherPro() || ApplicationWeatherBase.getInstance().store() == 1)) {
            items.add(new WidgetIconInfo(R.drawable.ic_more_pro, getString(R.string.home_get_pro), -1));
        }
        items.add(new WidgetIconInfo(R.drawable.ic_more_settings, getString(R.string.settings), -1));
        return items;
    }

    @Override
    public void startLocation(boolean isCheck) {
        super.startLocation(isCheck);
        // A locating the user asked for shows the dialog until the outcome arrives.
        if (locationRequested && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            locationRequested = false;
            locating = true;
            locatingDialog = LoadingDialog.show(new WeakReference<>(this));
        }
    }
}
