/*
 * Sets up the app-wide state at start-up and then serves weather, city and ad data to the rest of
 * the app. onCreate fills static fields on WeatherDataApi, CityDataHub, AppConfig, NotifyState and
 * AppGlobals, starts the push job, and registers this object as a WeatherRepository listener.
 * After that, onUpdateDataSucceed and onUpdateDataFailed route results by flag bits: 0x40 goes to
 * CityDataHub and the broadcast listeners, and 8 goes to widgets and the ongoing notification.
 * remoteCallback builds launch intents for widgets and notifications from the static instance, so
 * it relies on onCreate having run first. The radar and MSN web views are held here so they
 * outlive any one activity.
 */
package com.fenvaro.weather.base;

import weatherdata.CityItem;
import weatherdata.DataSourceConfig;
import weatherdata.WeatherBundle;
import weatherdata.WeatherDataApi;
import weatherdata.WeatherRepository;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lifecycle.ActivityTracker;
import appbar.BroadcastHub;
import appbar.BroadcastListener;

import app.citydata2.CityDataHub;
import app.support.Prefs;
import display.DimenUtils;
import app.support.SettingsStore;
import app.support.TimeOfDayUtils;
import app.widget.WeatherWidgetBase;
import app.weather.mars.MarsViewModel;
import weather.notify.NotifyState;
import notifyimpl.NotifyCallbackImpl;
import weather.notify.WeatherNotifier;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.view.msn.MsnView;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;
import fenvaro.lib.weather.remote_view.ui.configuration._WidgetAutoConfigurationActivity;

import app.ads.config.RewardAdListener;
import adplacement.AdPlacement;
import app.ads.config.AdsConfig;
import app.navigation.ScreenProvider;
import util.ListUtils;
import sync.SyncManager;
import app.notification.AppGlobals;
import remoteview.RemoteViewHub;
import remoteview.RemoteViewInitTask;
import weatherdata.AirQualityRecord;
import model.AlarmItem;
import model.DailyForecast;
import model.LocationInfo;
import weatherdata.WeatherInfo;

import app.util.LogTextBuilder;
import pushdialog.CityAlerts;
import pushdialog.DetailClickListener;
import pushdialog.DialogHolder;
import pushdialog.DialogListeners;
import viewhelper.ViewUtils;
import config.AppConfig;
import notification.prefs.NotificationPrefs;
import uisettings.UiSettingsBase;
import network.NetworkCallback;
import msnnews.MsnNewsDataHelper;
import appcontext.AppContextHolder;
import push.AlertCallback;
import push.PushContext;
import push.PushListener;
import push.PushWorker;
import pushjob.ProcessStarter;
import sender.NotificationSender;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import okhttp3.OkHttpClient;

import weather.forecast.alerts.widget.pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the app names, icons, activity classes, default data source and ad sources;
 * everything else is shared here.
 */
