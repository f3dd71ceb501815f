/*
 * Handles the HTTP reply for the Mars screen. The body is parsed with Gson into MarsEvents and
 * passed to showMarsData. A failed request, or an error while reading or parsing, is only logged,
 * and nothing is shown.
 */
package app.weather.listeners;

import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.google.gson.Gson;

import java.io.IOException;

import app.weather.mars.MarsEvents;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MarsNowResponseCallback implements Callback {
    public final ActivityMarsNow activity;

    public MarsNowResponseCallback(ActivityMarsNow activityMarsNow) {
        this.activity = activityMarsNow;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        ResponseBody responseBodyBody = response.body();
        // A null body does nothing.
        if (responseBodyBody != null) {
            Gson gson = new Gson();
            try {
                MarsEvents marsEvents = gson.fromJson(responseBodyBody.string(), MarsEvents.class);
                ActivityMarsNow activityMarsNow = this.activity;
                int i = ActivityMarsNow.requestCode;
                // Called on the callback's thread, not posted to the UI thread. It receives null
                // if Gson parsed an empty body.
                activityMarsNow.showMarsData(marsEvents);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
