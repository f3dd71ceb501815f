/*
 * Shows a Google map of air-quality stations. When Play services are unavailable, the view hides
 * itself and builds nothing else. Otherwise the constructor inflates the layout, builds the
 * settings dialog and wires the buttons. onMapReady stores the map, applies the style chosen in
 * SettingsStore, centers the camera and registers this class as camera-idle listener and
 * info-window adapter. Each time the camera stops, the visible corners become a bounds string for
 * loadMapData, whose response is kept in mapData and drawn by drawMarkers for stations that are
 * not on the map yet. SettingsStore holds the marker style, map style and tips flag, and both the
 * dialog and refreshSettingsUi mirror them.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import aqiapi.AqiService;

import aqidata.AqiResponse;

import app.support.SettingsStore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashSet;

import aqi.ui.AqiFullMapClickListener;
import aqi.ui.FullMapClickListener;
import aqi.ui.FullMapTabListener;
import listeners.FullMapToggleClickListener;

import weather.forecast.alerts.widget.pro.R;

/**
 * One object serves as map-ready callback, info-window adapter and camera-idle listener;
 * onMapReady registers the last two on the map.
 */
public class AqiFullMapHolder extends FrameLayout implements GoogleMap.InfoWindowAdapter, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraIdleListener {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public View markerInfoView;
    public AppCompatImageView settingButton;
    public AppCompatImageView locationButton;
    public AppCompatImageView minButton;
    public AppCompatImageView expandButton;
    public View tipsParent;
    public AlertDialog settingDialog;
    public AqiSupportMapFragment mapFragment;
    public TableLayout tipsTable;
    public SwitchCompat settingSwitch;
    public RadioButton markerRadioOne, markerRadioTwo;
    public TabLayout tabLayout;
    /**
     * Read only for map style 0, where true picks the day style and false the night style.
     */
    public boolean useDefaultStyle;
    public GoogleMap googleMap;
    public boolean mapEnabled = true;
    /**
     * Set.add returns false for a uid already present, which is how drawMarkers skips stations it
     * has already drawn.
     */
    public HashSet<Integer> selectedMarkers;
    public int mapType;
    public AqiService mapService;
    /**
     * The last successful response body; drawMarkers iterates its stations.
     */
    public AqiResponse mapData;

    /**
     * The camera center used by onMapReady. Doubles default to 0.0, so without a value set first
     * the camera opens at latitude 0, longitude 0.
     */
    public double centerLat;

    public double centerLng;

    /**
     * The last bounds string built by onCameraIdle, in the order top-left lat, top-left lng,
     * bottom-right lat, bottom-right lng.
     */
    public String viewportBounds;

    public double boundsMinLat;

    public double boundsMinLng;

