/*
 * Shows the full-screen air-quality map in an AqiFullMapHolder. onCreate reads the centre and the
 * light flag from the intent and gives them to the holder. It then finds the map fragment and asks
 * it for the map, which reaches the holder through its onMapReady. onResume reapplies the stored
 * settings on every return to the screen, and finishAfterTransition clears the map and shrinks the
 * buttons while the exit transition runs.
 */
package com.fenvaro.air.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.support.SettingsStore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.SupportMapFragment;

import weather.forecast.alerts.widget.pro.R;

/**
 * Activity hosting the full-screen AQI map.
 */
public class BaseAqiMapActivity extends AppCompatActivity {

    public AqiFullMapHolder mapHolder;

    @Override
    public void finishAfterTransition() {
        if (mapHolder != null) {
            if (mapHolder.googleMap != null) {
                mapHolder.googleMap.clear();
            }
            // Both buttons shrink to zero scale over 300 ms while the exit transition runs; the
            // calls come before super so they start first.
            mapHolder.settingButton.animate().scaleY(0).scaleX(0).setDuration(300).start();
            mapHolder.locationButton.animate().scaleY(0).scaleX(0).setDuration(300).start();
        }
        super.finishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aqi_map_base);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1d1d1d")));
        mapHolder = findViewById(R.id.base_aqi_map_holder);

        // A missing extra reads as -1.
        double latitude = getIntent().getDoubleExtra("LAT", -1);
        double longitude = getIntent().getDoubleExtra("LNG", -1);
        boolean isLight = getIntent().getBooleanExtra("isLight", true);

        // The activity closes only when both coordinates are -1, which also covers a position at
        // exactly -1, -1; one missing coordinate alone is used as -1.
        if (latitude == -1 && longitude == -1) {
            finish();
            return;
        }

        AqiFullMapHolder holder = mapHolder;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(holder.getContext()) != ConnectionResult.SUCCESS) {
            holder.setVisibility(View.GONE);
        } else {
            holder.useDefaultStyle = isLight;
            holder.centerLat = latitude;
            holder.centerLng = longitude;
            holder.boundsMinLat = latitude;
            holder.boundsMinLng = longitude;
            // The fragment is looked up only if the holder has none yet. The view at aqi_map_view
            // must be an AqiSupportMapFragment, or the cast throws.
            if (holder.mapFragment == null) {
                holder.mapFragment = (AqiSupportMapFragment) fragmentManager.findFragmentById(R.id.aqi_map_view);
            }
            SupportMapFragment fragment = holder.mapFragment;
            if (fragment != null) {
                // The holder receives the map in its onMapReady callback.
                fragment.getMapAsync(holder);
                if (holder.mapFragment.getView() != null) {
                    // Colour 0 is fully transparent, so the window's dark background shows until
                    // the map draws.
                    holder.mapFragment.getView().setBackgroundColor(0);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        AqiFullMapHolder holder = mapHolder;
        if (holder != null) {
            // Services are checked again on each resume, so the holder hides if they have become
            // unavailable since it was created.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(holder.getContext()) != ConnectionResult.SUCCESS) {
                holder.setVisibility(View.GONE);
            } else {
                // These are the same steps as refreshMap in the embedded holder: clear on a
                // changed marker style, then resync views, style and tips visibility.
                if (holder.mapType != SettingsStore.getMapMarkerStyle()) {
                    if (holder.googleMap != null) {
                        holder.googleMap.clear();
                    }
                    if (holder.selectedMarkers != null) {
                        holder.selectedMarkers.clear();
                        holder.mapType = SettingsStore.getMapMarkerStyle();
                    }
                }
                // Brings the holder's settings controls back in line with the stored values before
                // the style is applied.
                holder.refreshSettingsUi();
                holder.applyMapStyle();
                if (holder.tipsParent != null) {
                    if (SettingsStore.isAirLevelTipsShown()) {
                        holder.tipsParent.setVisibility(View.VISIBLE);
                    } else {
                        holder.tipsParent.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
