package weather.notify;

import android.os.Handler;
import android.os.Looper;

import registry.ListenerRegistry;

/**
 * Static state read by the notifiers. callback must be set before any of them runs.
 */
public final class NotifyState {
    public static NotifyCallback callback;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ListenerRegistry.PrefsHolder weatherCallback;
}
