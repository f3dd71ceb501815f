/*
 * Holds the close button, the RoundSunriseSunsetView and the title text of the
 * dialog_layout_sunrise_sunset layout, under a LinearLayout root. inflate builds the layout and
 * delegates to bind, which finds the three children by id in order and throws on the first one
 * missing. The annotations mark every field and every return value as non-null, which the null
 * checks in bind uphold.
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
import com.fenvaro.weather.widget.view.RoundSunriseSunsetView;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of dialog_layout_sunrise_sunset: the sun and moon dialog.
 */
public final class DialogLayoutSunriseSunsetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying the btn_close id is accepted.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final RoundSunriseSunsetView sunMoonView;

  @NonNull
  public final TextView tvTitle;

  private DialogLayoutSunriseSunsetBinding(@NonNull LinearLayout rootView, @NonNull View btnClose,
      @NonNull RoundSunriseSunsetView sunMoonView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.sunMoonView = sunMoonView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSunriseSunsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSunriseSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand when attachToParent is true, which needs a non-null parent;
    // inflating with attach set would have returned parent rather than the root that bind needs.
    View root = inflater.inflate(R.layout.dialog_layout_sunrise_sunset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSunriseSunsetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      // A view with this id that is not a RoundSunriseSunsetView makes this cast throw
      // ClassCastException instead of the missing-view exception.
      RoundSunriseSunsetView sunMoonView = (RoundSunriseSunsetView) ViewBindings.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLayoutSunriseSunsetBinding((LinearLayout) rootView, btnClose, sunMoonView,
          tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
