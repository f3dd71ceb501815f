/*
 * Runnable that acts on the global loading dialog. Action 0 dismisses it. Any other action makes
 * it cancelable but not by an outside touch, and sets its backBlocked flag. The two shared
 * instances can be posted any number of times.
 */
package weather.main;

import android.app.Dialog;

import app.forecast.dialog.LoadingDialog;

public final class DialogTask implements Runnable {
    public static final DialogTask DISMISS_LOADING = new DialogTask(0);
    public static final DialogTask ALLOW_CANCEL = new DialogTask(1);
    public final int action;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                LoadingDialog.dismissLoading();
                return;
            default: {
                Dialog dialog = LoadingDialog.instance;
                // Nothing happens when LoadingDialog holds no instance.
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                    LoadingDialog.instance.setCancelable(true);
                    LoadingDialog.instance.backBlocked = true;
                }
                return;
            }
        }
    }

    public DialogTask(int i) {
        this.action = i;
    }
}
