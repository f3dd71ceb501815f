/*
 * Starts and stops the WorkManager jobs behind the weather notifications: the periodic main bar
 * refresh, the one-time alert check, the daily weather push and the temperature check.
 * periodicScheduled stops startMainNotify from rescheduling within one process. The first call
 * cancels all work, enqueues the periodic job, then the alert and daily jobs; later calls only
 * refresh the bar through NotifyState.callback. cancelNotification clears the flag so the next
 * start schedules again. The temperature job is started separately, never from startMainNotify.
 */
package weather.notify;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fenvaro.notification.work._BaseNotificationWorker;
import com.fenvaro.notification.work._NotifyAlertWeatherWork;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;

import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.notification.NotificationHelper;

import notifyimpl.NotifyCallbackImpl;
import notification.prefs.NotificationPrefs;

public final class WeatherNotifier {
    /**
     * A static field, so it is false again after a process restart, and the next startMainNotify
     * schedules from scratch.
     */
    public static boolean periodicScheduled;

    public static void refreshNotification(Context context) {
        if (context != null) {
            NotifyCallback callback = NotifyState.callback;
            if (callback != null) {
                NotifyCallbackImpl impl = (NotifyCallbackImpl) callback;
                // Uses the context stored in the callback. The one passed in only has to be
                // non-null.
                impl.helper.updateMainBar(impl.context);
            }
        }
    }

    public static void startMainNotify(Context context) {
        // Does nothing while the main bar preference is off. Cancelling its work is left to
        // cancelNotification.
        if (context != null && NotificationPrefs.isMainBarEnabled()) {
            if (periodicScheduled) {
                NotifyCallback callback = NotifyState.callback;
                if (callback != null) {
                    NotifyCallbackImpl impl = (NotifyCallbackImpl) callback;
                    impl.helper.updateMainBar(context);
                }
            } else {
                // Set before any WorkManager call, so even if a call below throws, later calls
                // take the refresh-only branch.
                periodicScheduled = true;
                WorkManager workManager = WorkManager.getInstance(context);
                workManager.pruneWork();
                Log.i("NotifiWorker-manager", "createPeriodicNotify");

                // The repeat interval is 35 minutes above SDK 23 and 60 minutes otherwise.
                long interval = Build.VERSION.SDK_INT > 23 ? 35 : 60;
                // The prune and cancel-all and the enqueue below run on WorkManager's serial task
                // executor in this order. The cancel-all is queued ahead of the new periodic
                // request.
                workManager.cancelAllWork();

                TimeUnit unit = TimeUnit.MINUTES;
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(_NotifyMainPeriodicWork.class, interval, unit);
                builder.addTag("tag_main_bar");
                PeriodicWorkRequest request = builder.build();
                workManager.enqueueUniquePeriodicWork("tag_main_bar", ExistingPeriodicWorkPolicy.REPLACE, request);
                // cancelAllWork also removed the alert, daily and temperature jobs, so the alert
                // and daily jobs are enqueued again here. The temperature job is not, and stays
                // cancelled until startTemperatureNotify runs.
                startAlertNotify(context);
                startDailyWeather(context);
            }
        }
    }

    public static void startTemperatureNotify(Context context) {
        if (context != null) {
            if (!NotificationPrefs.isTemperatureEnabled()) {
                WorkManager.getInstance(context).cancelAllWorkByTag("tag_temperature");
                return;
            }
            // With force false, the request aims at 20:00 today or tomorrow. REPLACE drops any
            // pending one, so each call resets the schedule.
            OneTimeWorkRequest mWorkRequest = DailyScheduler.scheduleTemperatureWork(false);
            WorkManager.getInstance(context).enqueueUniqueWork("tag_temperature", ExistingWorkPolicy.REPLACE, mWorkRequest);
            String str2 = "Temperature";
            _BaseNotificationWorker.logNextExecTime(str2, mWorkRequest);
        }
    }

    public static void startDailyWeather(final Context context) {
        if (context != null) {
            WorkManager workManager = WorkManager.getInstance(context);
            workManager.cancelAllWorkByTag("tag_daily_weather");
            OneTimeWorkRequest mWorkRequest = DailyScheduler.scheduleDailyWeather(false);
            // No request is enqueued when the stored push time is missing or malformed.
            if (mWorkRequest != null) {
                workManager.enqueueUniqueWork("tag_daily_weather", ExistingWorkPolicy.REPLACE, mWorkRequest);
                _BaseNotificationWorker.logNextExecTime("DailyWeather ", mWorkRequest);
            }
        }
    }

    /**
     * Checks the notification city's latest alert (shown once per alert id), when alerts are on.
     * Runs with the first start and with every periodic run.
     */
    public static void startAlertNotify(Context context) {
        if (context != null && NotificationPrefs.isAlertEnabled()) {
            // KEEP leaves a pending or running alert check in place, so repeated calls do not
            // stack checks.
            WorkManager.getInstance(context).enqueueUniqueWork("tag_alert", ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(_NotifyAlertWeatherWork.class).build());
        }
    }

    /**
     * The weather bar is switched off: its work is cancelled and the ongoing notification removed.
     * A later startMainNotify schedules the work again.
     */
    public static void cancelNotification(Context context) {
        if (context != null) {
            periodicScheduled = false;
            WorkManager.getInstance(context).cancelUniqueWork("tag_main_bar");
            // A fresh helper is built from the given context, so this works even when
            // NotifyState.callback is not set.
            NotificationHelper helper = new NotificationHelper(context);
            helper.notificationManager.cancel(helper.notificationId(NotificationHelper.MAIN_BAR));
        }
    }
}
