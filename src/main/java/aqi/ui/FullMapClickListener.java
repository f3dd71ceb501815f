/*
 * Handles three full-map controls, chosen by action. 0 toggles mapEnabled along with the tips
 * table and the expand arrow, 1 animates the camera to the stored bounds corner at zoom 12, and
 * any other value switches markers to style 1 and reloads.
 */
package aqi.ui;

import android.view.View;

import app.support.SettingsStore;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public final class FullMapClickListener implements View.OnClickListener {

    public final int action;
    public final AqiFullMapHolder holder;

    public FullMapClickListener(AqiFullMapHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The flag flips first, so the branch reads the new value: going from false to
                // true shows the table and turns the arrow to 180 degrees.
                holder.mapEnabled = !holder.mapEnabled;
                if (!holder.mapEnabled) {
                    holder.tipsTable.setVisibility(View.GONE);
                    holder.expandButton.animate().rotation(0f).setDuration(300).start();
                } else {
                    holder.tipsTable.setVisibility(View.VISIBLE);
                    holder.expandButton.animate().rotation(180f).setDuration(300).start();
                }
                return;
            case 1:
                // With no map yet, the tap does nothing.
                if (holder.googleMap != null) {
                    holder.googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(
                                            holder.boundsMinLat,
                                            holder.boundsMinLng
                                    ),
                                    12f
                            )
                    );
                }
                return;
            default:
                // If the second radio is already checked, nothing happens, so repeat taps do not
                // clear and reload the map.
                if (!holder.markerRadioTwo.isChecked()) {
                    holder.markerRadioOne.setChecked(false);
                    holder.markerRadioTwo.setChecked(true);
                    SettingsStore.setMapMarkerStyle(1);
                    if (holder.googleMap != null) {
                        // Old markers and the selected set are cleared before loadMapData refills
                        // them for the current viewport.
                        holder.googleMap.clear();
                    }
                    if (holder.selectedMarkers != null) {
                        holder.selectedMarkers.clear();
                    }
                    holder.loadMapData(holder.viewportBounds);
                    holder.refreshMapDelayed();
                    return;
                }
        }
    }
}
