/*
 * Binds the day-page header: a LinearLayout with a Lottie animation, a sunrise/sunset arc view, a
 * nested day/night switch and three text views. inflate expands the header and passes its root to
 * bind, which finds each child in a fixed order and binds the included switch through
 * LayoutDailyPagerHeaderSwitchDnBinding.bind. If a child is missing, bind throws naming the first
 * missing id. FragmentWeatherDailyItemBaseBinding reaches this class through its bind, so a
 * failure here surfaces while binding the whole day page.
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
import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.widget.view.RoundSunriseSunsetView;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of layout_daily_pager_header_base: the header of a day page.
 */
public final class LayoutDailyPagerHeaderBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivDailyImage;

  @NonNull
  public final RoundSunriseSunsetView sunMoonView;

  /**
   * Nested binding for the included switch layout, giving access to its children rather than to
   * one view.
   */
  @NonNull
  public final LayoutDailyPagerHeaderSwitchDnBinding switchDn;

  @NonNull
  public final TextView tvDailyDesc;

  @NonNull
  public final TextView tvDailyLongDesc;

  @NonNull
  public final TextView tvDailyTemp;

  /**
   * Holds the same object as rootView, exposed publicly because getRoot is the only other way to
   * reach it.
   */
  @NonNull
  public final LinearLayout viewDailyHeader;

  private LayoutDailyPagerHeaderBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivDailyImage, @NonNull RoundSunriseSunsetView sunMoonView,
      @NonNull LayoutDailyPagerHeaderSwitchDnBinding switchDn, @NonNull TextView tvDailyDesc,
      @NonNull TextView tvDailyLongDesc, @NonNull TextView tvDailyTemp,
      @NonNull LinearLayout viewDailyHeader) {
    this.rootView = rootView;
    this.ivDailyImage = ivDailyImage;
    this.sunMoonView = sunMoonView;
    this.switchDn = switchDn;
    this.tvDailyDesc = tvDailyDesc;
    this.tvDailyLongDesc = tvDailyLongDesc;
    this.tvDailyTemp = tvDailyTemp;
    this.viewDailyHeader = viewDailyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyPagerHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_daily_pager_header_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyPagerHeaderBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so a break leaves the id of the failing view; for example, a
    // missing sun_moon_view with iv_daily_image present reports sun_moon_view, and later views are
    // not searched.
    missingId: {
      id = R.id.iv_daily_image;
      LottieAnimationView ivDailyImage = (
          LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivDailyImage == null) {
        break missingId;
      }

      id = R.id.sun_moon_view;
      RoundSunriseSunsetView sunMoonView = (
          RoundSunriseSunsetView) ViewBindings.findChildViewById(rootView, id);
      if (sunMoonView == null) {
        break missingId;
      }

      id = R.id.switch_dn;
      View switchDnView = ViewBindings.findChildViewById(rootView, id);
      if (switchDnView == null) {
        break missingId;
      }
      // The switch's own bind can throw for views missing inside the included layout, before the
      // text views are checked.
      LayoutDailyPagerHeaderSwitchDnBinding switchDn = LayoutDailyPagerHeaderSwitchDnBinding.bind(
          switchDnView);

      id = R.id.tv_daily_desc;
      TextView tvDailyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_long_desc;
      TextView tvDailyLongDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLongDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp;
      TextView tvDailyTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTemp == null) {
        break missingId;
      }

      // No lookup is needed for the header container because it is the root itself; the cast fails
      // with ClassCastException if the root is not a LinearLayout.
      LinearLayout viewDailyHeader = (LinearLayout) rootView;

      return new LayoutDailyPagerHeaderBaseBinding((LinearLayout) rootView, ivDailyImage,
          sunMoonView, switchDn, tvDailyDesc, tvDailyLongDesc, tvDailyTemp, viewDailyHeader);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
