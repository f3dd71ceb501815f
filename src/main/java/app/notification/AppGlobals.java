package app.notification;

import android.app.Application;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.concurrent.Future;

import app.theme.ThemeExecutors;

/**
 * Globals of the widget and notification code, set by the Application at start: its context, the
 * debug switch and the callback that builds the intents widgets and notifications open. Work is
 * posted to the "WeatherRemoteApi-thread-" pool; a failure is rethrown on the main thread.
 */
public final class AppGlobals {
    public static Application context;
    public static boolean debug;
    public static ApplicationWeatherBase.RemoteViewCallback callback;
    public static final ThemeExecutors executors = new ThemeExecutors();

    public static void prepare() {
        if (context == null || callback == null) {
            throw new IllegalStateException("AppGlobals: the Application has not set context and callback yet");
        }
    }

    public static void post(Runnable task) {
        Future<?> future = executors.executor.submit(task);
        executors.singleExecutor.execute(new ThemeExecutors.FutureChecker(future));
    }
}
