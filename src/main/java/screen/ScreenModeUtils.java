package screen;

import android.app.Activity;
import android.os.Build;

/** Window mode checks. */
public final class ScreenModeUtils {

    /** True while the activity shares the screen with another one (split screen). */
    public static boolean isSplitMode(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }
}
