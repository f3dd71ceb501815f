/*
 * Reacts to the radar web view's page and button events for one RadarCardHolder. onPageFinished
 * switches the holder's binding between the map and its error views and keeps the holder's loaded
 * flag in step. onOutsideButton changes the my-location and full-map buttons by posting runnables
 * to the button view. It shows them only after loaded has become true.
 */
package app.holder;

import android.util.Log;
import android.view.View;

import app.tasks.ScreenTaskRunnable;
import app.tasks.ViewTaskRunnable;

import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

public final class RadarWebViewCallback implements GoWeatherRadarView.OnPageFinishedListener {
    public final RadarCardHolder holder;

    public RadarWebViewCallback(RadarCardHolder radarHolder) {
        this.holder = radarHolder;
    }

    @Override
    public final void onPageFinished(boolean isFailed) {
        // On failure, loaded is cleared and the map is swapped for the error views. The web view
        // parent goes INVISIBLE, so it keeps its layout space.
        if (isFailed) {
            this.holder.loaded = false;
            ((BaseLayoutHolderMainRadarBinding) this.holder.binding).webViewParent.setVisibility(View.INVISIBLE);
            ((BaseLayoutHolderMainRadarBinding) this.holder.binding).btnLocationMy.setVisibility(View.GONE);
            ((BaseLayoutHolderMainRadarBinding) this.holder.binding).btnFullMap.setVisibility(View.GONE);
            RadarCardHolder.hideProgress(holder);
            ((BaseLayoutHolderMainRadarBinding) this.holder.binding).ivLoadedError.setVisibility(View.VISIBLE);
            ((BaseLayoutHolderMainRadarBinding) this.holder.binding).tvLoadFailed.setVisibility(View.VISIBLE);
        } else {
            // The success work runs only while the my-location button is not visible, so a repeat
            // finish after the buttons appear neither posts the delayed task again nor touches
            // loaded.
            if (((BaseLayoutHolderMainRadarBinding) this.holder.binding).btnLocationMy.getVisibility() != View.VISIBLE) {
                ((BaseLayoutHolderMainRadarBinding) this.holder.binding).btnLocationMy.postDelayed(new ViewTaskRunnable(this, 21), 3000L);

                // Set true again here after an earlier failure had cleared it, which lets
                // onOutsideButton show the buttons once more.
                this.holder.loaded = true;
                RadarCardHolder.hideProgress(holder);
                ((BaseLayoutHolderMainRadarBinding) this.holder.binding).radarPb.setVisibility(View.GONE);
                ((BaseLayoutHolderMainRadarBinding) this.holder.binding).webViewParent.setVisibility(View.VISIBLE);
            }
            ((BaseLayoutHolderMainRadarBinding) this.holder.binding).ivLoadedError.setVisibility(View.GONE);
            ((BaseLayoutHolderMainRadarBinding) this.holder.binding).tvLoadFailed.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onOutsideButton(boolean isHidden, boolean isMy) {
        Log.d("BaseHolderMainRadar", "onOutsideButton: " + isHidden + "  " + isMy);
        // When hiding, nothing is posted if the my-location button is already GONE.
        if (isHidden) {
            if (((BaseLayoutHolderMainRadarBinding) this.holder.binding).btnLocationMy.getVisibility() != View.GONE) {
                ((BaseLayoutHolderMainRadarBinding) this.holder.binding).btnLocationMy.post(new ScreenTaskRunnable(this, 23));
            }
        } else {
            RadarCardHolder radarCardHolder = this.holder;
            // Showing the buttons waits for a successful load; before one, or after a failure, the
            // call is dropped. Otherwise isMy is passed to RadarUiRunnable, which sets the two
            // buttons' visibility from it.
            if (radarCardHolder.loaded) {
                ((BaseLayoutHolderMainRadarBinding) radarCardHolder.binding).btnLocationMy.post(new RadarUiRunnable(this, isMy, 0));
            }
        }
    }
}
