/*
 * Settings screen on the shared settings base. It names the setting window class, switches off the
 * theme-select, always-ready and weather-bgm features while keeping font size, and maps numeric
 * action types to the screens they open. changeUiStyle registers a MultiObserver for theme events.
 * It then strips the padding from the five section containers, moves it onto their children
 * through applyChildPadding, and finally colours each section title.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;

import navigation.JsBuilder;

import eventbus.ThemeEventBus;

import app.callback.MultiObserver;

import display.DimenUtils;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherSettings extends ActivityWeatherSettingsBase<ActivityWeatherSettingsBaseBinding> {

    public static final int DEFAULT_INDEX = 0;

    public static void actionStart(Context context) {
        // The new-task flag matters because type 2 in actionStart(int) calls this with the
        // application context rather than an activity.
        Intent intent = new Intent(context, ActivityWeatherSettings.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Class<? extends Activity> getSettingWindowClass() {
        return ActivitySettingWindow.class;
    }

    @Override
    public void refreshTheme() {

    }


    @Override
    public boolean hasSelectThemeFunc() {
        return false;
    }

    @Override
    public boolean hasAlwaysReadyFunc() {
        return false;
    }

    @Override
    public boolean hasWeatherBgmFunc() {
        return false;
    }

    @Override
    public boolean hasFontSizeFunc() {
        return true;
    }

    @Override
    public void changeUiStyle() {
        ThemeEventBus.INSTANCE.observe(this, new MultiObserver(this, 6));
        // This converts 20 dp to pixels and truncates the result; at density 3.0 it gives 60 px.
        // That value becomes the bottom padding of the whole content view and the left padding of
        // every section child.
        int baseMargin = (int) DimenUtils.dpToPx(20.0f);
        viewBinding.settingContentView.setPadding(0, 0, 0, baseMargin);

        // The containers lose their own padding first so the inset is not added twice once their
        // children are padded.
        viewBinding.viewSettingNotify.setPadding(0, 0, 0, 0);
        viewBinding.viewSettingPush.setPadding(0, 0, 0, 0);
        viewBinding.viewSettingUnit.setPadding(0, 0, 0, 0);
        viewBinding.viewSettingDisplay.setPadding(0, 0, 0, 0);
        viewBinding.viewSettingAbout.setPadding(0, 0, 0, 0);

        applyChildPadding(viewBinding.viewSettingNotify, baseMargin);
        applyChildPadding(viewBinding.viewSettingPush, baseMargin);
        applyChildPadding(viewBinding.viewSettingUnit, baseMargin);
        applyChildPadding(viewBinding.viewSettingDisplay, baseMargin);
        applyChildPadding(viewBinding.viewSettingAbout, baseMargin);

        // All five titles share one colour resource, so changing main_view_title_color restyles
        // every section header together.
        viewBinding.notifyTitle.setBackgroundColor(getResources().getColor(R.color.main_view_title_color));
        viewBinding.pushTitle.setBackgroundColor(getResources().getColor(R.color.main_view_title_color));
        viewBinding.unitTitle.setBackgroundColor(getResources().getColor(R.color.main_view_title_color));
        viewBinding.displayTitle.setBackgroundColor(getResources().getColor(R.color.main_view_title_color));
        viewBinding.aboutTitle.setBackgroundColor(getResources().getColor(R.color.main_view_title_color));

    }

    // Moves the section padding onto each child: full margin on the left, half on the right
    public final void applyChildPadding(ViewGroup parent, int baseMargin) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Integer division rounds down, so with a baseMargin of 61 px the right padding is 30
            // px; each child's top and bottom padding are reset to zero.
            child.setPadding(baseMargin, 0, baseMargin / 2, 0);
        }
    }

    @Override
    public void actionStart(int type) {
        // Type 1 opens the notification screen and type 2 reopens this settings screen from the
        // application context; 3, 4 and 5 open the always-ready, background-opacity and widget
        // screens. Any other value does nothing.
        if (type == 1) {
            JsBuilder.start(this, ActivityWeatherNotification.class);
        } else if (type == 2) {
            actionStart(ApplicationWeatherBase.getInstance());
        } else if (type == CLASS_ALWAYS_READY) {
            JsBuilder.start(this, ActivityAlwaysReady.class);
        } else if (type == CLASS_BACKGROUND_ALPHA) {
            JsBuilder.start(this, ActivityBackgroundAlpha.class);
        } else if (type == CLASS_WIDGETS) {
            JsBuilder.start(this, ActivityWeatherWidget.class);
        }
    }

}
