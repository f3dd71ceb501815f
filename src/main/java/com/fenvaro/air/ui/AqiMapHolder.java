/*
 * Shows a card with a Google map of air-quality stations, and hides the whole view when Google
 * Play services are not available. When the camera stops, onCameraIdle turns the screen corners of
 * the map into a bounds string, and fetchAqi requests the stations inside it through AqiService. A
 * successful response is stored in aqiData, and drawMarkers adds a marker for each station not yet
 * drawn, using pendingKeys as the shared record of drawn station ids. refreshMap runs again when
 * the data of the holder's city (cityIndex) is refreshed. It resyncs the settings dialog views,
 * the map style and the tips panel, and it clears the map and pendingKeys when the marker style
 * changed, so every station is redrawn in the new style.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import aqiapi.AqiService;
import aqidata.AqiResponse;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import model.LocationInfo;

import app.citydata2.CityDataHub;
import app.support.SettingsStore;
import app.tasks.UiTaskRunnable;

import aqiutil.Palette;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import display.DimenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import aqi.ui.MapActionClickListener;
import aqi.ui.MapControlClickListener;
import aqi.ui.MapPanelClickListener;
import aqi.ui.MapTabListener;

import java.util.HashSet;

import weather.forecast.alerts.widget.pro.R;

/**
 * Map view
 */
public class AqiMapHolder extends FrameLayout implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnMapLoadedCallback, GoogleMap.InfoWindowAdapter {

    public ConstraintLayout rootLayout;
    public TextView titleView;
    public CardView parentCard;

    public TableLayout tipsView;
    public AppCompatImageView settingBtn;
    public AppCompatImageView locationBtn;
    public AppCompatImageView fullBtn;
    public AppCompatImageView expandBtn;
    public View tipsParent;
    public AqiSupportMapFragment mapFragment;
    public GoogleMap map;
    public View markerInfoView;

    public AlertDialog settingsDialog;

    public double latitude, longitude;
    public double lastLatitude, lastLongitude;

    public int cityIndex = -1;
    public boolean useDayStyle;
    public boolean autoRefresh = true;
    public int lastSettingValue;
    public HashSet<Integer> pendingKeys;

    public AqiService apiService;
    public AqiResponse aqiData;

    public AqiMapHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // When services are unavailable the constructor returns before inflating anything, so
        // every view field and settingsDialog stay null; scheduleRefresh and refreshMap test for
        // that.
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (isAvailable != ConnectionResult.SUCCESS) {
            setVisibility(GONE);
            return;
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_map, this, false);
        addView(v);
        // Keeps the marker style of construction, so refreshMap can detect a change and clear
        // the map.
        lastSettingValue = SettingsStore.getMapMarkerStyle();

        rootLayout = v.findViewById(R.id.holder_root);
        titleView = v.findViewById(R.id.aqi_map_title_tv);
        parentCard = v.findViewById(R.id.aqi_map_parent);
        tipsView = v.findViewById(R.id.aqi_map_tips_view);
        settingBtn = v.findViewById(R.id.aqi_map_setting_btn);
        locationBtn = v.findViewById(R.id.aqi_map_location_btn);
        fullBtn = v.findViewById(R.id.aqi_map_full_btn);
        expandBtn = v.findViewById(R.id.aqi_map_expand_btn);
        tipsParent = v.findViewById(R.id.aqi_map_tips_parent);

        // Created before any marker can be drawn, because drawMarkers calls add on it without a
        // null check.
        pendingKeys = new HashSet<>();

        // Only builds the dialog and keeps it in settingsDialog; nothing here shows it. It must
        // run after tipsParent is found, because styleTipsSwitch changes that view's visibility.
        showSettingsDialog();

        expandBtn.setOnClickListener(new MapPanelClickListener(AqiMapHolder.this, 0));
        tipsView.setOnClickListener(new MapActionClickListener(this, 0));
        settingBtn.setOnClickListener(new MapControlClickListener(AqiMapHolder.this, 0));

