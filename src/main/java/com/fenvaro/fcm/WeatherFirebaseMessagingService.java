/*
 * Turns incoming push messages into local notifications. onMessageReceived logs the sender and
 * builds a notification from the raw bundle when the message carries none. It then decides whether
 * to show it: below Android 13 always, and from Android 13 on only with the POST_NOTIFICATIONS
 * permission and an unblocked default channel. extractDataPayload fills the message's data map,
 * makes sure the channel exists, and posts a notification whose tap target depends on the city_id
 * entry.
 */
package com.fenvaro.fcm;

import app.util.LogTextBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.notification.AppGlobals;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import push.NotificationBundle;

import weather.forecast.alerts.widget.pro.R;

/**
 * Receives push messages. A message's notification is shown through the app's default channel,
 * unless the notification permission is missing or that channel is switched off.
 */
public class WeatherFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "WeatherFirebase";

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, LogTextBuilder.begin("From: ").append(message.bundle.getString("from")).toString());
        // A notification is built here only when the message has none and its bundle is recognised
        // as one; a message with neither stays null and is dropped below.
        if (message.notification == null && NotificationBundle.isNotification(message.bundle)) {
            message.notification = new RemoteMessage.Notification(new NotificationBundle(message.bundle));
        }
        RemoteMessage.Notification notification = message.notification;
        if (notification != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extractDataPayload(message, notification);
            } else {
                // Without the runtime permission the message is dropped silently; nothing here
                // asks the user for it.
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    Context context = getApplicationContext();
                    String channel_id = getString(R.string.default_notification_channel_id);
                    // A missing manager or a channel switched off shows nothing.
                    boolean isNotificationChannelBlocked;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                        isNotificationChannelBlocked = true;
                        if (notificationManager != null) {
                            isNotificationChannelBlocked = false;
                            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channel_id);
                            // Importance 0 is IMPORTANCE_NONE, a channel the user switched off. A
                            // channel that does not exist yet counts as open and is created later
                            // in extractDataPayload.
                            if (notificationChannel != null && notificationChannel.getImportance() == 0) {
                                isNotificationChannelBlocked = true;
                            }
                        }
                    } else {
                        isNotificationChannelBlocked = false;
                    }
                    if (!isNotificationChannelBlocked) {
                        extractDataPayload(message, notification);
                    }
                }
            }
        }
    }

    /**
     * Shows one notification for a message and expects a non-null notification. message.data is
     * built only when it is still null.
     */
    public final void extractDataPayload(RemoteMessage message, RemoteMessage.Notification notification) {
        TextUtils.isEmpty(notification.a);
        TextUtils.isEmpty(notification.b);
        if (message.data == null) {
            BaseBundle data = message.bundle;
            ArrayMap<String, String> dataMap = new ArrayMap<>();
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    String str = (String) value;
                    // Keeps only String values whose keys are not reserved transport fields. For
                    // example, a bundle {from: "x", google.message_id: "m", gcm.n.title: "t",
                    // city_id: "12"} yields data {city_id: "12"}.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, str);
                    }
                }
            }
            message.data = dataMap;
        }
        // The notification's title and text; a tap opens the app through the intent station, on
        // the city the data names (city_id), if any.
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = getString(R.string.default_notification_channel_id);
        // Channels exist only from Android 8. The channel is created once with default importance,
        // and later calls find it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int cityId = -1;
        try {
            // A missing city_id passes null, which parseInt rejects with NumberFormatException, so
            // an absent or non-numeric value such as "abc" leaves -1.
            cityId = Integer.parseInt(message.data.get("city_id"));
        } catch (NumberFormatException ignored) {
        }
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later. With the fixed
        // request code 10004 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent is reused
        // with its extras replaced.
        PendingIntent contentIntent = PendingIntent.getActivities(context, 10004,
                AppGlobals.callback.notificationIntents(cityId), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_remote_notification_notify)
                .setContentTitle(notification.a)
                .setContentText(notification.b)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // The id is the hash of the message id, so a message resent with the same id replaces its
        // earlier notification. Without an id, String.valueOf gives "null", and all such messages
        // share one slot.
        notificationManager.notify(String.valueOf(message.bundle.getString("google.message_id")).hashCode(), builder.build());
    }

    @Override
    public final void d() {
    }

    @Override
    public final void f() {
    }
}
