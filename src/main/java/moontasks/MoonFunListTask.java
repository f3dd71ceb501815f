package moontasks;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * Shows the list of days on the day the moon view shows.
 */
public final class MoonFunListTask implements Runnable {
    public final MoonPhaseActivity activity;

    public MoonFunListTask(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.rvMoonInfo.setVisibility(View.VISIBLE);
        activity.binding.rvMoonInfo.scrollToPosition(activity.positionOf(activity.binding.divMoon.getMoonLastTime()));
    }
}
