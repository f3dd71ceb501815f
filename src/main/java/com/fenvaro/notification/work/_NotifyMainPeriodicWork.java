/*
 * Periodic worker that refreshes notifications. Unless NightQuietSettings allows night work, a run
 * between 23:00 and 06:00 ends at once. Otherwise it makes sure weather data is loaded, then runs
 * two steps, each only when its preference is on: updating the main notification bar, and making
 * sure temperature-change work is present. It finishes by starting alert notifications. A run
 * skipped at night still reports success.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.TimeUnit;

import weather.notify.NotifyCallback;
import weather.notify.NotifyState;
import weather.notify.WeatherNotifier;

import notifyimpl.NotifyCallbackImpl;

import notification.prefs.NotificationPrefs;

import notifytime.FeatureGate;
import notifytime.NightQuietSettings;

import weatherdata.WeatherRepository;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;

public class _NotifyMainPeriodicWork extends _BaseNotificationWorker {

    public _NotifyMainPeriodicWork(@NonNull Context context,
                                   @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        Log.i("NotifiWorker-work", "work start ");
        if (!NightQuietSettings.allowNightWork) {
            boolean allowWork = true;
            // Both bounds are clock times on today's date, so the quiet window is split across
            // midnight. For example, at 23:30 currentTime > nightTime; at 05:00 currentTime <
            // dawnTime; at 12:00 neither holds. The comparisons are strict, so runs at exactly
            // 23:00 or 06:00 are still allowed.
            long nightTime = FeatureGate.timeOfToday(23, 0);
            long dawnTime = FeatureGate.timeOfToday(6, 0);
            long currentTime = System.currentTimeMillis();
            if (currentTime > nightTime || currentTime < dawnTime) {
                allowWork = false; // not allow work at night(23:00-6:00)
            }
            if (!allowWork) {
                Log.i("NotifiWorker-work", "not allow work at night(23:00-6:00) ");
                // Success rather than retry, so a skipped period is not retried and the periodic
                // schedule continues at its next interval.
                return new ListenableWorker.Result.Success();
            }
        }
        WeatherRepository.ensureLoaded();
        if (NotificationPrefs.isMainBarEnabled()) {
            exeMainNotificationCallback(getApplicationContext());
        }
        if (NotificationPrefs.isTemperatureEnabled()) {
            syncTemperatureWork(getApplicationContext());
        }
        WeatherNotifier.startAlertNotify(getApplicationContext());
        Log.i("NotifiWorker-work", "work end");
        return new ListenableWorker.Result.Success();
    }

    private void exeMainNotificationCallback(
            Context context) {
        Log.i("NotifiWorker-work", "exeMainNotificationCallback");
        NotifyCallback callback = NotifyState.callback;
        // The registered callback must be a NotifyCallbackImpl, because it is cast to reach its
        // helper.
        if (callback != null) {
            ((NotifyCallbackImpl) callback).helper.updateMainBar(context);
        }
    }

    /**
     * Starts temperature notifications when no work is tagged tag_temperature, or when the first
     * tagged entry is neither RUNNING nor ENQUEUED. For example, a first entry that has SUCCEEDED
     * or is CANCELLED leads to a new start, while an ENQUEUED one only logs the list size.
     */
    private void syncTemperatureWork(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        ListenableFuture<List<WorkInfo>> future = workManager.getWorkInfosByTag("tag_temperature");
        try {

            // get blocks this worker thread for up to two seconds. A timeout, an interruption or a
            // failed query is caught below, and the temperature check is skipped for this run.
            List workInfos = (List) future.get(2, TimeUnit.SECONDS);
            if (workInfos != null && workInfos.size() != 0) {
                // only the first queued work decides whether a new one is started
                WorkInfo.State workState = ((WorkInfo) workInfos.get(0)).getState();
                if (workState != WorkInfo.State.RUNNING && workState != WorkInfo.State.ENQUEUED) {
                    WeatherNotifier.startTemperatureNotify(context);
                }
                Log.i("NotifiWorker-work", "list " + workInfos.size());
            } else {
                WeatherNotifier.startTemperatureNotify(context);
            }
        } catch (Throwable e) {
            // Any failure here is only logged; doWork still goes on to start alert notifications.
            e.printStackTrace();
        }
    }

}
