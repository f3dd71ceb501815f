/*
 * Collects the views of activity_weather_hourly_base into one object; the root is a
 * CoordinatorLayout. The views are an AppBarLayout, a LinearLayout contentTitleBar, three
 * TextViews for date, temperature and feels-like temperature, a divider, a ViewPager2 of hour
 * pages, a TabRecyclerView of hour tabs, a loading ProgressBar and a nested title binding. inflate
 * builds the layout, and bind resolves all ten ids in field order. It returns a new instance only
 * if every lookup succeeds. The first null result ends the search, and bind throws a
 * NullPointerException naming that id. bind sets no visibility and links no tabs to pages; it only
 * stores references.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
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
 * Views of activity_weather_hourly_base: the hour tabs over the hour pages.
 */
public final class ActivityWeatherHourlyBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentTitleBar;

  @NonNull
  public final TextView dateTv;

  /**
   * Plain View, so bind applies no cast and any view type with id divider_view is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView feelLikeTempTv;

  @NonNull
  public final ViewPager2 hourlyPager;

  /**
   * Held as the app's TabRecyclerView; the explicit cast in bind fails with ClassCastException for
   * any other view type.
   */
  @NonNull
  public final TabRecyclerView hourlyRv;

  /**
   * Only referenced here; bind leaves its visibility as the layout sets it.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityWeatherHourlyBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout contentTitleBar, @NonNull TextView dateTv,
      @NonNull View dividerView, @NonNull TextView feelLikeTempTv, @NonNull ViewPager2 hourlyPager,
      @NonNull TabRecyclerView hourlyRv, @NonNull ProgressBar loadingBar, @NonNull TextView tempTv,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentTitleBar = contentTitleBar;
    this.dateTv = dateTv;
    this.dividerView = dividerView;
    this.feelLikeTempTv = feelLikeTempTv;
    this.hourlyPager = hourlyPager;
    this.hourlyRv = hourlyRv;
    this.loadingBar = loadingBar;
    this.tempTv = tempTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityWeatherHourlyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather_hourly_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_title_bar;
      // The explicit casts here and below apply to the generic result; a view of another type with
      // this id throws ClassCastException instead of the missing-view NullPointerException.
      LinearLayout contentTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentTitleBar == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.feel_like_temp_tv;
      TextView feelLikeTempTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeTempTv == null) {
        break missingId;
      }

      id = R.id.hourly_pager;
      ViewPager2 hourlyPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (hourlyPager == null) {
        break missingId;
      }

      id = R.id.hourly_rv;
      TabRecyclerView hourlyRv = (TabRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hourlyRv == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleViewView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewView == null) {
        break missingId;
      }
      // Built last, after nine successful lookups; exceptions from
      // LayoutPagerTitleBaseBinding.bind propagate out of bind uncaught.
      LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

      // The root cast requires the layout's top element to be a CoordinatorLayout.
      return new ActivityWeatherHourlyBaseBinding((CoordinatorLayout) rootView, appBar,
          contentTitleBar, dateTv, dividerView, feelLikeTempTv, hourlyPager, hourlyRv, loadingBar,
          tempTv, titleView);
    }
    // Example: if hourly_pager is absent, the five lookups from app_bar to feel_like_temp_tv
    // succeed, the sixth returns null, and the message names hourly_pager. hourly_rv, loading_bar,
    // temp_tv and title_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
