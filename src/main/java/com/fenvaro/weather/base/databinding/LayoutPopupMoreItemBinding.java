/*
 * Binds one row of the "more" popup menu: an icon, a marker view and a text under a LinearLayout
 * root. inflate builds the layout and passes its root to bind. bind resolves the three children by
 * id and builds the binding only when all are found. Otherwise it throws with the resource name of
 * the first missing id.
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

public final class LayoutPopupMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  /**
   * Typed only as View; callers get just the base View API for it.
   */
  @NonNull
  public final View itemNewPoint;

  @NonNull
  public final MarqueeText itemText;

  /**
   * Called only from bind after every lookup succeeded.
   */
  private LayoutPopupMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull View itemNewPoint,
      @NonNull MarqueeText itemText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemNewPoint = itemNewPoint;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row's root while parent supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_popup_more_item, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMoreItemBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the throw after a break names the missing child.
    int id;
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_new_point;
      View itemNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemNewPoint == null) {
        break missingId;
      }

      id = R.id.item_text;
      MarqueeText itemText = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all three lookups, so a wrong root type
      // throws ClassCastException last.
      return new LayoutPopupMoreItemBinding((LinearLayout) rootView, itemIcon, itemNewPoint,
          itemText);
    }
    // Resolves the failing id to its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
