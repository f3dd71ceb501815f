/*
 * Binds the two buttons of the day/night switch layout to typed fields. inflate creates the layout
 * and passes its root to bind. bind finds btn_day, then btn_night, and throws NullPointerException
 * naming the first missing id. content is the root LinearLayout itself.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of layout_daily_pager_header_switch_dn: the day/night switch of a day page.
 */
public final class LayoutDailyPagerHeaderSwitchDnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDay;

  @NonNull
  public final TextView btnNight;

  @NonNull
  public final LinearLayout content;

  private LayoutDailyPagerHeaderSwitchDnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDay, @NonNull TextView btnNight, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnNight = btnNight;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerHeaderSwitchDnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyPagerHeaderSwitchDnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so root gets the parent's layout params and is
    // returned itself. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_daily_pager_header_switch_dn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyPagerHeaderSwitchDnBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null, so the message names it. For
    // example, it holds R.id.btn_night if only that button is absent.
    missingId: {
      id = R.id.btn_day;
      TextView btnDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_night;
      TextView btnNight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNight == null) {
        break missingId;
      }

      // content aliases rootView, so it is the same object getRoot returns and needs no null
      // check.
      LinearLayout content = (LinearLayout) rootView;

      return new LayoutDailyPagerHeaderSwitchDnBinding((LinearLayout) rootView, btnDay, btnNight,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
