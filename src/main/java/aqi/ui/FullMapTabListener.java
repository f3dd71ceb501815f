package aqi.ui;

import app.support.SettingsStore;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.google.android.material.tabs.TabLayout;

public final class FullMapTabListener implements TabLayout.OnTabSelectedListener {

    public final AqiFullMapHolder holder;

    public FullMapTabListener(AqiFullMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabVar) {
        // Selecting the tab of the stored style returns early. Nothing is stored and nothing is
        // refreshed.
        int position = SettingsStore.getAirMapStyle();
        if (position == tabVar.getPosition()) {
            return;
        }
        // The preference is written before the style is applied.
        SettingsStore.setAirMapStyle(tabVar.getPosition());
        holder.applyMapStyle();
        holder.refreshMapDelayed();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabVar) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabVar) {
    }
}
