/*
 * Runs one of two constellation jobs, chosen by mode. Mode 0 redraws the pages with showData. Any
 * other mode makes a blocking HTTP POST to the horoscope URL joined with the next-month string,
 * parses the reply, stores the result in the activity's static lists and posts follow-up UI work.
 * An IOException posts ConstellationErrorUpdater instead. Android forbids network calls on the
 * main thread, so the non-zero mode has to run off it.
 */
package app.weather.listeners;

import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import app.util.LogTextBuilder;

public final class ConstellationFetcher implements Runnable {
    public final int mode;
    public final ActivityConstellationBase activity;

    public ConstellationFetcher(ActivityConstellationBase activityConstellationBase, int mode) {
        this.mode = mode;
        this.activity = activityConstellationBase;
    }

    @Override
    public final void run() {
        ActivityConstellationBase activityConstellationBase = this.activity;
        switch (this.mode) {
            case 0:
                // After a sign change (posted on the UI thread): the lists hold every sign, so the
                // pages are shown again for the new one.
                Objects.requireNonNull(activityConstellationBase);
                activityConstellationBase.showData();
                return;
            default:
                try {
                    // execute() blocks until the whole response arrives. The POST carries an empty
                    // form body while the header announces JSON.
                    ResponseBody responseBody = new OkHttpClient().newCall(new Request.Builder().addHeader("content-type", "application/json").url(LogTextBuilder.concat(ActivityConstellationBase.horoscopeUrl(), activityConstellationBase.getNextMonthString())).post(new FormBody.Builder().build()).build()).execute().body();
                    Objects.requireNonNull(responseBody);
                    // string() reads the entire body into memory before parsing.
                    List horoscope2 = activityConstellationBase.parseHoroscope(responseBody.string());
                    // The next-month list is cleared and replaced, while constellationBeanList
                    // gets the same items appended without clearing.
                    ActivityConstellationBase.constellationNextMonthBeanList.clear();
                    ActivityConstellationBase.constellationNextMonthBeanList.addAll(horoscope2);
                    ActivityConstellationBase.constellationBeanList.addAll(horoscope2);
                    activityConstellationBase.runOnUiThread(new ConstellationFetchTask(activityConstellationBase, 2));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    // The error updater runs on the UI thread because it changes views. Its mode
                    // value has no effect on what it does.
                    activityConstellationBase.runOnUiThread(new ConstellationErrorUpdater(activityConstellationBase, 1));
                    return;
                }
        }
    }
}
