package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.support.SettingsStore;
import app.support.TemperatureFormatter;

import notification.prefs.NotificationPrefs;

import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherBundle;

/**
 * The notifications' channels and ids, and the two kinds it posts itself: the ongoing weather
 * bar (drawn by WeatherNotificationHelper) and weather alerts. Each feature has its own channel
 * "<package><id>" and notification id: 4113 the weather bar, 4114 temperature changes, 4116 alerts.
 */
public final class NotificationHelper {
    public static final int MAIN_BAR = 4113;
    public static final int TEMPERATURE = 4114;
    public static final int ALERT = 4116;

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The city the notifications are about. */
    public int getCityId() {
        return SettingsStore.getNotifyCityId();
    }

    public String getChannelId(Context context, int id) {
        return context.getPackageName() + id;
    }

    public int notificationId(int id) {
        return id;
    }

    public void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(getChannelId(context, MAIN_BAR),
                    context.getString(R.string.wrv_channel_main_bar), NotificationManager.IMPORTANCE_LOW));
            notificationManager.createNotificationChannel(new NotificationChannel(getChannelId(context, TEMPERATURE),
                    context.getString(R.string.wrv_channel_temperature), NotificationManager.IMPORTANCE_DEFAULT));
            notificationManager.createNotificationChannel(new NotificationChannel(getChannelId(context, ALERT),
                    context.getString(R.string.wrv_channel_alert), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /** A temperature in the user's unit, rounded. */
    public int convertTemp(double celsius) {
        return TemperatureFormatter.convertTemperature(celsius);
    }

    public String getTempUnit() {
        return SettingsStore.getDefaultTemperatureUnit() == 1 ? "°F" : "°C";
    }

    /** An alert of the city; its tap opens the app on that city. */
    public void showAlert(Context context, WeatherBundle bundle, String title, String text) {
        createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(context, ALERT))
                .setSmallIcon(R.drawable.ic_remote_notification_notify)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivities(context, 10003,
                        AppGlobals.callback.notificationIntents(bundle.location.cityId),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(notificationId(ALERT), builder.build());
    }

    /** Redraws the ongoing weather bar of the notification city, when the bar is on. */
    public void updateMainBar(Context context) {
        if (!NotificationPrefs.isMainBarEnabled()) {
            return;
        }
        createChannel(context);
        synchronized (WeatherNotificationHelper.class) {
            WeatherNotificationHelper.pendingTask = new WeatherNotificationHelper.WeatherUpdateTask(
                    context.getString(R.string.app_name), getCityId(), getChannelId(context, MAIN_BAR), notificationId(MAIN_BAR));
            WeatherNotificationHelper.startPendingTask();
        }
    }
}
