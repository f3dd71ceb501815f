/*
 * Saves the bring-umbrella toggle and refreshes the umbrella seek bar and check box on the
 * always-ready activity.
 */
package app.weather.listeners;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import java.util.Objects;

import app.support.Prefs;
import app.support.SettingsStore;

public final class UmbrellaSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityAlwaysReadyBase activity;

    public UmbrellaSwitchListener(ActivityAlwaysReadyBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ActivityAlwaysReadyBase activity = this.activity;
        // Fails with a NullPointerException before the preference is written if no activity was
        // supplied.
        Objects.requireNonNull(activity);
        Prefs.putBoolean(SettingsStore.application, "setting_bring_umbrella", z);
        ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) activity.viewBinding;
        // Unlike the umbrella-with-rain branch of AlwaysReadySwitchListener, only this switch's
        // own value is passed, with no check of the snow check box.
        activity.bindSeekBarAndCheckBox(binding.seekBarUmbrella, binding.umbrellaCheckBox, z);
    }
}