public abstract  class ApplicationWeatherBase extends AbstractApplication
        implements WeatherRepository.Listener, CityDataHub.cityDataSource, AdsConfig, androidx.work.Configuration.Provider {


    /**
     * Set in onCreate before any other set-up step; it is null until then, and remoteCallback
     * builds its intents from it.
     */
    public static ApplicationWeatherBase instance;
    /**
     * Handed to WeatherDataApi.dataSourceListener in onCreate; AdsCallback declares no members of
     * its own.
     */
    public AdsCallback adsCallback = new AdsCallback();

    public int showingNavHeight;
    public ViewGroup radarLayout;
    public GoWeatherRadarView radarWebView;
    /**
     * Holds the night bits (uiMode & 0x30) as of start-up or the last change, so
     * onConfigurationChanged restarts the notification only when they differ.
     */
    public int nightModeFlags;

    /**
     * Created in onCreate and, if still null, again by getMsnNewsDataHelper.
     */
    public MsnNewsDataHelper msnNewsDataHelper;


    public MsnView msnWebView;

    /**
     * Clears the A field of the helper returned by AdsHelper.B.a(this); enableOpenAd and
     * showAppOpenAd set it back to true.
     */
    public void disableOpenAd() {
        AdsHelper.c factory = AdsHelper.B;
        factory.a(this).A = false;
    }

    public void enableOpenAd() {
        AdsHelper.c factory = AdsHelper.B;
        factory.a(this).A = true;
    }

    @Override
    public List<Class<? extends Activity>> excludeAppOpenAdsActivities() {
        List<Class<? extends Activity>> activities = new ArrayList<>();
        activities.add(getIntentStationClass());
        activities.add(_Widget5x2StyleConfigurationActivity.class);
        activities.add(_WidgetAutoConfigurationActivity.class);
        activities.addAll(super.excludeAppOpenAdsActivities());
        return activities;
    }

    @Override
    public void onRefreshingData(int cityId) {
        WeatherBundle item = WeatherRepository.findCity(cityId);
        if (item == null) {
            CityDataHub.notifyDataRefreshed(cityId);
        } else {
            item.requestUpdate(64);
        }
    }

    /**
     * Passed to AppConfig.unitSettings in onCreate.
     */
    public UiSettingsProvider uiSettings = new UiSettingsProvider();

    /**
     * WorkManager (the notification work) initializes on demand with this configuration when no
     * start-up provider has done it.
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    public static ApplicationWeatherBase getInstance() {
        return instance;
    }


    /**
     * The lifecycle hooks do nothing, and every value is read fresh from SettingsStore on each
     * call.
     */
    public static final class UiSettingsProvider extends UiSettingsBase {
        @Override
        public void onRelease() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public boolean isDebugEnabled() {
            return SettingsStore.isTimeFormat24h();
        }

        @Override
        public boolean isCelsius() {
            // Temperature unit 0 means Celsius; any other stored value counts as not Celsius.
            return SettingsStore.getDefaultTemperatureUnit() == 0;
        }

        @Override
        public WeatherInfo getWeatherData(int cityId) {
            WeatherBundle item = WeatherRepository.findCity(cityId);
            if (item != null) {
                return item;
            }

            if (WeatherRepository.getCityCount() > 0)
            return WeatherRepository.getCities().get(0);
            else return null;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }

        @Override
        public void onSync() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public int getUnitType() {
            int windUnit = SettingsStore.getWindUnit();

            switch (windUnit) {
                case 1:
                    return 1;
                case 2:
                    return 2;

                default:
                    return 0;
            }
        }

        @Override
        public String getDateFormat() {
            return SettingsStore.getDateFormat();
        }
    }
    /**
     * Sets the same A field that enableOpenAd and disableOpenAd toggle to true before calling
     * A(activity, null), so an earlier disableOpenAd does not carry into this call; the field
     * stays true afterwards.
     */
    public void showAppOpenAd(Activity activity) {
        AdsHelper.c factory = AdsHelper.B;
        AdsHelper adsHelper = factory.a(this);
        adsHelper.A = true;
        factory.a(this).A(activity, null);
    }

    @Override
    public String appName() {
        return getAppPromotionName();
    }

    public abstract String getAppName();

    public abstract String getAppPromotionName();

    @Override
    public abstract List<ScreenProvider> adsSources();

    /**
     * Declares no members of its own; an instance is passed to the native ad load in loadAd.
     */
    public static final class NativeAdListener implements RewardAdListener {
    }

    public static final class AdsCallback implements DataSourceConfig.Listener {}

    public abstract int getDefaultDatasource();

    @Override
    public abstract boolean isAqiNativeAd();

    @Override
    public boolean isAdsMuted() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isManuallyInit() {
        return true;
    }

    @Override
    public View loadAd(Activity activity, FrameLayout layout, AdPlacement ad) {
        if(ad.type == 0
                && activity!=null
                && !SettingsStore.isWeatherPro()
        && !SettingsStore.isVip()) {
           GiftSwitchView switchView = new GiftSwitchView(activity, null);
           layout.addView(switchView);
           ViewUtils.attach(activity, switchView);
            return switchView;
        }
        if( ad.type == 1
        && !SettingsStore.isWeatherPro()
        && !SettingsStore.isVip()) {
            if(isAqiNativeAd()) {
                AdsHelper.c factory = AdsHelper.B;
                AdsHelper adsHelper = factory.a(this);
                adsHelper.n(layout.getContext(), layout, 2, true, new NativeAdListener());
            } else {
                AdsHelper.c factory = AdsHelper.B;
                AdsHelper adsHelper = factory.a(this);
              adsHelper.l(this,  layout, null);
            }
        }
        return null;
    }

    @Override
    public void releaseAd(View view) {
    }

    @Override
    public boolean isLightDay(int cityId) {

        WeatherBundle item = WeatherRepository.findCity(cityId);
        if (item != null && !ListUtils.isEmpty(item.getDailyForecasts())) {
            DailyForecast forecast = (DailyForecast) item.getDailyForecasts().get(0);
            int dayTime = TimeOfDayUtils.getTimeOfDay(item.location, forecast);
            return dayTime < 3;
        }
        return true;
    }

    @Override
    public int getCitiesCount() {
        return WeatherRepository.getCityCount();
    }

    @Override
    public List<LocationInfo> getCitiesList() {
        WeatherRepository.ensureLoaded();
        List<LocationInfo> locationInfos = new ArrayList<>();
        List<WeatherBundle> cities = WeatherRepository.getCities();
        for (int i = 0;i<cities.size();i++) {
            locationInfos.add(cities.get(i).location);
        }
        return locationInfos;
    }

    @Override
    public AirQualityRecord getAirQualityData(int cityId) {
        WeatherBundle weatherBundle = WeatherRepository.findCity(cityId);
        if(weatherBundle != null) {
            return weatherBundle.getAirQuality();
        }
        return null;
    }

    @Override
    public LocationInfo getCityData(int cityId) {
        WeatherBundle weatherBundle = WeatherRepository.findCity(cityId);
        if(weatherBundle != null) {
            return weatherBundle.location;
        }
        return null;
    }

    public  ViewGroup getRadarLayout() {
        return radarLayout;
    }

    public void setRadarLayout(ViewGroup radarLayout) {
        this.radarLayout = radarLayout;
    }

    public  GoWeatherRadarView getRadarWebView() {
        return radarWebView;
    }

    public void setRadarWebView(GoWeatherRadarView radarWebView) {
        this.radarWebView = radarWebView;
    }


    public int getShowingNavHeight() {
        return showingNavHeight;
    }

    public void setShowingNavHeight(int showingNavHeight) {
        this.showingNavHeight = showingNavHeight;
    }

    public MsnNewsDataHelper getMsnNewsDataHelper() {
        // Creates the helper on first use when onCreate's instance is absent; later calls return
        // the same object.
        if(msnNewsDataHelper == null) {
            msnNewsDataHelper = new MsnNewsDataHelper();
        }
        return msnNewsDataHelper;
    }

    public interface RemoteViewCallback extends RemoteViewHub.Callback {
    }

    public abstract int getNotificationIconResId();

    public abstract Class<? extends Activity> getMainClass();

    public abstract Class<? extends Activity> getIntentStationClass();

    public void notifyStatisticsEvent(Context context) {
        LogTextBuilder.sendStatistics(context);
    }

    public abstract int getWeatherBackgroundResourceId(int code);

    public abstract int getWeatherIconNameFenvaroStd(int code);

    public abstract int getWeatherDarkIconNameFenvaroStd(int code);

    @Override
    public  void onUpdateDataFailed(WeatherBundle cityItem, int flags, boolean resubmit) {
        if ((flags & 0x40) != 0 && cityItem != null) {
            CityDataHub.notifyDataRefreshed(cityItem.location.cityId);
        }

        if ((flags & 8) != 0 && cityItem != null) {
            WeatherWidgetBase.refreshWidgetsByCity(cityItem.location.cityId, false);
            if (cityItem.location.cityId == SettingsStore.getNotifyCityId()) {
                WeatherNotifier.startMainNotify(getApplicationContext());
            }
        }
    }

    /**
     * Every intent targets the intent station activity and adds FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when an activity is started from a non-activity context such as this
     * Application. The extras tell that activity which entry point was used.
     */
    public final ApplicationWeatherBase.RemoteViewCallback remoteCallback = new ApplicationWeatherBase.RemoteViewCallback() {
        @Override
        public Intent[] widgetIntents() {
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("to_widget_activity", true);
            return new Intent[] {
                    intent
            };
        }

        @Override
        public Intent[] managerActivityIntents() {
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("widget_come", true);
            intent.putExtra("to_manager_activity", true);
            return new Intent[] {
                    intent
            };
        }

        @Override
        public Intent[] notificationIntents(int cityId) {
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification_come", true);
            intent.putExtra("city_id", cityId);
            return new Intent[] {
                    intent
            };
        }

        @Override
        public Intent[] cityIntents(int cityId) {
            Intent intent = new Intent(instance, getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("widget_come", true);
            intent.putExtra("city_id", cityId);
            return new Intent[] {
                    intent
            };
        }

        @Override
        public void sendNotification(String channelName, String cityName, String weatherString) {
            // The city name and weather text travel together as one Pair to NotificationSender.
            Pair<String, String> pair = new Pair<>(cityName, weatherString);
            NotificationSender.send(instance, channelName, pair);
        }

        @Override
        public int nextCityId(int id) {
            WeatherRepository.ensureLoaded();
            if (ListUtils.isEmpty(WeatherRepository.getCities())) return -1;

            List<WeatherBundle> cities = WeatherRepository.getCities();

            for (int i = 0; i < cities.size(); ++i) {
                if (cities.get(i).location.cityId == id) {
                    if (i < cities.size() - 1) {
                        return cities.get(i + 1).location.cityId;
                    } else {
                        break;
                    }
                }
            }

            return cities.get(0).location.cityId;
        }

        @Override
        public int weatherIconResId(int weatherCode) {
            return getWeatherIconNameFenvaroStd(weatherCode);
        }
    };

    @Override
    public void onUpdateDataSucceed(WeatherBundle cityItem, int flags) {
        if ((flags & 0x40) != 0) {
            CityDataHub.notifyDataRefreshed(cityItem.location.cityId);
            for (BroadcastListener listener : BroadcastHub.listeners) {
                listener.onWeatherDataUpdated(cityItem.location.cityId);
            }
        }

        if ((flags & 8) != 0) {
            WeatherWidgetBase.refreshWidgetsByCity(cityItem.location.cityId, true);
            WeatherNotifier.startMainNotify(getApplicationContext());
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentNightMode = newConfig.uiMode & 0x30;
        if (currentNightMode != nightModeFlags) {
            nightModeFlags = currentNightMode;
            WeatherNotifier.startMainNotify(getApplicationContext());
        }

        String language = Locale.getDefault().getLanguage();
        if(!language.equals(Prefs.getString(SettingsStore.application, "sys_lang", ""))) {
            Prefs.putString(SettingsStore.application, "sys_lang", language);
            if(SettingsStore.isCitiesExist()) {
                SyncManager.getInstance().startSync(getMainClass());
            } else {
                SyncManager.getInstance().stopSync();
            }
            HashMap<String, ArrayList<CityItem>> cityCache = WeatherRepository.CityLoader.cache;
            synchronized (cityCache) {
                cityCache.clear();
            }
        }

    }

    /**
     * Detaches the view from its parent and drops its page listener and "android" JavaScript
     * interface, but keeps the field, so getRadarWebView still returns it.
     */
    public  void removeRadarWebView() {
        if(radarWebView!=null) {
            ViewParent viewParent = radarWebView.getParent();
            if (viewParent != null)
                ((ViewGroup) viewParent).removeView(radarWebView);
            radarWebView.pageFinishedListener = null;
            radarWebView.removeJavascriptInterface("android");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Configuration configuration = getResources().getConfiguration();
        nightModeFlags = configuration.uiMode & 0x30;

        // region: -::: Initializations :::-
        DataSourceConfig.dataSource = getDefaultDatasource();
        SettingsStore.application = this;
        String language = Locale.getDefault().getLanguage();
        // Stored on every start, so onConfigurationChanged reacts only to language changes within
        // this process's lifetime.
        Prefs.putString(SettingsStore.application, "sys_lang", language);
        String[] pressureEntries = getResources().getStringArray(R.array.pressure_entries);
        // A stored pressure unit index beyond the resource array resets to 0. Example: with 4
        // entries, a stored 5 becomes 0.
        if(SettingsStore.getPressureUnit()>=pressureEntries.length) {
            SettingsStore.setPressureUnit(0);
        }
        // Sets up WeatherDataApi once: context, client and settings are assigned before
        // WeatherRepository.initialize. notifyAll then wakes any thread waiting on the
        // WeatherDataApi.class monitor.
        if (WeatherDataApi.context == null) {
            synchronized (WeatherDataApi.class) {
                WeatherDataApi.context = instance;
                WeatherDataApi.debug = false;
                // Caps each whole call, including retries and redirects, at 30 seconds.
                WeatherDataApi.httpClient = new OkHttpClient.Builder().callTimeout(30L, TimeUnit.SECONDS).build();
                WeatherInfo.Config.debug = WeatherDataApi.debug;
                WeatherDataApi.settings = instance.getSharedPreferences("_WeatherDataApiSettings2021", 0);
                WeatherRepository.initialize();
                WeatherDataApi.class.notifyAll();
            }
        }
        CityDataHub.cityDataSource = this;
        CityDataHub.application = instance;
        NotificationPrefs.context = instance.getApplicationContext();

        AppConfig.context = instance;
        AppConfig.debug = false;
        AppConfig.unitSettings = uiSettings;
        // This client keeps OkHttp's default call timeout of 0, meaning no overall limit, unlike
        // the WeatherDataApi client.
        AppConfig.httpClient = new OkHttpClient.Builder().build();
        AppConfig.prefs = AppConfig.context.getSharedPreferences("WeatherUiHelperApi", 0);

        RemoteViewCallback callback = remoteCallback;
        // endregion
        // region: -::: Weather Push :::-
        Context appContext = instance;
        // Acts only while no activity is started (startedCount not above stoppedCount). It loads
        // the notification city's alerts and, for push type 2, shows the first alert in a floating
        // dialog.
        AlertCallback alertCallback = new AlertCallback() {
            @Override
            public void onAlert() {
                Log.d("ApplicationWeatherBase", "sendAlertNotificationDialog: ");
                if (!(ActivityTracker.startedCount > ActivityTracker.stoppedCount)) {
                    Context context = ApplicationWeatherBase.this;
                    int cityId = SettingsStore.getNotifyCityId();
                    WeatherRepository.ensureLoaded();
                    WeatherBundle bundle = WeatherRepository.findCity(cityId);
                    if (bundle != null) {
                        ArrayList<AlarmItem> alerts = bundle.getAlerts();
                        if (!ListUtils.isEmpty(alerts)) {
                            CityAlerts alertData = new CityAlerts(bundle.location, alerts);
                            if (SettingsStore.getAlertPushType() == 2) {
                                Context applicationContext = context.getApplicationContext();
                                try {
                                    // DialogHolder.dialog is set only after a dialog has been
                                    // built, and while it is non-null no new dialog is created.
                                    if (DialogHolder.dialog == null) {
                                        View view = LayoutInflater.from(applicationContext)
                                                .inflate(R.layout.layout_alert_push_dialog, null);
                                        ((TextView) view.findViewById(R.id.city_name_tv)).setText(alertData.location.locationName);
                                        AlarmItem alarmItem = alertData.alerts.get(0);
                                        if (alarmItem != null) {
                                            TextView contentView = (TextView) view.findViewById(R.id.alert_content_tv);
                                            if (!TextUtils.isEmpty(alarmItem.source)) {
                                                // The label is the resource string with "{Source}"
                                                // removed and trimmed. The source name is appended
                                                // after it on a second line beneath the alert text.
                                                String sourceLabel = applicationContext.getString(R.string.Accu_Source_Colon_SourceName)
                                                        .replace("{Source}", "").trim();
                                                contentView.setText(alarmItem.content + "\n" + sourceLabel + " " + alarmItem.source);
                                            } else {
                                                contentView.setText(alarmItem.content);
                                            }
                                        }
                                        // A dialog built on the application context has no
                                        // activity window, so it needs an overlay window type.
                                        // TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT for
                                        // apps from API 26.
                                        AlertDialog dialog = new AlertDialog.Builder(applicationContext).create();
                                        if (dialog.getWindow() != null) {
                                            dialog.getWindow().setWindowAnimations(R.style.dialog_window_anim);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                            } else {
                                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                            }
                                        }
                                        // The content view and size are set after show() because
                                        // AlertDialog installs its own content when first shown,
                                        // which would replace a view set earlier.
                                        dialog.show();
                                        if (dialog.getWindow() != null) {
                                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                                            // Dividing first truncates the width: a 1080 px screen
                                            // gives 180 × 5 = 900 px, and a 1000 px screen gives
                                            // 166 × 5 = 830 px.
                                            attributes.width = DimenUtils.getScreenWidth(applicationContext) / 6 * 5;
                                            dialog.getWindow().setAttributes(attributes);
                                            dialog.getWindow().setContentView(view);
                                            // ColorDrawable(0) is fully transparent, so only the
                                            // inflated layout's own background shows.
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        }
                                        dialog.setOnDismissListener(DialogListeners.dismissListener);
                                        ((Button) view.findViewById(R.id.detail_btn))
                                                .setOnClickListener(new DetailClickListener(applicationContext, alertData, dialog, 1));
                                        DialogHolder.dialog = dialog;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SettingsStore.getAlertPushType();
                            }
                        }
                    }
                    Log.d("ApplicationWeatherBase", "sendAlertNotificationDialog ed: ");
                }
            }
        };
        if (appContext != null) {
            PushContext pushContext = new PushContext(appContext);
            // The push worker joins RemoteViewHub.listeners under that list's own lock.
            PushWorker pushWorker = new PushWorker(pushContext, appContext);
            synchronized (RemoteViewHub.listeners) {
                RemoteViewHub.listeners.add(pushWorker);
            }
            Context applicationContext = appContext.getApplicationContext();
            PushListener pushListener = new PushListener(pushContext, alertCallback, appContext);
            if (!(applicationContext instanceof Application)) {
                Log.i("NotifiWorker-fore", "init err");
            } else {
                try {
                    // Finds this process's name by matching its pid among running processes. If
                    // none match, the empty name never equals the package name, so the push job is
                    // not started.
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE))
                            .getRunningAppProcesses();
                    String processName = "";
                    if (runningAppProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                            if (info.pid == android.os.Process.myPid()) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                    // Start the push job only in the main process.
                    if (Objects.equals(processName, applicationContext.getPackageName())) {
                        ProcessStarter.start(applicationContext);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            AppContextHolder.context = applicationContext.getApplicationContext();
            // NotifyState receives the same remoteCallback that AppGlobals gets below, plus a
            // callback wrapping alertCallback.
            NotifyState.weatherCallback = callback;
            NotifyState.callback = new NotifyCallbackImpl(applicationContext, alertCallback);
        }
        // endregion

        AppGlobals.context = instance;
        AppGlobals.debug = false;
        AppGlobals.callback = callback;
        // remoteCallback is a final field set at construction, so this branch runs and
        // Prefs.uiSettings gets the short-date settings.
        if (callback != null) {
            Prefs.uiSettings = new ShortDateSettings();
        }
        WeatherWidgetBase.createWidgetHelpers();
        // Widget init is posted after WeatherWidgetBase.createWidgetHelpers and after AppGlobals
        // receives its context and callback.
        AppGlobals.post(new RemoteViewInitTask());
        // Registering under the listener list's lock makes the repository call onUpdateDataSucceed
        // and onUpdateDataFailed here.
        synchronized (WeatherRepository.listeners) {
            WeatherRepository.listeners.add(this);
        }
        WeatherDataApi.dataSourceListener = adsCallback;

        // Replaces any helper that getMsnNewsDataHelper may already have created.
        msnNewsDataHelper = new MsnNewsDataHelper();

        // ActivityTracker's started and stopped counts decide whether alertCallback shows its
        // dialog.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        MarsViewModel.events.setValue(null);
        try {
            // Registration errors, for example a missing network-state permission, are printed and
            // start-up continues.
            ConnectivityManager.NetworkCallback networkCallback = new NetworkCallback();
            NetworkRequest request = new NetworkRequest.Builder().build();
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null)
                connectivityManager.registerNetworkCallback(request, networkCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMsnWebView(MsnView msnWebView) {
        this.msnWebView = msnWebView;
    }


    /**
     * Besides detaching the view and dropping its listener and "android" interface, marks it
     * destroyed and clears its content; the field itself is kept.
     */
    public void removeMsnWebView() {
        if(msnWebView!=null) {
            ViewParent viewParent = msnWebView.getParent();
            if (viewParent != null)
                ((ViewGroup) viewParent).removeView(msnWebView);
            msnWebView.loadListener = null;
            msnWebView.destroyed = true;
            msnWebView.clearContent();
            msnWebView.removeJavascriptInterface("android");
        }
    }

    public MsnView getMsnWebView() {
        return msnWebView;
    }
}
