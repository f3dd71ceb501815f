/*
 * Worker that, when run, reads an optional boolean test flag from its input data and, if a notify
 * callback is registered in the shared NotifyState, posts an AlertNotifier built with that flag to
 * the shared handler. It returns success whether or not anything was posted, so WorkManager does
 * not retry it.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import weather.notify.AlertNotifier;
import weather.notify.NotifyCallback;
import weather.notify.NotifyState;

public class _NotifyAlertWeatherWork extends _BaseNotificationWorker {

    public _NotifyAlertWeatherWork(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        boolean isTest;
        // A missing key, or a value of any type other than Boolean, leaves isTest false.
        Object testArg = getInputData().getKeyValueMap().get("DATA_IS_TEST");
        if (testArg instanceof Boolean) {
            isTest = (boolean) testArg;
        } else {
            isTest = false;
        }
        exeAlertCallBack(getApplicationContext(), isTest);
        return new ListenableWorker.Result.Success();
    }

    private void exeAlertCallBack(
            Context context,
            boolean isTest) {
        NotifyCallback callback = NotifyState.callback;
        // With no registered callback nothing is posted. When one is posted, the notifier runs
        // later on the handler's thread, so this worker can finish before the alert work has
        // happened.
        if (callback != null) {
            Handler mainHandler = NotifyState.mainHandler;
            mainHandler.post(new AlertNotifier(context, isTest));
        }
    }
}
