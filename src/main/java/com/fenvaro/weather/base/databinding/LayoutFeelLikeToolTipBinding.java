/*
 * Binds the feels-like tooltip card to its image and value views. inflate builds the layout and
 * passes the root to bind. bind resolves both children and uses the root CardView as both rootView
 * and itemParent. If a child is not found, bind throws with the name of the first missing id,
 * checking image before value.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutFeelLikeToolTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final CardView itemParent;

  @NonNull
  public final AppCompatTextView value;

  private LayoutFeelLikeToolTipBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull CardView itemParent, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.image = image;
    this.itemParent = itemParent;
    this.value = value;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeelLikeToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeelLikeToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the card itself, while parent still shapes its
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(weather.forecast.alerts.widget.pro.R.layout.layout_feel_like_tool_tip,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeelLikeToolTipBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name the one that failed.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast after the image lookup, so a non-CardView root with a missing image reports the
      // missing id instead of a ClassCastException.
      CardView itemParent = (CardView) rootView;

      id = weather.forecast.alerts.widget.pro.R.id.value;
      AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LayoutFeelLikeToolTipBinding((CardView) rootView, image, itemParent, value);
    }
    // The failing id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
