/*
 * Binds the day-page list layout, whose root is a FrameLayout holding one RecyclerView, to typed
 * fields. inflate expands the layout without attaching it, optionally adds it to the parent, then
 * hands the root to bind. bind looks up the list and either builds the binding or throws, naming
 * the missing id.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of fragment_weather_daily_item2_base: a day page as a list.
 */
public final class FragmentWeatherDailyItem2BaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView detailRv;

  private FragmentWeatherDailyItem2BaseBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView detailRv) {
    this.rootView = rootView;
    this.detailRv = detailRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDailyItem2BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherDailyItem2BaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // params while keeping bind's root the inflated view itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_weather_daily_item2_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDailyItem2BaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_rv;
      RecyclerView detailRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentWeatherDailyItem2BaseBinding((FrameLayout) rootView, detailRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
