/*
 * Enables a component whose current setting is neither explicitly enabled nor explicitly disabled,
 * unless its manifest entry already marks it enabled. Explicit settings are left untouched.
 */
package oblanex;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
    public static void ensureComponentEnabled(PackageManager pkgManager, ComponentName component) {
        int enabled = pkgManager.getComponentEnabledSetting(component);
        if (enabled != PackageManager.COMPONENT_ENABLED_STATE_ENABLED && enabled != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            String pkg = component.getPackageName(), cls = component.getClassName();

            try {
                // Only GET_SERVICES is requested, so the activities and providers arrays normally
                // come back null and are skipped by the null check.
                PackageInfo pkgInfo = pkgManager.getPackageInfo(pkg, PackageManager.GET_SERVICES | PackageManager.MATCH_DISABLED_COMPONENTS);
                // Only the first component with a matching name is checked
                search:
                for (ComponentInfo[] arr: new ComponentInfo[][] { pkgInfo.activities, pkgInfo.services, pkgInfo.providers }) {
                    if (arr != null) {
                        for (ComponentInfo info : arr) {
                            if (info.name.equals(cls)) {
                                // An enabled match needs no change, so the method returns. A
                                // disabled match ends the search and falls through to the set
                                // call.
                                if (info.isEnabled()) {
                                    return;
                                } else break search;
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {}
            // Also reached when the package is not found or no name matches. DONT_KILL_APP keeps
            // the app's process running.
            pkgManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
