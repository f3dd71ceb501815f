/*
 * Presents radar display settings as rows of tabs inside a dialog that is styled full-screen but
 * sized to 95% of the display width. There is one row per measurement unit, plus a time-format row
 * and a radar-layer row. onCreateView adjusts the window and inflates the layout. onViewCreated
 * fills each row, selects the stored value from SettingsStore or Prefs, and only afterwards
 * attaches one tab-selected listener per row, each given this dialog. On dismissal, when
 * notifyOnDismiss is true and listener is set, the radar layout reached through that listener is
 * told its settings changed.
 */
package app.forecast.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.view.databinding.DialogRadarSettingBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.RadarSettingCallbackImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import app.support.Prefs;
import app.support.SettingsStore;
import weather.forecast.alerts.widget.pro.R;

public class RadarSettingDialog extends DialogFragment {
    /**
     * Holds the view binding created in onViewCreated; it is null until the view exists.
     */
    public DialogRadarSettingBinding binding;

    /**
     * When not null this must be a GoWeatherRadarLayout.RadarSettingCallbackImpl, because
     * onDismiss casts it to that class to reach its layout; left null, a dismissal notifies
     * nobody.
     */
    public RadarSettingCallback listener;
    /**
     * Starts false, so a dismissal nobody flagged does not make the radar layout refresh.
     */
    public boolean notifyOnDismiss = false;

    /**
     * Declares no methods; the dismiss path gets what it needs by casting to the
     * RadarSettingCallbackImpl implementation.
     */
    public interface RadarSettingCallback {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps may close the dialog; setStyle has to run here, before the
        // dialog is created, for the full-screen theme to take effect.
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not hosted as a dialog; the window setup is
        // then skipped and only the layout is inflated.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // These layout flags let content extend under the status bar, and status bar
                // colour 0 (fully transparent ARGB) lets it show through.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is 95% of the display width, truncated by the cast: a 1080-pixel-wide
                // display gives 1026 pixels. Height is left as the theme sets it.
                params.width = (int) (display.getWidth() * 0.95);
                window.setAttributes(params);
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // onViewCreated then binds to this view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_radar_setting, container, false);
    }

