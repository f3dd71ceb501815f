package remoteview;

import app.notification.AppGlobals;
import app.widget.WeatherWidgetBase;

import weather.notify.WeatherNotifier;

/**
 * Posted once at start, after the widget helpers exist: draws every placed widget and starts the
 * weather bar's work.
 */
public final class RemoteViewInitTask implements Runnable {
    @Override
    public void run() {
        WeatherWidgetBase.updateAllWidgets();
        WeatherNotifier.startMainNotify(AppGlobals.context);
    }
}
