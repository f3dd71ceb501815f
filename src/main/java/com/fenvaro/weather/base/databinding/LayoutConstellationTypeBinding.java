/*
 * Binds the sign picker sheet, a LinearLayout with a close button and a RecyclerView of signs, to
 * typed fields. inflate expands the sheet and passes its root to bind, which finds the button and
 * then the list. A binding is returned only if both exist.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_constellation_type: the sign picker sheet: the grid of signs and its close button
 */
public final class LayoutConstellationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemChangeConstellationCloseBtn;

  @NonNull
  public final RecyclerView constellationRv;

  private LayoutConstellationTypeBinding(@NonNull LinearLayout rootView, @NonNull Button itemChangeConstellationCloseBtn, @NonNull RecyclerView constellationRv) {
    this.rootView = rootView;
    this.itemChangeConstellationCloseBtn = itemChangeConstellationCloseBtn;
    this.constellationRv = constellationRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConstellationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConstellationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the sheet is added to it only
    // when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_constellation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConstellationTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is checked first, so if both views are missing the exception names
      // item_change_constellation_close_btn.
      id = R.id.item_change_constellation_close_btn;
      Button itemChangeConstellationCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeConstellationCloseBtn == null) {
        break missingId;
      }

      id = R.id.constellation_rv;
      RecyclerView constellationRv = ViewBindings.findChildViewById(rootView, id);
      if (constellationRv == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root cast expects a LinearLayout.
      return new LayoutConstellationTypeBinding((LinearLayout) rootView, itemChangeConstellationCloseBtn, constellationRv);
    }
    // Converts the id left by the failing lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
