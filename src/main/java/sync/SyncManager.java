package sync;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the app's open activities (each BaseActivity and the launcher add themselves on
 * creation and remove themselves on destruction), and the restart of the open screens.
 */
public final class SyncManager {
    public static final List<Activity> activities = new ArrayList<>();
    private static SyncManager instance;

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public boolean hasActivity(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivitiesExcept(Class<? extends Activity> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(clazz)) {
                activity.finish();
            }
        }
    }

    /** Restarts the open screens on the main screen (e.g. after the language changed). */
    public void start() {
        startSync(ApplicationWeatherBase.getInstance().getMainClass());
    }

    /** Closes every open screen and opens mainClass in a new task, when any screen was open. */
    public void startSync(Class<? extends Activity> mainClass) {
        if (activities.isEmpty()) {
            return;
        }
        stopSync();
        Intent intent = new Intent(ApplicationWeatherBase.getInstance(), mainClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ApplicationWeatherBase.getInstance().startActivity(intent);
    }

    /** Closes every open screen. */
    public void stopSync() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
