/*
 * Binds the feels-like temperature chart layout to typed view references. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id and
 * returns a binding only when all eight are found. The root RelativeLayout is exposed both through
 * getRoot and as feelLikeCard, so those two refer to one object. The first lookup that fails stops
 * bind and throws with that id's resource name, so a layout edit that drops or renames a child
 * fails at bind time rather than later.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutFeelLikeTempChartBinding implements ViewBinding {
  /**
   * Returned by getRoot; feelLikeCard holds the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind takes it from the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout feelLikeCard;

  @NonNull
  public final CatalogView feelLikeCatalog;

  @NonNull
  public final TrendLineChartView feelLikeChart;

  /**
   * Typed only as View, so anything beyond the base View API needs a cast by the caller.
   */
  @NonNull
  public final View feelLikePointView;

  @NonNull
  public final TrendHorizontalScrollView feelLikeScroll;

  @NonNull
  public final AppCompatTextView feelLikeTitle;

  @NonNull
  public final TextView feelLikeValueNow;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final View viewDividerLine;

  /**
   * Private, so instances come only from bind, which returns before reaching this constructor if
   * any lookup came back null.
   */
  private LayoutFeelLikeTempChartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feelLikeCard, @NonNull CatalogView feelLikeCatalog,
      @NonNull TrendLineChartView feelLikeChart, @NonNull View feelLikePointView,
      @NonNull TrendHorizontalScrollView feelLikeScroll,
      @NonNull AppCompatTextView feelLikeTitle, @NonNull TextView feelLikeValueNow,
      @NonNull AppCompatImageView itemIcon, @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.feelLikeCard = feelLikeCard;
    this.feelLikeCatalog = feelLikeCatalog;
    this.feelLikeChart = feelLikeChart;
    this.feelLikePointView = feelLikePointView;
    this.feelLikeScroll = feelLikeScroll;
    this.feelLikeTitle = feelLikeTitle;
    this.feelLikeValueNow = feelLikeValueNow;
    this.itemIcon = itemIcon;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeelLikeTempChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeelLikeTempChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot false
    // makes inflate return the layout's own root instead of the parent; attaching, if asked for,
    // is done next.
    View root = inflater.inflate(R.layout.layout_feel_like_temp_chart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFeelLikeTempChartBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the id that was not
    // found.
    int id;
    // Labeled block: every failed lookup breaks out to the throw after it, and only the path where
    // all lookups succeed reaches the return.
    missingId: {
      // Cast before any id is checked, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-id error.
      RelativeLayout feelLikeCard = (RelativeLayout) rootView;

      id = R.id.feel_like_catalog;
      // A view found under this id but of another class fails on the cast rather than taking the
      // break.
      CatalogView feelLikeCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeCatalog == null) {
        break missingId;
      }

      id = R.id.feel_like_chart;
      TrendLineChartView feelLikeChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeChart == null) {
        break missingId;
      }

      id = R.id.feel_like_point_view;
      View feelLikePointView = ViewBindings.findChildViewById(rootView, id);
      if (feelLikePointView == null) {
        break missingId;
      }

      id = R.id.feel_like_scroll;
      TrendHorizontalScrollView feelLikeScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeScroll == null) {
        break missingId;
      }

      id = R.id.feel_like_title;
      AppCompatTextView feelLikeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeTitle == null) {
        break missingId;
      }

      id = R.id.feel_like_value_now;
      TextView feelLikeValueNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeValueNow == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      return new LayoutFeelLikeTempChartBinding((RelativeLayout) rootView, feelLikeCard,
          feelLikeCatalog, feelLikeChart, feelLikePointView, feelLikeScroll, feelLikeTitle,
          feelLikeValueNow, itemIcon, viewDividerLine);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so a missing
    // chart is reported by a name ending in id/feel_like_chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
