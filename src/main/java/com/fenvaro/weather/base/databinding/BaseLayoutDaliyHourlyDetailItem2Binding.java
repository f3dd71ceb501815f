/*
 * Binds the views of the base_layout_daliy_hourly_detail_item_2 layout: an icon, a title, a value
 * and a separate unit TextView inside a LinearLayout root. The inflate overloads call bind on the
 * inflated root. bind checks four ids in order and throws a NullPointerException naming the first
 * missing one.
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
 * Views of base_layout_daliy_hourly_detail_item_2: one detail value as a list row.
 */
public final class BaseLayoutDaliyHourlyDetailItem2Binding implements ViewBinding {
  /**
   * The same object as itemRoot, because bind stores the root under both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailValueUnitTv;

  /**
   * Not found by id: bind assigns the root view to this field, so it is interchangeable with
   * getRoot().
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so within this class only bind can create instances, and only once all four looked-up
   * views are non-null.
   */
  private BaseLayoutDaliyHourlyDetailItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView detailValueUnitTv, @NonNull LinearLayout itemRoot,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.detailValueUnitTv = detailValueUnitTv;
    this.itemRoot = itemRoot;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the root is added to parent manually,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDaliyHourlyDetailItem2Binding bind(@NonNull View rootView) {
    int id;
    // A miss on any lookup breaks out with id still set to that lookup's id, which is then
    // reported.
    missingId: {
      id = R.id.detail_value_unit_tv;
      TextView detailValueUnitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailValueUnitTv == null) {
        break missingId;
      }

      // Root reuse rather than a lookup: this cast fails with a ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // rootView is cast once more here, so the first two LinearLayout arguments are the same
      // view.
      return new BaseLayoutDaliyHourlyDetailItem2Binding((LinearLayout) rootView, detailValueUnitTv,
          itemRoot, ivIcon, tvTitle, tvValue);
    }
    // Only reached through a break. The message gives the resource name of the first id, in lookup
    // order, that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
