/*
 * Lists weather alerts in a vertical RecyclerView, with a detail panel in the same screen.
 * initView builds the adapter, attaches an AlarmDetailCallback and prepares the shared date-time
 * format from the user's settings. Only then does it call the subclass hooks loadData and
 * changeUiStyle. isShowDetail records whether the detail panel is showing, and onBackPressed uses
 * it so that back closes the panel before it closes the screen.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.weather.adapter.AlarmAdapter;

import com.fenvaro.weather.base.databinding.ActivityWeatherAlarmBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.support.SettingsStore;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWeatherAlarmBase<T extends ActivityWeatherAlarmBaseBinding>  extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Built in initView before loadData runs, so subclasses can use it from loadData onward.
     */
    public SimpleDateFormat format;
    public boolean isShowDetail = false;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.alert));
        viewBinding.alarmRecycler.setLayoutManager(new LinearLayoutManager(this));
        AlarmAdapter adapter =  new AlarmAdapter(this);
        adapter.listener = new AlarmDetailCallback();

        viewBinding.alarmRecycler.setAdapter(adapter);
        final boolean is24Hour = SettingsStore.isTimeFormat24h();
        // The user's date pattern gets a two-space gap and then either 24-hour "HH:mm" or 12-hour
        // "h a"; a pattern of "MM/dd" with 12-hour time renders like "03/05  3 PM".
        format = new SimpleDateFormat(
                SettingsStore.getDateFormat()
                        + (is24Hour ? "  HH:mm" : "  h a")
                , Locale.getDefault());
        loadData();
        changeUiStyle();
    }

    /** The list's listener: a tapped alert opens in this activity's detail panel. */
    public final class AlarmDetailCallback implements AlarmAdapter.AlarmListener {
        public final ActivityWeatherAlarmBase this$0 = ActivityWeatherAlarmBase.this;
    }

    public abstract void loadData();

    public abstract void changeUiStyle();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        if (isShowDetail) {
            viewBinding.nestedScrollView.setVisibility(View.GONE);
            viewBinding.alarmRecycler.setVisibility(View.VISIBLE);
            isShowDetail = false;
        } else {
            super.onBackPressed();
        }
    }
}
