/*
 * Builds and posts an ongoing weather notification for one city, and stores the chosen
 * notification theme in the NotificationWeather preferences. When the city's forecast is present
 * and long enough, it inflates the theme's layout and fills it off-screen. It then lays the layout
 * out, renders it to bitmaps and wraps each bitmap in RemoteViews for the collapsed and expanded
 * views; otherwise it posts a text-only notice. Updates run as WeatherUpdateTask runnables passed
 * through two static slots under the class lock: pendingTask holds the next request and
 * runningTask the one in progress. Each task frees the slot and starts the next one after a
 * one-second pause.
 */
package app.notification;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.remote_view.ui.cos_view._NotificationRootView;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;
import app.support.Prefs;

import java.util.HashSet;

import app.theme.RemoteViewRenderer;
import app.widget.WidgetWeather;

import weather.forecast.alerts.widget.pro.R;

import androidx.core.app.NotificationCompat;

import app.analytics.EventLogger;

public final class WeatherNotificationHelper {
    /**
     * Next update waiting to run; startPendingTask reads and clears it under the class lock.
     */
    public static WeatherUpdateTask pendingTask;
    /**
     * Update in progress; while it is non-null, startPendingTask starts nothing, and
     * WeatherUpdateTask.run clears it when finished.
     */
    public static WeatherUpdateTask runningTask;

