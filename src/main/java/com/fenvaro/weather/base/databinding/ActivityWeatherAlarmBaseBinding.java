/*
 * Collects the views of activity_weather_alarm_base: a title bar, a RecyclerView list, a
 * NestedScrollView and a detail panel. The title bar and the detail panel are wrapped in their own
 * nested bindings. inflate builds the layout and passes the root to bind. bind resolves the four
 * ids in order and builds each nested binding as soon as its view is found. The first missing id
 * ends the search and is reported by name in a NullPointerException. On success, the LinearLayout
 * root and the four references go to the private constructor.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_weather_alarm_base: the alert list screen: title, list and detail panel
 */
public final class ActivityWeatherAlarmBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final RecyclerView alarmRecycler;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Nested binding for the alarm detail layout, built from the view with id detail_view.
   */
  @NonNull
  public final LayoutAlarmDetailBaseBinding detailView;

  private ActivityWeatherAlarmBaseBinding(@NonNull LinearLayout rootView, @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull RecyclerView alarmRecycler, @NonNull NestedScrollView nestedScrollView, @NonNull LayoutAlarmDetailBaseBinding detailView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.alarmRecycler = alarmRecycler;
    this.nestedScrollView = nestedScrollView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherAlarmBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherAlarmBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters; attaching happens below so the returned
    // view is always this layout's root.
    View root = inflater.inflate(R.layout.activity_weather_alarm_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherAlarmBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title_view is also looked up by other bindings in this package; each lookup searches only
      // under its own rootView.
      id = R.id.title_view;
      View titleViewView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

      id = R.id.alarm_recycler;
      RecyclerView alarmRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alarmRecycler == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      View detailViewView = ViewBindings.findChildViewById(rootView, id);
      if (detailViewView == null) {
        break missingId;
      }
      // Built only after the three earlier lookups succeed, so a missing detail_view is reported
      // before LayoutAlarmDetailBaseBinding.bind is ever called.
      LayoutAlarmDetailBaseBinding detailView = LayoutAlarmDetailBaseBinding.bind(detailViewView);

      return new ActivityWeatherAlarmBaseBinding((LinearLayout) rootView, titleView, alarmRecycler, nestedScrollView, detailView);
    }
    // id holds the first id whose lookup returned null, for example alarm_recycler when both the
    // list and the detail view are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