    /**
     * Completes the dismissal first, then, if listener exists and notifyOnDismiss is true, calls
     * the radar layout's settingsChangeListener; a null settingsChangeListener is skipped.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            RadarSettingCallbackImpl callbackImpl = (RadarSettingCallbackImpl) listener;
            // Tell the radar layout to refresh only if a setting was changed
            if (notifyOnDismiss) {
                GoWeatherRadarLayout.OnSettingsChangeListener settingsChangeListener = callbackImpl.layout.settingsChangeListener;
                if (settingsChangeListener != null) {
                    settingsChangeListener.onSettingsChanged();
                }
            }
        }
    }

    /**
     * Tabs are added in a fixed order per row so a tab's position equals the stored unit value.
     * Listeners are registered last so that these initial selections trigger none of them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogRadarSettingBinding.bind(view);
        TabLayout windTabLayout = binding.windTabLayout;
        // Wind tabs are kmh, mph, ms, kt, bft at indices 0 to 4; a stored wind unit of 2 selects
        // "ms".
        TabLayout.Tab tab = windTabLayout.newTab();
        tab.setText("kmh");
        windTabLayout.addTab(tab);
        tab = binding.windTabLayout.newTab();
        tab.setText("mph");
        binding.windTabLayout.addTab(tab);
        tab = binding.windTabLayout.newTab();
        tab.setText("ms");
        binding.windTabLayout.addTab(tab);
        tab = binding.windTabLayout.newTab();
        tab.setText("kt");
        binding.windTabLayout.addTab(tab);
        tab = binding.windTabLayout.newTab();
        tab.setText("bft");
        binding.windTabLayout.addTab(tab);
        int defaultWindUnit = SettingsStore.getWindUnit();
        // getTabAt returns null for an index outside the row, so a stored value outside 0 to 4
        // makes requireNonNull throw NullPointerException and view setup fails; the rows below
        // follow the same pattern.
        Objects.requireNonNull(binding.windTabLayout.getTabAt(defaultWindUnit)).select();

        TabLayout tempTabLayout = binding.tempTabLayout;
        tab = tempTabLayout.newTab();
        // Index 0 is degrees Celsius (U+2103) and index 1 is degrees Fahrenheit (U+2109), matching
        // the value from SettingsStore.getDefaultTemperatureUnit.
        tab.setText("\u2103");
        tempTabLayout.addTab(tab);
        tempTabLayout = binding.tempTabLayout;
        tab = tempTabLayout.newTab();
        tab.setText("\u2109");
        tempTabLayout.addTab(tab);
        int defaultTemperatureUnit = SettingsStore.getDefaultTemperatureUnit();
        Objects.requireNonNull(binding.tempTabLayout.getTabAt(defaultTemperatureUnit)).select();

        TabLayout rainTabLayout = binding.rainTabLayout;
        tab = rainTabLayout.newTab();
        tab.setText("in");
        rainTabLayout.addTab(tab);
        rainTabLayout = binding.rainTabLayout;
        tab = rainTabLayout.newTab();
        tab.setText("mm");
        rainTabLayout.addTab(tab);
        // The rain unit comes straight from Prefs under "setting_rain_unit"; an unset preference
        // gives 0, which selects "in", and 1 selects "mm".
        int defaultRainUnit = Prefs.getInt(SettingsStore.application, "setting_rain_unit", 0);
        Objects.requireNonNull(binding.rainTabLayout.getTabAt(defaultRainUnit)).select();

        TabLayout snowTabLayout = binding.snowTabLayout;
        tab = snowTabLayout.newTab();
        tab.setText("in");
        snowTabLayout.addTab(tab);
        snowTabLayout = binding.snowTabLayout;
        tab = snowTabLayout.newTab();
        tab.setText("cm");
        snowTabLayout.addTab(tab);
        // Snow works the same way under "setting_snow_unit": unset gives 0, which is "in", and 1
        // is "cm".
        int defaultSnowUnit = Prefs.getInt(SettingsStore.application, "setting_snow_unit", 0);
        Objects.requireNonNull(binding.snowTabLayout.getTabAt(defaultSnowUnit)).select();

        TabLayout pressureTabLayout = binding.pressureTabLayout;
        tab = pressureTabLayout.newTab();
        tab.setText("hPa");
        pressureTabLayout.addTab(tab);
        pressureTabLayout = binding.pressureTabLayout;
        tab = pressureTabLayout.newTab();
        tab.setText("inHg");
        pressureTabLayout.addTab(tab);
        pressureTabLayout = binding.pressureTabLayout;
        tab = pressureTabLayout.newTab();
        tab.setText("mmHg");
        pressureTabLayout.addTab(tab);
        // Pressure indices are 0 hPa, 1 inHg and 2 mmHg.
        int defaultPressureUnit = SettingsStore.getPressureUnit();
        Objects.requireNonNull(binding.pressureTabLayout.getTabAt(defaultPressureUnit)).select();

        TabLayout heightTabLayout = binding.heightTabLayout;
        tab = heightTabLayout.newTab();
        tab.setText("m");
        heightTabLayout.addTab(tab);
        heightTabLayout = binding.heightTabLayout;
        tab = heightTabLayout.newTab();
        tab.setText("ft");
        heightTabLayout.addTab(tab);
        // Height is stored as the unit text, not an index. Unset defaults to "m" (tab 0) and "ft"
        // selects tab 1. Any other string selects nothing here, leaving the row as TabLayout left
        // it when the first tab was added.
        String defaultHeightUnit = Prefs.getString(SettingsStore.application, "go_height", "m");
        if ("m".equals(defaultHeightUnit)) {
            Objects.requireNonNull(binding.heightTabLayout.getTabAt(0)).select();
        } else if ("ft".equals(defaultHeightUnit)) {
            Objects.requireNonNull(binding.heightTabLayout.getTabAt(1)).select();
        }

        TabLayout visibilityTabLayout = binding.visibilityTabLayout;
        tab = visibilityTabLayout.newTab();
        tab.setText("km");
        visibilityTabLayout.addTab(tab);
        visibilityTabLayout = binding.visibilityTabLayout;
        tab = visibilityTabLayout.newTab();
        tab.setText("mi");
        visibilityTabLayout.addTab(tab);
        // Visibility indices are 0 km and 1 mi.
        int defaultVisibilityUnit = SettingsStore.getVisibilityUnit();
        Objects.requireNonNull(binding.visibilityTabLayout.getTabAt(defaultVisibilityUnit)).select();

        TabLayout timeTabLayout = binding.timeTabLayout;
        tab = timeTabLayout.newTab();
        tab.setText("12h");
        timeTabLayout.addTab(tab);
        timeTabLayout = binding.timeTabLayout;
        tab = timeTabLayout.newTab();
        tab.setText("24h");
        timeTabLayout.addTab(tab);
        // Time format is stored as a boolean: true selects "24h" at index 1, false selects "12h"
        // at index 0.
        Objects.requireNonNull(binding.timeTabLayout.getTabAt(SettingsStore.isTimeFormat24h() ? 1 : 0)).select();

        // Layer tab order is temperature, wind, rain, snow, humidity, clouds, pressure: the order
        // of SettingsStore.getLayerKey, getLayerIndex and getLayerTitleRes.
        TabLayout layerTabLayout = binding.layerTabLayout;
        tab = layerTabLayout.newTab();
        tab.setIcon(R.mipmap.ic_cloud_temp);
        layerTabLayout.addTab(tab);
        layerTabLayout = binding.layerTabLayout;
        tab = layerTabLayout.newTab();
        tab.setIcon(R.mipmap.ic_cloud_wind);
        layerTabLayout.addTab(tab);
        layerTabLayout = binding.layerTabLayout;
        tab = layerTabLayout.newTab();
        tab.setIcon(R.mipmap.ic_cloud_rain);
        layerTabLayout.addTab(tab);
        layerTabLayout = binding.layerTabLayout;
        tab = layerTabLayout.newTab();
        tab.setIcon(R.mipmap.ic_cloud_snow);
        layerTabLayout.addTab(tab);
        layerTabLayout = binding.layerTabLayout;
        tab = layerTabLayout.newTab();
        tab.setIcon(R.mipmap.ic_cloud_hum);
        layerTabLayout.addTab(tab);
        layerTabLayout = binding.layerTabLayout;
        tab = layerTabLayout.newTab();
        tab.setIcon(R.mipmap.ic_cloud_clouds);
        layerTabLayout.addTab(tab);
        layerTabLayout = binding.layerTabLayout;
        tab = layerTabLayout.newTab();
        tab.setIcon(R.mipmap.ic_cloud_pressure);
        layerTabLayout.addTab(tab);
        // The stored layer is converted to its tab index, which must agree with the order the
        // seven icons were added above.
        int layerIndex = SettingsStore.getLayerIndex(SettingsStore.getGoLayer());
        tab = binding.layerTabLayout.getTabAt(layerIndex);
        // Unlike the unit rows, an index without a tab is tolerated here: no tab is explicitly
        // selected and no icon is tinted.
        if (tab != null) {
            tab.select();
            Drawable icon = tab.getIcon();
            if (icon != null) {
                // Only the initially selected layer icon is tinted white here.
                icon.setTint(Color.WHITE);
            }
        }
        // The title is the Accu_Radar string followed by the layer's title in parentheses, with
        // the layer title looked up by the same index as the selected tab.
        String layerTitle = getString(R.string.Accu_Radar) + " (" + getString(SettingsStore.getLayerTitleRes(layerIndex)) + ")";
        binding.layerTitle.setText(layerTitle);
        // Attaching the listeners after the selections above keeps those initial selections from
        // reaching them.
        binding.timeTabLayout.addOnTabSelectedListener(new RadarToggleTabListener(this));
        binding.layerTabLayout.addOnTabSelectedListener(new RadarLayerTabListener(this));
        binding.windTabLayout.addOnTabSelectedListener(new RadarTypeTabListener(this));
        binding.tempTabLayout.addOnTabSelectedListener(new RadarModeTabListener(this));
        binding.rainTabLayout.addOnTabSelectedListener(new RainUnitTabListener(this));
        binding.snowTabLayout.addOnTabSelectedListener(new SnowUnitTabListener(this));
        binding.pressureTabLayout.addOnTabSelectedListener(new RadarScaleTabListener(this));
        binding.heightTabLayout.addOnTabSelectedListener(new RadarHeightTabListener(this));
        binding.visibilityTabLayout.addOnTabSelectedListener(new VisibilityUnitTabListener(this));
    }
}
