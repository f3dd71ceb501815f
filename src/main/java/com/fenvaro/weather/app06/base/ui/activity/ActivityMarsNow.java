/*
 * Hosts the Mars weather screen: a MarsView added to the root layout, a vertical list of sols in a
 * MarsAdapter, a loading bar and a title. The MarsView listener drives the screen: progress fills
 * the bar, touches hide the sol list, page visibility toggles the title, and opening the pane
 * registers for MarsViewModel.events the first time and later reloads while the list is empty.
 * showMarsData picks between two UI-thread tasks depending on whether any events arrived. Back
 * presses close the sol list, then the pane, then the page, before the default handling runs.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionRunnable;
import app.callback.CallbackDispatcher;
import app.support.AppExecutors;
import app.support.InsetsHelper;
import app.support.SettingsStore;
import app.tasks.ScreenTaskRunnable;
import app.tasks.UiTaskRunnable;
import app.weather.mars.MarsEvents;
import app.weather.mars.MarsViewModel;

import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickDispatcher;

import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.mars.MarsView;

import m5.MarsAdapter;

import navigation.JsBuilder;

import util.ListUtils;

import weather.forecast.alerts.widget.pro.R;

public class ActivityMarsNow extends BaseActivity<ActivityMarsNowBinding> {
    public static final int requestCode = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityMarsNow.class);
    }

    public MarsAdapter marsAdapter;

    public MarsView marsView;

    /**
     * Set only on the first pane opening, so this activity registers a single observer on
     * MarsViewModel.events.
     */
    private boolean eventsObserved;

    @Override
    public final void beforeOnCreate() {
        // Clears the base class's adEnabled flag for this screen.
        adEnabled = false;
    }

    @Override
    public final void initView() {
        // Rotating 180 degrees about the vertical axis mirrors the background image horizontally.
        viewBinding.marsBackground.setRotationY(180f);
        viewBinding.rvMarsDaily.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        marsAdapter = new MarsAdapter( this);
        viewBinding.rvMarsDaily.setAdapter(marsAdapter);

        // Adding at index 0 makes the MarsView the root's first child, so it is drawn before the
        // views declared in the layout.
        marsView = new MarsView(this);
        ((ConstraintLayout) findViewById(R.id.activity_root)).addView(marsView, 0);

        // A height of 0 with top and bottom constraints stretches the view from the top of the
        // parent down to the top of the banner.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = R.id.layout_banner;
        marsView.setLayoutParams(layoutParams);

        marsView.setOnMarsTouchListener(new MarsView.OnMarsTouchListener() {
            @Override
            public void onPageVisibility(boolean visibility) {
                // The title is hidden while a page is open and shown again once it closes.
                viewBinding.layoutViewTitle.setVisibility(visibility ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onTouch() {
                if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
                    viewBinding.rvMarsDaily.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressChanged2(int progress) {
                // The animated setProgress overload exists only from API 24; older devices set the
                // value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewBinding.loadingPb.setProgress(progress, true);
                } else {
                    viewBinding.loadingPb.setProgress(progress);
                }
                if (progress == 100) {
                    // Once loading reaches 100, a UiTaskRunnable is posted on the root view to run
                    // 1500 ms later, while lower values only move the bar.
                    viewBinding.activityRoot.postDelayed(new UiTaskRunnable(ActivityMarsNow.this, 9), 1500);
                }
            }

            @Override
            public void onPaneVisibility(boolean visibility) {
                // Events are observed from the first time the pane opens. Closing the pane
                // registers nothing.
                if (visibility && !eventsObserved){
                    eventsObserved = true;
                    MarsViewModel.events.observe(ActivityMarsNow.this, new CallbackDispatcher(ActivityMarsNow.this, 1));
                } else if (visibility && marsAdapter.items.isEmpty()) {
                    // Nothing listed yet (the first load failed): the sols are asked for again.
                    AppExecutors.getInstance().backgroundExecutor.execute(new UiTaskRunnable(ActivityMarsNow.this, 8));
                }
            }
        });
    }

    /**
     * Lists the sols of the report, or keeps the list button hidden when there are none.
     */
    public final void showMarsData(MarsEvents marsEvents) {
        // A null report or an empty event list takes the ScreenTaskRunnable branch. Both branches
        // go through runOnUiThread, so this can be called from any thread.
        if (marsEvents != null && !ListUtils.isEmpty(marsEvents.events)) {
            runOnUiThread(new ActionRunnable(this, marsEvents, 0));
        } else {
            runOnUiThread(new ScreenTaskRunnable(this, 8));
        }
    }

    @Override
    public final void initData() {
        viewBinding.btnDaily.setOnClickListener(new MultiActionClickListener(this, 2));
        viewBinding.btnBack.setOnClickListener(new ViewClickDispatcher(this, 3));
        // Pro users lose the ad switch view, while others keep the visibility the layout gives it.
        if (SettingsStore.isWeatherPro()) {
            viewBinding.adSwitchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getRootWindowInsets needs API 23, so below that the window flags are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets rootWindowInsets = getWindow().getDecorView().getRootWindowInsets();
            boolean displayCutout = InsetsHelper.hasDisplayCutout(this, rootWindowInsets);
            // Only when a display cutout is reported are the fullscreen flags cleared and the
            // status bar painted black.
            if (displayCutout) {
                clearFullscreenFlags();
                getWindow().setStatusBarColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each press closes only the topmost open layer and returns, so the default back handling
        // runs only once the list, the pane and the page are all closed.
        if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
            viewBinding.rvMarsDaily.setVisibility(View.GONE);
            return;
        }

        if (marsView.paneVisible) {
            marsView.closePane2();
            return;
        }

        if (marsView.pageVisible) {
            marsView.closePage2();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The JavaScript interface named "android" is detached from the MarsView before the base
        // onDestroy runs.
        marsView.removeJavascriptInterface("android");
        super.onDestroy();
    }
}
