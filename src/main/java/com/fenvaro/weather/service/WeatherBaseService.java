/*
 * Abstract base for services that run a repeating task. The constructor prepares one Timer and one
 * TimerTask that calls onHeartBeat. onCreate calls onStartService, then schedules the task when
 * getHeartBeatMillis is positive, and onDestroy calls onStopService before stopping the timer.
 */
package com.fenvaro.weather.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public abstract class WeatherBaseService extends Service {
    private static final String TAG = "---> WeatherBaseService";
    private Timer timer;
    private TimerTask timerTask;

    public WeatherBaseService() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread.
                onHeartBeat();
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        onStartService();
        if (getHeartBeatMillis() > 0) {
            // Repeats with fixed delay after the first wait; a heartbeat of zero or less means
            // onHeartBeat never runs.
            timer.schedule(timerTask, getDelayExecutedMillis(), getHeartBeatMillis());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy()");
        try {
            onStopService();
            timer.cancel();
            timer.purge();
            timerTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY;
    }

    public abstract void onHeartBeat();

    public abstract void onStartService();

    public abstract void onStopService();

    public abstract long getDelayExecutedMillis();

    public abstract long getHeartBeatMillis();
}
