/*
 * Type 0 sends a back press to the always-ready screen. Any other type inverts the umbrella
 * checkbox, and when that leaves it checked, it makes sure rain or snow is checked too.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

/** Handles back (type 0) and the umbrella checkbox toggle (any other type). */
public final class UmbrellaBackClickListener implements View.OnClickListener {

    public final int type;
    public final ActivityAlwaysReadyBase activity;

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            default: {
                // The new state is computed before setChecked, so the check below uses the value
                // just set.
                boolean umbrellaChecked = !((ActivityAlwaysReadyBaseBinding) activity.viewBinding).umbrellaCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).umbrellaCheckBox.setChecked(umbrellaChecked);
                if (umbrellaChecked) {
                    boolean rainChecked = ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).rainCheckBox.isChecked();
                    boolean snowChecked = ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).snowCheckBox.isChecked();
                    // Both boxes are turned on only when both are off. For example, rain on and
                    // snow off are left as they are. Setting them fires their change listeners, if
                    // any are set.
                    if (!rainChecked && !snowChecked) {
                        ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).rainCheckBox.setChecked(true);
                        ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).snowCheckBox.setChecked(true);
                    }
                }
                break;
            }
        }
    }

    public UmbrellaBackClickListener(ActivityAlwaysReadyBase activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
