package app.analytics;

import android.content.Context;
import android.util.Pair;

/**
 * Stand-in for the statistics service (not rebuilt here): events are only written to the log,
 * nothing is sent.
 */
public final class EventLogger {

    public static void logEvent(Context context, String name, Pair<String, String> param) {
        android.util.Log.d("EventLogger", name + ": " + param.first + "=" + param.second);
    }

    public static void logEvent(String category, String action, String label) {
        android.util.Log.d("EventLogger", category + "/" + action + ": " + label);
    }
}
