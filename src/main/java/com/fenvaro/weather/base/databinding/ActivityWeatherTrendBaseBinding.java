/*
 * Gives typed access to every view in the activity_weather_trend_base layout, so callers reach
 * them without repeated lookups. Both inflate overloads inflate that layout and pass its root to
 * bind, and a caller that already has an inflated root can call bind directly. bind looks up each
 * required view in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming that view's resource id. Only when every lookup succeeds does it
 * call the private constructor, so an instance never exists with a null field. The object holds
 * only view references, and they stay fixed for its lifetime.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of activity_weather_trend_base: five trend charts (feels-like, wind, precipitation,
     visibility, UV), each with its title, scale and scroller.
 */
public final class ActivityWeatherTrendBaseBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ScrollView, and the same object
   * is also stored in scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under btn_inf. Like every child field here, bind confirms it is present before the
   * constructor runs.
   */
  @NonNull
  public final ImageView btnInf;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return one
   * and the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Toggle found under sw_rain. The binding only stores it; its checked state and listeners are
   * set by the code that uses this binding.
   */
  @NonNull
  public final SwitchCompat swRain;

  /**
   * Nested binding, made by passing the view found under title_view to
   * LayoutPagerTitleBaseBinding.bind. That view's own children are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * This field and uvIndexValueNow are found under their own ids and are not part of the
   * seven-view UV chart group declared further down.
   */
  @NonNull
  public final ImageView uvIndexInfo;

  @NonNull
  public final TextView uvIndexValueNow;

  /**
   * Feels-like group. Each of the five chart groups that follow has the same seven members in this
   * order: a CatalogView, a TrendLineChartView, a TrendHorizontalScrollView, a title TextView, a
   * title background View, a content background View and a divider View.
   */
  @NonNull
  public final CatalogView feelLikeCatalog;

  @NonNull
  public final TrendLineChartView feelLikeChart;

  @NonNull
  public final TrendHorizontalScrollView feelLikeScroll;

  @NonNull
  public final TextView feelLikeTitle;

  @NonNull
  public final View feelLikeTitleBgView;

  @NonNull
  public final View feelLikeContentBgView;

  @NonNull
  public final View viewDividerLineFeelLike;

  /**
   * Wind group, laid out like the feels-like group. Its catalog, chart, scroll and title ids use
   * the wind_speed prefix, but its two background ids use only wind.
   */
  @NonNull
  public final CatalogView windSpeedCatalog;

  @NonNull
  public final TrendLineChartView windSpeedChart;

  @NonNull
  public final TrendHorizontalScrollView windSpeedScroll;

  @NonNull
  public final TextView windSpeedTitle;

  @NonNull
  public final View windTitleBgView;

  @NonNull
  public final View windContentBgView;

  @NonNull
  public final View viewDividerLineWind;

  /**
   * Precipitation group, with the same seven-member layout and matching precipitation_ ids.
   */
  @NonNull
  public final CatalogView precipitationCatalog;

  @NonNull
  public final TrendLineChartView precipitationChart;

  @NonNull
  public final TrendHorizontalScrollView precipitationScroll;

  @NonNull
  public final TextView precipitationTitle;

  @NonNull
  public final View precipitationTitleBgView;

  @NonNull
  public final View precipitationContentBgView;

  @NonNull
  public final View viewDividerLinePrecipitation;

  /**
   * Visibility group, with the same seven-member layout and matching visibility_ ids.
   */
  @NonNull
  public final CatalogView visibilityCatalog;

  @NonNull
  public final TrendLineChartView visibilityChart;

  @NonNull
  public final TrendHorizontalScrollView visibilityScroll;

  @NonNull
  public final TextView visibilityTitle;

  @NonNull
  public final View visibilityTitleBgView;

  @NonNull
  public final View visibilityContentBgView;

  @NonNull
  public final View viewDividerLineVisibility;

  /**
   * UV group, with the same seven-member layout and matching uv_index_ ids.
   */
  @NonNull
  public final CatalogView uvIndexCatalog;

  @NonNull
  public final TrendLineChartView uvIndexChart;

  @NonNull
  public final TrendHorizontalScrollView uvIndexScroll;

  @NonNull
  public final TextView uvIndexTitle;

  @NonNull
  public final View uvIndexTitleBgView;

  @NonNull
  public final View uvIndexContentBgView;

  @NonNull
  public final View viewDividerLineUvIndex;

  /**
   * Private, so within this class only bind can call it, and bind passes only references it has
   * already checked for null. Argument order must match the field order that bind passes, because
   * several parameters share a type (View, TextView) and the compiler cannot catch a swapped pair.
   */
  private ActivityWeatherTrendBaseBinding(@NonNull ScrollView rootView, @NonNull ImageView btnInf,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat swRain,
      @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull ImageView uvIndexInfo,
      @NonNull TextView uvIndexValueNow, @NonNull CatalogView feelLikeCatalog,
      @NonNull TrendLineChartView feelLikeChart, @NonNull TrendHorizontalScrollView feelLikeScroll,
      @NonNull TextView feelLikeTitle, @NonNull View feelLikeTitleBgView,
      @NonNull View feelLikeContentBgView, @NonNull View viewDividerLineFeelLike,
      @NonNull CatalogView windSpeedCatalog, @NonNull TrendLineChartView windSpeedChart,
      @NonNull TrendHorizontalScrollView windSpeedScroll, @NonNull TextView windSpeedTitle,
      @NonNull View windTitleBgView, @NonNull View windContentBgView,
      @NonNull View viewDividerLineWind, @NonNull CatalogView precipitationCatalog,
      @NonNull TrendLineChartView precipitationChart,
      @NonNull TrendHorizontalScrollView precipitationScroll, @NonNull TextView precipitationTitle,
      @NonNull View precipitationTitleBgView, @NonNull View precipitationContentBgView,
      @NonNull View viewDividerLinePrecipitation, @NonNull CatalogView visibilityCatalog,
      @NonNull TrendLineChartView visibilityChart,
      @NonNull TrendHorizontalScrollView visibilityScroll, @NonNull TextView visibilityTitle,
      @NonNull View visibilityTitleBgView, @NonNull View visibilityContentBgView,
      @NonNull View viewDividerLineVisibility, @NonNull CatalogView uvIndexCatalog,
      @NonNull TrendLineChartView uvIndexChart, @NonNull TrendHorizontalScrollView uvIndexScroll,
      @NonNull TextView uvIndexTitle, @NonNull View uvIndexTitleBgView,
      @NonNull View uvIndexContentBgView, @NonNull View viewDividerLineUvIndex) {
    this.rootView = rootView;
    this.btnInf = btnInf;
    this.scrollView = scrollView;
    this.swRain = swRain;
    this.titleView = titleView;
    this.uvIndexInfo = uvIndexInfo;
    this.uvIndexValueNow = uvIndexValueNow;
    this.feelLikeCatalog = feelLikeCatalog;
    this.feelLikeChart = feelLikeChart;
    this.feelLikeScroll = feelLikeScroll;
    this.feelLikeTitle = feelLikeTitle;
    this.feelLikeTitleBgView = feelLikeTitleBgView;
    this.feelLikeContentBgView = feelLikeContentBgView;
    this.viewDividerLineFeelLike = viewDividerLineFeelLike;
    this.windSpeedCatalog = windSpeedCatalog;
    this.windSpeedChart = windSpeedChart;
    this.windSpeedScroll = windSpeedScroll;
    this.windSpeedTitle = windSpeedTitle;
    this.windTitleBgView = windTitleBgView;
    this.windContentBgView = windContentBgView;
    this.viewDividerLineWind = viewDividerLineWind;
    this.precipitationCatalog = precipitationCatalog;
    this.precipitationChart = precipitationChart;
    this.precipitationScroll = precipitationScroll;
    this.precipitationTitle = precipitationTitle;
    this.precipitationTitleBgView = precipitationTitleBgView;
    this.precipitationContentBgView = precipitationContentBgView;
    this.viewDividerLinePrecipitation = viewDividerLinePrecipitation;
    this.visibilityCatalog = visibilityCatalog;
    this.visibilityChart = visibilityChart;
    this.visibilityScroll = visibilityScroll;
    this.visibilityTitle = visibilityTitle;
    this.visibilityTitleBgView = visibilityTitleBgView;
    this.visibilityContentBgView = visibilityContentBgView;
    this.viewDividerLineVisibility = viewDividerLineVisibility;
    this.uvIndexCatalog = uvIndexCatalog;
    this.uvIndexChart = uvIndexChart;
    this.uvIndexScroll = uvIndexScroll;
    this.uvIndexTitle = uvIndexTitle;
    this.uvIndexTitleBgView = uvIndexTitleBgView;
    this.uvIndexContentBgView = uvIndexContentBgView;
    this.viewDividerLineUvIndex = viewDividerLineUvIndex;
  }

  /**
   * Satisfies ViewBinding by returning the stored ScrollView root, which is the view to pass to
   * setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then gets no layout params from a parent
   * and must be attached by the caller.
   */
  @NonNull
  public static ActivityWeatherTrendBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityWeatherTrendBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to build the
    // root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_weather_trend_base, parent, false);
    // With attachToParent false, the root is returned detached, even if a parent was given.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing a required id fails in the same way
    // whether it was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherTrendBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break jumps
    // past the return.
    int id;
    // Each lookup first stores its id, then breaks out of this block if the view is absent.
    // Control falls out of the block only on a miss, so the first missing id in lookup order is
    // the one reported.
    missingId: {
      id = R.id.btn_inf;
      // Each lookup casts its result to the field's type. A view that exists under the id but has
      // an unrelated type fails with a ClassCastException, not the missing-view exception.
      ImageView btnInf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnInf == null) {
        break missingId;
      }

      // Needs no lookup or null check, because it is the root itself. The cast fails if the root
      // passed to bind is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sw_rain;
      SwitchCompat swRain = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swRain == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Fetched as a plain View first so the null check runs before the nested bind. Passing null
      // to the nested bind would lose the named missing-id error.
      View titleViewView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

      id = R.id.uv_index_info;
      ImageView uvIndexInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexInfo == null) {
        break missingId;
      }

      id = R.id.uv_index_value_now;
      TextView uvIndexValueNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexValueNow == null) {
        break missingId;
      }

      id = R.id.feel_like_catalog;
      // From here, each chart group is checked in field order: catalog, chart, scroll, title,
      // title background, content background, divider.
      CatalogView feelLikeCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeCatalog == null) {
        break missingId;
      }

      id = R.id.feel_like_chart;
      TrendLineChartView feelLikeChart = (
          TrendLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeChart == null) {
        break missingId;
      }

      id = R.id.feel_like_scroll;
      TrendHorizontalScrollView feelLikeScroll = (
          TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeScroll == null) {
        break missingId;
      }

      id = R.id.feel_like_title;
      TextView feelLikeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeTitle == null) {
        break missingId;
      }

      id = R.id.feel_like_title_bg_view;
      View feelLikeTitleBgView = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeTitleBgView == null) {
        break missingId;
      }

      id = R.id.feel_like_content_bg_view;
      View feelLikeContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeContentBgView == null) {
        break missingId;
      }

      id = R.id.view_divider_line_feel_like;
      View viewDividerLineFeelLike = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLineFeelLike == null) {
        break missingId;
      }

      // Wind group lookups. The ids switch between the wind_speed and wind prefixes exactly as the
      // field names do.
      id = R.id.wind_speed_catalog;
      CatalogView windSpeedCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, id);
      if (windSpeedCatalog == null) {
        break missingId;
      }

      id = R.id.wind_speed_chart;
      TrendLineChartView windSpeedChart = (
          TrendLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (windSpeedChart == null) {
        break missingId;
      }

      id = R.id.wind_speed_scroll;
      TrendHorizontalScrollView windSpeedScroll = (
          TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (windSpeedScroll == null) {
        break missingId;
      }

      id = R.id.wind_speed_title;
      TextView windSpeedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (windSpeedTitle == null) {
        break missingId;
      }

      id = R.id.wind_title_bg_view;
      View windTitleBgView = ViewBindings.findChildViewById(rootView, id);
      if (windTitleBgView == null) {
        break missingId;
      }

      id = R.id.wind_content_bg_view;
      View windContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (windContentBgView == null) {
        break missingId;
      }

      id = R.id.view_divider_line_wind;
      View viewDividerLineWind = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLineWind == null) {
        break missingId;
      }

      // Precipitation group lookups, same order as the other groups.
      id = R.id.precipitation_catalog;
      CatalogView precipitationCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationCatalog == null) {
        break missingId;
      }

      id = R.id.precipitation_chart;
      TrendLineChartView precipitationChart = (
          TrendLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationChart == null) {
        break missingId;
      }

      id = R.id.precipitation_scroll;
      TrendHorizontalScrollView precipitationScroll = (
          TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationScroll == null) {
        break missingId;
      }

      id = R.id.precipitation_title;
      TextView precipitationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationTitle == null) {
        break missingId;
      }

      id = R.id.precipitation_title_bg_view;
      View precipitationTitleBgView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationTitleBgView == null) {
        break missingId;
      }

      id = R.id.precipitation_content_bg_view;
      View precipitationContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationContentBgView == null) {
        break missingId;
      }

      id = R.id.view_divider_line_precipitation;
      View viewDividerLinePrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLinePrecipitation == null) {
        break missingId;
      }

      // Visibility group lookups, same order as the other groups.
      id = R.id.visibility_catalog;
      CatalogView visibilityCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityCatalog == null) {
        break missingId;
      }

      id = R.id.visibility_chart;
      TrendLineChartView visibilityChart = (
          TrendLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityChart == null) {
        break missingId;
      }

      id = R.id.visibility_scroll;
      TrendHorizontalScrollView visibilityScroll = (
          TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityScroll == null) {
        break missingId;
      }

      id = R.id.visibility_title;
      TextView visibilityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityTitle == null) {
        break missingId;
      }

      id = R.id.visibility_title_bg_view;
      View visibilityTitleBgView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTitleBgView == null) {
        break missingId;
      }

      id = R.id.visibility_content_bg_view;
      View visibilityContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityContentBgView == null) {
        break missingId;
      }

      id = R.id.view_divider_line_visibility;
      View viewDividerLineVisibility = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLineVisibility == null) {
        break missingId;
      }

      // UV group lookups, same order as the other groups.
      id = R.id.uv_index_catalog;
      CatalogView uvIndexCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexCatalog == null) {
        break missingId;
      }

      id = R.id.uv_index_chart;
      TrendLineChartView uvIndexChart = (
          TrendLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexChart == null) {
        break missingId;
      }

      id = R.id.uv_index_scroll;
      TrendHorizontalScrollView uvIndexScroll = (
          TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexScroll == null) {
        break missingId;
      }

      id = R.id.uv_index_title;
      TextView uvIndexTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uvIndexTitle == null) {
        break missingId;
      }

      id = R.id.uv_index_title_bg_view;
      View uvIndexTitleBgView = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexTitleBgView == null) {
        break missingId;
      }

      id = R.id.uv_index_content_bg_view;
      View uvIndexContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexContentBgView == null) {
        break missingId;
      }

      // Last required view. Reaching the return below means that every lookup before it found its
      // view.
      id = R.id.view_divider_line_uv_index;
      View viewDividerLineUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLineUvIndex == null) {
        break missingId;
      }

      // rootView is cast again here, so the root and scrollView arguments refer to the same
      // object.
      return new ActivityWeatherTrendBaseBinding((ScrollView) rootView, btnInf, scrollView, swRain,
          titleView, uvIndexInfo, uvIndexValueNow, feelLikeCatalog, feelLikeChart, feelLikeScroll,
          feelLikeTitle, feelLikeTitleBgView, feelLikeContentBgView, viewDividerLineFeelLike,
          windSpeedCatalog, windSpeedChart, windSpeedScroll, windSpeedTitle, windTitleBgView,
          windContentBgView, viewDividerLineWind, precipitationCatalog, precipitationChart,
          precipitationScroll, precipitationTitle, precipitationTitleBgView,
          precipitationContentBgView, viewDividerLinePrecipitation, visibilityCatalog,
          visibilityChart, visibilityScroll, visibilityTitle, visibilityTitleBgView,
          visibilityContentBgView, viewDividerLineVisibility, uvIndexCatalog, uvIndexChart,
          uvIndexScroll, uvIndexTitle, uvIndexTitleBgView, uvIndexContentBgView,
          viewDividerLineUvIndex);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it can throw if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, whose message carries that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
