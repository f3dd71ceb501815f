/*
 * Handles three map controls. Action 0 toggles autoRefresh along with the tips view and the expand
 * arrow, 1 animates the camera to the last known coordinates at zoom 12, and any other action
 * flips the stored tips preference.
 */
package aqi.ui;

import android.view.View;

import app.support.SettingsStore;

import com.fenvaro.air.ui.AqiMapHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public final class MapPanelClickListener implements View.OnClickListener {


    public final int action;
    public final AqiMapHolder holder;

    public MapPanelClickListener(AqiMapHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                holder.autoRefresh = !holder.autoRefresh;
                if (!holder.autoRefresh) {
                    holder.tipsView.setVisibility(View.GONE);
                    holder.expandBtn.animate().rotation(0f).setDuration(300).start();
                } else {
                    holder.tipsView.setVisibility(View.VISIBLE);
                    holder.expandBtn.animate().rotation(180f).setDuration(300).start();
                }
                return;
            case 1:
                // If the map is not ready yet, the tap does nothing.
                if (holder.map != null) {
                    holder.map.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(
                                            holder.lastLatitude,
                                            holder.lastLongitude
                                    ),
                                    12f
                            )
                    );
                }
                return;
            default:
                // The stored value is the inverse of the switch's current state; for example, a
                // checked switch stores false. This listener never calls setChecked and then
                // passes the switch to styleTipsSwitch.
                boolean enabled = !holder.tipsSwitch.isChecked();
                SettingsStore.setAirLevelTipsShown(enabled);
                holder.styleTipsSwitch(holder.tipsSwitch);
                return;
        }
    }
}
