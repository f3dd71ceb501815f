/*
 * Full-screen Mars view. Before creation the window is laid out under the system bars; then a
 * MarsView is placed beneath the other children of marsLayout, next to a vertical list of daily
 * entries. Touch and page events from the MarsView drive that list, the loading bar and the title,
 * and opening its pane subscribes to Mars events, whose results showMarsData posts to the UI
 * thread. Back closes the daily list, then the pane, then the page, before leaving the screen.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.t0_2;
import androidx.emoji2.text.k_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.mars.MarsView;

import app.callback.ActionRunnable;
import app.callback.MultiObserver;
import display.DimenUtils;
import util.ListUtils;
import app.weather.mars.MarsEvents;
import app.weather.mars.MarsViewModel;
import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;
import adapter.MarsAdapter;
import navigation.JsBuilder;

public class ActivityMarsNow extends BaseActivity<ActivityMarsNowBinding> {
    public static final int DEFAULT_INDEX = 0x00;
    public MarsAdapter marsAdapter;
    public MarsView marsView;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityMarsNow.class);
    }

    @Override
    public final void beforeOnCreate() {
        Window window = getWindow();
        // Clearing translucent navigation lets the flags below lay content under the navigation
        // bar, with dark icons on a light bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }

    @Override
    public final void initView() {
        // Mirrors the background image horizontally.
        viewBinding.marsBackground.setRotationY(180);
        viewBinding.rvMarsDaily.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        marsAdapter = new MarsAdapter(this);
        viewBinding.rvMarsDaily.setAdapter(marsAdapter);

        marsView = new MarsView(this);
        // Index 0 makes it the frame's first child, so every later child is drawn over it.
        viewBinding.marsLayout.addView(marsView, DEFAULT_INDEX);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        marsView.setLayoutParams(layoutParams);
        marsView.setOnMarsTouchListener(new MarsView.OnMarsTouchListener() {
            @Override
            public void onTouch() {
                // Any touch on the Mars view hides an open daily list.
                if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
                    viewBinding.rvMarsDaily.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPaneVisibility(boolean visible) {
                if (visible) {
                    // Removing this activity's earlier observers first leaves exactly one observer
                    // each time the pane opens, instead of adding one more.
                    MarsViewModel.marsEvents.removeObservers(ActivityMarsNow.this);
                    MarsViewModel.marsEvents.observe(ActivityMarsNow.this, new MultiObserver(ActivityMarsNow.this, 9));
                }
            }

            @Override
            public void onProgressChanged2(int newProgress) {
                // Animated progress needs API 24; older systems set the value without animation.
                if (Build.VERSION.SDK_INT >= 24) {
                    viewBinding.loadingPb.setProgress(newProgress, true);
                } else {
                    viewBinding.loadingPb.setProgress(newProgress);
                }
                // A full load schedules a further step 1.5 seconds later on the root view.
                if (newProgress == 100) {
                    viewBinding.activityRoot.postDelayed(new t0_2(ActivityMarsNow.this, 16), 1500);
                }
            }

            @Override
            public void onPageVisibility(boolean visible) {
                // INVISIBLE rather than GONE hides the title while a page is open, without
                // changing the layout.
                viewBinding.layoutViewTitle.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    public final void showMarsData(MarsEvents marsEvents) {
        // Null or empty event lists take the second branch. Either way the view work is posted to
        // the UI thread, so callers may be on a background thread.
        if (marsEvents != null && !ListUtils.isEmpty(marsEvents.events)) {
            runOnUiThread(new ActionRunnable(this, marsEvents, 4));
        } else {
            runOnUiThread(new k_2(this, 15));
        }
    }

    @Override
    public final void initData() {
        viewBinding.btnDaily.setOnClickListener(new ViewClickDispatcher(this, 9));
        viewBinding.btnBack.setOnClickListener(new ViewClickRouter(this, 15));
    }

    @Override
    public void onBackPressed() {
        // Each back press closes only the topmost open layer: the daily list, then the pane, then
        // the page. The activity closes only when none is open.
        if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
            viewBinding.rvMarsDaily.setVisibility(View.GONE);
        } else {
            if (marsView.paneVisible) {
                marsView.closePane2();
            } else if (marsView.pageVisible) {
                marsView.closePage2();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy, while the view is still in place, to remove the interface
        // registered under the name android.
        marsView.removeJavascriptInterface("android");
        super.onDestroy();
    }
}
