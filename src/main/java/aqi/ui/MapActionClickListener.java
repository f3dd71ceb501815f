/*
 * Handles three map controls, chosen by action. 0 toggles autoRefresh along with the tips view and
 * the expand arrow, 1 opens BaseAqiMapActivity at the holder's coordinates with a shared-element
 * transition, and any other value switches markers to style 0 and fetches again.
 */
package aqi.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.support.SettingsStore;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.BaseAqiMapActivity;

public final class MapActionClickListener implements View.OnClickListener {


    public final int action;
    public final AqiMapHolder holder;

    public MapActionClickListener(AqiMapHolder holder, int action) {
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
                Intent intent = new Intent(holder.getContext(), BaseAqiMapActivity.class);
                // The LAT, LNG and isLight extras carry the position and the day-style flag to the
                // opened activity.
                intent.putExtra("LAT", holder.latitude);
                intent.putExtra("LNG", holder.longitude);
                intent.putExtra("isLight", holder.useDayStyle);
                // The cast needs the holder's context to be an Activity. Each of the three views
                // is paired with its own transition name for the scene animation.
                ContextCompat.startActivity(holder.getContext(), intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) holder.getContext(), new Pair<>(holder.fullBtn, holder.fullBtn.getTransitionName()), new Pair<>(holder.parentCard, holder.parentCard.getTransitionName()), new Pair<>(holder.tipsParent, holder.tipsParent.getTransitionName())).toBundle());
                return;
            default:
                // If the radio is already checked, nothing happens. This listener writes style 0,
                // while FullMapClickListener and MapControlClickListener write style 1.
                if (!holder.markerRadio1.isChecked()) {
                    holder.markerRadio1.setChecked(true);
                    holder.markerRadio2.setChecked(false);
                    SettingsStore.setMapMarkerStyle(0);
                    if (holder.map != null) {
                        // The map and pendingKeys are cleared before fetchAqi reloads for
                        // mapBounds and a refresh is scheduled.
                        holder.map.clear();
                    }
                    if (holder.pendingKeys != null) {
                        holder.pendingKeys.clear();
                    }
                    holder.fetchAqi(holder.mapBounds);
                    holder.scheduleRefresh();
                    return;
                }
        }
    }
}
