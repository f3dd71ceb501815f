package notifyimpl;

import android.content.Context;

import app.notification.NotificationHelper;

import push.AlertCallback;

import weather.notify.NotifyCallback;

/**
 * The Application's NotifyCallback: the notification helper, and the alert callback that shows
 * the overlay alert dialog once an alert notification was posted.
 */
public final class NotifyCallbackImpl implements NotifyCallback {
    public final Context context;
    public final NotificationHelper helper;
    public final AlertCallback weatherCallback;

    public NotifyCallbackImpl(Context context, AlertCallback weatherCallback) {
        this.context = context.getApplicationContext();
        this.helper = new NotificationHelper(this.context);
        this.weatherCallback = weatherCallback;
    }
}
