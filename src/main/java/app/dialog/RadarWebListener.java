/*
 * Reacts to GoWeatherRadarView page events on behalf of FullScreenRadarFragment. A failed load
 * hides the web view and the location button and shows the error image and text. A successful load
 * hides the error views and, if the location button is not visible, posts a task to run 3 seconds
 * later. onOutsideButton queues its UI work on the location button. When outside, it posts a
 * ViewTaskRunnable only if the button is not already gone. Otherwise it posts a DispatchRunnable
 * of kind 0 carrying hideButtons.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

import app.tasks.UiTaskRunnable;
import app.tasks.ViewTaskRunnable;

import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import java.util.Objects;

public final class RadarWebListener implements GoWeatherRadarView.OnPageFinishedListener {
    public final FullScreenRadarFragment fragment;

    public RadarWebListener(FullScreenRadarFragment radarFragment) {
        this.fragment = radarFragment;
    }

    @Override // com.fenvaro.weather.view.radar.GoWeatherRadarView.OnPageFinishedListener
    public void onPageFinished(boolean error) {
        if (error) {
            // INVISIBLE keeps the web view's space in the layout while the error image and text
            // are shown.
            this.fragment.webView.setVisibility(View.INVISIBLE);
            this.fragment.binding.btnLocationMy.setVisibility(View.GONE);
            Objects.requireNonNull(this.fragment);
            this.fragment.binding.ivLoadedError.setVisibility(View.VISIBLE);
            this.fragment.binding.tvLoadFailed.setVisibility(View.VISIBLE);
            return;
        }
        if (this.fragment.binding.btnLocationMy.getVisibility() != View.VISIBLE) {
            // The task is queued only while the button is hidden, with a 3000 ms delay on the
            // button's own handler.
            this.fragment.binding.btnLocationMy.postDelayed(new UiTaskRunnable(this, 21), 3000L);
        }
        this.fragment.binding.ivLoadedError.setVisibility(View.GONE);
        this.fragment.binding.tvLoadFailed.setVisibility(View.GONE);
    }

    @Override // com.fenvaro.weather.view.radar.GoWeatherRadarView.OnPageFinishedListener
    public void onOutsideButton(boolean outside, boolean hideButtons) {
        Log.d("DialogGoWeatherRadar", "onOutsideButton: " + outside + "  " + hideButtons);
        if (outside) {
            if (this.fragment.binding.btnLocationMy.getVisibility() != View.GONE) {
                this.fragment.binding.btnLocationMy.post(new ViewTaskRunnable(this, 17));
            }
        } else {
            // hideButtons becomes the runnable's flag. True hides the exit and location buttons
            // and marks the page as off its map view.
            this.fragment.binding.btnLocationMy.post(new DispatchRunnable( this, hideButtons, 0));
        }
    }
}
