/*
 * Notification style screen on the shared notification/widget base, which supplies a new
 * NotificationFragment as its content and sets the title to the notification style string. It
 * differs from the widget screen only in its fragment, its title and the number passed to its
 * theme observer.
 */
package com.fenvaro.weather.app06.base.ui.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;

import eventbus.ThemeEventBus;

import fragments.NotificationFragment;

import navigation.JsBuilder;

import app.callback.CallbackDispatcher;

import weather.forecast.alerts.widget.pro.R;

public class ActivityWeatherNotification extends ActivityWidgetNotificationBase<ActivityNotificationWidgetBaseBinding> {

    public static final int DEFAULT_INDEX = 0;

    public static void actionStart(Context context) {
        JsBuilder.start(context, ActivityWeatherNotification.class);
    }

    @Override
    public final Fragment getContentFragment() {
        return new NotificationFragment();
    }

    @Override
    public final void changeUi() {
        viewBinding.notificationWidgetTitleView.tvTitle.setText(R.string.notification_style);
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 5));

    }


}