        locationBtn.setOnClickListener(new MapPanelClickListener(AqiMapHolder.this, 1));
        fullBtn.setOnClickListener(new MapActionClickListener(AqiMapHolder.this, 1));
    }

    public RadioButton markerRadio1, markerRadio2;
    public TabLayout styleTabLayout;

    public final void showSettingsDialog() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_setting_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Air_Dialog_Tips);
        builder.setView(v);
        builder.setCancelable(true);
        settingsDialog = builder.create();
        Window window = settingsDialog.getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
        }

        // The dialog is 75 percent of the display width, truncated to whole pixels: a
        // 1080-pixel-wide display gives 810.
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width  = (int)(display.getWidth() * 0.75);
        window.setAttributes(params);

        View tipsSwitchParent = v.findViewById(R.id.view_show_tips);
        tipsSwitch = v.findViewById(R.id.setting_sw_1);
        // Sets the switch from the stored tips setting and shows or hides tipsParent to match.
        styleTipsSwitch(tipsSwitch);
        tipsSwitchParent.setOnClickListener(new MapPanelClickListener(this, 2));

        View markerView1 = v.findViewById(R.id.view_marker_1);
        View markerView2 = v.findViewById(R.id.view_marker_2);
        {
            markerRadio1 = v.findViewById(R.id.marker_radio_btn_1);
            markerRadio2 = v.findViewById(R.id.marker_radio_btn_2);
            // Marker style 0 checks the first radio and any other value checks the second, the
            // same split stationMarker uses between the badge and the dot icon.
            final int mode = SettingsStore.getMapMarkerStyle();
            if (mode == 0) {
                markerRadio1.setChecked(true);
                markerRadio2.setChecked(false);
            } else {
                markerRadio1.setChecked(false);
                markerRadio2.setChecked(true);
            }
        }

        markerView1.setOnClickListener(new MapActionClickListener(this, 2));
        markerView2.setOnClickListener(new MapControlClickListener(AqiMapHolder.this, 1));


        // tab-layout
        try {
            if(getContext() != null) {
                styleTabLayout = v.findViewById(R.id.tab_layout);
                // Drops any tabs the layout may already hold, so the four added below sit at
                // indexes 0 to 3.
                styleTabLayout.removeAllTabs();
                // Tabs are added in the order auto, light, night, pale, so a tab's index matches
                // the style value that applyMapStyle reads.
                TabLayout.Tab first = styleTabLayout.newTab();
                first.setText(getContext().getString(R.string.co_map_auto_style));
                styleTabLayout.addTab(first);

                TabLayout.Tab second = styleTabLayout.newTab();
                second.setText(getContext().getString(R.string.co_light));
                styleTabLayout.addTab(second);

                TabLayout.Tab three = styleTabLayout.newTab();
                three.setText(getContext().getString(R.string.co_night_light));
                styleTabLayout.addTab(three);

                TabLayout.Tab four = styleTabLayout.newTab();
                four.setText(getContext().getString(R.string.co_map_pale_style));
                styleTabLayout.addTab(four);
                styleTabLayout.getTabAt(SettingsStore.getAirMapStyle()).select();
                // The listener is added after the stored tab is selected, so that first selection
                // does not reach MapTabListener.
                styleTabLayout.addOnTabSelectedListener(new MapTabListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a dark value changes the title colour; false leaves whatever colour the title already
     * has.
     */
    public void setDark(boolean isDark) {
        if (isDark) {
            int titleColor = Color.parseColor("#ff2d2d2d");
            titleView.setTextColor(titleColor);
        }
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        // One info view is inflated once and reused for every marker, so each call overwrites its
        // two texts.
        if (markerInfoView == null) {
            markerInfoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_marker_info, null);
        }
        TextView tvDesc = markerInfoView.findViewById(R.id.tv_air_desc);
        TextView tvAddress = markerInfoView.findViewById(R.id.tv_address);
        String title = marker.getTitle();
        // Titles are built as "name_-_id" by stationMarker, so "Harbor_-_42" shows "Harbor"; if a
        // name itself contains "_-_", only the text before it is shown.
        tvAddress.setText(title.split("_-_")[0]);
        tvDesc.setText(marker.getSnippet());
        // Returning a view here makes the map use it as the whole info window instead of its
        // default frame.
        return markerInfoView;
    }

    public final void scheduleRefresh() {
        // A null dialog means the constructor returned early, so nothing is posted.
        if (settingsDialog == null) {
            return;
        }
        postDelayed(new UiTaskRunnable(this, 6), 500L);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Called by the Maps library once the map is ready; until then map is null, and the
        // methods that draw or style return or skip.
        map = googleMap;
        applyMapStyle();
        {
            LatLng center = new LatLng(latitude, longitude);
            // Centres on the current latitude and longitude, which updateCityLocation sets from
            // the city data, at zoom 12.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 12.0f));
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
        }
        map.setMinZoomPreference(5.0f);
        // From here on, each time the camera stops, a fetch for the visible area is started.
        map.setOnCameraIdleListener(this);
        map.setInfoWindowAdapter(this);
    }

    @Override
    public final void onMapLoaded() {

    }

    @Override
    public final void onCameraIdle() {
        if (map == null) {
            return;
        }
        // The fragment's view gives the pixel size of the visible map; without it the bottom-right
        // corner cannot be placed.
        if (mapFragment == null || mapFragment.getView() == null) {
            return;
        }
        Log.d("AqiMapHolder", "The camera has stopped moving.");
        Point point1 = new Point();
        point1.x = 0;
        point1.y = 0;
        Point point2 = new Point();
        point2.x = mapFragment.getView().getWidth();
        point2.y = mapFragment.getView().getHeight();
        // convert screen coordinates to latitude and longitude
        LatLng leftTop = map.getProjection().fromScreenLocation(point1);
        LatLng rightBottom = map.getProjection().fromScreenLocation(point2);
        double minLat = leftTop.latitude;
        double minLng = leftTop.longitude;
        double maxLat = rightBottom.latitude;
        double maxLng = rightBottom.longitude;
        Log.d("AqiMapHolder", point1.x + " " + point1.y + "    " + point2.x + " " + point2.y);
        Log.d("AqiMapHolder", minLat + " " + minLng + "    " + maxLat + " " + maxLng);
        // The order is top-left latitude, top-left longitude, bottom-right latitude, bottom-right
        // longitude, for example "40.8,-74.1,40.6,-73.9".
        mapBounds = minLat + "," + minLng + "," + maxLat + "," + maxLng;
        fetchAqi(mapBounds);
    }

    public String mapBounds;

    public final void fetchAqi(String bounds) {
        try {
            // Empty bounds send no request.
            if (TextUtils.isEmpty(bounds)) {
                return;
            }
            if (apiService == null) {
                // Created on first use and kept, so later fetches reuse the same service.
                apiService = new AqiService(3);
            }
            Call<AqiResponse> con = apiService.requestMapAqi(bounds);
            con.enqueue(new Callback<AqiResponse>() {
                @Override
                public void onResponse(Call<AqiResponse> call, Response<AqiResponse> response) {
                    // Only a successful response is passed on; failed calls and error responses
                    // leave the earlier aqiData and markers as they are.
                    if (response.isSuccessful()) {
                        AqiResponse data = response.body();
                        setAqiData(data);
                    }
                }

                @Override
                public void onFailure(Call<AqiResponse> call, Throwable throwable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAqiData(AqiResponse aqiData) {
        // A null body keeps the previous data.
        if (aqiData == null) {
            return;
        }
        this.aqiData = aqiData;
        try {
            // Without a map the data is only stored; refreshMap draws it once the map exists.
            if (map != null) {
                drawMarkers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a map exists and accepts the style, and false when there is no map or
     * the style resource is missing. In auto mode useDayStyle picks the light or the night style,
     * and an unknown value falls back to light.
     */
    public final boolean applyMapStyle() {
        boolean success = false;
        try {
            int mapStyle = SettingsStore.getAirMapStyle();
            int mapStyleRes = 0;
            if (map != null) {
                // 0 = auto, 1 = light, 2 = night, 3 = pale dawn
                if (mapStyle == 0) {
                    if (useDayStyle) {
                        mapStyleRes = R.raw.map_style_json;
                    } else {
                        mapStyleRes = R.raw.map_night_style_json;
                    }
                } else if (mapStyle == 1) {
                    mapStyleRes = R.raw.map_style_json;
                } else if (mapStyle == 2) {
                    mapStyleRes = R.raw.map_night_style_json;
                } else if (mapStyle == 3) {
                    mapStyleRes = R.raw.map_pale_dawn_style_json;
                } else {
                    mapStyleRes = R.raw.map_style_json;
                }

                MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(getContext(), mapStyleRes);
                success = map.setMapStyle(options);
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MainActivity", "Can't find style. Error: ", e);
        }
        return success;
    }

    /**
     * Steps run in this order: hide when services are unavailable, then clear the map if the
     * marker style changed, then resync the settings views, style and tips visibility, and lay
     * the markers that are missing.
     */
    public final void refreshMap() {
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (isAvailable != ConnectionResult.SUCCESS) {
            setVisibility(GONE);
            return;
        }
        // Markers drawn in the old style stay on the map until it is cleared. pendingKeys is
        // emptied at the same time, or drawMarkers would skip every station and the map would stay
        // empty.
        if (lastSettingValue != SettingsStore.getMapMarkerStyle()) {
            if (map != null) {
                map.clear();
            }
            if (pendingKeys != null) {
                pendingKeys.clear();
                lastSettingValue = SettingsStore.getMapMarkerStyle();
            }
        }
        syncSettingsViews();
        applyMapStyle();
        if (tipsParent != null) {
            if (SettingsStore.isAirLevelTipsShown()) {
                tipsParent.setVisibility(VISIBLE);
            } else {
                tipsParent.setVisibility(GONE);
            }
        }
        // With no data yet, the views and style are synced but no markers are drawn.
        if (aqiData == null) {
            return;
        }
        if (map == null) {
            return;
        }
        try {
            drawMarkers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays a marker for each station of aqiData that is not on the map yet; pendingKeys holds the
     * ids of the stations laid since the map was last cleared.
     */
    public final void drawMarkers() {
        // Callers must have checked that aqiData and map are non-null.
        int markerStyle = SettingsStore.getMapMarkerStyle();
        for (AqiResponse.Station station : aqiData.data) {
            // HashSet.add returns false for an id already present, so a station returned by
            // several fetches, or twice in one response, is drawn once.
            if (pendingKeys.add(station.uid)) {
                map.addMarker(stationMarker(getContext(), station, markerStyle));
            }
        }
    }

    /**
     * The marker of one station: "name_-_id" as title (the info window shows the name), the AQI
     * and its level as snippet, and an icon in the level's colour: with marker style 0 a round
     * badge that shows the AQI, with any other style a small dot.
     */
    public static MarkerOptions stationMarker(Context context, AqiResponse.Station station, int markerStyle) {
        // The icon is a square bitmap, 30 dp for the badge and 12 dp for the dot; if dpToPx gives
        // 90 pixels, the text size below is 36.
        int size = (int) DimenUtils.dpToPx(markerStyle == 0 ? 30 : 12);
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(Palette.getColorRes(station.aqi, 0)));
        // The circle's radius is half the side, so it fills the bitmap edge to edge.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        if (markerStyle == 0) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size * 0.4f);
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down. This centres the digits vertically on the circle.
            canvas.drawText(String.valueOf(station.aqi), size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
        return new MarkerOptions()
                .position(new LatLng(station.lat, station.lon))
                .title(station.name + "_-_" + station.uid)
                .snippet("AQI " + station.aqi + "  " + context.getString(Palette.getTextRes(station.aqi, 0)))
                .icon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    public final void syncSettingsViews() {
        // Brings the dialog controls back in line with the stored settings, which may have changed
        // elsewhere.
        if (tipsSwitch != null) {
            styleTipsSwitch(tipsSwitch);
        }
        if (markerRadio1 != null && markerRadio2 != null) {
            final int mode = SettingsStore.getMapMarkerStyle();
            if (mode == 0) {
                markerRadio1.setChecked(true);
                markerRadio2.setChecked(false);
            } else {
                markerRadio1.setChecked(false);
                markerRadio2.setChecked(true);
            }
        }
        if (styleTabLayout != null) {
            final int style = SettingsStore.getAirMapStyle();
            final TabLayout.Tab tab = styleTabLayout.getTabAt(style);
            // A stored style with no matching tab leaves the current selection. Because
            // MapTabListener is already registered, selecting a different tab here reaches it.
            if (tab == null) {
                return;
            }
            tab.select();
        }

    }

    public SwitchCompat tipsSwitch;
    public final void styleTipsSwitch(SwitchCompat switchCompat) {
        final boolean isShow = SettingsStore.isAirLevelTipsShown();
        switchCompat.setChecked(isShow);
        if (isShow) {
            tipsParent.setVisibility(VISIBLE);
            // A checked switch gets the theme's track colour and an unchecked one a grey track;
            // the thumb is white in both cases.
            switchCompat.setTrackTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.tract_color)));
        } else {
            tipsParent.setVisibility(GONE);
            switchCompat.setTrackTintList(ColorStateList.valueOf(0xff888888));
        }
        switchCompat.setThumbTintList(ColorStateList.valueOf(Color.WHITE));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the city's position before registering, so the coordinates are current before any
        // refresh arrives.
        updateCityLocation();
        CityChangeRegistry.register(cityChangeListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the registry from calling a holder that is no longer on
        // screen.
        CityChangeRegistry.unregister(cityChangeListener);
    }

    public final CityChangeListener cityChangeListener = new CityChangeListener() {
        @Override
        public void onDataRefreshed(int idx) {
            // Refreshes for other cities are ignored.
            if (cityIndex != idx) {
                return;
            }
            updateCityLocation();
            // refreshMap does not move the camera; only the stored coordinates change here.
            refreshMap();
        }
    };

    public final void updateCityLocation() {
        // -1 means no city has been assigned, so the coordinates are left as they are.
        if (cityIndex == -1) {
            return;
        }
        LocationInfo loc = CityDataHub.cityDataSource.getCityData(cityIndex);
        // With no data for the index, the previous position is kept.
        if (loc == null) {
            return;
        }
        latitude = loc.latitude;
        longitude = loc.longitude;
        lastLatitude = latitude;
        lastLongitude = longitude;
    }

}
