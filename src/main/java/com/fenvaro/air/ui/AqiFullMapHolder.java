package com.fenvaro.air.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.RemoteException;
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

import api.MapApiClient;

import camera.CameraUpdates;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.tabs.TabLayout;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

import java.util.HashSet;

import aqi.ui.AqiFullMapClickListener;
import aqi.ui.FullMapClickListener;
import aqi.ui.FullMapTabListener;
import listeners.FullMapToggleClickListener;

import mapmodels.MapMarker;
import mapmodels.MapRemoteException;

import maps.MapCameraCallback;
import maps.MarkerInfoAdapter;

import models.AqiMapData;

import playservices.PlayServicesChecker;

import weather.forecast.alerts.widget.pro.R;

public class AqiFullMapHolder extends FrameLayout implements MarkerInfoAdapter, MapCameraCallback.OnMapReady, MapCameraCallback.OnCameraIdle {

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
    public boolean useDefaultStyle;
    public MapCameraCallback googleMap;
    public boolean mapEnabled = true;
    public HashSet<Integer> selectedMarkers;
    public int mapType;
    public MapApiClient mapService;
    public AqiMapData mapData;

    public double centerLat;

    public double centerLng;

    public String viewportBounds;

    public double boundsMinLat;

    public double boundsMinLng;