    public static void saveNotificationTheme(NotificationTheme notification) {
        // The choice is logged as an event, then stored under the key theme; apply() updates the
        // in-memory value at once and writes to disk later.
        EventLogger.logEvent("NotificationWeatherTheme", "ThemeSelect", notification.themeName);
        AppGlobals.context.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE)
                .edit()
                .putString("theme", notification.themeName)
                .apply();
    }

    public static NotificationTheme loadNotificationTheme() {
        AppGlobals.prepare();

        SharedPreferences preferences = AppGlobals.context
                .getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE);
        // With no stored name, DEFAULT's name is used, so fromId always gets a string.
        String themeId = preferences.getString("theme", NotificationTheme.DEFAULT.themeName);

        return NotificationTheme.fromId(themeId);
    }

    public static void updateNotificationWeather(
            String title,
            int notificationIcon,
            int activityIndex,
            String channelId,
            int notificationId,
            boolean enableRefresh
    ) {
        // Despite its name this holds System.nanoTime; it only times the update for the final log
        // line.
        final var currentTimeMillis = System.nanoTime();
        final var context = AppGlobals.context;
        final var notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Request code 200000 + notificationId keeps one PendingIntent per notification id (id
            // 7 uses 200007), and FLAG_UPDATE_CURRENT swaps in the new intents' extras when one is
            // reused.
            final var contentIntent = PendingIntent.getActivities(
                    context,
                    200000 + notificationId,
                    AppGlobals.callback.notificationIntents(activityIndex),
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );

            final NotificationCompat.Builder data = new NotificationCompat.Builder(context, channelId);
            data.setSmallIcon(notificationIcon);
            data.setContentIntent(contentIntent);
            data.setContentTitle(title);
            data.setOngoing(true);
            data.setShowWhen(AppGlobals.debug);

            // Masking uiMode keeps only the night bits; in night mode the notification is
            // colorized with a mostly opaque black.
            final int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            final boolean isDeviceInNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES;
            if (isDeviceInNightMode) {
                data.setColor(0xE3000000);
                data.setColorized(true);
            }

            WeatherRepository.ensureLoaded();

            final WidgetWeather weatherData;
            {
                // activityIndex serves as the city index; no city means a null weatherData and the
                // no-cities text.
                final WeatherBundle value = WeatherRepository.findCity(activityIndex);
                weatherData = value == null ? null : new WidgetWeather(value);
            }

            if (weatherData == null || weatherData.bundle == null) {
                data.setContentText(context.getString(R.string.co_no_cities));
                final var notification = data.build();
                notificationManager.notify(notificationId, notification);
            } else {
                // Too little forecast data takes this branch: five or fewer days, or six or fewer
                // hours, so 7 days with 6 hours still qualifies. The else branch relies on this,
                // since it reads hours.get(0).
                if (weatherData.days.size() <= 5 || weatherData.hours.size() <= 6) {
                    if (enableRefresh) {
                        // The city is looked up again; if it is gone, no update is requested, but
                        // the updating text is still posted.
                        final WeatherBundle weatherBundle = WeatherRepository.findCity(activityIndex);
                        if (weatherBundle != null) {
                            weatherBundle.requestUpdate(8);
                        }

                        data.setContentText(context.getString(R.string.Wech_updatingData));
                        final var notification = data.build();
                        notificationManager.notify(notificationId, notification);
                    } else {
                        data.setContentText(context.getString(R.string.Wech_display_stale_data_toast));
                        final var notification = data.build();
                        notificationManager.notify(notificationId, notification);
                    }
                } else {
                    // Sums the int results of addContent and measureHeight for each rendered view;
                    // it is used only in the final log line.
                    int byteCount;
                    {
                        final String cityName = weatherData.location.cityName;
                        Log.d("a", "[WeatherRemoteApi]updateNotificationWeather: city=" + cityName);
                        final var windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        final var display = windowManager.getDefaultDisplay();
                        final Point size = new Point();
                        display.getRealSize(size);
                        // Width is the real screen width minus 32 dp and height a fixed 256 dp,
                        // both from system metrics; at 1080 px and density 3 that is 984 by 768
                        // px.
                        float width = size.x;
                        width -= TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                32.0F,
                                Resources.getSystem().getDisplayMetrics()
                        );
                        float height = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                256.0F,
                                Resources.getSystem().getDisplayMetrics()
                        );
                        // If either value is one pixel or less, this branch posts nothing at all.
                        if (width > 1.0F && height > 1.0F) {
                            final var theme = loadNotificationTheme();
                            // The small-icon text comes from the first hourly entry's description.
                            final var string = Prefs.smallIconText(weatherData.hours.get(0).description);
                            // Inflated without a parent; the root of the theme layout must be a
                            // _NotificationRootView, or the cast throws.
                            final var rootView = (_NotificationRootView) LayoutInflater.from(context).inflate(theme.layoutRes, null, false);
                            byteCount = 0
                                    + RemoteViewRenderer.addContent(rootView, theme.styleName, weatherData, true, false)
                                    + RemoteViewRenderer.measureHeight(rootView, theme.styleName);
                            float viewWidth = width;
                            // From API 31 on, this view is 70 dp narrower than the second one;
                            // with the numbers above, 984 - 210 = 774 px.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                viewWidth -= TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        70.0F,
                                        Resources.getSystem().getDisplayMetrics()
                                );
                            }

                            int viewHeight = (int) height;
                            // layoutNotificationView sizes the view inside a temporary parent,
                            // then RemoteViewRenderer.measure runs again at the size the view
                            // ended up with, before rendering.
                            layoutNotificationView(
                                    rootView,
                                    (int) viewWidth,
                                    viewHeight
                            );
                            RemoteViewRenderer.measure(
                                    rootView,
                                    rootView.getWidth(),
                                    rootView.getHeight()
                            );
                            // This render becomes the collapsed content view below, whatever its
                            // name.
                            final var largePic = RemoteViewRenderer.render(rootView);
                            final int byteCountLarge = largePic.getAllocationByteCount();

                            View bigView;
                            {
                                bigView = null;
                                // The second layout comes from rootView.largeLayoutId; any
                                // failure, including an unknown id that makes getResourceName
                                // throw, is logged and leaves bigView null.
                                try {
                                    Log.d("a", "updateNotificationWeatherImp: largeView=" + context.getResources().getResourceName(rootView.largeLayoutId));
                                    bigView = LayoutInflater.from(context).inflate(rootView.largeLayoutId, null, false);
                                } catch (Exception e) {
                                    Log.e("a", "updateNotificationWeatherImp: ", e);
                                }
                            }

                            Bitmap smallPic;
                            // Without a second view the root view is rendered again, so both slots
                            // still get a bitmap.
                            if (bigView == null) {
                                smallPic = RemoteViewRenderer.render(rootView);
                            } else {
                                byteCount += RemoteViewRenderer.addContent(bigView, theme.styleName, weatherData, true, false);
                                byteCount += RemoteViewRenderer.measureHeight(bigView, theme.styleName);
                                // The second view gets the full width, without the API 31 cut, at
                                // the same 256 dp height.
                                layoutNotificationView(bigView, (int) width, viewHeight);
                                RemoteViewRenderer.measure(
                                        bigView,
                                        bigView.getWidth(),
                                        bigView.getHeight()
                                );
                                smallPic = RemoteViewRenderer.render(bigView);
                            }

                            final int byteCountSmall = smallPic.getAllocationByteCount();
                            // The root view's bitmap becomes the collapsed content and the second
                            // bitmap the expanded content.
                            final var remoteViews = createRemoteViews(largePic);
                            final var smallRemoteViews = createRemoteViews(smallPic);
                            data.setCustomContentView(remoteViews);
                            data.setCustomBigContentView(smallRemoteViews);
                            // Theme names containing system get DecoratedCustomViewStyle, so the
                            // platform draws its standard header around the custom views.
                            if (theme.themeName.contains("system")) {
                                data.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                            }

                            // The notification is built first, so the icon swap below works on the
                            // built object.
                            final var notification = data.build();
                            // From API 24, a setSmallIcon(Icon) method on Notification is found by
                            // reflection and used to replace the resource icon with a bitmap of
                            // the text. Any failure is logged, and the notification still goes out
                            // with the original icon.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    final var setSmallIcon = Notification.class.getMethod("setSmallIcon", Icon.class);
                                    setSmallIcon.setAccessible(true);
                                    float iconSize = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            24.0F,
                                            context.getResources().getDisplayMetrics()
                                    );
                                    // 24 dp in the app's metrics, truncated to whole pixels; at
                                    // density 2.75 that is 66 px.
                                    int px = (int) iconSize;
                                    // The text is set on a text view, which is measured to a px by
                                    // px square and rendered to the icon bitmap.
                                    final var inflate = LayoutInflater.from(AppGlobals.context).inflate(R.layout.widget_remote_string_bitmap, null);
                                    final var wrvRemoteStringBitmap = (AppCompatTextView) inflate.findViewById(R.id.wrv_remote_string_bitmap);
                                    wrvRemoteStringBitmap.setText(string);

                                    RemoteViewRenderer.measure(inflate, px, px);
                                    final var screenshot = RemoteViewRenderer.render(inflate);

                                    final var icon = Icon.createWithBitmap(screenshot);
                                    setSmallIcon.invoke(notification, icon);
                                } catch (Throwable e) {
                                    Log.e("a", "updateNotificationWeatherImp: ", e);
                                }
                            }

                            notificationManager.notify(notificationId, notification);

                            // Nanoseconds divided by 1,000,000 give milliseconds, and bytes
                            // divided by 1024 give kilobytes; for example 2,500,000 ns logs 2.5ms.
                            final var currentTimeMillis2 = System.nanoTime();
                            final var timeSpend = currentTimeMillis2 - currentTimeMillis;
                            Log.d("a", "_NotificationWeather.updateRemoteViews: byteCount=" + ((byteCountLarge + byteCountSmall + byteCount) / 1024.0F) + "KB, time=" + ((timeSpend) / 1000000.0F) + "ms");
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps one rendered bitmap in the notification_remote_root layout: wrv_remote_Size gets left
     * and top padding equal to the bitmap's width and height, and wrv_remote_ImageView shows the
     * bitmap.
     */
    public static RemoteViews createRemoteViews(Bitmap bitmap) {
        final RemoteViews remoteViews = new RemoteViews(AppGlobals.context.getPackageName(), R.layout.notification_remote_root);
        remoteViews.setViewPadding(
                R.id.wrv_remote_Size,
                bitmap.getWidth(),
                bitmap.getHeight(),
                0,
                0
        );
        remoteViews.setImageViewBitmap(R.id.wrv_remote_ImageView, bitmap);
        return remoteViews;
    }

    public static void layoutNotificationView(View view, int w, int h) {
        // A view can have only one parent, so it is detached first; otherwise addView would throw
        // IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // A fresh FrameLayout holds the view at full width and wrapped height while
        // RemoteViewRenderer.measure sizes the parent to w by h.
        final var parent = new FrameLayout(AppGlobals.context);
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RemoteViewRenderer.measure(parent, w, h);
        // Both dp values are computed only for the log line below.
        final var sp40 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40.0F,
                Resources.getSystem().getDisplayMetrics()
        );
        final var minHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                64.0F,
                Resources.getSystem().getDisplayMetrics()
        );

        Log.d("a", "layoutViewNotification: view.size=" + view.getWidth() + "x" + view.getHeight() + ", 40dp=" + sp40 + ", 64dp=" + minHeight);

        // Detached again, so the view leaves with no parent and can go through the next call.
        parent.removeView(view);
    }

    public static void startPendingTask() {
        synchronized (WeatherNotificationHelper.class) {
            // Starts nothing while a task runs or when none waits; otherwise the waiting task
            // moves into runningTask under the class lock, so two callers cannot both post it.
            if (runningTask != null || pendingTask == null) return;
            final var nextTask = pendingTask;
            runningTask = nextTask;
            pendingTask = null;

            // Posted while the lock is still held; the task takes the same lock only after its
            // work and its pause.
            AppGlobals.post(nextTask);
        }
    }

    /**
     * One queued notification update; this constructor fixes the icon to
     * ic_remote_notification_notify and always allows a refresh.
     */
    public static final class WeatherUpdateTask implements Runnable {
        public final String channelId;
        public final String title;
        public final int iconRes;
        public final int notificationId;
        /**
         * Passed on as activityIndex, which selects both the city and the activity intents.
         */
        public final int cityIndex;
        public final boolean allowRefresh;

        public WeatherUpdateTask(
                String title,
                int cityIndex,
                String channelId,
                int notificationId
        ) {
            this.channelId = channelId;
            this.title = title;
            this.iconRes = R.drawable.ic_remote_notification_notify;
            this.cityIndex = cityIndex;
            this.notificationId = notificationId;
            this.allowRefresh = true;
        }

        @Override
        public final void run() {
            // Any throwable from the update is logged; when AppGlobals.debug is set it is
            // rethrown, and the code after this block does not run.
            try {
                updateNotificationWeather(
                        title,
                        iconRes,
                        cityIndex,
                        channelId,
                        notificationId,
                        allowRefresh
                );
            } catch (Throwable e) {
                Log.e("a", "updateNotificationWeatherImp: ", e);
                if (AppGlobals.debug) {
                    throw e;
                }
            }

            try {
                // runningTask stays set during this one-second pause, so startPendingTask starts
                // nothing until it ends; an interrupt ends the pause early and is swallowed.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }

            synchronized (WeatherNotificationHelper.class) {
                // Clearing the slot and starting the next task share one lock hold;
                // startPendingTask re-enters the same monitor, which Java allows.
                runningTask = null;
                startPendingTask();
            }
        }
    }
}
