/*
 * Hosts a radar map web view (GoWeatherRadarView) under layer and zoom controls, a progress bar
 * and an error overlay. The constructor inflates the layout, wires the buttons and shows the saved
 * layer. The web view is created only when a location arrives through updateLocationNow or
 * updateLocationDelayed. Each load sets loading, clears loadFinished and restarts a 20-second
 * timer. Then either PageListener's callback or the timer's end decides between showLoadError and
 * applyRadarUnits, which writes the user's units into the page as JavaScript. Layer choices are
 * saved under "go_layer" and sent to the page through RadarSettingCallbackImpl.onLayerChanged.
 */
package com.fenvaro.weather.view.radar;

import radar.RadarActionClickListener;
import radar.RadarClickListener;
import radar.RadarRefreshRunnable;
import radar.RadarSettingsClickListener;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.forecast.dialog.RadarSettingDialog;
import app.support.AppExecutors;
import app.support.Prefs;
import app.support.SettingsStore;
import app.tasks.ScreenTaskRunnable;

import com.fenvaro.weather.view.databinding.LayoutGoWeatherRadarBinding;

import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

public class GoWeatherRadarLayout extends FrameLayout {

    /**
     * Zero, so `DEFAULT_VALUE != 0` is false wherever it is used in this class.
     */
    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler();

    public LayoutGoWeatherRadarBinding binding;

    public GoWeatherRadarView radarWebView;

    /**
     * -1 for both coordinates means no location yet; the update methods store it but return before
     * loading.
     */
    public double latitude = -1, longitude = -1;

    public OnRadarMapListener radarMapListener;

    /**
     * When set, restoreLayerState clears it and turns the layer button back to 180 degrees.
     */
    public boolean arrowRotated = DEFAULT_VALUE != 0;

    /**
     * True from the start of a load until the page reports it finished; used to avoid re-showing
     * the progress bar during a running load.
     */
    public boolean loading = DEFAULT_VALUE != 0;
    /** Set once the page has shown the current place. */
    public boolean currentLoaded;
    /**
     * Checked by the timer's onFinish so that a page that already finished is not covered by the
     * error overlay.
     */
    public boolean loadFinished = DEFAULT_VALUE != 0;
    /**
     * In updateLocationDelayed, chooses between loading at once and rescheduling the web view's
     * CurrentLoadTask.
     */
    public boolean useDirectLoad = true;
    /**
     * Ticks every second only log. onFinish fires about 20 s after start and shows the error
     * unless the page finished first.
     */
    public final CountDownTimer loadTimeoutTimer = new CountDownTimer(20050L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("GoWeatherRadarLayout", "加载雷达图:" + (millisUntilFinished / 1000) + "s   " + loadFinished+"     ");

        }