    public AqiFullMapHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // On this early return every view field stays null, so methods that touch them, such as
        // updateTipsVisibility, cannot run on a hidden holder.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) != ConnectionResult.SUCCESS) {
            this.setVisibility(GONE);
            return;
        }
        View browser = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_full_map, this, false);
        addView(browser);
        mapType = SettingsStore.getMapMarkerStyle();
        browser.findViewById(R.id.aqi_map_title_tv);
        tipsTable = browser.findViewById(R.id.aqi_map_tips_view);
        // tipsParent must be found before showSettingDialog runs, because that method calls
        // updateTipsVisibility, which sets tipsParent's visibility.
        tipsParent = browser.findViewById(R.id.aqi_map_tips_parent);
        settingButton = browser.findViewById(R.id.aqi_map_setting_btn);
        locationButton = browser.findViewById(R.id.aqi_map_location_btn);
        minButton = browser.findViewById(R.id.aqi_map_min_btn);
        expandButton = browser.findViewById(R.id.aqi_map_expand_btn);
        selectedMarkers = new HashSet<>();

        // The dialog is built now rather than on demand, so settingSwitch, the radio buttons and
        // tabLayout exist from construction on.
        showSettingDialog();

        expandButton.setOnClickListener(new FullMapClickListener(this, 0));
        tipsTable.setOnClickListener(new FullMapToggleClickListener(this, 0));
        // Both buttons scale to full size over 300 ms after a 500 ms delay, starting from whatever
        // scale the layout gives them.
        settingButton.animate().scaleY(1.0f).scaleX(1.0f).setDuration(300).setStartDelay(500).start();
        settingButton.setOnClickListener(new AqiFullMapClickListener(this, 0));
        locationButton.animate().scaleY(1.0f).scaleX(1.0f).setDuration(300).setStartDelay(500).start();
        locationButton.setOnClickListener(new FullMapClickListener(this, 1));
        minButton.setOnClickListener(new FullMapToggleClickListener(this, 1));
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        // One info view is inflated on first use and reused for every marker. Returning it from
        // getInfoWindow replaces the whole default window.
        if (markerInfoView == null) {
            markerInfoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_marker_info, null);
        }
        TextView descTV = markerInfoView.findViewById(R.id.tv_air_desc);
        TextView addressTV = markerInfoView.findViewById(R.id.tv_address);
        // A title such as "Station A_-_42" shows "Station A"; a title without the separator shows
        // in full.
        String title = marker.getTitle();
        // The part of the title before "_-_" is the address
        addressTV.setText(title.split("_-_")[0]);
        descTV.setText(marker.getSnippet());
        return markerInfoView;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The style is applied only after googleMap is stored, because applyMapStyle returns false
        // while it is null.
        applyMapStyle();
        // Opens at zoom 12, and the minimum zoom of 5 below keeps users from zooming out further.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerLat, centerLng), 12.0F));
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.setMinZoomPreference(5.0F);
        // The camera stops after the initial moveCamera and after every later pan or zoom, so each
        // of these ends in a data load.
        googleMap.setOnCameraIdleListener(this);
        googleMap.setInfoWindowAdapter(this);
    }

    @Override
    public final void onCameraIdle() {
        Log.d("AqiMapHolder", "The camera has stopped moving.");
        // Screen point (0,0) and the map view's (width, height) are projected to the top-left and
        // bottom-right coordinates. mapFragment must be set and laid out before the first idle
        // event.
        Point upPoint = new Point();
        upPoint.x = 0;
        upPoint.y = 0;
        LatLng upLatLng = googleMap.getProjection().fromScreenLocation(upPoint);

        Point downPoint = new Point();
        downPoint.x = mapFragment.getView().getWidth();
        downPoint.y = mapFragment.getView().getHeight();
        LatLng downLatLng = googleMap.getProjection().fromScreenLocation(downPoint);

        double upLat = upLatLng.latitude;
        double upLng = upLatLng.longitude;
        double boundsMaxLat = downLatLng.latitude;
        double boundsMaxLng = downLatLng.longitude;

        Log.d("AqiMapHolder", upPoint.x + " " + upPoint.y + "    " + downPoint.x + " " + downPoint.y);
        Log.d("AqiMapHolder", upLat + " " + upLng + "    " + boundsMaxLat + " " + boundsMaxLng);
        // For example, corners 40.1,116.2 and 39.8,116.6 give "40.1,116.2,39.8,116.6". On a
        // north-up map the first latitude is the larger one.
        StringBuilder boundsBuffer = new StringBuilder();
        boundsBuffer.append(upLat).append(",");
        boundsBuffer.append(upLng).append(",");
        boundsBuffer.append(boundsMaxLat).append(",");
        boundsBuffer.append(boundsMaxLng);
        viewportBounds = boundsBuffer.toString();
        // Every stop sends a new request, and responses set mapData in whatever order they arrive.
        // Markers only accumulate, so an older reply cannot remove stations already shown.
        loadMapData(viewportBounds);
    }

    public final void refreshMapDelayed() {
        // Runs only once the dialog exists. After 500 ms it reruns onMapReady, which reapplies the
        // stored style, recenters on centerLat and centerLng at zoom 12, and so triggers another
        // load.
        if (settingDialog != null) {
            postDelayed(() -> {
                if (googleMap != null) {
                    onMapReady(googleMap);
                }
            }, 500);
        }
    }

    public final void showSettingDialog() {
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_setting_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Air_Dialog_Tips);
        builder.setView(dialogView);
        builder.setCancelable(true);
        settingDialog = builder.create();
        Window window = settingDialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            //设置当前UI是稳定的，并且为全屏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
        }
        //设置dialog宽度
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog gets three quarters of the display width, so a 1080 px wide display gives 810
        // px.
        p.width = (int) (d.getWidth() * 0.75);
        window.setAttributes(p);

        View t1Cl = dialogView.findViewById(R.id.view_show_tips);
        settingSwitch = dialogView.findViewById(R.id.setting_sw_1);
        // The switch starts from the stored tips flag, and the tips panel is shown or hidden to
        // match.
        updateTipsVisibility(settingSwitch);
        t1Cl.setOnClickListener(new AqiFullMapClickListener(this, 2));

        View m1Cl = dialogView.findViewById(R.id.view_marker_1);
        View m2Cl = dialogView.findViewById(R.id.view_marker_2);
        markerRadioOne = dialogView.findViewById(R.id.marker_radio_btn_1);
        markerRadioTwo = dialogView.findViewById(R.id.marker_radio_btn_2);

        int mapMarkerStyle = SettingsStore.getMapMarkerStyle();
        // Style 0 checks the first radio button; every other stored value checks the second.
        if (mapMarkerStyle == 0) {
            markerRadioOne.setChecked(true);
            markerRadioTwo.setChecked(false);
        } else {
            markerRadioOne.setChecked(false);
            markerRadioTwo.setChecked(true);
        }

        m1Cl.setOnClickListener(new AqiFullMapClickListener(this, 1));
        m2Cl.setOnClickListener(new FullMapClickListener(this, 2));

        if (getContext() == null) return;
        tabLayout = dialogView.findViewById(R.id.tab_layout);
        // The tabs are added in the fixed order auto, light, night, pale, so tab index i is map
        // style i as read by applyMapStyle.
        tabLayout.removeAllTabs();

        TabLayout.Tab tab_1 = tabLayout.newTab();
        tab_1.setText(getContext().getString(R.string.co_map_auto_style));
        tabLayout.addTab(tab_1);

        TabLayout.Tab tab_2 = tabLayout.newTab();
        tab_2.setText(getContext().getString(R.string.co_light));
        tabLayout.addTab(tab_2);

        TabLayout.Tab tab_3 = tabLayout.newTab();
        tab_3.setText(getContext().getString(R.string.co_night_light));
        tabLayout.addTab(tab_3);

        TabLayout.Tab tab_4 = tabLayout.newTab();
        tab_4.setText(getContext().getString(R.string.co_map_pale_style));
        tabLayout.addTab(tab_4);
        // The stored tab is selected before the listener is added, so this initial selection does
        // not reach FullMapTabListener.
        TabLayout.Tab tabAt = tabLayout.getTabAt(SettingsStore.getAirMapStyle());
        tabAt.select();
        tabLayout.addOnTabSelectedListener(new FullMapTabListener(this));
    }

    /**
     * Null or empty bounds are ignored. The client is created once and reused. The callback
     * replaces mapData only on a successful response with a body, so failures and empty replies
     * keep the previous data, and lays the markers that are missing.
     */
    public final void loadMapData(String boundsValue) {
        if (TextUtils.isEmpty(boundsValue)) return;

        if (mapService == null) {
            // The client is created on the first call with a non-empty bounds string and reused
            // after that.
            mapService = new AqiService(3);
        }
        mapService.requestMapAqi(boundsValue).enqueue(new Callback<AqiResponse>() {
            @Override
            public void onResponse(Call<AqiResponse> call, Response<AqiResponse> response) {
                if (response.isSuccessful()) {
                    AqiResponse responseData = response.body();
                    if (responseData != null) {
                        mapData = responseData;
                        // If the map is not ready yet, the data is only stored.
                        if (googleMap != null) {
                            drawMarkers();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AqiResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Lays a marker for each station of mapData that is not on the map yet; selectedMarkers holds
     * the ids of the stations laid since the map was last cleared.
     */
    public final void drawMarkers() {
        // The style is read on every draw, but markers that are already placed keep the style they
        // were drawn with, because their uids are skipped.
        int markerStyle = SettingsStore.getMapMarkerStyle();
        for (AqiResponse.Station station : mapData.data) {
            if (selectedMarkers.add(station.uid)) {
                googleMap.addMarker(AqiMapHolder.stationMarker(getContext(), station, markerStyle));
            }
        }
    }

    /**
     * Style 0 picks day when useDefaultStyle is set and night otherwise. 1 is day, 2 is night, 3
     * is pale dawn, and any other value is day. Returns false when no map is ready yet or the
     * style resource is missing.
     */
    public final boolean applyMapStyle() {
        try {
            int mapStyle = SettingsStore.getAirMapStyle();
            // The switch maps stored values to style resources; for example, a stored 2 loads the
            // night style whatever useDefaultStyle holds.
            GoogleMap currentMap = googleMap;
            if (currentMap != null) {
                int styleRes;
                switch (mapStyle) {
                    case 0:
                        styleRes = useDefaultStyle ? R.raw.map_style_json : R.raw.map_night_style_json;
                        break;
                    case 1:
                        styleRes = R.raw.map_style_json;
                        break;
                    case 2:
                        styleRes = R.raw.map_night_style_json;
                        break;
                    case 3:
                        styleRes = R.raw.map_pale_dawn_style_json;
                        break;
                    default:
                        styleRes = R.raw.map_style_json;
                        break;
                }
                MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(getContext(), styleRes);
                // setMapStyle returns false when the style could not be parsed, and that result is
                // passed straight back.
                return currentMap.setMapStyle(options);
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MainActivity", "Can't find style. Error: ", e);
        }
        return false;
    }

    @Override
    public final void onMapLoaded() {

    }

    /**
     * Each widget is null-checked, so a call before or without the dialog widgets skips that
     * widget. A stored style with no matching tab stops at the tab step.
     */
    public final void refreshSettingsUi() {
        if (settingSwitch != null) updateTipsVisibility(settingSwitch);
        if (markerRadioOne != null && markerRadioTwo != null) {
            int mapMarkerStyle = SettingsStore.getMapMarkerStyle();
            if (mapMarkerStyle == 0) {
                markerRadioOne.setChecked(true);
                markerRadioTwo.setChecked(false);
            } else {
                markerRadioOne.setChecked(false);
                markerRadioTwo.setChecked(true);
            }
        }
        if (tabLayout != null) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(SettingsStore.getAirMapStyle());
            if (tabAt == null) return;
            tabAt.select();
        }
    }

    public final void updateTipsVisibility(SwitchCompat switchCompat) {
        // The switch is reset to the stored flag rather than read from, so the switch and the tips
        // panel always end up matching the stored setting.
        boolean checked = SettingsStore.isAirLevelTipsShown();
        switchCompat.setChecked(checked);
        if (checked) {
            tipsParent.setVisibility(View.VISIBLE);
            // An enabled switch gets the tract_color track and a disabled one a gray track. The
            // thumb stays white in both states.
            switchCompat.setTrackTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.tract_color)));
        } else {
            tipsParent.setVisibility(View.GONE);
            switchCompat.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
        }
        switchCompat.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
    }

}
