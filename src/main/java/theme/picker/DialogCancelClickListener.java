package theme.picker;

import android.content.DialogInterface;

/**
 * The download dialog's cancel button: closes the dialog and downloads nothing.
 */
public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
