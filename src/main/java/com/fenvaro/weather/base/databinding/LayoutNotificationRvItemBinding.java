/*
 * Binds a notification-style list item: an image, a name and a selection mark inside a CardView
 * root. inflate builds the layout and hands its root to bind. bind finds the three children by id
 * and returns a binding only if all exist. Otherwise it throws, naming the first id it failed to
 * find.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.fenvaro.weather.view.widget.view.MarqueeText;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutNotificationRvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final MarqueeText itemName;

  /**
   * A separate image view from itemImage; both are resolved by their own ids.
   */
  @NonNull
  public final AppCompatImageView itemSelected;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private LayoutNotificationRvItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView itemImage, @NonNull MarqueeText itemName,
      @NonNull AppCompatImageView itemSelected) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_notification_rv_item, parent, false);
    // attachToParent true needs a non-null parent since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationRvItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw can report it after a break.
    int id;
    missingId: {
      id = R.id.item_image;
      AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      MarqueeText itemName = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_selected;
      AppCompatImageView itemSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a wrong root type throws ClassCastException
      // only after all three children were found.
      return new LayoutNotificationRvItemBinding((CardView) rootView, itemImage, itemName,
          itemSelected);
    }
    // Converts the failing id to its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
