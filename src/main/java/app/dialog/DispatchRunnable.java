/*
 * Applies a RadarWebListener's onOutsideButton result on the UI thread. For kind 0 it sets the
 * full-screen radar's isWebRoot to the inverse of flag and shows or hides its exit and location
 * buttons to match. Any other kind does nothing.
 */
package app.dialog;

import android.view.View;

/**
 * Runnable for the full-screen radar's buttons. The target must be a RadarWebListener, or the
 * cast throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * This selects the branch in run. Only 0 has a branch, so every other value makes run a no-op.
     */
    public final int kind;
    public final Object target;

    // 传给对应逻辑的布尔参数
    public final boolean flag;

    public DispatchRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        int kind = this.kind;

        switch (kind) {
            case 0: {
// ---------- 来自 RadarWebListener.onOutsideButton(...) ----------
                RadarWebListener listener = (RadarWebListener) this.target;
                boolean flag = this.flag;
                FullScreenRadarFragment radarFragment = listener.fragment;
                // A true flag marks the page as off its map view and hides both buttons. A false
                // flag shows both and makes the back key close the dialog.
                radarFragment.isWebRoot = !flag;
                int exitVisibility = flag ? View.GONE : View.VISIBLE;
                radarFragment.binding.btnExitFullMap.setVisibility(exitVisibility);

                int locationVisibility = flag ? View.GONE : View.VISIBLE;
                listener.fragment.binding.btnLocationMy.setVisibility(locationVisibility);
                break;
            }
        }
    }
}
