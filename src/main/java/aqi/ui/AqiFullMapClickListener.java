package aqi.ui;

import android.view.View;

import com.fenvaro.air.ui.AqiFullMapHolder;

import app.support.SettingsStore;

/**
 * Clicks of the full-screen AQI map's settings: 0 opens the settings dialog, 1 picks the first
 * marker style and any other action flips the level tips. Twin of the embedded map's listeners.
 */
public final class AqiFullMapClickListener implements View.OnClickListener {

    public final int action;
    public final AqiFullMapHolder holder;

    public AqiFullMapClickListener(AqiFullMapHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The dialog was built with the holder; its controls are synced before it shows.
                if (holder.settingDialog != null) {
                    holder.refreshSettingsUi();
                    holder.settingDialog.show();
                    holder.settingDialog.setCanceledOnTouchOutside(true);
                }
                return;
            case 1:
                // Only when radio one is unchecked: radio one is checked, the markers are
                // cleared, and the data for the current bounds is loaded again.
                if (!holder.markerRadioOne.isChecked()) {
                    holder.markerRadioOne.setChecked(true);
                    holder.markerRadioTwo.setChecked(false);
                    SettingsStore.setMapMarkerStyle(0);
                    if (holder.googleMap != null) {
                        holder.googleMap.clear();
                    }
                    if (holder.selectedMarkers != null) {
                        holder.selectedMarkers.clear();
                    }
                    holder.loadMapData(holder.viewportBounds);
                    holder.refreshMapDelayed();
                }
                return;
            default:
                // The stored flag becomes the opposite of the switch, then the switch and the tips
                // follow it.
                SettingsStore.setAirLevelTipsShown(!holder.settingSwitch.isChecked());
                holder.updateTipsVisibility(holder.settingSwitch);
        }
    }
}