    public AqiFullMapHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // A nonzero result hides this card and returns before inflation, so every view field and
        // selectedMarkers stay null.
        if (PlayServicesChecker.instance.checkAvailability(getContext()) != 0) {
            this.setVisibility(GONE);
            return;
        }
        View browser = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_full_map, this, false);
        addView(browser);
        mapType = com.google.android.play.core.appupdate.d_2.K();
        browser.findViewById(R.id.aqi_map_title_tv);
        tipsTable = browser.findViewById(R.id.aqi_map_tips_view);
        tipsParent = browser.findViewById(R.id.aqi_map_tips_parent);
        settingButton = browser.findViewById(R.id.aqi_map_setting_btn);
        locationButton = browser.findViewById(R.id.aqi_map_location_btn);
        minButton = browser.findViewById(R.id.aqi_map_min_btn);
        expandButton = browser.findViewById(R.id.aqi_map_expand_btn);
        selectedMarkers = new HashSet<>();

        // Must follow the tipsParent lookup, because updateTipsVisibility inside the dialog setup
        // sets its visibility.
        showSettingDialog();

        expandButton.setOnClickListener(new FullMapClickListener(this, 0));
        tipsTable.setOnClickListener(new FullMapToggleClickListener(this, 0));
        // Both buttons grow to full scale over 300 ms after a 500 ms delay.
        settingButton.animate().scaleY(1.0f).scaleX(1.0f).setDuration(300).setStartDelay(500).start();
        settingButton.setOnClickListener(new AqiFullMapClickListener(this, 0));
        locationButton.animate().scaleY(1.0f).scaleX(1.0f).setDuration(300).setStartDelay(500).start();
        locationButton.setOnClickListener(new FullMapClickListener(this, 1));
        minButton.setOnClickListener(new FullMapToggleClickListener(this, 1));
    }

    @Override
    public final View getMarkerInfo(MapMarker marker) {
        if (markerInfoView == null) {
            markerInfoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_marker_info, null);
        }
        TextView descTV = markerInfoView.findViewById(R.id.tv_air_desc);
        TextView addressTV = markerInfoView.findViewById(R.id.tv_address);
        // A title "Main St_-_x" gives the address "Main St", and a title without the separator is
        // used whole.
        String title;
        try {
            title = marker.delegate.getTitle();
        } catch (RemoteException e) {
            throw new MapRemoteException(e);
        }
        // The part of the title before "_-_" is the address
        addressTV.setText(title.split("_-_")[0]);
        String snippet;
        try {
            snippet = marker.delegate.getSnippet();
        } catch (RemoteException e) {
            throw new MapRemoteException(e);
        }
        descTV.setText(snippet);
        return markerInfoView;
    }

    @Override
    public final void onMapReady(MapCameraCallback googleMap) {
        this.googleMap = googleMap;
        applyMapStyle();
        googleMap.moveCamera(CameraUpdates.newLatLngZoom(new LatLng(centerLat, centerLng), 12.0F));
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.setMinZoomPreference(5.0F);
        googleMap.setCameraIdleListener(this);
        googleMap.setMarkerInfoAdapter(this);
    }

    @Override
    public final void onCameraIdle() {
        Log.d("AqiMapHolder", "The camera has stopped moving.");
        Point upPoint = new Point();
        upPoint.x = 0;
        upPoint.y = 0;
        LatLng upLatLng = googleMap.getProjection().fromScreenLocation(upPoint);

        Point downPoint = new Point();
        downPoint.x = mapFragment.getView().getWidth();
        downPoint.y = mapFragment.getView().getHeight();
        LatLng downLatLng = googleMap.getProjection().fromScreenLocation(downPoint);

        double upLat = upLatLng.o;
        double upLng = upLatLng.p;
        double boundsMaxLat = downLatLng.o;
        double boundsMaxLng = downLatLng.p;

        Log.d("AqiMapHolder", upPoint.x + " " + upPoint.y + "    " + downPoint.x + " " + downPoint.y);
        Log.d("AqiMapHolder", upLat + " " + upLng + "    " + boundsMaxLat + " " + boundsMaxLng);
        StringBuilder boundsBuffer = new StringBuilder();
        boundsBuffer.append(upLat).append(",");
        boundsBuffer.append(upLng).append(",");
        boundsBuffer.append(boundsMaxLat).append(",");
        boundsBuffer.append(boundsMaxLng);
        viewportBounds = boundsBuffer.toString();
        loadMapData(viewportBounds);
    }

    public final void refreshMapDelayed() {
        if (settingDialog != null) {
            // Runs 500 ms later on the UI thread and repeats the whole map setup.
            postDelayed(() -> {
                onMapReady(googleMap);
            }, 500);
        }
    }

    /**
     * Builds the dialog without showing it, and refreshMapDelayed checks that settingDialog is
     * non-null.
     */
    public final void showSettingDialog() {
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_setting_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Air_Dialog_Tips);
        builder.d(dialogView);
        builder.a.k = true;
        settingDialog = builder.a();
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
        // The dialog is 75% of the display width, so 1080 px gives 810.
        p.width = (int) (d.getWidth() * 0.75);
        window.setAttributes(p);

        View t1Cl = dialogView.findViewById(R.id.view_show_tips);
        settingSwitch = dialogView.findViewById(R.id.setting_sw_1);
        updateTipsVisibility(settingSwitch);
        t1Cl.setOnClickListener(new AqiFullMapClickListener(this, 2));

        View m1Cl = dialogView.findViewById(R.id.view_marker_1);
        View m2Cl = dialogView.findViewById(R.id.view_marker_2);
        markerRadioOne = dialogView.findViewById(R.id.marker_radio_btn_1);
        markerRadioTwo = dialogView.findViewById(R.id.marker_radio_btn_2);

        // Only 0 checks the first marker radio, and any other value checks the second.
        int mapMarkerStyle = com.google.android.play.core.appupdate.d_2.K();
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
        tabLayout.l();

        TabLayout.Tab tab_1 = tabLayout.j();
        tab_1.d(getContext().getString(R.string.co_map_auto_style));
        tabLayout.b(tab_1);

        TabLayout.Tab tab_2 = tabLayout.j();
        tab_2.d(getContext().getString(R.string.co_light));
        tabLayout.b(tab_2);

        TabLayout.Tab tab_3 = tabLayout.j();
        tab_3.d(getContext().getString(R.string.co_night_light));
        tabLayout.b(tab_3);

        TabLayout.Tab tab_4 = tabLayout.j();
        tab_4.d(getContext().getString(R.string.co_map_pale_style));
        tabLayout.b(tab_4);
        TabLayout.Tab tabAt = tabLayout.i(com.google.android.play.core.appupdate.d_2.L());
        tabAt.a();
        tabLayout.a(new FullMapTabListener(this));
    }

    /**
     * Null or empty bounds are ignored. The client is created once and reused. The callback
     * replaces mapData only on a successful response with a body, so failures and empty replies
     * keep the previous data.
     */
    public final void loadMapData(String boundsValue) {
        if (TextUtils.isEmpty(boundsValue)) return;

        if (mapService == null) {
            mapService = new MapApiClient(3);
        }
        mapService.fetchMapData(boundsValue).enqueue(new ApiCallback<AqiMapData>() {
            @Override
            public void onResponse(ApiCall<AqiMapData> call, ApiResponse<AqiMapData> response) {
                if (response.isSuccessful()) {
                    AqiMapData responseData = response.body;
                    if (responseData != null) {
                        mapData = responseData;
                    }
                }
            }

            @Override
            public void onFailure(ApiCall<AqiMapData> call, Throwable t) {
            }
        });
    }

    /**
     * Style 0 picks day when useDefaultStyle is set and night otherwise. 1 is day, 2 is night, 3
     * is pale dawn, and any other value is day. Returns false when no map is ready yet or the
     * style resource is missing, and a RemoteException from the map is rethrown unchecked.
     */
    public final boolean applyMapStyle() {
        try {
            int mapStyle = com.google.android.play.core.appupdate.d_2.L();
            MapCameraCallback currentMap = googleMap;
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
                try {
                    return currentMap.delegate.setMapStyle(options);
                } catch (RemoteException e) {
                    throw new MapRemoteException(e);
                }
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
     * Each control is null-checked because the dialog may never have been built, as when the
     * constructor returned early. A missing tab stops the update.
     */
    public final void refreshSettingsUi() {
        if (settingSwitch != null) updateTipsVisibility(settingSwitch);
        if (markerRadioOne != null && markerRadioTwo != null) {
            int mapMarkerStyle = com.google.android.play.core.appupdate.d_2.K();
            if (mapMarkerStyle == 0) {
                markerRadioOne.setChecked(true);
                markerRadioTwo.setChecked(false);
            } else {
                markerRadioOne.setChecked(false);
                markerRadioTwo.setChecked(true);
            }
        }
        if (tabLayout != null) {
            TabLayout.Tab tabAt = tabLayout.i(com.google.android.play.core.appupdate.d_2.L());
            if (tabAt == null) return;
            tabAt.a();
        }
    }

    /**
     * Switch state and tips visibility follow the same stored flag. The track is tract_color when
     * on and gray when off, and the thumb is always white.
     */
    public final void updateTipsVisibility(SwitchCompat switchCompat) {
        boolean checked = com.google.android.play.core.appupdate.d_2.W();
        switchCompat.setChecked(checked);
        if (checked) {
            tipsParent.setVisibility(View.VISIBLE);
            switchCompat.setTrackTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.tract_color)));
        } else {
            tipsParent.setVisibility(View.GONE);
            switchCompat.setTrackTintList(ColorStateList.valueOf(Color.GRAY));
        }
        switchCompat.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
    }

}
