package pushdialog;

import android.content.DialogInterface;

/** Dismiss listener of the overlay dialogs: frees DialogHolder for the next one. */
public final class DialogListeners {
    public static final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogHolder.dialog = null;
        }
    };
}
