package appcontext;

import android.content.Context;

/** The application's context, set at start, for code that has no context of its own. */
public final class AppContextHolder {
    public static Context context;
}
