package lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.lifecycle.ActivityLifecycleAdapter;

/**
 * Counts started and stopped activities; the app is in the foreground while startedCount is
 * greater than stoppedCount.
 */
public final class ActivityTracker extends ActivityLifecycleAdapter {
    public static int startedCount;
    public static int stoppedCount;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        stoppedCount++;
    }
}
