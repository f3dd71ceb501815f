/*
 * Runs a step after a radar page load, chosen by kind. Kind 0 clears the loading flag, cancels the
 * load timeout, applies radar units and shows the controls. Every other kind hides the progress
 * bar.
 */
package radar;

import android.view.View;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.PageListener;

public class RadarHideRunnable implements Runnable {

    public final int kind;

    public final PageListener loadTask;

    public RadarHideRunnable(PageListener loadTask, int kind) {
        this.kind = kind;
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                GoWeatherRadarLayout self = loadTask.layout;
                // Clearing loading lets the action listener's kind 2 schedule delayed recenters
                // again.
                self.loading = false;
                self.loadTimeoutTimer.cancel();
                GoWeatherRadarLayout.applyRadarUnits(self);
                self.showControls();
                break;
            default:
                // GONE, so the bar also stops taking up space.
                loadTask.layout.binding.radarPb.setVisibility(View.GONE);
        }
    }
}
