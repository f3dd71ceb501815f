/*
 * Gives typed access to the twenty-four views of the radar layout under a FrameLayout root. These
 * range from containers and image buttons to seven AppCompatTextView entries, a ProgressBar, error
 * views and a banner FrameLayout. inflate creates the layout and passes its root to bind, which
 * looks up the ids in the order the fields are declared. Lookup stops at the first id not found
 * and throws NullPointerException with that id's resource name, so a binding exists only when
 * every view was found.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * All fields are final and set once by the private constructor, so one binding always refers to
 * views of a single inflated root.
 */
public final class LayoutGoWeatherRadarBinding implements ViewBinding {
    /**
     * The root FrameLayout returned by getRoot. mainMapLayout and radarBannerLayout are separate
     * FrameLayouts found below it.
     */
    private final FrameLayout rootView;

    public final FrameLayout mainMapLayout;

    public final ImageView mainRadarImage;

    public final LinearLayout mainMapMenuParent;

    public final LinearLayout mainMapMenu;

    public final ImageView btnSettings;

    public final ImageView btnZoomIn;

    public final ImageView btnZoomOut;

    public final ImageView btnLocationMy;

    public final ImageView btnLayer;

    public final ImageView btnAlert;

    public final LinearLayout layerCard;

    public final AppCompatTextView btnTemp;

    public final AppCompatTextView btnWind;

    public final AppCompatTextView btnRain;

    public final AppCompatTextView btnSnow;

    public final AppCompatTextView btnHum;

    public final AppCompatTextView btnCloud;

    public final AppCompatTextView btnPressure;

    public final LinearLayout mapZoomCard;

    public final ProgressBar radarPb;

    public final ImageView ivLoadedError;

    /**
     * Typed only as View, so bind does no cast for it and any view class under bg_loaded_error is
     * accepted.
     */
    public final View bgLoadedError;

    public final TextView tvLoadFailed;

    public final FrameLayout radarBannerLayout;

    /**
     * Private; bind is the only caller, passing the root plus twenty-four views already checked
     * for null.
     */
    private LayoutGoWeatherRadarBinding(FrameLayout rootView, FrameLayout mainMapLayout, ImageView mainRadarImage, LinearLayout mainMapMenuParent, LinearLayout mainMapMenu, ImageView btnSettings, ImageView btnZoomIn, ImageView btnZoomOut, ImageView btnLocationMy, ImageView btnLayer, ImageView btnAlert, LinearLayout layerCard, AppCompatTextView btnTemp, AppCompatTextView btnWind, AppCompatTextView btnRain, AppCompatTextView btnSnow, AppCompatTextView btnHum, AppCompatTextView btnCloud, AppCompatTextView btnPressure, LinearLayout mapZoomCard, ProgressBar radarPb, ImageView ivLoadedError, View bgLoadedError, TextView tvLoadFailed, FrameLayout radarBannerLayout) {
        this.rootView = rootView;
        this.mainMapLayout = mainMapLayout;
        this.mainRadarImage = mainRadarImage;
        this.mainMapMenuParent = mainMapMenuParent;
        this.mainMapMenu = mainMapMenu;
        this.btnSettings = btnSettings;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.btnLocationMy = btnLocationMy;
        this.btnLayer = btnLayer;
        this.btnAlert = btnAlert;
        this.layerCard = layerCard;
        this.btnTemp = btnTemp;
        this.btnWind = btnWind;
        this.btnRain = btnRain;
        this.btnSnow = btnSnow;
        this.btnHum = btnHum;
        this.btnCloud = btnCloud;
        this.btnPressure = btnPressure;
        this.mapZoomCard = mapZoomCard;
        this.radarPb = radarPb;
        this.ivLoadedError = ivLoadedError;
        this.bgLoadedError = bgLoadedError;
        this.tvLoadFailed = tvLoadFailed;
        this.radarBannerLayout = radarBannerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout given to bind, not mainMapLayout.
        return rootView;
    }

    public static LayoutGoWeatherRadarBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), giving a detached root whose layout_
        // attributes are not kept.
        return inflate(inflater, null, false);
    }

    public static LayoutGoWeatherRadarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, so the returned view is this layout's
        // FrameLayout and not parent. The addView below attaches it, and throws
        // NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_go_weather_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGoWeatherRadarBinding bind(View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id on the view that was
        // null. Because the steps run top to bottom, the message names the earliest missing id:
        // btn_zoom_in when both it and radar_pb are absent.
        missingId: {
            id = R.id.main_map_layout;
            // Lookups start from rootView, not from containers found earlier, so each id is found
            // at any depth below the root, whichever container holds it.
            FrameLayout mainMapLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainMapLayout == null) {
                break missingId;
            }

            id = R.id.main_radar_image;
            // This cast and the ImageView casts for the buttons below throw ClassCastException,
            // not the missing-view error, if a view with the id exists but is of another type.
            ImageView mainRadarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mainRadarImage == null) {
                break missingId;
            }

            id = R.id.main_map_menu_parent;
            LinearLayout mainMapMenuParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainMapMenuParent == null) {
                break missingId;
            }

            id = R.id.main_map_menu;
            LinearLayout mainMapMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainMapMenu == null) {
                break missingId;
            }

            id = R.id.btn_settings;
            ImageView btnSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.btn_zoom_in;
            ImageView btnZoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnZoomIn == null) {
                break missingId;
            }

            id = R.id.btn_zoom_out;
            ImageView btnZoomOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnZoomOut == null) {
                break missingId;
            }

            id = R.id.btn_location_my;
            ImageView btnLocationMy = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnLocationMy == null) {
                break missingId;
            }

            id = R.id.btn_layer;
            ImageView btnLayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnLayer == null) {
                break missingId;
            }

            id = R.id.btn_alert;
            ImageView btnAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnAlert == null) {
                break missingId;
            }

            id = R.id.layer_card;
            LinearLayout layerCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layerCard == null) {
                break missingId;
            }

            // The seven entries from btn_temp to btn_pressure are cast to AppCompatTextView, so a
            // plain TextView under any of these ids fails with ClassCastException.
            id = R.id.btn_temp;
            AppCompatTextView btnTemp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTemp == null) {
                break missingId;
            }

            id = R.id.btn_wind;
            AppCompatTextView btnWind = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnWind == null) {
                break missingId;
            }

            id = R.id.btn_rain;
            AppCompatTextView btnRain = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRain == null) {
                break missingId;
            }

            id = R.id.btn_snow;
            AppCompatTextView btnSnow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSnow == null) {
                break missingId;
            }

            id = R.id.btn_hum;
            AppCompatTextView btnHum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnHum == null) {
                break missingId;
            }

            id = R.id.btn_cloud;
            AppCompatTextView btnCloud = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCloud == null) {
                break missingId;
            }

            id = R.id.btn_pressure;
            AppCompatTextView btnPressure = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPressure == null) {
                break missingId;
            }

            id = R.id.map_zoom_card;
            LinearLayout mapZoomCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapZoomCard == null) {
                break missingId;
            }

            // radar_pb must be a ProgressBar or a subclass of it for this cast.
            id = R.id.radar_pb;
            ProgressBar radarPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (radarPb == null) {
                break missingId;
            }

            id = R.id.iv_loaded_error;
            ImageView ivLoadedError = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLoadedError == null) {
                break missingId;
            }

            id = R.id.bg_loaded_error;
            View bgLoadedError = ViewBindings.findChildViewById(rootView, id);
            if (bgLoadedError == null) {
                break missingId;
            }

            id = R.id.tv_load_failed;
            TextView tvLoadFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadFailed == null) {
                break missingId;
            }

            // radar_banner_layout is the last lookup, so it is reported only when all twenty-three
            // views before it were found.
            id = R.id.radar_banner_layout;
            FrameLayout radarBannerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (radarBannerLayout == null) {
                break missingId;
            }

            // The root itself is cast last, so a root that is not a FrameLayout throws
            // ClassCastException only after all twenty-four lookups succeed.
            return new LayoutGoWeatherRadarBinding((FrameLayout) rootView, mainMapLayout, mainRadarImage, mainMapMenuParent, mainMapMenu, btnSettings, btnZoomIn, btnZoomOut, btnLocationMy, btnLayer, btnAlert, layerCard, btnTemp, btnWind, btnRain, btnSnow, btnHum, btnCloud, btnPressure, mapZoomCard, radarPb, ivLoadedError, bgLoadedError, tvLoadFailed, radarBannerLayout);
        }
        // getResourceName gives the full package:type/entry form of the failed id, such as one
        // ending in id/radar_banner_layout if only that container is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
