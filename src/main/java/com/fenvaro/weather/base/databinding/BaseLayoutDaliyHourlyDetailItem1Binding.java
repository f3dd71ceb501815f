/*
 * Binds the views of the base_layout_daliy_hourly_detail_item_1 layout: an icon, a title, a value,
 * a unit and the layout that holds the value. The inflate overloads inflate that layout and call
 * bind. bind checks the five ids in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of base_layout_daliy_hourly_detail_item_1: one detail value in a column or grid.
 */
public final class BaseLayoutDaliyHourlyDetailItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A nested LinearLayout found under layout_value. Unlike in some sibling bindings, the root is
   * not reused as a field here.
   */
  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  /**
   * Private and reached only from bind, so every argument has already passed a null check.
   */
  private BaseLayoutDaliyHourlyDetailItem1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutValue, @NonNull TextView tvTitle,
      @NonNull TextView tvValue, @NonNull TextView tvValueUnit) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutValue = layoutValue;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching happens in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem1Binding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so a break leaves it holding exactly the id
    // that was missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_value;
      LinearLayout layoutValue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The unit text lives in its own TextView, separate from tvValue, so the number and its unit
      // can be set independently.
      id = R.id.tv_value_unit;
      TextView tvValueUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with a ClassCastException if the given
      // root is of another type.
      return new BaseLayoutDaliyHourlyDetailItem1Binding((LinearLayout) rootView, ivIcon,
          layoutValue, tvTitle, tvValue, tvValueUnit);
    }
    // Runs only after a break. The numeric id is turned into its resource name so the exception
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
