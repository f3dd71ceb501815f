/*
 * Holds typed references to one day tab: a temperature curve, day and night icons, day and night
 * precipitation rows with their texts, a date and a weekday. inflate builds the layout and hands
 * the root to bind. bind looks up nine child ids in a fixed order and throws NullPointerException
 * naming the first that is absent. itemView is taken from the root between lookups without any
 * check.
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
import com.fenvaro.weather.widget.view.TwinBezierView;
import weather.forecast.alerts.widget.pro.R;

/**
 * Views of layout_weather_daily_item_base: a day tab.
 */
public final class LayoutWeatherDailyItemBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwinBezierView dailyItemCurveTemp;

  /**
   * Same object as rootView and getRoot: the whole tab.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final LinearLayout precipitationDayProbView;

  @NonNull
  public final TextView precipitationDayProbTv;

  @NonNull
  public final LinearLayout precipitationNightProbView;

  @NonNull
  public final TextView precipitationNightProbTv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeekDay;

  /**
   * Private; bind is the only caller and passes every view already checked for null.
   */
  private LayoutWeatherDailyItemBaseBinding(@NonNull LinearLayout rootView,
      @NonNull TwinBezierView dailyItemCurveTemp, @NonNull LinearLayout itemView,
      @NonNull ImageView ivDay, @NonNull ImageView ivNight,
      @NonNull LinearLayout precipitationDayProbView, @NonNull TextView precipitationDayProbTv,
      @NonNull LinearLayout precipitationNightProbView, @NonNull TextView precipitationNightProbTv,
      @NonNull TextView tvDate, @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.dailyItemCurveTemp = dailyItemCurveTemp;
    this.itemView = itemView;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.precipitationDayProbView = precipitationDayProbView;
    this.precipitationDayProbTv = precipitationDayProbTv;
    this.precipitationNightProbView = precipitationNightProbView;
    this.precipitationNightProbTv = precipitationNightProbTv;
    this.tvDate = tvDate;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the tab root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes are read against it. Attaching
    // happens in the addView below, which throws NullPointerException when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.layout_weather_daily_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherDailyItemBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the view that came
    // back null. Lookups stop at the first such view.
    missingId: {
      id = R.id.daily_item_curve_temp;
      TwinBezierView dailyItemCurveTemp = (TwinBezierView) ViewBindings.findChildViewById(rootView, id);
      if (dailyItemCurveTemp == null) {
        break missingId;
      }

      // Taking itemView from the root needs no lookup and cannot be null, so it sits between
      // lookups with no check. A root that is not a LinearLayout throws ClassCastException here,
      // before any later id is searched.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.iv_day;
      ImageView ivDay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.precipitation_day_prob_view;
      // A view with this id that is not a LinearLayout fails the cast with ClassCastException
      // instead of the missing-view error.
      LinearLayout precipitationDayProbView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (precipitationDayProbView == null) {
        break missingId;
      }

      id = R.id.precipitation_day_prob_tv;
      TextView precipitationDayProbTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationDayProbTv == null) {
        break missingId;
      }

      id = R.id.precipitation_night_prob_view;
      LinearLayout precipitationNightProbView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (precipitationNightProbView == null) {
        break missingId;
      }

      id = R.id.precipitation_night_prob_tv;
      TextView precipitationNightProbTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationNightProbTv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextView tvWeekDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      return new LayoutWeatherDailyItemBaseBinding((LinearLayout) rootView, dailyItemCurveTemp,
          itemView, ivDay, ivNight, precipitationDayProbView, precipitationDayProbTv,
          precipitationNightProbView, precipitationNightProbTv, tvDate, tvWeekDay);
    }
    // Example: a tab layout lacking precipitation_night_prob_tv passes the first six lookups and
    // breaks at the seventh. The message then ends with id/precipitation_night_prob_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
