/*
 * Persists one of two always-ready toggles, sunscreen or umbrella-with-rain, and refreshes the
 * matching seek bar and check box on the activity. The mode fixed at construction picks the
 * toggle. Each change writes the boolean preference first, then calls bindSeekBarAndCheckBox with
 * controls read from the activity's view binding.
 */
package app.weather.listeners;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import java.util.Objects;

import app.support.Prefs;
import app.support.SettingsStore;

public final class AlwaysReadySwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed selector: 0 picks the sunscreen branch, and every other value, such as 1 or -1, picks
     * the umbrella-with-rain branch.
     */
    public final int mode;
    public final ActivityAlwaysReadyBase activity;

    public AlwaysReadySwitchListener(ActivityAlwaysReadyBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Mode 0 handles the sunscreen switch; any other mode handles the umbrella-with-rain switch.
        switch (this.mode) {
            case 0:
                ActivityAlwaysReadyBase activity = this.activity;
                // Fails with a NullPointerException if the listener was built without an activity,
                // before any preference is written.
                Objects.requireNonNull(activity);
                Prefs.putBoolean(SettingsStore.application, "setting_bring_sunscreen", z);
                ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) activity.viewBinding;
                activity.bindSeekBarAndCheckBox(binding.seekBarSunscreen, binding.sunscreenCheckBox, z);
                return;
            default:
                ActivityAlwaysReadyBase activity2 = this.activity;
                Objects.requireNonNull(activity2);
                Prefs.putBoolean(SettingsStore.application, "setting_umbrella_with_rain", z);
                ActivityAlwaysReadyBaseBinding binding2 = (ActivityAlwaysReadyBaseBinding) activity2.viewBinding;
                // The flag passed on is true when either this switch or the snow check box is on,
                // so switching this off while snow is checked still passes true (false || true).
                activity2.bindSeekBarAndCheckBox(binding2.seekBarUmbrella, binding2.umbrellaCheckBox, z || binding2.snowCheckBox.isChecked());
                return;
        }
    }
}
