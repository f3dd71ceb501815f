/*
 * Binds one alert list row, a LinearLayout with a colour image, a title and a summary text, to
 * typed fields. inflate creates the row without attaching it unless asked and passes the root to
 * bind. bind looks up the three children in order and, if any is absent, throws naming the first
 * missing one.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_alarm_item_base: one row of the alert list
 */
public final class LayoutAlarmItemBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivColorItem;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvSummary;

  private LayoutAlarmItemBaseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivColorItem, @NonNull TextView tvSummaryTitle, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.ivColorItem = ivColorItem;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the row afterwards keeps the returned root the row itself rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alarm_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmItemBaseBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so a row missing both tv_summary_title and tv_summary reports
    // tv_summary_title.
    missingId: {
      id = R.id.iv_color_item;
      AppCompatImageView ivColorItem = ViewBindings.findChildViewById(rootView, id);
      if (ivColorItem == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here rather
      // than at lookup.
      return new LayoutAlarmItemBaseBinding((LinearLayout) rootView, ivColorItem, tvSummaryTitle, tvSummary);
    }
    // The numeric id is converted to its resource name for the message; this line is reached only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
