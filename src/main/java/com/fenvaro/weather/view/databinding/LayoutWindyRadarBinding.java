/*
 * Wraps an inflated radar screen layout and gives typed access to its child views. Callers either
 * inflate the layout through one of the inflate methods, which hands the new root to bind, or pass
 * an already inflated root straight to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent. It then reports that child by resource name
 * instead of returning a partly filled binding. The root view itself serves as both getRoot() and
 * the radarRoot field.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.radar.windy.RadarConstraintLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found at bind time.
 */
public final class LayoutWindyRadarBinding implements ViewBinding {
  /**
   * Holds the same object as radarRoot, because bind passes the cast root for both constructor
   * arguments.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView buttonAlert;

  public final AppCompatImageView buttonHomeLocation;

  public final AppCompatImageView buttonLayerMenu;

  /**
   * Typed as plain View and not cast in bind, so the play control may be any view class in the
   * layout.
   */
  public final View buttonPlay;

  public final AppCompatImageView buttonSwitchMenu;

  public final AppCompatImageView ivLoadedError;

  public final CardView layerCard;

  public final RecyclerView layerList;

  public final SwitchCompat menuCheckIsoLinesSw;

  public final SwitchCompat menuCheckParticlesSw;

  public final AppCompatImageView radarCacheImage;

  public final LinearLayout radarFailedLayout;

  public final RadarConstraintLayout radarLayout;

  public final ProgressBar radarProgress;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  public final ConstraintLayout radarRoot;

  public final LinearLayout switchList;

  public final AppCompatTextView tvLoadFailed;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private LayoutWindyRadarBinding(ConstraintLayout rootView, AppCompatImageView buttonAlert,
      AppCompatImageView buttonHomeLocation, AppCompatImageView buttonLayerMenu, View buttonPlay,
      AppCompatImageView buttonSwitchMenu, AppCompatImageView ivLoadedError, CardView layerCard,
      RecyclerView layerList, SwitchCompat menuCheckIsoLinesSw, SwitchCompat menuCheckParticlesSw,
      AppCompatImageView radarCacheImage, LinearLayout radarFailedLayout,
      RadarConstraintLayout radarLayout, ProgressBar radarProgress, ConstraintLayout radarRoot,
      LinearLayout switchList, AppCompatTextView tvLoadFailed) {
    this.rootView = rootView;
    this.buttonAlert = buttonAlert;
    this.buttonHomeLocation = buttonHomeLocation;
    this.buttonLayerMenu = buttonLayerMenu;
    this.buttonPlay = buttonPlay;
    this.buttonSwitchMenu = buttonSwitchMenu;
    this.ivLoadedError = ivLoadedError;
    this.layerCard = layerCard;
    this.layerList = layerList;
    this.menuCheckIsoLinesSw = menuCheckIsoLinesSw;
    this.menuCheckParticlesSw = menuCheckParticlesSw;
    this.radarCacheImage = radarCacheImage;
    this.radarFailedLayout = radarFailedLayout;
    this.radarLayout = radarLayout;
    this.radarProgress = radarProgress;
    this.radarRoot = radarRoot;
    this.switchList = switchList;
    this.tvLoadFailed = tvLoadFailed;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static LayoutWindyRadarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutWindyRadarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, but still passes parent so the root gets layout
    // params suited to it. When asked, the view is added by hand next, so bind works on the
    // inflated root in both cases.
    View root = inflater.inflate(R.layout.layout_windy_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the layout's ConstraintLayout root, or the cast further down fails
   * with ClassCastException. A found child whose class differs from the expected field type also
   * fails its cast. A missing child ends in the NullPointerException thrown at the bottom.
   */
  public static LayoutWindyRadarBinding bind(View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // The labelled block lets every failed lookup jump past the return to the error path. Because
    // id is updated before each lookup, it names the first missing view. For example, if
    // button_alert is found but button_home_location is not, the message names
    // button_home_location and no later ids are checked.
    missingId: {
      id = R.id.button_alert;
      AppCompatImageView buttonAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonAlert == null) {
        break missingId;
      }

      id = R.id.button_home_location;
      AppCompatImageView buttonHomeLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonHomeLocation == null) {
        break missingId;
      }

      id = R.id.button_layer_menu;
      AppCompatImageView buttonLayerMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerMenu == null) {
        break missingId;
      }

      id = R.id.button_play;
      View buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_switch_menu;
      AppCompatImageView buttonSwitchMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchMenu == null) {
        break missingId;
      }

      id = R.id.iv_loaded_error;
      AppCompatImageView ivLoadedError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.layer_card;
      CardView layerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layerCard == null) {
        break missingId;
      }

      id = R.id.layer_list;
      RecyclerView layerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (layerList == null) {
        break missingId;
      }

      id = R.id.menu_check_iso_lines_sw;
      SwitchCompat menuCheckIsoLinesSw = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (menuCheckIsoLinesSw == null) {
        break missingId;
      }

      id = R.id.menu_check_particles_sw;
      SwitchCompat menuCheckParticlesSw = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (menuCheckParticlesSw == null) {
        break missingId;
      }

      id = R.id.radar_cache_image;
      AppCompatImageView radarCacheImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (radarCacheImage == null) {
        break missingId;
      }

      id = R.id.radar_failed_layout;
      LinearLayout radarFailedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (radarFailedLayout == null) {
        break missingId;
      }

      id = R.id.radar_layout;
      RadarConstraintLayout radarLayout = (RadarConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (radarLayout == null) {
        break missingId;
      }

      id = R.id.radar_progress;
      ProgressBar radarProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (radarProgress == null) {
        break missingId;
      }

      // No lookup and no null check are needed, since this is the root passed in. It must be a
      // ConstraintLayout for the cast to succeed.
      ConstraintLayout radarRoot = (ConstraintLayout) rootView;

      id = R.id.switch_list;
      LinearLayout switchList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      return new LayoutWindyRadarBinding(radarRoot, buttonAlert,
          buttonHomeLocation, buttonLayerMenu, buttonPlay, buttonSwitchMenu, ivLoadedError,
          layerCard, layerList, menuCheckIsoLinesSw, menuCheckParticlesSw, radarCacheImage,
          radarFailedLayout, radarLayout, radarProgress, radarRoot, switchList, tvLoadFailed);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
