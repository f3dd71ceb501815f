package app.util;

import android.content.Context;
import android.util.Log;

/**
 * Builds log and URL texts; also the app's statistics hook, which sends nothing here (the
 * statistics service is outside code).
 */
public final class LogTextBuilder {

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }

    /** first, the number and then after: ("(", 3, ")") gives "(3)", to append more to. */
    public static StringBuilder labelled(String first, int value, String after) {
        return new StringBuilder(first).append(value).append(after);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static void logAppended(StringBuilder builder, String text, String tag) {
        Log.d(tag, builder.append(text).toString());
    }

    /** Statistics of the app's use: not collected. */
    public static void sendStatistics(Context context) {
    }
}
