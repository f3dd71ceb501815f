/*
 * Handles two map controls. Action 0 opens the settings dialog, building it on first use and
 * otherwise syncing its views, and any other action switches markers to style 1 inside a try
 * block.
 */
package aqi.ui;

import android.app.Dialog;
import android.view.View;

import app.support.SettingsStore;

import com.fenvaro.air.ui.AqiMapHolder;

public final class MapControlClickListener implements View.OnClickListener {

    public final int action;
    public final AqiMapHolder holder;

    public MapControlClickListener(AqiMapHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // A holder with no context skips the dialog entirely.
                if (holder.getContext() != null) {
                    if (holder.settingsDialog == null) {
                        holder.showSettingsDialog();
                    } else {
                        holder.syncSettingsViews();
                    }
                    Dialog dialog = holder.settingsDialog;
                    // settingsDialog can still be null here if showSettingsDialog did not set it.
                    if (dialog != null) {
                        dialog.show();
                        // Set on the same instance just shown, so a tap outside it dismisses the
                        // dialog.
                        holder.settingsDialog.setCanceledOnTouchOutside(true);
                    }
                }
                return;
            default:
                try {
                    // If the radio is already checked, nothing changes.
                    if (!holder.markerRadio2.isChecked()) {
                        holder.markerRadio1.setChecked(false);
                        holder.markerRadio2.setChecked(true);
                        SettingsStore.setMapMarkerStyle(1);
                        if (holder.map != null) {
                            holder.map.clear();
                        }
                        if (holder.pendingKeys != null) {
                            holder.pendingKeys.clear();
                        }
                        holder.fetchAqi(holder.mapBounds);
                        holder.scheduleRefresh();
                        return;
                    }
                } catch (Exception e) {
                    // Any exception is printed and swallowed, and the steps before it stay
                    // applied; for example, the radios can end up switched while the map is never
                    // reloaded.
                    e.printStackTrace();
                    return;
                }
        }
    }
}
