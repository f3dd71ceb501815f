/*
 * Splash entry point that routes the user onward and then closes itself. onCreate first checks
 * whether SyncManager already holds the main activity; if so, it brings that task forward and
 * exits. Otherwise it goes fullscreen, registers itself in SyncManager.activities, resets the last
 * location position, and may start the main screen right away. That early start happens when
 * cities exist, the window is not in split mode and the subclass allows an advance start.
 * intentToActivity, which a tap on launchView also runs, sends the user to the location screen
 * when no city is saved, or otherwise to the main screen.
 */
package com.fenvaro.weather.base.ui.activity;

import lifecycle.ActivityTracker;
import appbar.BroadcastHub;

import sync.SyncManager;

import app.support.SettingsStore;

import screen.ScreenModeUtils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public abstract class ActivityWeatherLaunchBase extends AbstractLaunchActivity {

    public static final String SHOW_LAUNCHER_BG = "SHOW_LAUNCHER_BG";

    @Override
    public final int getLayoutId() {
        // The subclass's launch preparation runs inside this layout-id request.
        prepareLaunch();
        return 0;
    }

    @Override
    public final Class<? extends Activity> getNextActivityClass() {
        return getMainClass();
    }

    @Override
    public final void initLaunchConfig() {
        launchDelay = 600;
    }

    @Override
    public final void intentToActivity() {
        Log.d("intentToActivityA", "intentToActivity: " + SettingsStore.isCitiesExist());
        // With no saved city, the user goes to the location screen when the subclass provides one;
        // if getLocationClass returns null, the flow falls through to the main screen.
        if (!SettingsStore.isCitiesExist() && getLocationClass() != null) {
            startActivity(new Intent(this, getLocationClass()));
            forceFinish();
            overridePendingTransition(0, 0);
            return;
        }

        // If the main activity is not alive, it starts with the launcher's extras and
        // SHOW_LAUNCHER_BG set to false. This branch does not finish the launcher itself.
        if (!SyncManager.getInstance().hasActivity(getMainClass())) {
            disableLaunchAds();
            Intent intent = new Intent(ActivityWeatherLaunchBase.this, getMainClass());
            intent.putExtras(getIntent());
            intent.putExtra(SHOW_LAUNCHER_BG, false);
            startActivity(intent);
            BroadcastHub.notifyStart();
            overridePendingTransition(0, 0);
        } else {
            // If the main activity is alive but the started count does not exceed the stopped
            // count, its task is brought to the front. In either case the launcher then finishes.
            if (!(ActivityTracker.startedCount > ActivityTracker.stoppedCount)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName(getApplicationContext().getPackageName(), getMainClass().getName());
                intent.setComponent(cn);
                intent.setAction(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            BroadcastHub.notifyStart();
            forceFinish();
            overridePendingTransition(0, 0);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh create, not on a restore. If the main activity already exists, its
        // task is resumed and the rest of setup is skipped, including registration in
        // SyncManager.activities.
        if (savedInstanceState == null && SyncManager.getInstance().hasActivity(getMainClass())) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName(getApplicationContext().getPackageName(), getMainClass().getName());
            intent.setComponent(cn);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            overridePendingTransition(0, 0);
            forceFinish();
            return;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        SyncManager.getInstance();
        SyncManager.activities.add(this);
        SettingsStore.setLastLocationPosition(0);
        createPrev();

        boolean mSplitMode = ScreenModeUtils.isSplitMode(this);

        // In an advance start, the main screen opens at once with SHOW_LAUNCHER_BG set to true,
        // and this activity stays open.
        if (SettingsStore.isCitiesExist()
                && !mSplitMode && isAdvanceStart()) {
            disableLaunchAds();
            Intent intent = new Intent(this, getMainClass());
            intent.putExtras(getIntent());
            intent.putExtra(SHOW_LAUNCHER_BG, true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        if (launchView != null) {
            // The guard stops a tap that arrives after the activity has begun closing from
            // starting another navigation.
            launchView.setOnClickListener(v -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                intentToActivity();
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SyncManager.getInstance();
        // Undoes the registration added in onCreate.
        SyncManager.activities.remove(this);
    }

    @Override
    public void finish() {
        overridePendingTransition(0, 0);
    }

    public void forceFinish() {
        super.finish();
    }


    public abstract Class<? extends Activity> getLocationClass();

    public abstract void prepareLaunch();

    public abstract void createPrev();

    public abstract Class<? extends Activity> getMainClass();


    // Launches from a shortcut, widget or notification turn off the launch ads
    public final void disableLaunchAds() {
        // Any one of the three extras set to true is enough. A null intent leaves the ads setting
        // unchanged, and this method never turns ads back on.
        boolean noSplash = false;
        if (getIntent() != null) {
            boolean shortcut = getIntent().getBooleanExtra("shortcut_come", false);
            boolean widget = getIntent().getBooleanExtra("widget_come", false);
            boolean notification = getIntent().getBooleanExtra("notification_come", false);
            if (notification || shortcut || widget) {
                noSplash = true;
            }
        }
        if (noSplash) {
            AdsHelper adsHelper = AdsHelper.getInstance(getApplication());
            adsHelper.launchAdsEnabled = false;
        }
    }

    public abstract boolean isAdvanceStart();
}
