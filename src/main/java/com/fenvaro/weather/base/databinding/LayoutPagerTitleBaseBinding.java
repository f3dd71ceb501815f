/*
 * Binds a page title bar: an ad switch container, a back button and a title text under a
 * LinearLayout root, which is also exposed as layoutViewTitle. inflate builds the layout and
 * passes its root to bind. bind finds the children by id and casts the root midway through. The
 * first missing child makes bind throw with that child's id name.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.fenvaro.weather.view.widget.view.MarqueeText;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutPagerTitleBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adSwitchView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout layoutViewTitle;

  @NonNull
  public final MarqueeText tvTitle;

  /**
   * Reached only from bind once all three lookups returned non-null.
   */
  private LayoutPagerTitleBaseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adSwitchView, @NonNull AppCompatImageButton btnBack,
      @NonNull LinearLayout layoutViewTitle, @NonNull MarqueeText tvTitle) {
    this.rootView = rootView;
    this.adSwitchView = adSwitchView;
    this.btnBack = btnBack;
    this.layoutViewTitle = layoutViewTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagerTitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the bar is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagerTitleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the bar's root rather than parent.
    View root = inflater.inflate(R.layout.layout_pager_title_base, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagerTitleBaseBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the missing id here.
    int id;
    missingId: {
      id = R.id.ad_switch_view;
      RelativeLayout adSwitchView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adSwitchView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Cast after ad_switch_view and btn_back were found, so a root that is not a LinearLayout
      // fails only once both exist.
      LinearLayout layoutViewTitle = (LinearLayout) rootView;

      id = R.id.tv_title;
      MarqueeText tvTitle = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPagerTitleBaseBinding((LinearLayout) rootView, adSwitchView, btnBack,
          layoutViewTitle, tvTitle);
    }
    // The failing id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
