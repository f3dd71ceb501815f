/*
 * Turns a click on the always-ready screen into a change there: type 0 inverts the snow checkbox,
 * type 1 opens an UltravioletInfoDialog, and any other type inverts the coat checkbox. A toggle
 * reads the box's state and sets the opposite, so the box's own change listener, if one is set,
 * does any follow-up work.
 */
package app.weather.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import app.forecast.dialog.UltravioletInfoDialog;

/** Handles the snow checkbox toggle, the info dialog and the coat checkbox toggle. */
public final class SnowCoatClickListener implements View.OnClickListener {

    public final int type;
    public final ActivityAlwaysReadyBase activity;

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                boolean checked = !((ActivityAlwaysReadyBaseBinding) activity.viewBinding)
                        .snowCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).snowCheckBox.setChecked(checked);
                break;
            }
            case 1: {
                // The dialog is shown through a new transaction with a fade transition. show adds
                // the fragment under UltravioletInfoDialog.TAG and commits that transaction.
                DialogFragment dialog = new UltravioletInfoDialog();
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(ft, UltravioletInfoDialog.TAG);
                break;
            }
            // Covers every type other than 0 and 1, not only 2.
            default: {
                boolean checked = !((ActivityAlwaysReadyBaseBinding) activity.viewBinding)
                        .coatCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).coatCheckBox.setChecked(checked);
                break;
            }
        }
    }

    public SnowCoatClickListener(ActivityAlwaysReadyBase activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
