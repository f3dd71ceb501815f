/*
 * Inverts one checkbox on the always-ready screen per click: type 0 the sunscreen box, any other
 * type the rain box. Setting the opposite value fires that box's OnCheckedChangeListener, if one
 * is set, so work tied to the box runs there rather than in this class.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

/** Handles the sunscreen/rain item clicks by toggling their checkboxes. */
public final class SunscreenRainClickListener implements View.OnClickListener {

    public final int type;
    public final ActivityAlwaysReadyBase activity;

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                boolean checked = !((ActivityAlwaysReadyBaseBinding) activity.viewBinding)
                        .sunscreenCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).sunscreenCheckBox.setChecked(checked);
                break;
            }
            // Any type other than 0 reaches this branch, not only 1.
            default: {
                boolean checked = !((ActivityAlwaysReadyBaseBinding) activity.viewBinding)
                        .rainCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).rainCheckBox.setChecked(checked);
                break;
            }
        }
    }

    public SunscreenRainClickListener(ActivityAlwaysReadyBase activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
