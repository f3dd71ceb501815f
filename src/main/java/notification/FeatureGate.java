package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission checks of BaseActivity: whether the app's notifications are off, and
 * whether one of its channels (id = package name + request code) is blocked.
 */
public final class FeatureGate {

    /**
     * A notification feature is blocked when the app's notifications are off or the feature's
     * channel is switched off. The features are the channels "<package><id>": 4113 the weather
     * bar, 4114 temperature changes, 4116 alerts (NotificationPrefs).
     */
    public static boolean isBlocked(Context context, int id) {
        return hasNotificationPermission(context) || canShowNotificationSettings(context, id);
    }

    /** True when the app's notifications are turned off, so the permission must be asked. */
    public static boolean hasNotificationPermission(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** True when the channel of this request code exists and is blocked. */
    public static boolean canShowNotificationSettings(Context context, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager == null ? null
                : manager.getNotificationChannel(context.getPackageName() + requestCode);
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    /** Opens the system screen of the app's notification settings. */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // API 26 and later use the documented package extra. Older releases use app_package and
        // app_uid.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }
}
