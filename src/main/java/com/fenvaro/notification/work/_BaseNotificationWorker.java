/*
 * Shared base for the notification workers. It adds nothing to WorkManager's Worker except a
 * static helper that logs, at info level, when a given work request is next due to run.
 */
package com.fenvaro.notification.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.text.SimpleDateFormat;

import androidx.work.WorkRequest;

public abstract class _BaseNotificationWorker extends Worker {
    public _BaseNotificationWorker(
            @NonNull Context appContext,
            @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @SuppressLint("RestrictedApi")
    public static void logNextExecTime(String name, WorkRequest workItem) {
        // A null request logs nothing and returns at once.
        if (workItem == null) {
            return;
        }
        // A new formatter is built on each call and uses the device's default time zone and
        // locale; "HH" gives a 24-hour clock, so a run due at half past eight in the evening
        // prints as 20:30:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // calculateNextRunTime returns epoch milliseconds computed from the request's work spec,
        // including any initial delay set on the builder.
        String nextTime = simpleDateFormat.format(workItem.getWorkSpec().calculateNextRunTime());
        Log.i("NotifiWorker-work", name + " next exe time = " + nextTime);
    }
}
