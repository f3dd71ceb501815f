package app.aqi;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates item layouts, and logs list positions. */
public final class LayoutInflaterUtil {

    /** Inflates the layout with the context of contextView. */
    public static View inflate(View contextView, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static void log(String text, int value, String tag) {
        Log.d(tag, text + value);
    }
}
