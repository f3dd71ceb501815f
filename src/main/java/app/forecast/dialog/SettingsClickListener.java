/*
 * Reads the first-run dialog's four switches when OK is tapped and converts them to stored
 * settings before handing control back to the dialog.
 */
package app.forecast.dialog;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.support.SettingsStore;

public final class SettingsClickListener implements View.OnClickListener {
    public final FirstSettingDialogFragment dialog;
    public final SwitchCompat tempSwitch;
    public final SwitchCompat windSwitch;
    public final SwitchCompat timeSwitch;
    public final SwitchCompat notifySwitch;

    public SettingsClickListener(FirstSettingDialogFragment dialog,
                          SwitchCompat tempSwitch, SwitchCompat windSwitch,
                          SwitchCompat timeSwitch, SwitchCompat notifySwitch) {
        this.dialog = dialog;
        this.tempSwitch = tempSwitch;
        this.windSwitch = windSwitch;
        this.timeSwitch = timeSwitch;
        this.notifySwitch = notifySwitch;
    }

    @Override
    public final void onClick(View view) {
        FirstSettingDialogFragment d = this.dialog;

        // The temperature switch is inverted: checked stores 0 and unchecked stores 1. The wind
        // switch stores 2 when checked and 0 otherwise, so unit 1 is never chosen here.
        final boolean tUnit = !this.tempSwitch.isChecked();
        final boolean wUnit = this.windSwitch.isChecked();
        final boolean hour = this.timeSwitch.isChecked();
        final boolean notify = this.notifySwitch.isChecked();

        SettingsStore.setTemperatureUnit(tUnit ? 1 : 0);
        SettingsStore.setWindUnit(wUnit ? 2 : 0);
        SettingsStore.setTimeFormat24h(hour);
        // Written before applySettingsAndClose, which reads the notify flag back through
        // SettingsStore.isNotifySwitchOn.
        SettingsStore.setNotifySwitchOn(notify);

        // The dialog clears its callback on close, so a second tap stores the values again but
        // only dismisses.
        d.applySettingsAndClose();
    }
}
