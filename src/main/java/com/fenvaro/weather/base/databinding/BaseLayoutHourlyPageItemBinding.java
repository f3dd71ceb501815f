/*
 * Binds the views of an hourly page item: a header subtree, wrapped in its own
 * LayoutHourlyPageHeaderBinding, and a RecyclerView under a LinearLayout root. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds both children by id, builds
 * the nested header binding and then constructs the instance. A missing id ends in a
 * NullPointerException that names the absent resource.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of base_layout_hourly_page_item: an hour page.
 */
public final class BaseLayoutHourlyPageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view_header view; reach the header's inner views through this
   * field, because this class keeps no direct field for them.
   */
  @NonNull
  public final LayoutHourlyPageHeaderBinding viewHeader;

  @NonNull
  public final RecyclerView viewHourWeatherRv;

  private BaseLayoutHourlyPageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHourlyPageHeaderBinding viewHeader, @NonNull RecyclerView viewHourWeatherRv) {
    this.rootView = rootView;
    this.viewHeader = viewHeader;
    this.viewHourWeatherRv = viewHourWeatherRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent; any attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_hourly_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared throw below, with id
    // recording which lookup failed.
    missingId: {
      id = R.id.view_header;
      View viewHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderView == null) {
        break missingId;
      }
      // The nested bind runs before view_hour_weather_rv is looked up, so any exception it throws
      // leaves this method before the RecyclerView is checked.
      LayoutHourlyPageHeaderBinding viewHeader = LayoutHourlyPageHeaderBinding.bind(viewHeaderView);

      id = R.id.view_hour_weather_rv;
      // If a view with this id is not a RecyclerView, this cast throws ClassCastException rather
      // than the missing-view exception.
      RecyclerView viewHourWeatherRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewHourWeatherRv == null) {
        break missingId;
      }

      return new BaseLayoutHourlyPageItemBinding((LinearLayout) rootView, viewHeader,
          viewHourWeatherRv);
    }
    // Only view_header or view_hour_weather_rv can be named here, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
