package app.support;

import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/** Window inset checks. */
public final class InsetsHelper {

    /** True when the screen has a cutout (notch) in these insets (API 28+). */
    public static boolean hasDisplayCutout(Context context, WindowInsets insets) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null
                && insets.getDisplayCutout() != null;
    }
}
