package fragments;

import app.notification.NotificationTheme;
import app.notification.WeatherNotificationHelper;

import theme.picker.ThemeFragment;

import weather.notify.WeatherNotifier;

/**
 * The notification style picker (ActivityWeatherNotification): the notification styles and the
 * system styles. Applying one stores it and redraws the ongoing notification.
 */
public final class NotificationFragment extends ThemeFragment {

    @Override
    public NotificationTheme getCurrentTheme() {
        return WeatherNotificationHelper.loadNotificationTheme();
    }

    @Override
    public void applyTheme(NotificationTheme theme) {
        WeatherNotificationHelper.saveNotificationTheme(theme);
        WeatherNotifier.refreshNotification(requireContext().getApplicationContext());
    }
}
