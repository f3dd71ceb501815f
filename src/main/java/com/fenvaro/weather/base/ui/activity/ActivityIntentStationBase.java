/*
 * Invisible trampoline activity that passes an incoming launch on to the app's main screen. If
 * SyncManager does not list the main activity, the intent's extras go to the launcher activity and
 * this activity finishes. Otherwise it turns off ads, closes other activities, restarts the main
 * activity with the same extras, and runs a follow-up step 500 ms later. Subclasses name the main,
 * manage and launcher classes.
 */
package com.fenvaro.weather.base.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

import app.support.SettingsStore;
import app.tasks.ViewTaskRunnable;

public abstract class ActivityIntentStationBase extends Activity {
    public static final int DEFAULT_VALUE = 0x00;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shrink the window to an invisible 1x1 pixel at the top-left corner
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        // Whether the main screen exists decides between a cold start through the launcher and
        // reuse of the running app.
        boolean hasMain = SyncManager.getInstance().hasActivity(getMainClass());
        if (!hasMain) {
            Intent intent = new Intent(this, getLauncherClass());
            intent.putExtras(getIntent());
            startActivity(intent);
            // Zero resources turn off the transition animation, so the hop stays unseen.
            overridePendingTransition(0, 0);
            finish();
        } else {
            AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).adsEnabled = false;
            // With no saved cities, the manage screen is kept alongside the main one; otherwise
            // only the main screen is left.
            if (!SettingsStore.isCitiesExist()) {
                List<Class> keepClass = new ArrayList<>();
                keepClass.add(getMainClass());
                keepClass.add(getManageClass());
                int size = SyncManager.activities.size();
                // Walks from last to first, so if finishing an activity removes its entry, the
                // indices still to visit stay valid.
                while (--size >= 0) {
                    Activity activity = SyncManager.activities.get(size);
                    if (keepClass.contains(activity.getClass())) {
                        continue;
                    }
                    activity.finish();
                }
            } else {
                SyncManager.getInstance().finishAllActivitiesExcept(getMainClass());
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName(getApplicationContext().getPackageName(),
                    getMainClass().getName());
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_MAIN);
            // NEW_TASK with RESET_TASK_IF_NEEDED starts the main screen as a task launch, which
            // brings an existing task to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The widget or notification extras go along, so the main screen opens their city.
            intent.putExtras(getIntent());
            startActivity(intent);
            overridePendingTransition(0, 0);
            // The follow-up step is posted to this thread's looper to run 500 ms later.
            new Handler(). postDelayed(new ViewTaskRunnable(this, 11), 500);
        }
    }

    public abstract Class<? extends Activity> getMainClass();
    public abstract Class<? extends Activity> getManageClass();
    public abstract Class<? extends Activity> getLauncherClass();

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
