package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.support.InsetsBottomListener;
import app.support.SettingsStore;

import o4.BottomInsetCallback;

import theme.AppTheme;

/**
 * Screen sizes and dp conversion, plus the window setup that activities share.
 */
public final class DimenUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Hands the bottom window inset (the navigation bar) to the callback, ignoring insets taller
     * than 100 dp (a soft keyboard).
     */
    public static void register(Activity activity, BottomInsetCallback callback) {
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(
                new InsetsBottomListener((int) dpToPx(100f), callback));
    }

    /**
     * Applies the theme setting (0 follows the system, 1 light, 2 dark) to the activity.
     */
    public static void applyTheme(AppCompatActivity activity, AppTheme theme) {
        int mode;
        switch (SettingsStore.getTheme()) {
            case 1:
                mode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case 2:
                mode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            default:
                mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;
        }
        activity.getDelegate().setLocalNightMode(mode);
    }
}
