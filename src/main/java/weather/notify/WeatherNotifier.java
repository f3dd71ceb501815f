package weather.notify;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fenvaro.notification.work._BaseNotificationWorker;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;

import java.util.concurrent.TimeUnit;

import notifyimpl.NotifyCallbackImpl;
import notification.prefs.NotificationPrefs;
import util.executor.MainThreadExecutor;
import workmanager.EnqueueUniquePeriodicRunnable;
import workmanager.OperationImpl;
import workmanager.PeriodicEnqueueFallback;
import workmanager.WorkManagerImpl;
import workrequest.ExistingWorkPolicy;
import workrequest.OneTimeWorkRequest;
import workrequest.PeriodicWorkRequest;
import workrequest.WorkRequest;
import workutils.CancelAllWorkRunnable;
import workutils.CancelByTagRunnable;
import workutils.PruneWorkRunnable;
import workutils.RescheduleWorkRunnable;

public final class WeatherNotifier {
    /**
     * A static flag for the process lifetime. The shown code never clears it, so only the first
     * call in a process enqueues the periodic work.
     */
    public static boolean periodicScheduled;

    public static void refreshNotification(Context context) {
        if (context != null) {
            NotifyCallback callback = NotifyState.callback;
            if (callback != null) {
                NotifyCallbackImpl impl = (NotifyCallbackImpl) callback;
                impl.helper.refreshNotification(impl.context);
            }
        }
    }

    /**
     * Does nothing when the main bar is disabled. Later calls only refresh the bar through the
     * callback.
     */
    public static void startPeriodicNotify(Context context) {
        if (context != null && NotificationPrefs.isMainBarEnabled()) {
            if (periodicScheduled) {
                NotifyCallback callback = NotifyState.callback;
                if (callback != null) {
                    NotifyCallbackImpl impl = (NotifyCallbackImpl) callback;
                    impl.helper.updateMainBar(context);
                }
            } else {
                // Set before anything is queued, so a repeat call in this process takes the update
                // branch instead of scheduling again.
                periodicScheduled = true;
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                ((MainThreadExecutor) workManager.taskExecutor).execute(new PruneWorkRunnable(workManager));

                workManager = WorkManagerImpl.getInstance(context);
                ((MainThreadExecutor) workManager.taskExecutor).execute(new RescheduleWorkRunnable(workManager));
                Log.i("NotifiWorker-manager", "createPeriodicNotify");

                // The repeat interval is 35 minutes above API 23 and 60 minutes otherwise. It is
                // passed in minutes.
                long interval = Build.VERSION.SDK_INT > 23 ? 35 : 60;
                // The prune, reschedule and cancel-all tasks and the enqueue below all go to the
                // same SerialExecutor in this order. The cancel-all is queued ahead of the new
                // periodic request.
                workManager = WorkManagerImpl.getInstance(context);
                ((MainThreadExecutor) workManager.taskExecutor).execute(new CancelAllWorkRunnable(workManager));

                TimeUnit unit = TimeUnit.MINUTES;
                WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(_NotifyMainPeriodicWork.class, interval);
                // The same string serves as the tag and as the unique work name.
                builder.tags.add("tag_main_bar");
                PeriodicWorkRequest request = (PeriodicWorkRequest) builder.build();
                workManager = WorkManagerImpl.getInstance(context);
                OperationImpl operation = new OperationImpl();
                PeriodicEnqueueFallback fallback = new PeriodicEnqueueFallback(request, workManager, operation);
                ((MainThreadExecutor) workManager.taskExecutor).executor.execute(new EnqueueUniquePeriodicRunnable(workManager, "tag_main_bar", operation, fallback, request, 0));
                // Daily weather is scheduled only alongside the first periodic scheduling, not on
                // later refreshes.
                startDailyWeather(context);
            }
        }
    }

    public static void startTemperatureNotify(Context context) {
        if (context != null) {
            // Turning the feature off cancels any pending temperature work and enqueues nothing.
            if (!NotificationPrefs.isTemperatureEnabled()) {
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                ((MainThreadExecutor) workManager.taskExecutor).execute(new CancelByTagRunnable(workManager, "tag_temperature", true));
                return;
            }
            OneTimeWorkRequest mWorkRequest = DailyScheduler.scheduleTemperatureWork(false);
            // REPLACE keeps at most one pending request under this name.
            WorkManagerImpl.getInstance(context).enqueueUniqueWork("tag_temperature", ExistingWorkPolicy.REPLACE, mWorkRequest);
            String str2 = "Temperature";
            _BaseNotificationWorker.logNextExecTime(str2, mWorkRequest);
        }
    }

    public static void startDailyWeather(final Context context) {
        if (context != null) {
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
            ((MainThreadExecutor) workManager.taskExecutor).execute(new CancelByTagRunnable(workManager, "tag_daily_weather", true));
            OneTimeWorkRequest mWorkRequest = DailyScheduler.scheduleDailyWeather(false);
            if (mWorkRequest != null) {
                WorkManagerImpl.getInstance(context).enqueueUniqueWork("tag_daily_weather", ExistingWorkPolicy.REPLACE, mWorkRequest);
                _BaseNotificationWorker.logNextExecTime("DailyWeather ", mWorkRequest);
            }
        }
    }
}
