/*
 * Binds the day-page layout to typed fields: a NestedScrollView root with a content layout, an
 * included header and three detail columns. inflate builds the view tree and passes its root to
 * bind, which looks up each child in a fixed order and stops at the first one absent. The header
 * is bound through LayoutDailyPagerHeaderBaseBinding.bind, so the header's own required views are
 * checked as part of this call.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of fragment_weather_daily_item_base: a day page with its header and up to three columns of
 * details.
 */
public final class FragmentWeatherDailyItemBaseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout itemListLayout;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Wraps the included header's views rather than a single view, so callers reach the header's
   * children through this nested binding.
   */
  @NonNull
  public final LayoutDailyPagerHeaderBaseBinding layoutHeader;

  @NonNull
  public final LinearLayout listOne;

  @NonNull
  public final LinearLayout listThree;

  @NonNull
  public final LinearLayout listTwo;

  private FragmentWeatherDailyItemBaseBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout itemListLayout, @NonNull LinearLayout layoutContent,
      @NonNull LayoutDailyPagerHeaderBaseBinding layoutHeader, @NonNull LinearLayout listOne,
      @NonNull LinearLayout listThree, @NonNull LinearLayout listTwo) {
    this.rootView = rootView;
    this.itemListLayout = itemListLayout;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.listOne = listOne;
    this.listThree = listThree;
    this.listTwo = listTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_daily_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDailyItemBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing, so a break leaves id holding the first
    // missing view; for example, if list_three and list_two are both absent, the message names
    // list_three because it is checked first.
    missingId: {
      id = R.id.item_list_layout;
      LinearLayout itemListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemListLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }
      // Binding the header here can itself throw a NullPointerException for a view missing inside
      // the header, before the remaining columns are looked up.
      LayoutDailyPagerHeaderBaseBinding layoutHeader = LayoutDailyPagerHeaderBaseBinding.bind(layoutHeaderView);

      id = R.id.list_one;
      LinearLayout listOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = R.id.list_three;
      LinearLayout listThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listThree == null) {
        break missingId;
      }

      id = R.id.list_two;
      LinearLayout listTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      // Fields are passed in lookup order, listThree before listTwo, matching the constructor's
      // parameter order rather than the column numbering.
      return new FragmentWeatherDailyItemBaseBinding((NestedScrollView) rootView, itemListLayout,
          layoutContent, layoutHeader, listOne, listThree, listTwo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
