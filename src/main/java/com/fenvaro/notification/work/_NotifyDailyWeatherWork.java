/*
 * Worker for the daily weather push. When a notify callback is registered it posts a
 * DailyPushDialog to the shared handler. Whether or not it posted, it then asks DailyScheduler for
 * the next one-time request and, if one comes back, logs its due time and enqueues it under a
 * unique name. Each run can therefore schedule the run that follows it.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import weather.notify.DailyPushDialog;
import weather.notify.DailyScheduler;
import weather.notify.NotifyCallback;
import weather.notify.NotifyState;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class _NotifyDailyWeatherWork extends _BaseNotificationWorker {

    public _NotifyDailyWeatherWork(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        exeDailyWeatherCallBack(getApplicationContext());
        return new ListenableWorker.Result.Success();
    }

    private void exeDailyWeatherCallBack(
            Context context) {

        NotifyCallback callback = NotifyState.callback;
        if (callback != null) {
            Handler mainHandler = NotifyState.mainHandler;
            mainHandler.post(new DailyPushDialog(context));
        }

        Log.i("NotifiWorker-work", "exeDailyWeatherCallBack");
        // A null result means no next daily run is enqueued from here, so the chain of daily runs
        // stops at this one.
        OneTimeWorkRequest workRequest = DailyScheduler.scheduleDailyWeather(true);
        if (workRequest != null) {
            logNextExecTime("DailyWeatherWork", workRequest);
            // REPLACE drops any pending request already queued under tag_daily_weather, so at most
            // one daily run stays queued under that name.
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("tag_daily_weather",
                    ExistingWorkPolicy.REPLACE, workRequest);
        }

    }
}
