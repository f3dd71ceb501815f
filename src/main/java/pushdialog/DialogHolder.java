package pushdialog;

import android.app.Dialog;

/** The one overlay dialog (daily weather or alert) on screen, so that a second is not shown. */
public final class DialogHolder {
    public static Dialog dialog;
}
