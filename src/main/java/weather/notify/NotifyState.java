/*
 * Static state shared by the notifiers: the notification callback, a main-looper handler and an
 * optional remote view callback.
 */
package weather.notify;

import android.os.Handler;
import android.os.Looper;

import com.fenvaro.weather.base.ApplicationWeatherBase;

public final class NotifyState {
    public static NotifyCallback callback;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ApplicationWeatherBase.RemoteViewCallback weatherCallback;
}
