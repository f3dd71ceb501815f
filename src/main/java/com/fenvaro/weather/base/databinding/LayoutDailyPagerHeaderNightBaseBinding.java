/*
 * Holds typed references to the views of the night header layout, so callers skip repeated id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * five child views in a fixed order and fails with NullPointerException naming the first id it
 * cannot find.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.widget.view.SunriseView;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of layout_daily_pager_header_night_base: the night header of a day list.
 */
public final class LayoutDailyPagerHeaderNightBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView longDescTv;

  @NonNull
  public final SunriseView moonView;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Private, so every instance comes from bind, after each view has been checked for null.
   */
  private LayoutDailyPagerHeaderNightBaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTv, @NonNull ImageView iconImage, @NonNull TextView longDescTv,
      @NonNull SunriseView moonView, @NonNull TextView tempTv, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconImage = iconImage;
    this.longDescTv = longDescTv;
    this.moonView = moonView;
    this.tempTv = tempTv;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyPagerHeaderNightBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build params from, so
    // they are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyPagerHeaderNightBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params on root and returns root itself,
    // not parent. The addView below then does the attaching, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_daily_pager_header_night_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyPagerHeaderNightBaseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so on a break it names the missing view. If several
    // are missing, the first in this order is reported: without desc_tv and temp_tv, the message
    // names desc_tv.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.long_desc_tv;
      TextView longDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (longDescTv == null) {
        break missingId;
      }

      id = R.id.moon_view;
      SunriseView moonView = (SunriseView) ViewBindings.findChildViewById(rootView, id);
      if (moonView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      // viewRoot is the root itself rather than a child lookup, so it needs no null check and is
      // the same object getRoot returns.
      LinearLayout viewRoot = (LinearLayout) rootView;

      return new LayoutDailyPagerHeaderNightBaseBinding((LinearLayout) rootView, descTv, iconImage,
          longDescTv, moonView, tempTv, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
