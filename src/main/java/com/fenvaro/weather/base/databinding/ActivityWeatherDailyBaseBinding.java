/*
 * Wraps the views of activity_weather_daily_base, whose root is a CoordinatorLayout. These are an
 * AppBarLayout, a ViewPager2 for day pages, a TabRecyclerView for day tabs, a divider and a nested
 * title binding. inflate creates the tree from that layout, and bind fetches the five ids in a
 * fixed order, wrapping the title view in its own binding last. Any missing id aborts bind with a
 * NullPointerException that names it. bind only stores the references; it does not connect the
 * tabs to the pager.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of activity_weather_daily_base: the day tabs over the day pages.
 */
public final class ActivityWeatherDailyBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 dailyPager;

  /**
   * Held as the app's TabRecyclerView; the explicit cast in bind throws ClassCastException if
   * daily_rv is any other view type.
   */
  @NonNull
  public final TabRecyclerView dailyRv;

  /**
   * Plain View, so bind accepts any view type with id divider_view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityWeatherDailyBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPager2 dailyPager,
      @NonNull TabRecyclerView dailyRv, @NonNull View dividerView,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dailyPager = dailyPager;
    this.dailyRv = dailyRv;
    this.dividerView = dividerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherDailyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityWeatherDailyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather_daily_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherDailyBaseBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.daily_pager;
      ViewPager2 dailyPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (dailyPager == null) {
        break missingId;
      }

      id = R.id.daily_rv;
      TabRecyclerView dailyRv = (TabRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleViewView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewView == null) {
        break missingId;
      }
      // Created last, after four successful lookups; exceptions from
      // LayoutPagerTitleBaseBinding.bind pass out of bind uncaught.
      LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

      // The root cast requires the layout's top element to be a CoordinatorLayout.
      return new ActivityWeatherDailyBaseBinding((CoordinatorLayout) rootView, appBar, dailyPager,
          dailyRv, dividerView, titleView);
    }
    // Example: if divider_view and title_view are both absent, the search stops at divider_view
    // and only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
