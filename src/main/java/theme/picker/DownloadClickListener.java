/*
 * Dialog button handler that asks ThemeDownloader to enqueue the fragment's current theme for
 * download, and shows the fragment's busy snackbar when the enqueue call returns false.
 */
package theme.picker;

import android.content.DialogInterface;

import app.notification.AppGlobals;
import app.theme.ThemeDownloader;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    public final ThemeFragment fragment;

    public DownloadClickListener(ThemeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppGlobals.prepare();
        if(!ThemeDownloader.enqueue(fragment.currentTheme)) {
            ThemeFragment.showBusySnackbar(fragment);
        }
    }
}
