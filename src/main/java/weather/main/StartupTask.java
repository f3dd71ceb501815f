/*
 * Runnable chosen by action number: 0 dismisses the loading dialog, 1 starts the sync manager, and
 * any other value returns without doing anything. The static instances are shared and can be
 * posted repeatedly.
 */
package weather.main;

import app.forecast.dialog.LoadingDialog;

import sync.SyncManager;

public final class StartupTask implements Runnable {
    public static final StartupTask DISMISS_LOADING = new StartupTask(0);
    public static final StartupTask START_SYNC = new StartupTask(1);
    public static final StartupTask LOAD_PRECIPITATION_DIALOG = new StartupTask(2);
    public static final StartupTask LOAD_ALARM_SCHEDULER = new StartupTask(3);
    public final int action;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                LoadingDialog.dismissLoading();
                return;
            case 1: {
                SyncManager.getInstance().start();
                return;
            }
            // Action 2 does nothing.
            case 2: {
                return;
            }
            // Action 3 and any unknown value land here and do nothing.
            default: {
                return;
            }
        }
    }

    public StartupTask(int i) {
        this.action = i;
    }
}
