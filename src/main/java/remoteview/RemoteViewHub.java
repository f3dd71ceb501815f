package remoteview;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * What the widgets and the notification need from the app: the intents they open and a few
 * lookups (the Callback), and who wants to hear of their data (the listeners).
 */
public final class RemoteViewHub {
    public static final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onWeatherDataUpdated(int cityId);
    }

    public interface Callback {
        Intent[] widgetIntents();

        Intent[] managerActivityIntents();

        Intent[] notificationIntents(int cityId);

        Intent[] cityIntents(int cityId);

        void sendNotification(String channelName, String cityName, String weatherString);

        int nextCityId(int id);

        int weatherIconResId(int weatherCode);
    }
}
