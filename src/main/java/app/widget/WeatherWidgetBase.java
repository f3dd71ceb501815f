/*
 * Keeps a process-wide registry of helper objects, one per home-screen widget provider class, and
 * redraws each placed widget instance (appWidgetId) through AppWidgetManager. scheduleUpdate posts
 * work through AppGlobals.post, and updateSingleWidget then picks one of four outcomes: clear
 * stale data, show a "no city" message, show an "updating" message, or render with a theme. The
 * city id and theme name for each instance are stored in per-provider SharedPreferences, with the
 * static caches acting as pending values that are moved into preferences on the next lookup. Theme
 * archives that are not ready are handed to ThemeDownloader, and a ThemeDownloadListener triggers
 * a redraw once the download succeeds.
 */
package app.widget;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import app.support.Prefs;
import app.util.LogTextBuilder;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;

import app.theme.ThemeDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import weather.forecast.alerts.widget.pro.R;

/**
 * Each instance is bound to one AppWidgetProvider class; subclasses supply the default theme and
 * the actual rendering in updateRemoteViews.
 */
public abstract class WeatherWidgetBase {

    /**
     * Set<WeatherWidgetBase>
     */
    public static final Set<WeatherWidgetBase> widgets = Collections.synchronizedSet(new HashSet<>());

    public static final String TAG = WeatherWidgetBase.class.getSimpleName();

    /**
     * One lock per appWidgetId, created lazily in scheduleUpdate and dropped in clearWidgetData;
     * the array itself is the monitor for every access.
     */
    public final SparseArray<ReentrantLock> updateLocks = new SparseArray<>();
    /**
     * Read from AppGlobals when the object is constructed, so AppGlobals.context must already be
     * set before any helper is created.
     */
    public final Application context = AppGlobals.context;
    public final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
    /**
     * Holds keys of the form "cityId_<appWidgetId>" and "themeName_<appWidgetId>" for every
     * instance of this provider.
     */
    public final SharedPreferences preferences;

    /**
     * Class<? extends AppWidgetProvider>
     */
    public final Class<? extends AppWidgetProvider> providerClass;
    /**
     * Used to match the provider reported for an appWidgetId to this helper, and also as the basis
     * of equals and hashCode.
     */
    public final ComponentName componentName;

    /**
     * Presets
     * int -> appWidgetId
     */
    public static SparseArray<NotificationTheme> themeCache = null;

    /**
     * int -> appWidgetId
     */
    public static SparseIntArray cityIdCache = null;

    /**
     * Used by updateSingleWidget whenever getTheme finds no theme saved or cached for an instance.
     */
    public abstract NotificationTheme createDefaultTheme();

    /**
     * Waits for one theme archive needed by one widget instance and redraws that instance once the
     * archive arrives.
     */
    public static final class ThemeDownloadListener implements ThemeDownloader.ThemeDownloadListener {

        public final WeatherWidgetBase widget;
        public final int appWidgetId;
        public final NotificationTheme theme;

        public ThemeDownloadListener(
          final WeatherWidgetBase _widget,
          final int _appWidgetId,
          final NotificationTheme theme
        ) {
            this.widget = _widget;
            this.appWidgetId = _appWidgetId;
            this.theme = theme;
        }

        @Override
        public void onStart(final String name) {

        }

        @Override
        public void onQueued(final String name) {

        }

        @Override
        public void onDownloading(final String name) {

        }

        @Override
        public void onProgress(final String name) {

        }

        @Override
        public void onSuccess(final String name) {
            // Callbacks arrive for every theme, so only the theme this listener waits for is acted
            // on. The listener's removal is posted through AppGlobals.post, which keeps the
            // listener collection unchanged during this callback, and the redraw is scheduled with
            // data refresh allowed.
            if (name.equals(this.theme.themeName)) {
                AppGlobals.post(() -> {
                    synchronized (ThemeDownloader.listeners) {
                        ThemeDownloader.listeners.remove(this);
                    }
                });
                this.widget.scheduleUpdate(this.appWidgetId, true);
            }
        }

        @Override
        public void onFailure(final String name, final int reason) {

        }