        @Override
        public void onFinish() {
            if (loadFinished) {
                return;
            }
            showLoadError();
            Log.d("GoWeatherRadarLayout", "加载雷达图超时");
        }
    };


    public final GoWeatherRadarView.OnPageFinishedListener pageFinishListener = new PageListener();

    /**
     * Hears the radar page for this layout: its load finishing, and (through the page's bridge) the
     * current place shown, touches, zoom and the page's own loading.
     */
    public final class PageListener implements GoWeatherRadarView.OnPageFinishedListener {
        public final GoWeatherRadarLayout layout = GoWeatherRadarLayout.this;

        /**
         * Marks the load finished and cancels the timer on both paths, so a later timer end cannot
         * show the error over a loaded map.
         */
        public void onPageFinished(boolean failed) {
            Log.d("GoWeatherRadarLayout", "onPageFinish: " + failed);
            loadFinished = true;
            if (failed) {
                showLoadError();
            } else {
                applyRadarUnits(GoWeatherRadarLayout.this);
            }
            loading = DEFAULT_VALUE != 0;
            loadTimeoutTimer.cancel();
        }
    }

    public final RadarRefreshRunnable refreshRunnable = new RadarRefreshRunnable(this, 0);

    public GoWeatherRadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with attachToRoot false and then added explicitly, so the binding is made from
        // the inflated root.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_go_weather_radar, this, DEFAULT_VALUE != 0);
        addView(view);
        binding = LayoutGoWeatherRadarBinding.bind(view);
        // Layout changes in the two menu containers animate within themselves only, not up through
        // their parents.
        binding.mainMapMenu.getLayoutTransition().setAnimateParentHierarchy(DEFAULT_VALUE != 0);
        binding.mainMapMenuParent.getLayoutTransition().setAnimateParentHierarchy(DEFAULT_VALUE != 0);
        // A saved "radar_path" URI, when not empty, is shown in mainRadarImage.
        String radarPath = Prefs.getString(SettingsStore.application, "radar_path", "");
        if (!TextUtils.isEmpty(radarPath)) {
            Uri imageUri = Uri.parse(radarPath);
            binding.mainRadarImage.setImageURI(imageUri);
        }
        // Buttons share three listener classes and differ by the int passed with this layout.
        binding.btnSettings.setOnClickListener(new RadarSettingsClickListener(this, 0));
        binding.ivLoadedError.setOnClickListener(new RadarActionClickListener(this, 1));

        binding.btnZoomOut.setOnClickListener(new RadarClickListener(this, 1));
        binding.btnZoomIn.setOnClickListener(new RadarSettingsClickListener(this, 2));

        binding.btnLocationMy.setOnClickListener(new RadarActionClickListener(this, 2));

        binding.btnLayer.setOnClickListener(new RadarClickListener(this, 2));
        binding.btnTemp.setOnClickListener(new RadarSettingsClickListener(this, 3));
        binding.btnWind.setOnClickListener(new RadarActionClickListener(this, 3));
        binding.btnRain.setOnClickListener(new RadarClickListener(this, 3));
        binding.btnSnow.setOnClickListener(new RadarSettingsClickListener(this, 4));
        binding.btnHum.setOnClickListener(new RadarActionClickListener(this, 0));
        binding.btnCloud.setOnClickListener(new RadarClickListener(this, 0));
        binding.btnPressure.setOnClickListener(new RadarSettingsClickListener(this, 1));

        // The index passed equals the stored one, so selectLayer only updates visuals and returns
        // before onLayerChanged. onLayerChanged needs radarWebView, which does not exist yet.
        int layerIndex = SettingsStore.getLayerIndex(SettingsStore.getGoLayer());
        selectLayer(layerIndex);
        if (Prefs.getBoolean(SettingsStore.application, "layer_showed", false)) {
            binding.btnLayer.setImageResource(getLayerIcon(layerIndex));
            binding.btnLayer.setRotation((float) DEFAULT_VALUE);
        } else {
            binding.btnLayer.setImageResource(R.drawable.ic_round_double_arrow_24);
            // rtl is already set here, because field initializers run before the constructor body
            // whatever their position in the class. In RTL the arrow is left unrotated, in LTR it
            // is turned 180 degrees.
            if (this.rtl) {
                binding.btnLayer.setRotation(0);
            } else {
                binding.btnLayer.setRotation(180);
            }
        }
    }

    /**
     * 1 is View.LAYOUT_DIRECTION_RTL.
     */
    public boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;

    public void setBannerMarginTop(int topMargin) {
        // Assumes radarBannerLayout sits in a LinearLayout; any other parent makes this cast
        // throw.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.radarBannerLayout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        binding.radarBannerLayout.setLayoutParams(layoutParams);
    }

    public void setMenuMarginTop(int topMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.mainMapMenu.getLayoutParams();
        layoutParams.topMargin = topMargin;
        binding.mainMapMenu.setLayoutParams(layoutParams);
    }

    public AppExecutors.MainThreadExecutor defaultSetting = AppExecutors.getInstance().mainThreadExecutor;

    public final void createRadarWebView() {
        // Creates the web view once; later calls keep the existing one.
        if (this.radarWebView == null) {
            this.radarWebView = new GoWeatherRadarView(getContext(), null, DEFAULT_VALUE);
            ViewParent oldParent = this.radarWebView.getParent();
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(this.radarWebView);
            }
            this.radarWebView.setBackgroundColor(0);
            // Index 0 puts the map beneath the other children of mainMapLayout.
            binding.mainMapLayout.addView(this.radarWebView, DEFAULT_VALUE);
            // 0 is View.VISIBLE: the progress bar is shown unless the web view is visible and a
            // load is already running.
            if (this.radarWebView.getVisibility() != 0 || !loading) {
                binding.radarPb.setVisibility(View.VISIBLE);
            }
            this.radarWebView.setOnPageFinishedListeners(this.pageFinishListener);
        }
    }

    public final void showZoomControls() {
        // The layer card is swapped for the zoom card.
        binding.layerCard.setVisibility(View.GONE);
        binding.mapZoomCard.setVisibility(View.VISIBLE);
        binding.btnLocationMy.setVisibility(View.VISIBLE);
        if (this.radarMapListener != null) {
            this.radarMapListener.onMapControlsShown();
        }
    }

    /**
     * Assumes every child of layerCard is an AppCompatTextView whose position matches a layer
     * index. The child at index is highlighted and the others are reset. Example: stored index 2
     * and index 5 highlights child 5, sets the ic_cloud_clouds icon, saves the key for 5 and tells
     * the page. Because the page is told, radarWebView must exist once the index differs from the
     * stored one.
     */
    public final void selectLayer(int index) {
        int oldIndex = SettingsStore.getLayerIndex(SettingsStore.getGoLayer());
        for (int i = 0; i < binding.layerCard.getChildCount(); i++) {
            AppCompatTextView textView = (AppCompatTextView) binding.layerCard.getChildAt(i);
            if (index == i) {
                textView.setBackgroundResource(R.drawable.background_rect_round_item_layer_selected);
            } else {
                textView.setBackgroundResource(R.drawable.background_rect_round_item_radar);
            }
        }
        binding.btnLayer.setImageResource(getLayerIcon(index));
        // The rotation is reset only after the layer menu has been shown once, so the first-run
        // arrow keeps its turn.
        if (Prefs.getBoolean(SettingsStore.application, "layer_showed", false)) {
            binding.btnLayer.setRotation((float) 0);
        }
        if (index == oldIndex) {
            return;
        }
        String nRadarLayer = SettingsStore.getLayerKey(index);
        Prefs.putString(SettingsStore.application, "go_layer", nRadarLayer);
        mapSettingsListener.onLayerChanged();
    }

    public interface OnSettingsChangeListener {
        void onSettingsChanged();
    }

    public OnSettingsChangeListener settingsChangeListener;
    public final RadarSettingCallbackImpl mapSettingsListener = new RadarSettingCallbackImpl();

    /**
     * The radar settings dialog's link to this layout: a new layer is shown at once, other
     * settings are passed on to the settings listener.
     */
    public final class RadarSettingCallbackImpl implements RadarSettingDialog.RadarSettingCallback {
                public final GoWeatherRadarLayout layout = GoWeatherRadarLayout.this;

                /**
                 * Reads the layer back from settings, so it must run after selectLayer has saved
                 * "go_layer". The log shows a fixed sample call, not the one sent.
                 */
                public void onLayerChanged() {
                    GoWeatherRadarView radarView = radarWebView;
                    Log.d("RadarWebView", "changeLayer: \njavascript:changeLayer('rain-layout','none');");
                    radarView.loadUrl("javascript:changeLayer('" + SettingsStore.getGoLayer() + "','none');");
                    radarView.applyUnitSettings();
                }

                public void onSettingsChanged() {
                    if (settingsChangeListener != null) {
                        settingsChangeListener.onSettingsChanged();
                    }
                }
            }

    public void setOnSettingsChangeListener(OnSettingsChangeListener listener) {
        this.settingsChangeListener = listener;
    }

    /**
     * Indices 0 to 6 map to layer icons; any other value falls back to the double-arrow icon used
     * before the layer menu is first shown.
     */
    public final int getLayerIcon(int index) {
        switch (index) {
            case 0:
                return R.mipmap.ic_cloud_temp;
            case 1:
                return R.mipmap.ic_cloud_wind;
            case 2:
                return R.mipmap.ic_cloud_rain;
            case 3:
                return R.mipmap.ic_cloud_snow;
            case 4:
                return R.mipmap.ic_cloud_hum;
            case 5:
                return R.mipmap.ic_cloud_clouds;
            case 6:
                return R.mipmap.ic_cloud_pressure;
            default:
                return R.drawable.ic_round_double_arrow_24;
        }
    }


    public final void showLoadError() {
        // The saved radar image is removed from the tree for good; on later calls its parent is
        // null and this step is skipped.
        ViewParent parent = binding.mainRadarImage.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(binding.mainRadarImage);
        }
        binding.mapZoomCard.setVisibility(View.GONE);
        binding.btnLayer.setVisibility(View.GONE);
        binding.btnLocationMy.setVisibility(View.GONE);
        binding.radarPb.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.VISIBLE);
        binding.bgLoadedError.setVisibility(View.VISIBLE);
        binding.tvLoadFailed.setVisibility(View.VISIBLE);
        String refresh = getResources().getString(R.string.co_update_radar_map_failed);
        // When offline, the no-network text is put before the failure message, joined by a
        // full-width comma and a line break.
        if (!GoWeatherRadarView.isNetworkConnected(getContext())) {
            refresh = getResources().getString(R.string.fenvaro_no_network) + "，\n" + getResources().getString(R.string.co_update_radar_map_failed);
        }
        binding.tvLoadFailed.setText(refresh);
        if (radarWebView != null) {
            // INVISIBLE, so the web view keeps its layout space.
            radarWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Assumes radarWebView exists; applyRadarUnits calls this after a page load. It does not bring
     * back layerCard or the removed radar image.
     */
    public final void showControls() {
        binding.mapZoomCard.setVisibility(View.VISIBLE);
        binding.btnLayer.setVisibility(View.VISIBLE);
        binding.btnLocationMy.setVisibility(View.VISIBLE);
        radarWebView.setVisibility(View.VISIBLE);
    }


    public void setOnRadarMapListener(OnRadarMapListener listener) {
        this.radarMapListener = listener;
    }

    public void setAlertButtonClickListener(View.OnClickListener listener) {
        binding.btnAlert.setOnClickListener(listener);
    }


    /**
     * Stores the coordinates before the sentinel check, so a later caller sees -1, -1 too. A
     * detached web view is added back at index 0, or one is created.
     */
    public final void updateLocationNow(double lat, double lng) {
        latitude = lat;
        longitude = lng;
        if (this.latitude == -1.0D && this.longitude == -1.0D) {
            return;
        }

        if (radarWebView != null) {
            if (radarWebView.getParent() == null)
                binding.mainMapLayout.addView(radarWebView, DEFAULT_VALUE);
        } else {
            createRadarWebView();
        }
        // Offline: the error is shown and neither the timer nor the load is started.
        if (!GoWeatherRadarView.isNetworkConnected(getContext())) {
            showLoadError();
            return;
        }

        // Clears any earlier error overlay. The check below shows the progress bar again unless
        // the web view is visible and a load is already running.
        hideLoading();
        if (this.radarWebView.getVisibility() != 0 || !loading) {
            binding.radarPb.setVisibility(View.VISIBLE);
        }
        loading = true;
        loadFinished = DEFAULT_VALUE != 0;
        loadTimeoutTimer.cancel();
        // Cancel before start restarts the full 20-second countdown for this load.
        loadTimeoutTimer.start();
        radarWebView.loadRadarMap(this.latitude, this.longitude);
    }
    public final void updateLocationDelayed(double lat, double lng) {
        latitude = lat;
        longitude = lng;
        if (this.latitude == -1.0D && this.longitude == -1.0D) {
            return;
        }

        if (radarWebView != null) {
            if (radarWebView.getParent() == null)
                binding.mainMapLayout.addView(radarWebView, DEFAULT_VALUE);
        } else {
            createRadarWebView();
        }
        // Unlike updateLocationNow, the overlay is cleared and the progress bar shown before the
        // network check, and only when the web view is hidden or idle.
        if (!(radarWebView.getVisibility() == View.VISIBLE) || !loading) {
            hideLoading();
            binding.radarPb.setVisibility(View.VISIBLE);
        }
        if (!GoWeatherRadarView.isNetworkConnected(getContext())) {
            showLoadError();
            return;
        }

        loading = true;
        loadFinished = DEFAULT_VALUE != 0;
        loadTimeoutTimer.cancel();
        loadTimeoutTimer.start();
        if (useDirectLoad) {
            binding.radarPb.setVisibility(View.VISIBLE);

            radarWebView.loadRadarMap(this.latitude, this.longitude);
        } else {
            // reschedules the pending load with the new coordinates
            GoWeatherRadarView radarView = this.radarWebView;
            // The shared CurrentLoadTask is edited while locked on the web view. Removing the
            // pending post first means only the newest coordinates load. Example: two calls within
            // 10 ms load only the second pair.
            synchronized (radarView) {
                radarView.removeCallbacks(radarView.currentLoadTask);
                GoWeatherRadarView.CurrentLoadTask loadRunnable = radarView.currentLoadTask;
                loadRunnable.latitude = lat;
                loadRunnable.longitude = lng;
                radarView.postDelayed(loadRunnable, 10L);
            }
        }
    }

    /**
     * Hides the progress bar and the error views; the map controls and the web view keep their
     * state.
     */
    public final void hideLoading() {
        binding.radarPb.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.bgLoadedError.setVisibility(View.GONE);
    }

    public final void restoreLayerState() {
        if (this.arrowRotated) {
            this.arrowRotated = false;
            binding.btnLayer.setRotation((float) 180);
        }
        // The layer card is hidden and zoom controls shown. Then the stored layer is selected
        // again, which only refreshes its highlight and icon.
        showZoomControls();
        selectLayer(SettingsStore.getLayerIndex(SettingsStore.getGoLayer()));
    }


    public interface OnRadarMapListener {
        void onMapControlsShown();

        public void onRadarShown();
    }
    public GoWeatherRadarView getRadarWebView() {
        return radarWebView;
    }

    public ViewGroup getLayoutBanner() {
        return binding.radarBannerLayout;
    }


    /**
     * Runs after a successful page load: clears the overlay, shows the controls and writes the
     * unit settings into the page's setting_obj. Setting positions map to page codes, and a
     * position with no match leaves an empty string. Example: temperature 1, rainfall 2, pressure
     * 0 and wind 3 give 'f', 'in', 'in', 'hpa' and 'kt'.
     */
    public static void applyRadarUnits(GoWeatherRadarLayout goWeatherRadarLayout) {
        goWeatherRadarLayout.hideLoading();
        goWeatherRadarLayout.showControls();
        if (goWeatherRadarLayout.radarWebView!=null) {
            GoWeatherRadarView  radarWebView=goWeatherRadarLayout.radarWebView;
            String tempUnit="";
            if (SettingsStore.getDefaultTemperatureUnit()==0) {
                tempUnit = "c";
            }else {
                tempUnit = "f";
            }

            String rainUnit = "";
            String snowUnit = "";
            int rainUnitPos = SettingsStore.getRainfallUnit();

                // Positions 0 and 1 both give millimetres for rain and centimetres for snow.
                if (rainUnitPos == 0 || rainUnitPos == 1) {
                    rainUnit = "mm";
                    snowUnit = "cm";
                } else if (rainUnitPos == 2) {
                    rainUnit = "in";
                    snowUnit = "in";
                }

            String pressureUnit = "";
            int pressureUnitPos =SettingsStore.getPressureUnit();

                if (pressureUnitPos == 0) {
                    pressureUnit = "hpa";
                } else if (pressureUnitPos == 1) {
                    pressureUnit = "inhg";
                } else if (pressureUnitPos == 2) {
                    pressureUnit = "mmhg";
                }

            String windUnit = "";
            int windUnitPos = SettingsStore.getWindUnit();

                if (windUnitPos == 0) {
                    windUnit = "kmh";
                } else if (windUnitPos == 1) {
                    windUnit = "mph";
                } else if (windUnitPos == 2) {
                    windUnit = "ms";
                } else if (windUnitPos == 3) {
                    windUnit = "kt";
                } else if (windUnitPos == 4) {
                    windUnit = "bft";
                }

            String humidityUnit = "";

            // humidityUnit holds the "go_height" preference, default "m", and fills
            // unit-height-layout. Humidity itself is always sent as 'percent'.
            humidityUnit = Prefs.getString(SettingsStore.application, "go_height", "m");

            int visibilityUnitPos = SettingsStore.getVisibilityUnit() ;
            String distanceUnit = "";

                if (visibilityUnitPos == 0) {
                    distanceUnit = "km";
                } else if (visibilityUnitPos == 1) {
                    distanceUnit = "mi";
                }

            // The 24-hour flag becomes position 1 ("24h") and 12-hour time becomes position 0
            // ("12h").
            int timeUnitPos = SettingsStore.isTimeFormat24h() ? 1 : 0;
            String timeUnit = "";

                if (timeUnitPos == 0) {
                    timeUnit = "12h";
                } else if (timeUnitPos == 1) {
                    timeUnit = "24h";
                }

                // One statement joined by commas assigns every key. Clouds are always 'mm',
                // language 'en', and the timezone comes from the page's get_client_timezone.
                String str = "javascript:(function(){ \t\t\t" +
                        "setting_obj['unit-temp-layout'] = '" + tempUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-rain-layout'] = '" + rainUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-snow-layout'] = '" + snowUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-wind-layout'] = '" + windUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-pressure-layout'] = '" + pressureUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-humidity-layout'] = 'percent',\n" +
                        "\t\t\tsetting_obj['unit-clouds-layout'] = 'mm',\n" +
                        "\t\t\tsetting_obj['unit-height-layout'] = '" + humidityUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-distance-layout'] = '" + distanceUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-time-layout'] = '" + timeUnit + "',\n" +
                        "\t\t\tsetting_obj['unit-timezone-layout'] = get_client_timezone(),\n" +
                        "\t\t\tsetting_obj['unit-language-layout'] = 'en';\n" +
                        "})();";

                Log.d("RadarWebView", "renewRadarUnit: " + "\n" + str);
                radarWebView.loadUrl(str);
                // Queued after the setting_obj script, so these page functions run once the new
                // values are written.
                radarWebView.loadUrl("javascript:redrawUnit();");
                radarWebView.loadUrl("javascript:changeHourSetting();");
                radarWebView.applyUnitSettings();



        }
        // Runs even with no web view: the background is made transparent and ScreenTaskRunnable
        // with code 25 is posted 500 ms later.
        goWeatherRadarLayout.binding.mainMapLayout.setBackgroundColor(0);
        goWeatherRadarLayout.postDelayed(new ScreenTaskRunnable(goWeatherRadarLayout,25),500);
    }


}
