/*
 * Binds the alert detail panel, a LinearLayout holding an image and six text views, to typed
 * fields for the alert list screen. inflate expands the layout and hands its root to bind, which
 * finds the seven children in order and builds the binding only when all are present. A missing
 * child ends the lookup and raises a NullPointerException that names that child's resource.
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
 * Binding for layout_alarm_detail_base: the alert detail panel of the alert list screen
 */
public final class LayoutAlarmDetailBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAlarmImage;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvStartTimeText;

  @NonNull
  public final TextView tvEndTimeText;

  @NonNull
  public final TextView tvSourceText;

  @NonNull
  public final TextView tvSummaryText;

  @NonNull
  public final TextView tvTextText;

  /**
   * Private so instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private LayoutAlarmDetailBaseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAlarmImage, @NonNull TextView tvDescTitle, @NonNull TextView tvStartTimeText, @NonNull TextView tvEndTimeText, @NonNull TextView tvSourceText, @NonNull TextView tvSummaryText, @NonNull TextView tvTextText) {
    this.rootView = rootView;
    this.ivAlarmImage = ivAlarmImage;
    this.tvDescTitle = tvDescTitle;
    this.tvStartTimeText = tvStartTimeText;
    this.tvEndTimeText = tvEndTimeText;
    this.tvSourceText = tvSourceText;
    this.tvSummaryText = tvSummaryText;
    this.tvTextText = tvTextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_alarm_detail_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmDetailBaseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path: break skips the return and
    // falls through to the throw, with id still set to the view that was not found.
    missingId: {
      id = R.id.iv_alarm_image;
      // No cast is written because findChildViewById is generic and infers the target type from
      // the assignment.
      AppCompatImageView ivAlarmImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmImage == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time_text;
      TextView tvStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeText == null) {
        break missingId;
      }

      id = R.id.tv_end_time_text;
      TextView tvEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeText == null) {
        break missingId;
      }

      id = R.id.tv_source_text;
      TextView tvSourceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceText == null) {
        break missingId;
      }

      id = R.id.tv_summary_text;
      TextView tvSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryText == null) {
        break missingId;
      }

      id = R.id.tv_text_text;
      TextView tvTextText = ViewBindings.findChildViewById(rootView, id);
      if (tvTextText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new LayoutAlarmDetailBaseBinding((LinearLayout) rootView, ivAlarmImage, tvDescTitle, tvStartTimeText, tvEndTimeText, tvSourceText, tvSummaryText, tvTextText);
    }
    // Example: if iv_alarm_image is found but tv_desc_title is not, id is R.id.tv_desc_title here,
    // so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