        @Override
        public void onDeleted(final String name) {
            // A deletion of the awaited theme, including one caused by the DeleteThemeTask that
            // updateSingleWidget posts, puts the theme back in the download queue, so this
            // listener eventually sees onSuccess.
            if (name.equals(this.theme.themeName)) {
                ThemeDownloader.enqueue(this.theme);
            }
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || (this.getClass() != o.getClass()))
                return false;
            final ThemeDownloadListener that = (ThemeDownloadListener)o;
            // Equality ignores widget and theme, so two listeners for the same appWidgetId count
            // as the same entry when the listener collection adds or removes them.
            return (this.appWidgetId == that.appWidgetId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.appWidgetId);
        }
    }

    /**
     * componentName is assigned before the instance is added to the shared set, because hashCode
     * and equals depend on it. The preferences file is named after the provider's simple class
     * name plus "_Settings".
     */
    public WeatherWidgetBase(final Class<? extends AppWidgetProvider> _providerClass) {
        this.providerClass = _providerClass;
        this.componentName = new ComponentName(this.context, _providerClass);
        widgets.add(this);

        //初始化preferences
        this.preferences = this.context.getSharedPreferences(_providerClass.getSimpleName() + "_Settings", Context.MODE_PRIVATE);
    }

    /**
     * Runs on whatever thread calls it, which is the AppGlobals.post runnable when it comes
     * through scheduleUpdate, and always ends with at most one updateAppWidget call for this id.
     */
    public static void updateSingleWidget(final WeatherWidgetBase widget, final int appWidgetId, final boolean canRefreshData) {
        final AppWidgetProviderInfo providerInfo = widget.appWidgetManager.getAppWidgetInfo(appWidgetId);
        // If the id is no longer bound, or is bound to another provider, its stored city, theme
        // and lock are dropped and nothing is drawn.
        if (providerInfo == null || !widget.componentName.equals(providerInfo.provider)) {
            //widget已不存在
            widget.clearWidgetData(appWidgetId);
            return;
        }

        final WidgetWeather data = widget.getWeatherData(appWidgetId);
        // getWeatherData returns null only after it has tried every city id offered by the
        // callback, so this branch shows a tap target that opens the manager activities.
        if (data == null) {
            /*返回null表示没有可用的城市*/
            final RemoteViews views = new RemoteViews(widget.context.getPackageName(), R.layout.widget_remote_message_no_city);
            // Request codes are the appWidgetId plus a fixed offset per purpose: 200000 for the
            // root tap, 300000 for refresh and 500000 for the theme-update tap. With
            // FLAG_UPDATE_CURRENT, instances and purposes therefore never overwrite each other's
            // PendingIntent extras.
            views.setOnClickPendingIntent(R.id.wrv_remote_Root, PendingIntent.getActivities(
              widget.context,
              200000 + appWidgetId, AppGlobals.callback.managerActivityIntents(),
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            ));
            if (AppGlobals.debug) {
                views.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
                views.setTextViewText(R.id.wrv_remote_AppWidgetId, String.valueOf(appWidgetId));
            }
            widget.appWidgetManager.updateAppWidget(appWidgetId, views);

        } else {
            LogTextBuilder.logAppended(new StringBuilder().append("[WeatherRemoteApi]onUpdateSingleWidget:appWidgetId=").append(appWidgetId)
              .append(", canRefreshData=").append(canRefreshData).append(", city="), data.location.locationName, TAG);

            // Four or fewer days or hours count as too little data to render, so an "updating"
            // view is shown instead.
            if (data.days.size() <= 4 || data.hours.size() <= 4) {
                // Only when refresh is allowed does the call go through updateLoadingView, which
                // also asks the WeatherBundle for new data; the else branch draws the same view
                // without requesting anything.
                if (canRefreshData) {
                    widget.updateLoadingView(appWidgetId, data);
                } else {
                    final RemoteViews views = new RemoteViews(widget.context.getPackageName(), R.layout.widget_remote_message_updating);
                    views.setTextViewText(R.id.wrv_main_tv_location, data.location.locationName);
                    views.setTextViewText(R.id.wrv_main_tv_des, widget.context.getString(R.string.Wech_updatingData));

                    final Intent refreshIntent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
                    refreshIntent.setClass(widget.context, WeatherWidgetService.class);
                    refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    views.setOnClickPendingIntent(R.id.wrv_func_refresh,
                      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? PendingIntent.getForegroundService(
                        widget.context,
                        300000 + appWidgetId,
                        refreshIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                      )
                        : PendingIntent.getService(
                        widget.context,
                        300000 + appWidgetId,
                        refreshIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                      )
                    );

                    views.setOnClickPendingIntent(R.id.wrv_remote_Root, PendingIntent.getActivities(
                      widget.context,
                      200000 + appWidgetId, AppGlobals.callback.cityIntents(data.location.cityId),
                      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                    ));
                    if (AppGlobals.debug) {
                        views.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
                        views.setTextViewText(R.id.wrv_remote_AppWidgetId, String.valueOf(appWidgetId));
                    }
                    widget.appWidgetManager.updateAppWidget(appWidgetId, views);
                }

            } else {
                //当前widget应用的主题
                final NotificationTheme theme;
                {
                    // A saved or cached theme wins; otherwise the subclass default is used, so
                    // theme is never null below.
                    final NotificationTheme _theme = getTheme(appWidgetId);
                    theme = (_theme != null ? _theme : widget.createDefaultTheme());
                }

                AppGlobals.prepare();

                boolean isNotDownloaded = true;
                // A theme with no download state needs no archive. A downloaded theme is used only
                // after its MD5 check passes; in every other case the code falls through to the
                // download handling below.
                if (theme.state == null || (theme.state.status == 2 && ThemeDownloader.verifyMd5(theme))) {
                    isNotDownloaded = false;

                    {
                        // The option extras give sizes in dp. Portrait takes the minimum width and
                        // maximum height, and landscape takes the maximum width and minimum
                        // height.
                        final boolean isPortrait = (widget.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
                        final Bundle extras = widget.appWidgetManager.getAppWidgetOptions(appWidgetId);
                        final int WidgetSpanX = extras.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
                        final int WidgetSpanY = extras.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
                        final int WidgetMinSpanX = extras.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                        final int WidgetMinSpanY = extras.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

                        final String MANUFACTURER = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
                        Log.d(TAG, "_BaseWidget.MANUFACTURER=" + MANUFACTURER);
                        // 安全区域边距
                        final float edgeX, edgeY;
                        // Three manufacturer strings get a fixed safe-area margin in dp converted
                        // to px; all other devices get zero. For example, a 16 dp margin on a
                        // density-2 screen is 32 px per side.
                        if (MANUFACTURER.contains("xiaomi")) {
                            edgeX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, widget.context.getResources().getDisplayMetrics());
                            edgeY = edgeX;
                        } else if (MANUFACTURER.contains("huawei")) {
                            edgeX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, widget.context.getResources().getDisplayMetrics());
                            edgeY = edgeX;
                        } else if (MANUFACTURER.contains("meizu")) {
                            // This margin is negative and horizontal only, so the usable width
                            // grows: at density 2, edgeX is -24 px and the width gains 48 px.
                            edgeX = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, widget.context.getResources().getDisplayMetrics());
                            edgeY = 0;
                        } else {
                            edgeX = 0;
                            edgeY = 0;
                        }

                        final int width = (isPortrait ? WidgetMinSpanX : WidgetSpanX);
                        final int height = (isPortrait ? WidgetSpanY : WidgetMinSpanY);

                        final float widthPx = TypedValue.applyDimension(
                          TypedValue.COMPLEX_UNIT_DIP,
                          width,
                          widget.context.getResources().getDisplayMetrics()
                        );
                        final float heightPx = TypedValue.applyDimension(
                          TypedValue.COMPLEX_UNIT_DIP,
                          height,
                          widget.context.getResources().getDisplayMetrics()
                        );
                        Log.d(TAG, "_BaseWidget.updateRemoteViews: appWidgetSize(" + appWidgetId + ")=" + widthPx + "x" + heightPx);

                        // The margin is subtracted on both sides. A 300 dp width at density 2 is
                        // 600 px, and with a 32 px edge it leaves 600 - 64 = 536 px.
                        final float appWidgetSizeW = widthPx - edgeX * 2F;
                        final float appWidgetSizeH = heightPx - 2F * edgeY;
                        // Rendering happens only if both dimensions exceed 1 px; otherwise the
                        // instance is left unchanged, and the problem is logged only in debug
                        // builds.
                        if (!(appWidgetSizeW <= 1F) && !(appWidgetSizeH <= 1F)) {
                            widget.updateRemoteViews(appWidgetId, theme, data, appWidgetSizeW, appWidgetSizeH);
                        } else if (AppGlobals.debug) {
                            final String MSG = "宽高积小于0";
                            Log.e(TAG, "_BaseWidget.updateRemoteViews: ", new IllegalStateException(MSG + ":" + widthPx + "x" + heightPx + ", 安全区=" + edgeX + "x" + edgeY + ", appWidgetId=" + appWidgetId + ", class=" + widget.getClass().getSimpleName()));
                        }
                    }

                }

                // Reached when the theme has a download state that is not a verified download.
                if (isNotDownloaded) {
                    // A null state always passes the check above, so in practice this branch is
                    // only a debug assertion.
                    if (theme.state == null) {
                        if (AppGlobals.debug) {
                            throw new IllegalStateException("runZipNotDownloaded: theme.downloadInfo == null的皮肤怎么会走到runZipNotDownloaded方法里来呢？？theme.name=" + theme.themeName);
                        }
                    } else {
                        if (AppGlobals.debug) {
                            Log.d(TAG, "runZipNotDownloaded: themeZipExist=" + ThemeDownloader.fileExists(theme) + ", checkThemeZipMd5=" + ThemeDownloader.verifyMd5(theme));
                        }
                        {
                            // The listener is registered before any download or delete is started,
                            // so its onDeleted and onSuccess callbacks cannot be missed.
                            final ThemeDownloadListener listener = new ThemeDownloadListener(widget, appWidgetId, theme);
                            synchronized (ThemeDownloader.listeners) {
                                ThemeDownloader.listeners.add(listener);
                            }
                        }

                        final int status = theme.state.status;
                        // Status 2 here means the archive failed its MD5 check, so it is deleted
                        // and the listener re-enqueues it. Status 0 is enqueued directly. Any
                        // other status only registers the listener.
                        if (status == 2) {
                            AppGlobals.post(new ThemeDownloader.DeleteThemeTask(theme));
                        } else if (status == 0) {
                            ThemeDownloader.enqueue(theme);
                        }

                        final RemoteViews views = new RemoteViews(widget.context.getPackageName(), R.layout.widget_remote_message_zip_need_update);
                        // The placeholder shows the theme title followed by the formatted archive
                        // size in parentheses.
                        views.setTextViewText(R.id.wrv_main_tv_theme_name, widget.context.getString((theme.titleRes)) + "(" + Prefs.formatSize(theme.state.size) + ")");

                        final AppWidgetProviderInfo configureInfo = widget.appWidgetManager.getAppWidgetInfo(appWidgetId);
                        final Intent[] intents;
                        // If the provider info is gone, the generic widget intents are used.
                        // Otherwise the tap opens the provider's configure activity with this id
                        // and the theme name under "update_zip".
                        if (configureInfo == null) {
                            intents = AppGlobals.callback.widgetIntents();
                        } else {
                            final Intent settingsIntent = new Intent().setComponent(configureInfo.configure);
                            settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                            settingsIntent.putExtra("update_zip", theme.themeName);
                            intents = new Intent[]{settingsIntent};
                        }
                        // All three intent arrays are started through getActivities, so the last
                        // intent in the array is the one that ends up on top.
                        views.setOnClickPendingIntent(R.id.wrv_remote_Root,
                          PendingIntent.getActivities(
                            widget.context,
                            500000 + appWidgetId,
                            intents,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                          )
                        );

                        if (AppGlobals.debug) {
                            views.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
                            views.setTextViewText(R.id.wrv_remote_AppWidgetId, String.valueOf(appWidgetId));
                        }
                        widget.appWidgetManager.updateAppWidget(appWidgetId, views);
                    }

                }
            }
        }
    }

    /**
     * 加载widget异常时, 移除其数据
     *
     * @param appWidgetId appWidgetId
     */
    public final void clearWidgetData(final int appWidgetId) {
        // Both keys are removed in one apply(), which writes them asynchronously.
        this.preferences.edit()
          .remove("cityId_" + appWidgetId)
          .remove("themeName_" + appWidgetId)
          .apply();

        // A later scheduleUpdate for the same id creates a fresh lock.
        synchronized (this.updateLocks) {
            this.updateLocks.remove(appWidgetId);
        }
    }

    /**
     * Gets the usable size in px with safe-area margins already removed, both above 1, plus a
     * theme whose archive needs no download or has passed verification.
     */
    public abstract void updateRemoteViews(final int appWidgetId, final NotificationTheme theme, final WidgetWeather data, final float appWidgetSizeW, final float appWidgetSizeH);

    /**
     * A null data argument makes the method look the data up itself, and it returns without
     * drawing if none is found.
     */
    public final void updateLoadingView(final int appWidgetId, WidgetWeather data) {
        // Called on the main thread, the method hands itself to AppGlobals.post and returns. The
        // re-posted call passes this check only when it runs on another thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            final WidgetWeather _data = data;
            AppGlobals.post(() -> this.updateLoadingView(appWidgetId, _data));
            return;
        }

        if (data == null) {
            data = this.getWeatherData(appWidgetId);
            if (data == null) {
                return;
            }
        }
        {
            // A request for new data is sent to the city's bundle if one exists; the "updating"
            // view is drawn in either case.
            final WeatherBundle weatherBundle = WeatherRepository.findCity(data.location.cityId);
            if (weatherBundle != null) {
                weatherBundle.requestUpdate(8);
            }
        }

        // Builds the same view as the refresh-disabled branch of updateSingleWidget, with the same
        // request codes, so either path replaces the other's PendingIntents.
        final RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget_remote_message_updating);
        views.setTextViewText(R.id.wrv_main_tv_location, data.location.locationName);
        views.setTextViewText(R.id.wrv_main_tv_des, this.context.getString(R.string.Wech_updatingData));

        {
            final Intent refreshIntent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
            refreshIntent.setClass(this.context, WeatherWidgetService.class);
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // From Android O onward a background app may not start a service directly, so the
            // refresh tap uses a foreground-service PendingIntent there and a plain service
            // PendingIntent on older versions.
            views.setOnClickPendingIntent(R.id.wrv_func_refresh,
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(
                this.context,
                300000 + appWidgetId,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
              )
                : PendingIntent.getService(
                this.context,
                300000 + appWidgetId,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
              )
            );
        }

        // The root tap opens the activities for the city the widget shows.
        views.setOnClickPendingIntent(R.id.wrv_remote_Root, PendingIntent.getActivities(
          this.context,
          200000 + appWidgetId, AppGlobals.callback.cityIntents(data.location.cityId),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        ));
        if (AppGlobals.debug) {
            views.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
            views.setTextViewText(R.id.wrv_remote_AppWidgetId, String.valueOf(appWidgetId));
        }
        this.appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Builds helpers for the providers installed in this package. Because equals compares class
     * and componentName, calling this again adds no duplicate entries, although a provider
     * assignable to both base classes gets two helpers.
     */
    public static void createWidgetHelpers() {
        final Context context = AppGlobals.context;
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final String packageName = context.getPackageName();
        // Before Android O, providers from every package are returned, which is why the loop also
        // filters by package name.
        final List<AppWidgetProviderInfo> installedProviders = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
          ? appWidgetManager.getInstalledProvidersForPackage(packageName, null)
          : appWidgetManager.getInstalledProviders());
        for (final AppWidgetProviderInfo widgetProviderInfo : installedProviders) {
            if (packageName.equals(widgetProviderInfo.provider.getPackageName())) {
                try {
                    final Class<?> providerClass = Class.forName(widgetProviderInfo.provider.getClassName());
                    // Each check is independent, and a class that matches neither base type gets
                    // no helper.
                    if (BaseWidget5x2Styles.class.isAssignableFrom(providerClass)) {
                        widgets.add(new BaseWidget5x2Styles2((Class<? extends AppWidgetProvider>)providerClass));
                    }
                    if (BaseWidgetAuto.class.isAssignableFrom(providerClass)) {
                        widgets.add(new BaseWidgetAuto2((Class<? extends AppWidgetProvider>)providerClass));
                    }
                } catch (final ClassNotFoundException e) {
                    Log.e(TAG, "createWidgetHelper: ", e);
                }
            }
        }
    }

    /**
     * Returns 0 when no helper owns the id or no city is stored. A pending cached value is written
     * to preferences before the read below, so it takes effect on this call.
     */
    public static int getCityId(final int appWidgetId) {
        final WeatherWidgetBase weatherWidgetBase = findHelper(appWidgetId);
        if (weatherWidgetBase == null) {
            return 0;
        }

        AppGlobals.prepare();

        // Double-checked: the unsynchronized null test skips the lock in the common case, and the
        // test is repeated under the class lock because another thread may have cleared the cache
        // meanwhile.
        if (cityIdCache != null) {
            synchronized (WeatherWidgetBase.class) {
                if (cityIdCache != null) {
                    final int cityId = cityIdCache.get(appWidgetId);
                    // The entry is consumed even when it is 0, which is SparseIntArray's default
                    // for a missing key, and only positive ids are saved.
                    cityIdCache.delete(appWidgetId);
                    if (cityId > 0) {
                        saveCityId(appWidgetId, cityId);
                    }
                    // Once every pending entry has been consumed, the cache is set to null so
                    // later calls skip the lock.
                    if (cityIdCache.size() <= 0) {
                        cityIdCache = null;
                    }
                }
            }
        }

        // Also returns 0 if saveCityId above found no helper, although findHelper already
        // succeeded for this id.
        return weatherWidgetBase.preferences.getInt("cityId_" + appWidgetId, 0);
    }

    /**
     * Follows the same consume-then-read pattern as getCityId; an empty or missing stored name
     * yields null, which callers replace with a default theme.
     */
    public static NotificationTheme getTheme(final int appWidgetId) {
        final WeatherWidgetBase weatherWidgetBase = findHelper(appWidgetId);
        if (weatherWidgetBase == null) {
            return null;
        }

        AppGlobals.prepare();

        if (themeCache != null) {
            synchronized (WeatherWidgetBase.class) {
                if (themeCache != null) {
                    final NotificationTheme theme = themeCache.get(appWidgetId);
                    themeCache.remove(appWidgetId);
                    if (theme != null) {
                        saveTheme(appWidgetId, theme);
                    }
                    if (themeCache.size() <= 0) {
                        themeCache = null;
                    }
                }
            }
        }

        // The name is read from preferences even right after a cached theme was saved, so the
        // cached theme only counts through its themeName.
        final String themeName = weatherWidgetBase.preferences.getString("themeName_" + appWidgetId, "");
        if (TextUtils.isEmpty(themeName)) {
            return null;
        }
        return NotificationTheme.fromId(themeName);
    }

    /**
     * Matches an id to a helper through the provider the system reports for it; returns null if
     * the id is unbound or no registered helper has that component.
     */
    public static WeatherWidgetBase findHelper(final int appWidgetId) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AppGlobals.context);
        final AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        if (providerInfo != null) {
            // The ArrayList copy is taken through the synchronized set's own toArray, so the loop
            // runs without holding the set's lock.
            final List<WeatherWidgetBase> oldWidgets = new ArrayList<>(widgets);
            for (final WeatherWidgetBase candidate : oldWidgets) {
                if (candidate.componentName.equals(providerInfo.provider)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Accepts a match in either direction of subclassing. With several matches, which helper is
     * returned depends on HashSet iteration order.
     */
    public static WeatherWidgetBase findHelperForProvider(final Class<? extends AppWidgetProvider> providerClass) {
        final List<WeatherWidgetBase> oldWidgets = new ArrayList<>(widgets);
        for (final WeatherWidgetBase candidate : oldWidgets) {
            if (candidate.providerClass.isAssignableFrom(providerClass)
              || providerClass.isAssignableFrom(candidate.providerClass)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Silently does nothing if the id has no helper.
     */
    public static void saveCityId(final int appWidgetId, final int cityId) {
        final WeatherWidgetBase weatherWidgetBase = findHelper(appWidgetId);
        if (weatherWidgetBase == null) {
            return;
        }
        weatherWidgetBase.preferences.edit()
          .putInt("cityId_" + appWidgetId, cityId)
          .apply();
    }

    /**
     * Only themeName is persisted; getTheme rebuilds the theme from that name.
     */
    public static void saveTheme(final int appWidgetId, final NotificationTheme theme) {
        final WeatherWidgetBase weatherWidgetBase = findHelper(appWidgetId);
        if (weatherWidgetBase == null) {
            return;
        }
        weatherWidgetBase.preferences.edit()
          .putString("themeName_" + appWidgetId, theme.themeName)
          .apply();
    }

    /**
     * Queues a redraw with data refresh allowed for every placed instance of every registered
     * provider.
     */
    public static void updateAllWidgets() {
        final List<WeatherWidgetBase> oldWidgets = new ArrayList<>(widgets);
        for (final WeatherWidgetBase oldWidget : oldWidgets) {
            final int[] appWidgetIds = oldWidget.appWidgetManager.getAppWidgetIds(oldWidget.componentName);
            for (final int appWidgetId : appWidgetIds) {
                oldWidget.scheduleUpdate(appWidgetId, true);
            }
        }
    }

    public static void refreshWidget(final int appWidgetId) {
        final WeatherWidgetBase weatherWidgetBase = WeatherWidgetBase.findHelper(appWidgetId);
        if (weatherWidgetBase != null) {
            weatherWidgetBase.scheduleUpdate(appWidgetId, true);
        }
    }

    /**
     * Each getCityId call here may also consume a pending cached city id, and instances whose
     * stored city matches get a redraw.
     */
    public static void refreshWidgetsByCity(final int locationId, final boolean refreshData) {
        final List<WeatherWidgetBase> oldWidgets = new ArrayList<>(widgets);
        for (final WeatherWidgetBase widget : oldWidgets) {
            final int[] appWidgetIds = widget.appWidgetManager.getAppWidgetIds(widget.componentName);
            for (final int appWidgetId : appWidgetIds) {
                if (getCityId(appWidgetId) == locationId) {
                    widget.scheduleUpdate(appWidgetId, refreshData);
                }
            }
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || (this.getClass() != o.getClass()))
            return false;
        final WeatherWidgetBase that = (WeatherWidgetBase)o;
        // Two helpers are equal only if they have the same runtime class and the same component,
        // so different helper classes for one provider coexist in the set.
        return (this.componentName.equals(that.componentName));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.componentName);
    }

    /**
     * Returns at once. The work runs later through AppGlobals.post, and canRefreshData decides
     * whether too-short data triggers a fetch or only a message.
     */
    public final void scheduleUpdate(final int appWidgetId, final boolean canRefreshData) {

        AppGlobals.post(new Runnable() {
            @Override
            public void run() {

                ReentrantLock updateLock;
                // Getting or creating the lock under the array's monitor keeps two threads from
                // creating two different locks for one id.
                synchronized (WeatherWidgetBase.this.updateLocks) {
                    updateLock = WeatherWidgetBase.this.updateLocks.get(appWidgetId);
                    if (updateLock == null) {
                        updateLock = new ReentrantLock();
                        WeatherWidgetBase.this.updateLocks.put(appWidgetId, updateLock);
                    }
                }

                // tryLock fails only inside the short window between another thread's tryLock and
                // unlock. A call arriving while an update sleeps passes this check and waits on
                // the monitor instead, so updates of one id run one after another, at least one
                // second apart.
                if (updateLock.tryLock()) {
                    // The ReentrantLock object is also used as a plain monitor, which is what
                    // serializes the render and the sleep.
                    synchronized (updateLock) {
                        updateLock.unlock();
                        updateSingleWidget(WeatherWidgetBase.this, appWidgetId, canRefreshData);
                        // keep the monitor for a moment so updates of the same widget are spaced out
                        try {
                            Thread.sleep(1000);
                        } catch (final InterruptedException e) {
                            // interrupted while waiting; nothing left to do
                        }
                    }
                } else {
                    Log.d(TAG, "[WeatherRemoteApi]onUpdateSingleWidget:drop Runnable");
                }
            }
        });
    }

    /**
     * Starts from the stored city. If the repository has no bundle for it, the method asks the
     * callback for another id, saves it and retries recursively; it returns null once the callback
     * offers an id of 0 or less.
     */
    public final WidgetWeather getWeatherData(final int appWidgetId) {
        int cityId = getCityId(appWidgetId);

        WeatherRepository.ensureLoaded();
        final WeatherBundle weatherBundle = WeatherRepository.findCity(cityId);
        // data.bundle is checked as well, so a WidgetWeather built without a bundle counts as
        // missing.
        WidgetWeather data = (weatherBundle == null ? null : new WidgetWeather(weatherBundle));
        if (data == null || data.bundle == null) {
            final int newCityId = AppGlobals.callback.nextCityId(cityId);
            if (newCityId == cityId && newCityId > 0) {
                if (AppGlobals.debug) {
                    throw new IllegalStateException("_BaseWidget.getWeatherData: newCityId==saveCityId, but WeatherRemoteWeatherData is null, newCityId==saveCityId==" + newCityId);
                }
            }
            // Saving before the recursive call lets the retry read the new id through getCityId.
            if (newCityId > 0) {
                saveCityId(appWidgetId, newCityId);
                return this.getWeatherData(appWidgetId);
            }
            return null;
        }
        return data;
    }
}
