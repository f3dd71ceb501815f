/*
 * View binding for the base_cp_activity_moon_phase layout, with one final field per required
 * child, including custom moon and star views, a recycler list and a nested calendar binding.
 * inflate creates the layout and passes its root to bind. bind looks up the nineteen children in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class BaseCpActivityMoonPhaseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * 日历
   */
  public final BaseCpMoonCalendarLayoutBinding divCalendar;

  public final LinearLayout divFunctionLayout;

  /**
   * Typed as the app's own MoonPhaseLayout class, so bind casts the found view to it; a layout
   * that puts another class under div_moon fails with ClassCastException.
   */
  public final MoonPhaseLayout divMoon;

  public final LinearLayout divMoonsetTimeLayout;

  public final ImageView icReset;

  public final ImageView ivAutoScroll;

  public final ImageView ivBack;

  public final ImageView ivMenuMore;

  public final ImageView ivMoonFunList;

  public final ImageView ivNextFullMoon;

  public final ImageView ivNextNewMoon;

  /**
   * Only the RecyclerView itself is held; this binding sets no adapter or other state on it.
   */
  public final RecyclerView rvMoonInfo;

  /**
   * Also a custom class, so the same cast rule applies to starts_twink_view.
   */
  public final StarsTwinkledView startsTwinkView;

  public final ConstraintLayout titleBar;

  public final TextView tvDay;

  public final AppCompatTextView tvMoonPhase;

  public final TextView tvMoonRise;

  public final TextView tvMoonSet;

  /**
   * Held as a plain View with no cast, so any view type under view_menu_more_holder is accepted.
   */
  public final View viewMenuMoreHolder;

  /**
   * Private, so instances come only from bind after every child has been found, and no field is
   * ever null.
   */
  private BaseCpActivityMoonPhaseBinding(ConstraintLayout rootView,
      BaseCpMoonCalendarLayoutBinding divCalendar, LinearLayout divFunctionLayout,
      MoonPhaseLayout divMoon, LinearLayout divMoonsetTimeLayout, ImageView icReset,
      ImageView ivAutoScroll, ImageView ivBack, ImageView ivMenuMore, ImageView ivMoonFunList,
      ImageView ivNextFullMoon, ImageView ivNextNewMoon, RecyclerView rvMoonInfo,
      StarsTwinkledView startsTwinkView, ConstraintLayout titleBar, TextView tvDay,
      AppCompatTextView tvMoonPhase, TextView tvMoonRise, TextView tvMoonSet,
      View viewMenuMoreHolder) {
    this.rootView = rootView;
    this.divCalendar = divCalendar;
    this.divFunctionLayout = divFunctionLayout;
    this.divMoon = divMoon;
    this.divMoonsetTimeLayout = divMoonsetTimeLayout;
    this.icReset = icReset;
    this.ivAutoScroll = ivAutoScroll;
    this.ivBack = ivBack;
    this.ivMenuMore = ivMenuMore;
    this.ivMoonFunList = ivMoonFunList;
    this.ivNextFullMoon = ivNextFullMoon;
    this.ivNextNewMoon = ivNextNewMoon;
    this.rvMoonInfo = rvMoonInfo;
    this.startsTwinkView = startsTwinkView;
    this.titleBar = titleBar;
    this.tvDay = tvDay;
    this.tvMoonPhase = tvMoonPhase;
    this.tvMoonRise = tvMoonRise;
    this.tvMoonSet = tvMoonSet;
    this.viewMenuMoreHolder = viewMenuMoreHolder;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, already cast to ConstraintLayout there.
    return rootView;
  }

  public static BaseCpActivityMoonPhaseBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout_ attributes get no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  public static BaseCpActivityMoonPhaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the method can return the binding for
    // the new root rather than the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.base_cp_activity_moon_phase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in declaration order and stops at the first one missing, so only that id
   * is reported even when several are absent.
   */
  public static BaseCpActivityMoonPhaseBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.div_calendar;
      View divCalendar = ViewBindings.findChildViewById(rootView, id);
      if (divCalendar == null) {
        // If the include is missing, the break fires before the nested bind runs, so the error
        // names div_calendar.
        break missingId;
      }
      // The calendar is an included layout: it is found as a plain View and then wrapped by its
      // own binding class.
      BaseCpMoonCalendarLayoutBinding binding_divCalendar = BaseCpMoonCalendarLayoutBinding.bind(divCalendar);

      id = R.id.div_function_layout;
      LinearLayout divFunctionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (divFunctionLayout == null) {
        break missingId;
      }

      id = R.id.div_moon;
      MoonPhaseLayout divMoon = (MoonPhaseLayout) ViewBindings.findChildViewById(rootView, id);
      if (divMoon == null) {
        break missingId;
      }

      id = R.id.div_moonset_time_layout;
      LinearLayout divMoonsetTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (divMoonsetTimeLayout == null) {
        break missingId;
      }

      id = R.id.ic_reset;
      ImageView icReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icReset == null) {
        break missingId;
      }

      id = R.id.iv_auto_scroll;
      ImageView ivAutoScroll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoScroll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.iv_moon_fun_list;
      ImageView ivMoonFunList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoonFunList == null) {
        break missingId;
      }

      id = R.id.iv_next_full_moon;
      ImageView ivNextFullMoon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextFullMoon == null) {
        break missingId;
      }

      id = R.id.iv_next_new_moon;
      ImageView ivNextNewMoon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextNewMoon == null) {
        break missingId;
      }

      id = R.id.rv_moon_info;
      RecyclerView rvMoonInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMoonInfo == null) {
        break missingId;
      }

      id = R.id.starts_twink_view;
      StarsTwinkledView startsTwinkView = (StarsTwinkledView) ViewBindings.findChildViewById(rootView, id);
      if (startsTwinkView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_moon_phase;
      AppCompatTextView tvMoonPhase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoonPhase == null) {
        break missingId;
      }

      id = R.id.tv_moon_rise;
      TextView tvMoonRise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoonRise == null) {
        break missingId;
      }

      id = R.id.tv_moon_set;
      TextView tvMoonSet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoonSet == null) {
        break missingId;
      }

      id = R.id.view_menu_more_holder;
      View viewMenuMoreHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuMoreHolder == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is cast to ConstraintLayout,
      // matching getRoot's return type.
      return new BaseCpActivityMoonPhaseBinding((ConstraintLayout) rootView, binding_divCalendar,
          divFunctionLayout, divMoon, divMoonsetTimeLayout, icReset, ivAutoScroll, ivBack,
          ivMenuMore, ivMoonFunList, ivNextFullMoon, ivNextNewMoon, rvMoonInfo, startsTwinkView,
          titleBar, tvDay, tvMoonPhase, tvMoonRise, tvMoonSet, viewMenuMoreHolder);
    }
    // id holds the failed lookup's resource id, turned into a name such as "<app
    // package>:id/tv_moon_set" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
