/*
 * Declares reload and cache-clear hooks plus getters for a layout id, a default AdContent and
 * Activity classes.
 */
package app.navigation;

import android.app.Activity;

import callbacks.AdContent;

import java.util.List;

public interface ScreenProvider {
    AdContent getDefaultDataSource();
    void reload();
    int getLayoutId();
    void clearCache();
    List<Class<? extends Activity>> getScreenClasses();
}
