/*
 * Holds the five views of the hourly page header: a main icon and four texts. inflate creates the
 * layout and passes its root to bind. bind looks each view up by id under that root and builds the
 * binding only if none is null. Otherwise it throws NullPointerException naming the first id, in
 * lookup order, that was not found.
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
 * Views of layout_hourly_page_header: the header of an hour page.
 */
public final class LayoutHourlyPageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMainIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHowHour;

  @NonNull
  public final TextView tvMainDescribe;

  @NonNull
  public final TextView tvMainTemp;

  /**
   * Reached only through bind, so every field is non-null, matching its annotation.
   */
  private LayoutHourlyPageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMainIcon, @NonNull TextView tvDate, @NonNull TextView tvHowHour,
      @NonNull TextView tvMainDescribe, @NonNull TextView tvMainTemp) {
    this.rootView = rootView;
    this.ivMainIcon = ivMainIcon;
    this.tvDate = tvDate;
    this.tvHowHour = tvHowHour;
    this.tvMainDescribe = tvMainDescribe;
    this.tvMainTemp = tvMainTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourlyPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which gives a detached root with no parent to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHourlyPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here plus the explicit addView keeps the returned root as the layout's own
    // LinearLayout; with attach true, inflate would return parent instead. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hourly_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHourlyPageHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set. For example, a header
    // without tv_how_hour reports that id even if tv_main_describe and tv_main_temp are also
    // absent.
    missingId: {
      id = R.id.iv_main_icon;
      ImageView ivMainIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMainIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_how_hour;
      TextView tvHowHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHowHour == null) {
        break missingId;
      }

      id = R.id.tv_main_describe;
      TextView tvMainDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainDescribe == null) {
        break missingId;
      }

      id = R.id.tv_main_temp;
      TextView tvMainTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainTemp == null) {
        break missingId;
      }

      return new LayoutHourlyPageHeaderBinding((LinearLayout) rootView, ivMainIcon, tvDate,
          tvHowHour, tvMainDescribe, tvMainTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
