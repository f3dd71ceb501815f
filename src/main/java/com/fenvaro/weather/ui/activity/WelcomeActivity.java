/*
 * Acts as a short-lived splash screen that forwards launches from home-screen shortcuts and
 * widgets to the matching screen, then closes itself. onCreate schedules both intent handlers 600
 * ms out and the finish runnable at 1000 ms, so any target screen is started before the splash
 * goes away. Each handler returns at once unless its own boolean extra is set. Otherwise it
 * records the city's list position, broadcasts the city change and starts the screen that the
 * extras select. The activity registers with ActivityStackManager in onCreate and unregisters in
 * onDestroy.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import weather.lib.core.data.model.WeatherData;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Holds only the finish runnable, so onDestroy can cancel it; the two 600 ms posts go through
     * their own Handler instances.
     */
    private Handler handler = new Handler();
    // Closes the splash screen once the delayed navigation has been started
    private Runnable runnable = this::finish;

    private void handleShortcutIntent() {
        boolean toShortcut = getIntent().getBooleanExtra("shortcut_come", false);
        if (!toShortcut) return;
        // Prefers the notification city and falls back to the location city when it is -1.
        int cityId = SettingConfigure.getNotifyCityId();
        if (cityId == -1) cityId = SettingConfigure.getLocationCityId();
        List<WeatherData> weatherDataList = WeatherData.getWeatherDataList();
        // Null entries are skipped, and only the first matching id sets the last position; with no
        // match the stored position is left as it was.
        for (int i = 0; i < weatherDataList.size(); i++) {
            WeatherData weatherData1 = weatherDataList.get(i);
            if (weatherData1 == null) continue;
            if (weatherData1.getCityEntity().getId() == cityId) {
                SettingConfigure.setLastPosition(i);
                break;
            }
        }
        OverallObserver.spreadChangeCityPager(cityId);
        int shortcutId = getIntent().getIntExtra("shortcut_id", 0);
        // For example, shortcut_id 2 saves the city and opens the daily list, and 4 opens widgets
        // without saving a city. Any other value, including the default 0, starts nothing, though
        // the city broadcast above has already gone out.
        switch (shortcutId) {
            case 1:
                SettingConfigure.saveCurrentCityId(cityId);
                HourlyListActivity.actionStart(this);
                break;
            case 2:
                SettingConfigure.saveCurrentCityId(cityId);
                DailyListActivity.startAction(this);
                break;
            case 3:
                SettingConfigure.saveCurrentCityId(cityId);
                CurrentActivity.actionStart(this);
                break;
            case 4:
                WidgetsActivity.actionStart(this);
                break;
        }
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    private void handleWidgetIntent() {
        boolean toWidget = getIntent().getBooleanExtra("widget_come", false);
        if (!toWidget) return;
        // Defaults to -1 when the intent carries no city.
        int cityId = getIntent().getIntExtra("city_id", -1);
        List<WeatherData> weatherDataList = WeatherData.getWeatherDataList();
        for (int i = 0; i < weatherDataList.size(); i++) {
            WeatherData weatherData1 = weatherDataList.get(i);
            if (weatherData1 == null) continue;
            if (weatherData1.getCityEntity().getId() == cityId) {
                SettingConfigure.setLastPosition(i);
                break;
            }
        }
        OverallObserver.spreadChangeCityPager(cityId);
        // Checked in the order hourly, daily, manager; the early returns mean only one screen is
        // launched even if several flags are set.
        boolean toHourlyActivity = getIntent().getBooleanExtra("to_hourly_activity", false);
        if (toHourlyActivity) {
            HourlyActivity.actionStart(this, cityId, getIntent().getIntExtra("hourly_id", -1));
            return;
        }

        boolean toDailyActivity = getIntent().getBooleanExtra("to_daily_activity", false);
        if (toDailyActivity) {
            DailyActivity.actionStart(this, cityId, getIntent().getIntExtra("daily_id", -1));
            return;
        }

        boolean toManagerActivity = getIntent().getBooleanExtra("to_manager_activity", false);
        if (toManagerActivity) {
            ManagerActivity.actionStart(this);
        }
    }

    private void doToShortcutClass() {
        new Handler().postDelayed(() -> handleShortcutIntent(), 600);
    }

    private void doToWidgetClass() {
        new Handler().postDelayed(() -> handleWidgetIntent(), 600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        // Short-edge cutout mode exists from API 28 and lets the window draw into a display cutout
        // on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        WeatherUtils.setNavigationBarColor(this, R.color.bg_sunny_light);
        doToWidgetClass();
        doToShortcutClass();
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onDestroy() {
        // Keeps the pending finish from running after the activity is destroyed.
        handler.removeCallbacks(runnable);
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public static void actionStart(Context context, Intent intent) {
        Intent intent1 = new Intent(context, WelcomeActivity.class);
        // Copies the given intent's extras, so the shortcut or widget flags reach the handlers.
        intent1.putExtras(intent);
        context.startActivity(intent1);
    }
}
