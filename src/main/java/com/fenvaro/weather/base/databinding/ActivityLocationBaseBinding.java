/*
 * Maps activity_location_base to typed fields for the location prompt. inflate creates the tree
 * and delegates to bind, which resolves five views in order (allow_location_btn, go_search_btn,
 * locating_anim_view, location_tips_tv, request_location_iv) and throws on the first missing one.
 * The annotations state the contract: every stored view is @NonNull, and parent in inflate is the
 * only @Nullable parameter.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_location_base: the location prompt with its allow and search buttons and
 * the locating animation.
 */
public final class ActivityLocationBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allowLocationBtn;

  /**
   * Typed as TextView, so the cast in bind accepts any TextView subclass for this ID.
   */
  @NonNull
  public final TextView goSearchBtn;

  /**
   * View from the Lottie library; the binding only holds it, and nothing here starts or stops the
   * animation.
   */
  @NonNull
  public final LottieAnimationView locatingAnimView;

  @NonNull
  public final TextView locationTipsTv;

  @NonNull
  public final ImageView requestLocationIv;

  private ActivityLocationBaseBinding(@NonNull LinearLayout rootView,
      @NonNull Button allowLocationBtn, @NonNull TextView goSearchBtn,
      @NonNull LottieAnimationView locatingAnimView, @NonNull TextView locationTipsTv,
      @NonNull ImageView requestLocationIv) {
    this.rootView = rootView;
    this.allowLocationBtn = allowLocationBtn;
    this.goSearchBtn = goSearchBtn;
    this.locatingAnimView = locatingAnimView;
    this.locationTipsTv = locationTipsTv;
    this.requestLocationIv = requestLocationIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; with true, the addView call below
   * fails.
   */
  @NonNull
  public static ActivityLocationBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed null check breaks out of this block with id still set to the view being sought,
    // while success returns from inside it.
    missingId: {
      id = R.id.allow_location_btn;
      Button allowLocationBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (allowLocationBtn == null) {
        break missingId;
      }

      id = R.id.go_search_btn;
      TextView goSearchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goSearchBtn == null) {
        break missingId;
      }

      id = R.id.locating_anim_view;
      // The cast requires this ID to be declared on a LottieAnimationView or a subclass; otherwise
      // ClassCastException is thrown instead of the missing-view message.
      LottieAnimationView locatingAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (locatingAnimView == null) {
        break missingId;
      }

      id = R.id.location_tips_tv;
      TextView locationTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTipsTv == null) {
        break missingId;
      }

      id = R.id.request_location_iv;
      ImageView requestLocationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (requestLocationIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot declares.
      return new ActivityLocationBaseBinding((LinearLayout) rootView, allowLocationBtn,
          goSearchBtn, locatingAnimView, locationTipsTv, requestLocationIv);
    }
    // Example: with request_location_iv absent, the first four checks pass, id is
    // R.id.request_location_iv, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
