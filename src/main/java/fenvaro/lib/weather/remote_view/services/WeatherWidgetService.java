/*
 * Does a whole refresh inside one onStartCommand call: it raises a foreground notification, passes
 * a refresh intent's widget id to the widget helper found for it, then removes the notification
 * and stops itself before returning.
 */
package fenvaro.lib.weather.remote_view.services;

import android.app.Notification;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationHelper;
import app.widget.WeatherWidgetBase;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget;

import weather.forecast.alerts.widget.pro.R;

/**
 * Started by a widget's refresh button (BaseWidget.ACTION_REFRESH_DATA with the widget id) as a
 * foreground service: the widget shows "updating" and its city's weather is requested again; the
 * repository's update then redraws the widget.
 */
public final class WeatherWidgetService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationHelper helper = new NotificationHelper(this);
        // The channel has to exist before startForeground posts a notification that names it.
        helper.createChannel(this);
        Notification notification = new NotificationCompat.Builder(this, helper.getChannelId(this, NotificationHelper.MAIN_BAR))
                .setSmallIcon(R.drawable.ic_remote_notification_notify)
                .setContentTitle(getString(R.string.Wech_updatingData))
                .build();
        // This comes before any other work, so the service is in the foreground even when the
        // intent turns out not to be a refresh.
        startForeground(NotificationHelper.MAIN_BAR + 1, notification);

        // A null intent or any other action skips the refresh, but the service is still stopped
        // below.
        if (intent != null && BaseWidget.ACTION_REFRESH_DATA.equals(intent.getAction())) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            WeatherWidgetBase widget = WeatherWidgetBase.findHelper(appWidgetId);
            if (widget != null) {
                widget.updateLoadingView(appWidgetId, null);
            }
        }
        // stopSelf with startId stops the service only if no later start has arrived, so a second
        // tap's work is not cut short.
        stopForeground(true);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
