/*
 * Chooses a DexInstaller implementation by the running API level, falling back to AppUtils for any
 * level not listed.
 */
package oblanex;

import android.os.Build;

import app.util.AppUtils;
import compat.CompatDexInstaller;
import nougat.NougatDexInstaller;
import nougatmr1.NougatMr1DexInstaller;

public final class InstallerFactory {

    public static DexInstaller createInstaller() {
        DexInstaller dexInstaller;
        switch (Build.VERSION.SDK_INT) {
            case 21: dexInstaller = new com.bumptech.glide.manager.g_2(4); break;
            case 22: dexInstaller = new CompatDexInstaller(14); break;
            case 23: dexInstaller = new CompatDexInstaller(15); break;
            case 24: dexInstaller = new NougatDexInstaller(); break;
            case 25: dexInstaller = new NougatMr1DexInstaller(); break;
            case 26: dexInstaller = new com.bumptech.glide.manager.g_2(5); break;
            // API 27 gets CompatDexInstaller(17) only when PREVIEW_SDK_INT is 0. A preview of 27
            // falls back to AppUtils, as does any level below 21 or above 27.
            case 27: if (Build.VERSION.PREVIEW_SDK_INT == 0) dexInstaller = new CompatDexInstaller(17);
                else dexInstaller = new AppUtils();
                break;
            default: dexInstaller = new AppUtils();
        }
        return dexInstaller;
    }

}
