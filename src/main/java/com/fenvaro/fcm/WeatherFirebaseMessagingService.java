package com.fenvaro.fcm;

import app.util.LogTextBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import collection.CompactMap;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import push.NotificationBundle;

import weather.forecast.alerts.widget.pro.R;

/**
 * Receives push messages. A notification is handed on to extractDataPayload only when the app
 * cannot show it through its own channel.
 */
public class WeatherFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "WeatherFirebase";

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, LogTextBuilder.newBuilder("From: ").append(message.bundle.getString("from")).toString());
        // A message with no parsed notification gets one built from the raw bundle, but only if
        // the bundle carries notification keys.
        if (message.notification == null && NotificationBundle.isNotification(message.bundle)) {
            message.notification = new RemoteMessage.Notification(new NotificationBundle(message.bundle));
        }
        RemoteMessage.Notification notification = message.notification;
        if (notification != null) {
            // Below Android 13 there is no runtime notification permission, so the payload is
            // always extracted there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extractDataPayload(message, notification);
            } else {
                // On Android 13 and later nothing happens at all unless POST_NOTIFICATIONS has
                // been granted.
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    Context context = getApplicationContext();
                    String channel_id = getString(R.string.default_notification_channel_id);
                    // Only a missing manager or a channel switched off leads on to the payload.
                    boolean isNotificationChannelBlocked;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                        isNotificationChannelBlocked = true;
                        if (notificationManager != null) {
                            isNotificationChannelBlocked = false;
                            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channel_id);
                            // Importance 0 is IMPORTANCE_NONE, meaning the channel is switched
                            // off. A channel that does not exist yet does not count as blocked.
                            if (notificationChannel != null && notificationChannel.getImportance() == 0) {
                                isNotificationChannelBlocked = true;
                            }
                        }
                    } else {
                        isNotificationChannelBlocked = false;
                    }
                    if (isNotificationChannelBlocked) {
                        extractDataPayload(message, notification);
                    }
                }
            }
        }
    }

    /**
     * Builds the data map once from the raw bundle. It keeps only String values and drops keys the
     * transport reserves: "google." and "gcm." prefixes, "from", "message_type" and
     * "collapse_key".
     */
    public final void extractDataPayload(RemoteMessage message, RemoteMessage.Notification notification) {
        TextUtils.isEmpty(notification.a);
        TextUtils.isEmpty(notification.b);
        // An existing data map is kept as it is, so the bundle is scanned at most once per
        // message.
        if (message.data == null) {
            BaseBundle data = message.bundle;
            CompactMap<String, String> dataMap = new CompactMap<>();
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    String str = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, str);
                    }
                }
            }
            message.data = dataMap;
        }
        throw null;
    }

    @Override
    public final void d() {
    }

    @Override
    public final void f() {
    }
}
