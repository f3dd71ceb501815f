/*
 * View binding for the base_cp_activity_library_sun_info layout: it keeps direct references to the
 * title bar, its back and calendar buttons, an ad container and an included info section. inflate
 * creates the layout and hands its root to bind. bind resolves each required child once, wraps the
 * include in its own binding, and throws naming the first id it cannot find.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class BaseCpActivityLibrarySunInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * ad layout
   */
  public final FrameLayout divAdLayout;

  /**
   * Binding of the included layout, built by its own bind call, so its children are reached
   * through this object rather than through a plain View.
   */
  public final BaseCpFragmentSunInfoBinding includeInfoLayout;

  public final ImageView ivBack;

  public final AppCompatImageView ivCaledarSelect;

  public final ConstraintLayout titleBar;

  public final TextView tvTitle;

  private BaseCpActivityLibrarySunInfoBinding(ConstraintLayout rootView, FrameLayout divAdLayout,
      BaseCpFragmentSunInfoBinding includeInfoLayout, ImageView ivBack,
      AppCompatImageView ivCaledarSelect, ConstraintLayout titleBar, TextView tvTitle) {
    this.rootView = rootView;
    this.divAdLayout = divAdLayout;
    this.includeInfoLayout = includeInfoLayout;
    this.ivBack = ivBack;
    this.ivCaledarSelect = ivCaledarSelect;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseCpActivityLibrarySunInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseCpActivityLibrarySunInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, because an attached inflate
    // would return the parent instead of the new root. A true flag with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.base_cp_activity_library_sun_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseCpActivityLibrarySunInfoBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.div_ad_layout;
      FrameLayout divAdLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (divAdLayout == null) {
        // Breaking out of the labelled block skips the constructor call, while id still holds the
        // lookup that failed.
        break missingId;
      }

      id = R.id.include_info_layout;
      View includeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeInfoLayout == null) {
        break missingId;
      }
      BaseCpFragmentSunInfoBinding binding_includeInfoLayout = BaseCpFragmentSunInfoBinding.bind(includeInfoLayout);

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_caledar_select;
      AppCompatImageView ivCaledarSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCaledarSelect == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new BaseCpActivityLibrarySunInfoBinding((ConstraintLayout) rootView, divAdLayout,
          binding_includeInfoLayout, ivBack, ivCaledarSelect, titleBar, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing back button yields "Missing
    // required view with ID: <app package>:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
