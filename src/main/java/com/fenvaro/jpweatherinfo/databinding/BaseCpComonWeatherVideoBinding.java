/*
 * View binding for the base_cp_comon_weather_video layout, holding its ad container, refresh
 * button, loading indicator and custom video view. inflate creates the layout and passes the root
 * to bind. bind resolves the four children in order and throws, naming the first that is missing.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.videoreport.WeatherVideoView;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class BaseCpComonWeatherVideoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * 广告栏
   */
  public final LinearLayout divAdLayout;

  public final ImageView ivRefresh;

  /**
   * A ContentLoadingProgressBar delays its show and hide calls so that brief loads do not flash
   * the indicator; this binding only stores it.
   */
  public final ContentLoadingProgressBar loadingProgress;

  public final WeatherVideoView weatherViewVideo;

  private BaseCpComonWeatherVideoBinding(ConstraintLayout rootView, LinearLayout divAdLayout,
      ImageView ivRefresh, ContentLoadingProgressBar loadingProgress,
      WeatherVideoView weatherViewVideo) {
    this.rootView = rootView;
    this.divAdLayout = divAdLayout;
    this.ivRefresh = ivRefresh;
    this.loadingProgress = loadingProgress;
    this.weatherViewVideo = weatherViewVideo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseCpComonWeatherVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseCpComonWeatherVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand so the returned binding wraps the new root; a true
    // flag needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.base_cp_comon_weather_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseCpComonWeatherVideoBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.div_ad_layout;
      // The cast requires div_ad_layout to be a LinearLayout in this layout; a different class
      // there throws ClassCastException.
      LinearLayout divAdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (divAdLayout == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.weather_view_video;
      WeatherVideoView weatherViewVideo = (WeatherVideoView) ViewBindings.findChildViewById(rootView, id);
      if (weatherViewVideo == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no field of the binding is null.
      return new BaseCpComonWeatherVideoBinding((ConstraintLayout) rootView, divAdLayout, ivRefresh,
          loadingProgress, weatherViewVideo);
    }
    // id still holds the lookup that failed, so a missing loading_progress is reported as "Missing
    // required view with ID: <app package>:id/loading_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
