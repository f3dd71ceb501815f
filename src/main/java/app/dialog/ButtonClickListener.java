package app.dialog;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

import app.forecast.dialog.WindLevelDialog;

/**
 * Click handler for WindFromDialog. Type 0 opens WindLevelDialog with a weak reference to the
 * owner's context; every other type dismisses the owner.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final WindFromDialog owner;

    public ButtonClickListener(WindFromDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                WindFromDialog fromDialog = owner;
                WeakReference<Context> context = new WeakReference<>(fromDialog.getContext());
                WindLevelDialog.show(context);
                break;
            default:
                fromDialog = owner;
                fromDialog.dismiss();
                break;
        }
    }
}
