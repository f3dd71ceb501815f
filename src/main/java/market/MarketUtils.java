package market;

import android.content.pm.PackageManager;

import app.support.SettingsStore;

/**
 * Tells whether the app store link should go to any store that handles market links rather than
 * to the Play Store app.
 */
public final class MarketUtils {
    /** True when the Play Store app is not on the device. */
    public static boolean isOtherMarket() {
        try {
            SettingsStore.application.getPackageManager().getPackageInfo("com.android.vending", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
