/*
 * Drives one page of the main weather pager, either a city forecast list with pull-to-refresh
 * (pageType 0) or a native ad page (pageType 1). loadWeather finds the city's WeatherBundle and
 * can paint cached data first. If updates are pending, it registers UpdateCallback through
 * listenTo and requests them; otherwise it repaints stale data and ends the refresh.
 * UpdateCallback reads result bits: bit 8 repaints the whole page, updates the notification,
 * widgets and data-source layout, and ends the refresh, while other bits rebind single items
 * through refreshItems. cityId, forecastBundle, lastRefreshTime and configVersion are shared
 * between the page methods and the callbacks.
 */
package weather.main;

import adsource.AdSource;
import adunit.AdUnit;
import adunit.NativeAdUnit;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.holder.RadarUiRunnable;
import app.support.SettingsStore;
import app.tasks.RadarUpdater;
import app.tasks.ScreenTaskRunnable;
import app.tasks.ViewTaskRunnable;
import app.weather.model.ForecastBundle;
import app.weather.recycler.MainWeatherAdapter;
import app.widget.WeatherWidgetBase;
import aqi.ui.CallbackDispatcher;
import aqi.ui.ViewClickRouter;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import registry.ListenerRegistry;
import model.LocationInfo;
import weather.notify.WeatherNotifier;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.app06.base.databinding.LayoutWeatherMainPagerItemBinding;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.ListIterator;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public final class WeatherPagerItem {

    /**
     * Held weakly so the page does not keep the activity alive. Every use calls get() with no null
     * check, so those methods need a live activity.
     */
    public final WeakReference<ActivityWeatherMain> activityRef;

    public final View itemView;

    /**
     * Pager position, used to ask the activity for its selected city when the repository has no
     * bundle for cityId.
     */
    public final int cityIndex;

    public final LayoutWeatherMainPagerItemBinding binding;

    /**
     * Created only for pageType 0. On ad pages it stays null, which notifyItem, applyCityData and
     * refreshItems check for.
     */
    public MainWeatherAdapter adapter;

    public int pageType = 0;

    public boolean sourceChangePending = false;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the page must be built
     * on a Looper thread.
     */
    public final Handler handler = new Handler();

    /**
     * Running sum of negated dy values, written by ScrollListener.
     */
    public int scrollOffset = 0;

    /**
     * Repository config version seen at the last successful main update. A mismatch on the next
     * success hides the data-source layout.
     */
    public int configVersion = WeatherRepository.getConfigVersion();

    /**
     * A single instance that prepareRadar reloads for each city, so every holder of it sees the
     * latest city.
     */
    public ForecastBundle forecastBundle;

    public int cityId;

    /**
     * Milliseconds since the epoch. It is set on a successful bit-8 update and when loadWeather
     * repaints stale data.
     */
    public long lastRefreshTime;

    /**
     * At most one registration, managed by listenTo. It is null before the first update request
     * and after unregisterCallback.
     */
    public UpdateCallback updateCallback;

    public RetryCallback retryCallback;

    public final class RetryCallback implements WeatherBundle.UpdateCallback {

        public WeatherBundle bundle;

        // The page, read by the posted retry tasks.
        public final WeatherPagerItem pagerItem = WeatherPagerItem.this;

        public RetryCallback(WeatherBundle weatherBundle) {
            this.bundle = weatherBundle;
        }

        @Override // data.WeatherBundle.UpdateCallback
        public final void onUpdateFailed(int i, boolean z) {
            // Compares the whole mask with 128 rather than testing a bit, so a result that
            // combines 128 with other bits is ignored here.
            if (i == 128) {
                WeatherPagerItem.this.itemView.postDelayed(new ScreenTaskRunnable(this, 12), 100L);
            }
        }

        @Override // data.WeatherBundle.UpdateCallback
        public final void onUpdateSucceed(int i) {
            if (i == 128) {
                WeatherPagerItem.this.itemView.postDelayed(new ViewTaskRunnable(this, 7), 100L);
            }
        }
    }

    public final class UpdateCallback implements WeatherBundle.UpdateCallback {

        public WeatherBundle bundle;

        UpdateCallback() {
        }

        @Override // data.WeatherBundle.UpdateCallback
        public final void onUpdateFailed(int i, boolean z) {
            // Any failure passes false to scheduleRefresh, whichever bits were requested.
            WeatherPagerItem.this.scheduleRefresh(false);
        }

        @Override // data.WeatherBundle.UpdateCallback
        public final void onUpdateSucceed(int i) {
            // Bits are tested independently, so one result can trigger several branches. For
            // example, mask 72 (8 + 64) repaints the page and then rebinds items 0 and 5.
            if ((i & 8) != 0) {
                WeatherPagerItem.this.lastRefreshTime = System.currentTimeMillis();
                WeatherPagerItem.this.applyCityData(this.bundle);
                WeatherPagerItem.this.binding.weatherMainRefresh.postDelayed(DialogTask.DISMISS_LOADING, 1500L);
                WeatherPagerItem.this.cityId = this.bundle.location.cityId;
                // The ongoing notification is rebuilt only when this page's city is the one chosen
                // for notifications.
                if (WeatherPagerItem.this.cityId == SettingsStore.getNotifyCityId()) {
                    WeatherNotifier.startMainNotify(AbstractApplication.getApplication());
                }
                int updatedCityId = WeatherPagerItem.this.cityId;
                HashSet<ListenerRegistry.Listener> listeners = ListenerRegistry.listeners;
                WeatherWidgetBase.refreshWidgetsByCity(updatedCityId, true);
                ActivityWeatherMain main = WeatherPagerItem.this.activityRef.get();
                // prepareRadar reloads the shared forecastBundle that applyCityData just loaded,
                // for the same city.
                main.postBackgroundChange(WeatherPagerItem.this.prepareRadar(WeatherPagerItem.this.cityId), true, false);
                // Example: the page last saw version 3 and the repository is now at 4, so the
                // layout is hidden and 4 is stored. At the next success both are 4, so a hidden
                // layout is scrolled back to the top and shown again.
                if (WeatherPagerItem.this.configVersion != WeatherRepository.getConfigVersion()) {
                    WeatherPagerItem.this.binding.datasourceWantChangeLayout.setVisibility(View.GONE);
                } else if (WeatherPagerItem.this.binding.datasourceWantChangeLayout.getVisibility() != 0) {
                    WeatherPagerItem.this.binding.datasourceWantChangeLayout.scrollTo(0, 0);
                    WeatherPagerItem.this.binding.datasourceWantChangeLayout.scrollBy(0, 0);
                    WeatherPagerItem.this.binding.datasourceWantChangeLayout.setVisibility(View.VISIBLE);
                }
                WeatherPagerItem.this.sourceChangePending = false;
                // Stored after the comparison, so the check above always compares against the
                // version seen at the previous success.
                WeatherPagerItem.this.configVersion = WeatherRepository.getConfigVersion();
                WeatherPagerItem.this.scheduleRefresh(true);
            }
            // These bits rebind only the listed adapter positions, posted through refreshItems.
            if ((i & 64) != 0) {
                WeatherPagerItem.this.refreshItems(this.bundle, 0, 5);
            }
            if ((i & 32) != 0) {
                WeatherPagerItem.this.refreshItems(this.bundle, 0);
            }
            if ((i & 128) != 0) {
                WeatherPagerItem.this.refreshItems(this.bundle, 4);
            }
            if ((i & 256) != 0) {
                WeatherPagerItem.this.refreshItems(this.bundle, 13);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public WeatherPagerItem(ActivityWeatherMain activityWeatherMain, View view, int cityIndex, int pageType) {
        this.activityRef = new WeakReference<>(activityWeatherMain);
        this.itemView = view;
        this.cityIndex = cityIndex;
        this.pageType = pageType;
        this.binding = LayoutWeatherMainPagerItemBinding.bind(view);
        if (pageType == 0) {
            this.binding.pagerNativeAdView.setVisibility(View.GONE);
            this.binding.weatherMainRefresh.setVisibility(View.VISIBLE);
            this.binding.weatherMainRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
            this.binding.weatherMainRecycler.setItemViewCacheSize(90);
            this.binding.weatherMainRecycler.setDrawingCacheEnabled(true);
            this.binding.weatherMainRecycler.setDrawingCacheQuality(1048576);
            this.adapter = new MainWeatherAdapter();
            // Slots 0 and 1 are always opposite, one of them chosen by a coin flip, and slot 2 is
            // an independent coin flip.
            boolean[] zArr = new boolean[3];
            zArr[0] = Math.random() > 0.5d;
            zArr[1] = !zArr[0];
            zArr[2] = Math.random() > 0.5d;
            this.adapter.sectionVisibility = zArr;
            this.binding.weatherMainRecycler.setAdapter(this.adapter);
            RecyclerView.ItemAnimator itemAnimator = this.binding.weatherMainRecycler.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            this.binding.weatherMainRefresh.setOnRefreshListener(new CallbackDispatcher(this, 10));
            this.binding.weatherMainRecycler.addOnScrollListener(new ScrollListener(this));
            this.binding.datasourceWantChangeLayout.setOnClickListener(new ViewClickRouter(this, 9));
        } else if (pageType == 1) {
            showNativeAd();
        }
    }

    /**
     * Posts two delayed tasks of 500 ms each: a RadarUiRunnable on the refresh layout that carries
     * the flag, and ScreenTaskRunnable 11 on the page handler. Successful paths pass true and
     * failures pass false.
     */
    public final void scheduleRefresh(boolean z) {
        SmartRefreshLayout weatherMainRefresh = this.binding.weatherMainRefresh;
        weatherMainRefresh.postDelayed(new RadarUiRunnable(weatherMainRefresh, z, 2), 500);
        this.handler.postDelayed(new ScreenTaskRunnable(this, 11), 500L);
    }

    /**
     * Ad pages report -1 whatever cityId holds.
     */
    public final int getCityId() {
        if (this.pageType == 1) {
            return -1;
        }
        return this.cityId;
    }

    public final void loadWeather(boolean z) {
        if (this.pageType == 1) {
            return;
        }
        // Looks up the stored cityId first and falls back to the activity's selected city for this
        // position. If both lookups fail, the method does nothing.
        WeatherBundle bundle = WeatherRepository.findCity(this.cityId);
        if (bundle == null) {
            LocationInfo selectedCity = this.activityRef.get().getSelectedCity(this.cityIndex);
            if (selectedCity != null) {
                this.cityId = selectedCity.cityId;
            }
            bundle = WeatherRepository.findCity(this.cityId);
        }
        if (bundle == null) {
            return;
        }
        // When true, cached data is painted before any network update so the page is not blank.
        if (z) {
            applyCityData(bundle);
        }
        // 328 is 8 | 64 | 256. The bundle returns the subset of these that still needs updating,
        // and only that subset is requested.
        int pendingUpdates = bundle.getPendingUpdates(328);
        if (pendingUpdates != 0) {
            if ((pendingUpdates & 8) != 0) {
                // show the refresh header while the update runs
                SmartRefreshLayout smartRefreshLayout = this.binding.weatherMainRefresh;
                smartRefreshLayout.autoRefreshAnimationOnly();
            }
            listenTo(bundle);
            bundle.requestUpdate(pendingUpdates);
        } else {
            // Repaints at most once every 150000 ms. For example, a page last refreshed 200000 ms
            // ago is repainted and restamped.
            if (System.currentTimeMillis() - this.lastRefreshTime > 150000) {
                applyCityData(bundle);
                this.lastRefreshTime = System.currentTimeMillis();
            }
            // Ends the refresh as successful even when nothing was repainted.
            scheduleRefresh(true);
            this.binding.weatherMainRefresh.postDelayed(StartupTask.DISMISS_LOADING, 1500L);
        }
    }

    /**
     * The callback is registered once and then reused, and is moved when the bundle changes, so
     * repeated loads on one bundle add no duplicate registrations.
     */
    private void listenTo(WeatherBundle bundle) {
        if (this.updateCallback == null) {
            this.updateCallback = new UpdateCallback();
            bundle.addUpdateCallback(this.updateCallback);
        } else if (this.updateCallback.bundle != bundle) {
            this.updateCallback.bundle.removeUpdateCallback(this.updateCallback);
            bundle.addUpdateCallback(this.updateCallback);
        }
        // Also set on the first registration, so the callback always reads the bundle it is
        // registered on.
        this.updateCallback.bundle = bundle;
    }

    /**
     * Pull-to-refresh: the city's main data and its alerts and hours are fetched whatever their
     * age. Without a bundle the refresh ends at once as failed.
     */
    public final void refreshWeather() {
        WeatherBundle bundle = WeatherRepository.findCity(this.cityId);
        if (bundle == null) {
            scheduleRefresh(false);
            return;
        }
        listenTo(bundle);
        // Requests all three bits unconditionally, unlike loadWeather, which requests only the
        // bits the bundle reports as pending.
        bundle.requestUpdate(328);
    }

    /**
     * Has no effect on ad pages, where no adapter exists.
     */
    public final void notifyItem(int i) {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * Does nothing when the bundle is null or the page has no adapter, so ad pages are never
     * painted.
     */
    public final void applyCityData(WeatherBundle weatherBundle) {
        if (weatherBundle == null) {
            return;
        }
        MainWeatherAdapter mainWeatherAdapter = this.adapter;
        if (mainWeatherAdapter != null) {
            this.cityId = weatherBundle.location.cityId;
            this.forecastBundle = prepareRadar(this.cityId);
            mainWeatherAdapter.weatherData = this.forecastBundle;
            // Rebinds positions 0 to 15, then gives position 4 a "REFRESH_RADAR" payload so its
            // binder can take the payload path.
            mainWeatherAdapter.notifyItemRangeChanged(0, 16);
            mainWeatherAdapter.notifyItemChanged(4, "REFRESH_RADAR");
            this.activityRef.get().postBackgroundChange(this.forecastBundle, true, false);
        }
    }

    /**
     * Removes the callback from the bundle of the current cityId and clears the field, so the next
     * listenTo creates and registers a new one.
     */
    public final void unregisterCallback() {
        WeatherBundle bundle = WeatherRepository.findCity(this.cityId);
        if (bundle == null) {
            return;
        }
        UpdateCallback updateCallback = this.updateCallback;
        if (updateCallback == null) {
            return;
        }
        bundle.removeUpdateCallback(updateCallback);
        this.updateCallback = null;
    }

    /**
     * Same repaint as applyCityData, but from a city id instead of a repository bundle. It uses
     * the adapter without a null check and relies on only pageType 0 reaching this point.
     */
    public final void setCityAndRefresh(int i) {
        if (this.pageType == 1) {
            this.cityId = -1;
            return;
        }
        this.cityId = i;
        if (this.forecastBundle == null) {
            this.forecastBundle = new ForecastBundle();
        }
        this.forecastBundle.loadCity(i);
        MainWeatherAdapter mainWeatherAdapter = this.adapter;
        mainWeatherAdapter.weatherData = this.forecastBundle;
        mainWeatherAdapter.notifyItemRangeChanged(0, 16);
        mainWeatherAdapter.notifyItemChanged(4, "REFRESH_RADAR");
        this.activityRef.get().postBackgroundChange(this.forecastBundle, true, false);
    }

    /**
     * Reuses one ForecastBundle, so any earlier result, such as the adapter's weatherData, now
     * holds this city's data.
     */
    public final ForecastBundle prepareRadar(int i) {
        if (this.forecastBundle == null) {
            this.forecastBundle = new ForecastBundle();
        }
        this.forecastBundle.loadCity(i);
        return this.forecastBundle;
    }

    public final void showNativeAd() {
        this.binding.pagerNativeAdBar.setVisibility(View.VISIBLE);
        this.binding.weatherMainRefresh.setVisibility(View.GONE);
        this.binding.pagerNativeAdView.setVisibility(View.VISIBLE);
        // The ad view is attached at index 0 of layoutPager only when it has no parent, so
        // repeated calls do not add it twice.
        if (this.binding.pagerNativeAdView.getParent() == null) {
            this.binding.layoutPager.addView(this.binding.pagerNativeAdView, 0);
        }
        AdsHelper helper = AdsHelper.u(AbstractApplication.getApplication());
        // Only the first AdSource in the helper's list is tried. It is activated and shown only
        // when its unit is a NativeAdUnit, and any other unit type shows nothing.
        if (!helper.q.isEmpty()) {
            ListIterator iterator = helper.q.listIterator();
            helper.r.b();
            if (iterator.hasNext()) {
                iterator.nextIndex();
                AdSource source = (AdSource) iterator.next();
                AdUnit adUnit = source.getAdUnit();
                NativeAdUnit nativeAdUnit;
                if (adUnit instanceof NativeAdUnit) {
                    nativeAdUnit = (NativeAdUnit) adUnit;
                } else {
                    nativeAdUnit = null;
                }
                if (nativeAdUnit != null) {
                    source.activate();
                    nativeAdUnit.show();
                }
            }
        }
    }

    /**
     * items are adapter positions. Nothing happens without an adapter or a bundle.
     */
    public final void refreshItems(WeatherBundle weatherBundle, int... items) {
        if (this.adapter != null && weatherBundle != null) {
            ForecastBundle forecast = prepareRadar(weatherBundle.location.cityId);
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise.
            this.activityRef.get().runOnUiThread(new RadarUpdater(this, forecast, items, 2));
        }
    }
}
