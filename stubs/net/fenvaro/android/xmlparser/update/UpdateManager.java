package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in of the maker SDK's in-app update (outside service, not rebuilt): it always reports
 * that no update is available.
 */
public class UpdateManager {
    public void checkInAppUpdate(Activity activity) {
        Toast.makeText(activity, "No update available", Toast.LENGTH_SHORT).show();
    }
}
