package store;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in of the maker SDK's store launcher (cross-promotion, not rebuilt here): whether the Play
 * Store app is there, and the store page of a package opened by any app that takes market links.
 */
public final class StoreLauncher {

    public static boolean isGooglePlayInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openFallback(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception ignored) {
        }
    }
}
