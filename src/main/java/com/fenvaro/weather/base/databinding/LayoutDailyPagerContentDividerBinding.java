/*
 * Wraps the divider layout, whose root is a plain View with no child views to look up. inflate
 * expands it and bind only stores the root, so bind never throws for missing ids and accepts any
 * View.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of layout_daily_pager_content_divider: a divider row.
 */
public final class LayoutDailyPagerContentDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutDailyPagerContentDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerContentDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyPagerContentDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the divider is added to it just when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyPagerContentDividerBinding bind(@NonNull View rootView) {
    return new LayoutDailyPagerContentDividerBinding(rootView);
  }
}
