/*
 * Binds one grid cell of the current-conditions panel: an icon, a name, a value and a divider
 * under a LinearLayout root. inflate builds the layout and passes its root to bind. bind looks up
 * the four children in turn and builds the binding only if all are present. Otherwise it throws
 * with the resource name of the first id it could not find.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.view.widget.view.MarqueeText;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutMainHolderCurrentGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurrentIcon;

  @NonNull
  public final MarqueeText tvCurrentName;

  @NonNull
  public final MarqueeText tvCurrentValue;

  /**
   * Typed only as View; nothing beyond the base View API is exposed for it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind, after all four lookups succeeded.
   */
  private LayoutMainHolderCurrentGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCurrentIcon, @NonNull MarqueeText tvCurrentName,
      @NonNull MarqueeText tvCurrentValue, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCurrentIcon = ivCurrentIcon;
    this.tvCurrentName = tvCurrentName;
    this.tvCurrentValue = tvCurrentValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderCurrentGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the cell gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderCurrentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the cell's root, not parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_main_holder_current_grid_item, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderCurrentGridItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the throw below can report which child was missing.
    int id;
    // Each null lookup breaks to the throw; the return runs only when none did.
    missingId: {
      id = R.id.iv_current_icon;
      AppCompatImageView ivCurrentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentIcon == null) {
        break missingId;
      }

      id = R.id.tv_current_name;
      MarqueeText tvCurrentName = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentName == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      MarqueeText tvCurrentValue = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child has been found.
      return new LayoutMainHolderCurrentGridItemBinding((LinearLayout) rootView, ivCurrentIcon,
          tvCurrentName, tvCurrentValue, viewDivider);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
