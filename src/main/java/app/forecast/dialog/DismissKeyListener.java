/*
 * Handles back-key presses for a LoadingDialog by reading and updating the dialog's public
 * backBlocked and loadingCallback fields. Only a back ACTION_DOWN is considered; every other event
 * returns false.
 */
package app.forecast.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.callback.CallbackDispatcher;
import weatherdata.WeatherRepository;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {

    public final LoadingDialog dialog;

    public DismissKeyListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
        LoadingDialog d = this.dialog;

        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LoadingDialog.LoadingCallback callback;
            // The callback must be a CallbackDispatcher whose target is a
            // WeatherRepository.LoadingRequest, or the cast throws. Its onBackPressed result
            // replaces backBlocked, so once it returns false the request is not asked again.
            if ((callback = d.loadingCallback) != null && d.backBlocked) {
                d.backBlocked = ((WeatherRepository.LoadingRequest) ((CallbackDispatcher) callback).target).onBackPressed();
            }
            // Returns true, consuming the key, exactly when backBlocked ends up false.
            result = !d.backBlocked;
        }

        return result;
    }
}
