/*
 * Binds the alert header row, whose root ConstraintLayout also serves as holderTopDivMessage.
 * inflate builds the layout and hands its root to bind. bind checks three children in a fixed
 * order: the message icon, the "more" image and the message text. If one is missing, bind throws
 * and reports the first missing id in that order; otherwise it builds a binding that holds all of
 * them.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutHeaderAlertBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout holderTopDivMessage;

  @NonNull
  public final AppCompatImageView holderTopIvMessageIcon;

  @NonNull
  public final AppCompatImageView holderTopIvMessageMore;

  @NonNull
  public final AppCompatTextView holderTopTvMessage;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private LayoutHeaderAlertBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holderTopDivMessage,
      @NonNull AppCompatImageView holderTopIvMessageIcon,
      @NonNull AppCompatImageView holderTopIvMessageMore,
      @NonNull AppCompatTextView holderTopTvMessage) {
    this.rootView = rootView;
    this.holderTopDivMessage = holderTopDivMessage;
    this.holderTopIvMessageIcon = holderTopIvMessageIcon;
    this.holderTopIvMessageMore = holderTopIvMessageMore;
    this.holderTopTvMessage = holderTopTvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderAlertBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderAlertBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the header's own root.
    View root = inflater.inflate(R.layout.layout_header_alert_base, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderAlertBaseBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the id that was not found.
    int id;
    missingId: {
      // Cast at the start, so a root that is not a ConstraintLayout fails here before any child is
      // checked.
      ConstraintLayout holderTopDivMessage = (ConstraintLayout) rootView;

      id = R.id.holder_top_iv_message_icon;
      // A child of the wrong class under this id fails on the cast rather than taking the break.
      AppCompatImageView holderTopIvMessageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (holderTopIvMessageIcon == null) {
        break missingId;
      }

      id = R.id.holder_top_iv_message_more;
      AppCompatImageView holderTopIvMessageMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (holderTopIvMessageMore == null) {
        break missingId;
      }

      id = R.id.holder_top_tv_message;
      AppCompatTextView holderTopTvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (holderTopTvMessage == null) {
        break missingId;
      }

      return new LayoutHeaderAlertBaseBinding((ConstraintLayout) rootView, holderTopDivMessage,
          holderTopIvMessageIcon, holderTopIvMessageMore, holderTopTvMessage);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
