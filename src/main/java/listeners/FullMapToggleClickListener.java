package listeners;

import android.app.Activity;
import android.view.View;

import com.fenvaro.air.ui.AqiFullMapHolder;

/**
 * Clicks of the full-screen AQI map: 0 shows or hides the level table, 1 shrinks the map back to
 * its card by closing the map screen with its transition.
 */
public final class FullMapToggleClickListener implements View.OnClickListener {

    public final int action;
    public final AqiFullMapHolder holder;

    public FullMapToggleClickListener(AqiFullMapHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            // The table and the arrow rotation follow mapEnabled, as with the expand button.
            holder.mapEnabled = !holder.mapEnabled;
            if (!holder.mapEnabled) {
                holder.tipsTable.setVisibility(View.GONE);
                holder.expandButton.animate().rotation(0f).setDuration(300).start();
            } else {
                holder.tipsTable.setVisibility(View.VISIBLE);
                holder.expandButton.animate().rotation(180f).setDuration(300).start();
            }
            return;
        }
        // The holder sits in the map screen, so its context is that activity.
        ((Activity) holder.getContext()).finishAfterTransition();
    }
}
