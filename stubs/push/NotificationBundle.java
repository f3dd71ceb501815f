package push;

import android.os.Bundle;

/**
 * Stand-in for Firebase's notification parameters of a push message: the bundle's keys
 * "gcm.notification.<name>" (or the short "gcm.n.<name>").
 */
public final class NotificationBundle {
    public final Bundle bundle;

    public NotificationBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A message carries a notification when its bundle has a notification title or text. */
    public static boolean isNotification(Bundle bundle) {
        NotificationBundle params = new NotificationBundle(bundle);
        return params.getString("title") != null || params.getString("body") != null;
    }

    public String getString(String name) {
        String value = bundle.getString("gcm.notification." + name);
        return value != null ? value : bundle.getString("gcm.n." + name);
    }
}
