/*
 * Handles the asynchronous HTTP reply for the astronomy picture screen. The body is parsed with
 * Gson into AstronomyPictureData, stored in the activity class's static astronomyData field, and
 * handed to the UI thread inside an ActionRunnable. A failed request or an exception while reading
 * or parsing ends in showUpdateFailed. The callback may run on an OkHttp worker thread, so each
 * view change here is posted with runOnUiThread.
 */
package app.weather.listeners;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Objects;

import app.callback.ActionRunnable;
import app.weather.model.AstronomyPictureData;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import weather.forecast.alerts.widget.pro.R;

public final class AstronomicalResponseCallback implements Callback {
    public final ActivityTodayAstronomicalBase activity;

    public AstronomicalResponseCallback(ActivityTodayAstronomicalBase activityTodayAstronomicalBase) {
        this.activity = activityTodayAstronomicalBase;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        // Network failures are logged, and the error layout is shown in place of the loading view.
        iOException.printStackTrace();
        showUpdateFailed();
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        ResponseBody responseBodyBody = response.body();
        // A null body ends the call quietly: nothing is stored and no UI update is posted.
        if (responseBodyBody != null) {
            try {
                // string() reads the whole body into memory. An IOException from it or a
                // JsonSyntaxException from Gson falls to the catch below.
                AstronomyPictureData astronomyPictureData = new Gson().fromJson(responseBodyBody.string(), AstronomyPictureData.class);
                // The static field is set even when Gson returns null, for example for an empty
                // body, which clears any earlier data. Only a non-null result is posted.
                ActivityTodayAstronomicalBase.astronomyData = astronomyPictureData;
                ActivityTodayAstronomicalBase activityTodayAstronomicalBase = this.activity;
                Objects.requireNonNull(activityTodayAstronomicalBase);
                if (astronomyPictureData != null) {
                    // The parsed object is passed into the runnable directly rather than read back
                    // from the static field.
                    activityTodayAstronomicalBase.runOnUiThread(new ActionRunnable(activityTodayAstronomicalBase, astronomyPictureData, 5));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure, the "updating failed" text and error layout are shown and
                // the progress bar is removed.
                AstronomyPictureData astronomyPictureData2 = ActivityTodayAstronomicalBase.astronomyData;
                showUpdateFailed();
            }
        }
    }

    /** Shows "updating failed" in place of the loading view, on the UI thread. */
    private void showUpdateFailed() {
        ActivityTodayAstronomicalBase activityTodayAstronomicalBase = this.activity;
        activityTodayAstronomicalBase.runOnUiThread(() -> {
            ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).errorTextTv.setText(activityTodayAstronomicalBase.getString(R.string.updating_failed));
            ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).loadingErrorLayout.setVisibility(View.VISIBLE);
            ((ActivityTodayAstronomicalBinding) activityTodayAstronomicalBase.viewBinding).loadingPb.setVisibility(View.GONE);
        });
    }
}
