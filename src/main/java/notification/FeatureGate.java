package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the system lets a notification feature through. The features are the notification
 * channels "<package><id>": 4113 the weather bar, 4114 temperature changes, 4116 alerts.
 */
public final class FeatureGate {

    /** True when the app's notifications are off or the feature's channel is switched off. */
    public static boolean isBlocked(Context context, int id) {
        return hasNotificationPermission(context) || canShowNotificationSettings(context, id);
    }

    /**
     * True when the app's notifications are off as a whole, so the permission (or the app's
     * notification settings) must be asked for first.
     */
    public static boolean hasNotificationPermission(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** True when the channel of this feature exists and the user switched it off. */
    public static boolean canShowNotificationSettings(Context context, int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        NotificationChannel channel = manager.getNotificationChannel(context.getPackageName() + id);
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }
}
