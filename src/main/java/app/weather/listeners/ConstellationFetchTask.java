/*
 * Runnable with two modes for the constellation screen. Mode 0 makes a blocking network call, so
 * it must run off the UI thread. It refills the shared static constellationBeanList, then either
 * runs a ConstellationFetcher on the background executor or posts this class in mode 1 to the UI
 * thread. Mode 1, and any other value, calls showData, so it must run on the UI thread.
 */
package app.weather.listeners;

import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;

import app.support.AppExecutors;

import java.io.IOException;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ConstellationFetchTask implements Runnable {
    public final int mode;
    public final ActivityConstellationBase activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ActivityConstellationBase activityConstellationBase = this.activity;
                Objects.requireNonNull(activityConstellationBase);
                // The month is appended directly to the URL from horoscopeUrl(), with no
                // separator.
                String str2 = ActivityConstellationBase.horoscopeUrl() + activityConstellationBase.currentMonth;
                OkHttpClient okHttpClient = new OkHttpClient();
                // A POST with an empty form body and a JSON content-type header.
                Request request = new Request.Builder().addHeader("content-type", "application/json").url(str2).post(new FormBody.Builder().build()).build();
                try {
                    // execute() blocks until the reply arrives. A null body makes requireNonNull
                    // throw NullPointerException, which is not an IOException and is not caught
                    // below.
                    String str3 = Objects.requireNonNull(okHttpClient.newCall(request).execute().body()).string();
                    // The list is cleared only after the body has been read, so a failed request
                    // keeps the previous entries.
                    ActivityConstellationBase.constellationBeanList.clear();
                    ActivityConstellationBase.constellationBeanList.addAll(activityConstellationBase.parseHoroscope(str3));
                    // When isMonthEnding is set, showData is not posted from here. A
                    // ConstellationFetcher with mode 1 runs on the background executor instead.
                    if (activityConstellationBase.isMonthEnding) {
                        AppExecutors.getInstance().backgroundExecutor.execute(new ConstellationFetcher(activityConstellationBase, 1));
                    } else {
                        activityConstellationBase.runOnUiThread(new ConstellationFetchTask(activityConstellationBase, 1));
                    }
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    // On IOException the list keeps its earlier contents and
                    // ConstellationErrorUpdater runs on the UI thread.
                    activityConstellationBase.runOnUiThread(new ConstellationErrorUpdater(activityConstellationBase, 0));
                    break;
                }
            case 1:
            default:
                ActivityConstellationBase activityConstellationBase2 = this.activity;
                activityConstellationBase2.showData();
                break;
        }
    }

    public ConstellationFetchTask(ActivityConstellationBase activityConstellationBase, int i) {
        this.mode = i;
        this.activity = activityConstellationBase;
    }
}
