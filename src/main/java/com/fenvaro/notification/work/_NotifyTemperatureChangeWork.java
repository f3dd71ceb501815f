/*
 * Worker for the daily temperature-change notice. It reads an optional test flag and, when a
 * notify callback is registered, posts a TemperatureChangeNotifier to the shared handler. Then, if
 * the temperature preference is on, it enqueues its own next run for 20:00. That next run goes
 * under the unique name tag_temperature with APPEND, so successive runs form a chain of one-time
 * requests.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import weather.notify.NotifyCallback;
import weather.notify.NotifyState;
import weather.notify.TemperatureChangeNotifier;

import notification.prefs.NotificationPrefs;

import notifytime.FeatureGate;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class _NotifyTemperatureChangeWork extends _BaseNotificationWorker {

    public _NotifyTemperatureChangeWork(@NonNull Context context,
                                        @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        boolean isTest;
        // A missing key, or a value that is not a Boolean, gives isTest false.
        Object testArg = getInputData().getKeyValueMap().get("DATA_IS_TEST");
        if (testArg instanceof Boolean) {
            isTest = (boolean) testArg;
        } else {
            isTest = false;
        }
        exeTemperature(getApplicationContext(), isTest);
        return new ListenableWorker.Result.Success();
    }

    private void exeTemperature(
            Context context,
            boolean isTest) {
        exeTemperatureCallBack(context, isTest);

        // With the preference off, no next run is enqueued and the chain ends with this run.
        if (NotificationPrefs.isTemperatureEnabled()) {
            syncTemperatureChangePlanWork(context);
        }
    }

    private void exeTemperatureCallBack(
            Context context,
            boolean isTest) {
        NotifyCallback callback = NotifyState.callback;
        if (callback != null) {
            Handler mainHandler = NotifyState.mainHandler;
            mainHandler.post(new TemperatureChangeNotifier(context, isTest));
        }
    }

    private void syncTemperatureChangePlanWork(Context context) {
        // next run at 20:00, today or tomorrow
        long startTime = FeatureGate.timeOfToday(20, 0);
        // If 20:00 today is now or already past, the target moves one day ahead. For example, at
        // 21:15 the next run is 20:00 tomorrow, a delay of 22 h 45 min; at 19:00 the delay is one
        // hour.
        if (startTime <= System.currentTimeMillis()) {
            startTime += 24 * 60 * 60 * 1000L;
        }

        long l = startTime - System.currentTimeMillis();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class)
                .setInitialDelay(l, TimeUnit.MILLISECONDS)
                .build();

        // APPEND queues the new request after any unfinished work under this unique name instead
        // of replacing it. Under WorkManager's rules, if that earlier work fails or is cancelled,
        // the appended request is failed or cancelled with it.
        WorkManager.getInstance(context).enqueueUniqueWork("tag_temperature", ExistingWorkPolicy.APPEND, workRequest);
        logNextExecTime("TemperatureWorker ", workRequest);
    }
}
