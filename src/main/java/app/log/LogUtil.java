package app.log;

import android.util.Log;

/**
 * Debug log lines made of a message and a value.
 */
public final class LogUtil {
    public static void logValue(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }
}
