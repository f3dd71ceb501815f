/*
 * Routes a launch that comes from a widget, a notification or an app shortcut, from inside a 1x1
 * pixel window pinned to the top-left corner. onCreate sizes the window, then asks
 * ActivityStackManager whether MainActivity is alive. If it is not, every extra is forwarded to
 * LaunchActivity. If it is, an explicit ACTION_MAIN intent to MainActivity (or a shortcut target)
 * carries the original extras. Some extras then open a detail screen after it and broadcast the
 * chosen city through OverallObserver.spreadChangeCityPager.
 */
package com.fenvaro.weather.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.ActivityStackManager;

public class IntentStationActivity extends Activity {
    private static final String TAG = "OnePx";

    /**
     * The intent carries no extras, so when MainActivity is alive none of the source branches in
     * dealAlive match.
     */
    public static void actionStart(Context context) {
        final Intent intent = new Intent(context, IntentStationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Source flags are checked in a fixed priority: shortcut, then widget, then notification, so
     * an intent with both shortcut_come and widget_come takes the shortcut branch. Missing
     * booleans default to false, and missing city, hourly and daily ids default to -1.
     */
    private void dealAlive() {
        boolean widgetCome = getIntent().getBooleanExtra("widget_come", false);
        boolean notifyCome = getIntent().getBooleanExtra("notification_come", false);
        boolean shortcutCome = getIntent().getBooleanExtra("shortcut_come", false);
        if (shortcutCome) {
            // MainActivity is the default target; only shortcut ids 1 to 4 replace the component,
            // so for example id 2 opens DailyListActivity while 0 or 7 still open MainActivity.
            Intent intentShortcut = new Intent(Intent.ACTION_MAIN);
            intentShortcut.setComponent(new ComponentName(getApplicationContext().getPackageName(), MainActivity.class.getName()));
            intentShortcut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Copying all original extras lets the target read the same flags and ids this
            // activity received.
            intentShortcut.putExtras(getIntent());
            int shortcutId = getIntent().getIntExtra("shortcut_id",0);
            switch (shortcutId) {
                case 1:
                    intentShortcut.setComponent(new ComponentName(getApplicationContext().getPackageName(), HourlyListActivity.class.getName()));
                    break;
                case 2:
                    intentShortcut.setComponent(new ComponentName(getApplicationContext().getPackageName(), DailyListActivity.class.getName()));
                    break;
                case 3:
                    intentShortcut.setComponent(new ComponentName(getApplicationContext().getPackageName(), CurrentActivity.class.getName()));
                    break;
                case 4:
                    intentShortcut.setComponent(new ComponentName(getApplicationContext().getPackageName(), WidgetsActivity.class.getName()));
                    break;
            }
            startActivity(intentShortcut);
            // A zero transition keeps the hop through this tiny window from showing any animation.
            overridePendingTransition(0, 0);
            finish();
        } else if (widgetCome) {
            Intent intent1 = new Intent(Intent.ACTION_MAIN);
            intent1.setComponent(new ComponentName(getApplicationContext().getPackageName(), MainActivity.class.getName()));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtras(getIntent());
            if (getIntent().getBooleanExtra("to_hourly_activity", false)) {
                int cityId = getIntent().getIntExtra("city_id", -1);
                int hourlyId = getIntent().getIntExtra("hourly_id", -1);
                // MainActivity is started before the hourly screen, so the detail screen is the
                // later of the two launches.
                startActivity(intent1);
                overridePendingTransition(0, 0);
                HourlyActivity.actionStart(this, cityId, hourlyId);
                // The city id may be -1 when the widget sent none; it is broadcast as is.
                OverallObserver.spreadChangeCityPager(cityId);
                finish();
            } else if (getIntent().getBooleanExtra("to_daily_activity", false)) {
                int cityId = getIntent().getIntExtra("city_id", -1);
                int dailyId = getIntent().getIntExtra("daily_id", -1);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                DailyActivity.actionStart(this, cityId, dailyId);
                OverallObserver.spreadChangeCityPager(cityId);
                finish();
            } else if (getIntent().getBooleanExtra("to_manager_activity", false)) {
                startActivity(intent1);
                overridePendingTransition(0, 0);
                ManagerActivity.actionStart(this);
                finish();
            } else {
                // A plain widget tap only switches the city pager and opens MainActivity; here the
                // broadcast happens before the start.
                int cityId = getIntent().getIntExtra("city_id", -1);
                OverallObserver.spreadChangeCityPager(cityId);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();
            }
        } else if (notifyCome) {
            Intent intent1 = new Intent(Intent.ACTION_MAIN);
            intent1.setComponent(new ComponentName(getApplicationContext().getPackageName(), MainActivity.class.getName()));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtras(getIntent());
            boolean clickForAlarm = getIntent().getBooleanExtra("click_for_alarm", false);
            // Read from intent1, which holds a copy of the original extras, so the value matches
            // getIntent().
            int cityId = intent1.getIntExtra("city_id", -1);
            // An alarm click wins over the hourly and daily flags when several are set.
            if (clickForAlarm) {
                startActivity(intent1);
                overridePendingTransition(0, 0);
                OverallObserver.spreadChangeCityPager(cityId);
                AlarmsActivity.actionStart(this, cityId);
                finish();
            } else if (getIntent().getBooleanExtra("to_hourly_activity", false)) {
                startActivity(intent1);
                overridePendingTransition(0, 0);
                OverallObserver.spreadChangeCityPager(cityId);
                int hourlyId = getIntent().getIntExtra("hourly_id", -1);
                HourlyActivity.actionStart(this, cityId, hourlyId);
                finish();
            } else if (getIntent().getBooleanExtra("to_daily_activity", false)) {
                startActivity(intent1);
                overridePendingTransition(0, 0);
                OverallObserver.spreadChangeCityPager(cityId);
                int dailyId = getIntent().getIntExtra("daily_id", -1);
                DailyActivity.actionStart(this, cityId, dailyId);
                finish();
            } else {
                startActivity(intent1);
                overridePendingTransition(0, 0);
                OverallObserver.spreadChangeCityPager(cityId);
                finish();
            }
        }
    }

    /**
     * Used when MainActivity is not running; LaunchActivity later passes these same extras on to
     * MainActivity in goToMainActivity.
     */
    private void dealNotAlive() {
        Intent intent1 = new Intent(this, LaunchActivity.class);
        intent1.putExtras(getIntent());
        startActivity(intent1);
        overridePendingTransition(0, 0);
        finish();
    }

    private void doReadyIntent() {
        // Whether MainActivity is registered in ActivityStackManager decides between a cold start
        // through LaunchActivity and direct routing.
        if (!ActivityStackManager.getInstance().isActivityExists(MainActivity.class)) {
            dealNotAlive();
        } else {
            dealAlive();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Gravity plus zero offsets and a 1x1 size keep the window at a single pixel in the corner
        // while routing runs.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        // Routing runs only after the window is shrunk; each routing branch ends with finish.
        doReadyIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
