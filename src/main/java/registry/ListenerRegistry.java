package registry;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;

import java.util.HashSet;

import app.support.SettingsStore;

/**
 * Widget listeners, and whether the settings should mark the widgets row as new.
 */
public final class ListenerRegistry {
    public interface Listener {
    }

    public static final HashSet<Listener> listeners = new HashSet<>();

    /** True while none of the app's widgets is on the home screen. */
    public static boolean hasNewWidgets() {
        AppWidgetManager manager = AppWidgetManager.getInstance(SettingsStore.application);
        if (manager == null) {
            return false;
        }
        String packageName = SettingsStore.application.getPackageName();
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (packageName.equals(info.provider.getPackageName()) && manager.getAppWidgetIds(info.provider).length > 0) {
                return false;
            }
        }
        return true;
    }
}
