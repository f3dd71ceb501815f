/*
 * Binds a news list item: an ad container, an icon, an image and three text views under a
 * ConstraintLayout root, which also appears as itemRoot. inflate builds the layout and hands its
 * root to bind. bind looks up six children by id and casts the root between the third and fourth
 * lookups. The first missing child stops bind with an exception naming its id; only a full set of
 * views produces a binding.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutMainHolderNewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout container found by id, held alongside the text and image views.
   */
  @NonNull
  public final FrameLayout itemAd;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * Same object as rootView; bind takes it from the root, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView itemSource;

  @NonNull
  public final AppCompatTextView itemText;

  @NonNull
  public final AppCompatTextView itemTitle;

  /**
   * Called only from bind once all six lookups have returned non-null.
   */
  private LayoutMainHolderNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemAd, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatImageView itemImage, @NonNull ConstraintLayout itemRoot,
      @NonNull AppCompatTextView itemSource, @NonNull AppCompatTextView itemText,
      @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.itemAd = itemAd;
    this.itemIcon = itemIcon;
    this.itemImage = itemImage;
    this.itemRoot = itemRoot;
    this.itemSource = itemSource;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root while parent, if given, still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.layout_main_holder_news_item, parent, false);
    // A non-null parent is required when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderNewsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the id that failed is still known after a break.
    int id;
    // Lookups run in a fixed order: ad, icon, image, source, text, title. That order decides which
    // missing id is reported when several are absent.
    missingId: {
      id = R.id.item_ad;
      FrameLayout itemAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemAd == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The cast sits after three lookups, so a wrong root type fails here only if item_ad,
      // item_icon and item_image were all found first.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.item_source;
      AppCompatTextView itemSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSource == null) {
        break missingId;
      }

      id = R.id.item_text;
      AppCompatTextView itemText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new LayoutMainHolderNewsItemBinding((ConstraintLayout) rootView, itemAd, itemIcon,
          itemImage, itemRoot, itemSource, itemText, itemTitle);
    }
    // The failing id becomes its full package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
