/*
 * Binds one entry of the sign picker, a LinearLayout with an icon, a name text and a date text, to
 * typed fields. inflate expands the entry and passes its root to bind, which looks up the three
 * children in order. The binding is created only when all three are found; otherwise a
 * NullPointerException names the first missing one.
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
 * Binding for layout_constellation_type_item: one sign of the sign picker
 */
public final class LayoutConstellationTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemConstellationIcon;

  @NonNull
  public final TextView itemConstellationNameTv;

  @NonNull
  public final TextView itemConstellationDateTv;

  /**
   * Private, so callers obtain instances through inflate or bind, which check every view before
   * construction.
   */
  private LayoutConstellationTypeItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView itemConstellationIcon, @NonNull TextView itemConstellationNameTv, @NonNull TextView itemConstellationDateTv) {
    this.rootView = rootView;
    this.itemConstellationIcon = itemConstellationIcon;
    this.itemConstellationNameTv = itemConstellationNameTv;
    this.itemConstellationDateTv = itemConstellationDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConstellationTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConstellationTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then optionally calling addView keeps the root passed to bind the
    // entry's own view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_constellation_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConstellationTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so after a break it identifies exactly the
    // view that was not found; for example, a missing item_constellation_date_tv with the other
    // two present reports item_constellation_date_tv.
    missingId: {
      id = R.id.item_constellation_icon;
      AppCompatImageView itemConstellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationIcon == null) {
        break missingId;
      }

      id = R.id.item_constellation_name_tv;
      TextView itemConstellationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationNameTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_date_tv;
      TextView itemConstellationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationDateTv == null) {
        break missingId;
      }

      // The cast assumes the entry's root is a LinearLayout.
      return new LayoutConstellationTypeItemBinding((LinearLayout) rootView, itemConstellationIcon, itemConstellationNameTv, itemConstellationDateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
