/*
 * Keeps layer tab icons tinted white when selected and black when unselected. On selection it also
 * stores the layer key under "go_layer" and rewrites the dialog's title before notifying the
 * listener.
 */
package app.forecast.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.tabs.TabLayout;

import app.support.Prefs;
import app.support.SettingsStore;
import weather.forecast.alerts.widget.pro.R;

public final class RadarLayerTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog dialog;

    public RadarLayerTabListener(RadarSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TabLayout.Tab layerTab;
        int unselectedLayer = tab.getPosition();
        // The tab is looked up again by position in binding.layerTabLayout, so this listener
        // assumes it is attached to that same layout.
        if ((layerTab = this.dialog.binding.layerTabLayout.getTabAt(unselectedLayer)) != null) {
            Drawable icon;
            if ((icon = layerTab.getIcon()) != null) {
                icon.setTint(Color.BLACK);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int selectedLayer = tab.getPosition();

        // The tab position is mapped through SettingsStore.getLayerKey, so tab order must match
        // that mapping.
        String layerCode = SettingsStore.getLayerKey(selectedLayer);
        Prefs.putString(SettingsStore.application, "go_layer", layerCode);

        // The title combines the radar name with the layer title, e.g. "Radar" and "Rain" give
        // "Radar (Rain)".
        String layerName = this.dialog.getString(R.string.Accu_Radar) + " (" + this.dialog.getString(SettingsStore.getLayerTitleRes(selectedLayer)) + ")";
        this.dialog.binding.layerTitle.setText(layerName);

        TabLayout.Tab layerTab;
        if ((layerTab = this.dialog.binding.layerTabLayout.getTabAt(selectedLayer)) != null) {
            Drawable icon;
            // Tinting the icon to white here pairs with the black tint in onTabUnselected, so only
            // the current tab appears highlighted.
            if ((icon = layerTab.getIcon()) != null) {
                icon.setTint(Color.WHITE);
            }
        }

        RadarSettingDialog.RadarSettingCallback callback;
        // This tab calls onLayerChanged rather than onSettingsChanged and leaves notifyOnDismiss
        // unset.
        if ((callback = this.dialog.listener) != null) {
            ((GoWeatherRadarLayout.RadarSettingCallbackImpl) (callback)).onLayerChanged();
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
