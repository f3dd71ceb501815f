/*
 * Shows the astronomy picture for the current day. initView sets the title and calls loadData, and
 * the refresh button calls loadData again. loadData first checks the network and shows an error
 * panel when offline. Otherwise it shows the progress bar and then takes one of two paths: it
 * hands the static astronomyData to the UI thread when its date is today, or it starts a
 * background task. The static field is shared by every instance of the activity, so a picture
 * stays reusable until the day changes.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import app.callback.ActionRunnable;
import app.callback.MultiObserver;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import events.RefreshEvents;

import app.weather.model.AstronomyPictureData;

import app.support.AppExecutors;
import app.tasks.UiTaskRunnable;

import util.ListUtils;

import weather.forecast.alerts.widget.pro.R;

import java.util.Calendar;

public abstract class ActivityTodayAstronomicalBase <T extends ActivityTodayAstronomicalBinding>extends BaseActivity<T> {

    /**
     * Shared by all instances of the activity; loadData compares its date with getTodayDateString
     * to decide whether a fetch is needed.
     */
    public static AstronomyPictureData astronomyData;

    /**
     * Builds today's date as year-month-day from the default calendar, padding month and day to
     * two digits, so month 3 and day 5 give "-03-05". The cache check uses String.equals, so this
     * must match getDate() character for character.
     */
    public String getTodayDateString() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        String dayStr = day < 10 ? "0" + day : String.valueOf(day);

        return year + "-" + monthStr + "-" + dayStr;
    }

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText("Today Astronomical");
        loadData();
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());

        viewBinding.refreshBtn.setOnClickListener(v -> loadData());

        RefreshEvents.liveData.observe(this, new MultiObserver(this, 11));
    }

    public final void loadData() {
        boolean isNetworkAvailable = ListUtils.isNetworkAvailable(this);

        if (!isNetworkAvailable) {
            viewBinding.errorTextTv.setText(getString(R.string.network_connection_error));
            viewBinding.loadingErrorLayout.setVisibility(View.VISIBLE);
            viewBinding.loadingPb.setVisibility(View.GONE);
            return;
        }

        viewBinding.loadingPb.setVisibility(View.VISIBLE);
        viewBinding.loadingErrorLayout.setVisibility(View.GONE);
        // today's picture is already cached
        if (astronomyData != null && getTodayDateString().equals(astronomyData.getDate())) {
            AstronomyPictureData picture = astronomyData;
            if (picture != null) {
                runOnUiThread(new ActionRunnable(this, picture, 5));
            }
            return;
        }

        // No picture for today is held, so the task is handed to the background executor instead
        // of running on the main thread.
        AppExecutors.getInstance().backgroundExecutor.execute(new UiTaskRunnable(this, 18));
    }
}
