package aqi.ui;

import app.support.SettingsStore;

import com.fenvaro.air.ui.AqiMapHolder;
import com.google.android.material.tabs.TabLayout;

public final class MapTabListener implements TabLayout.OnTabSelectedListener {

    public final AqiMapHolder holder;

    public MapTabListener(AqiMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabVar) {
        // Selecting the tab of the stored style returns early without writing the preference.
        int position = SettingsStore.getAirMapStyle();
        if (position == tabVar.getPosition()) {
            return;
        }
        // The style is applied after the write.
        SettingsStore.setAirMapStyle(tabVar.getPosition());
        holder.applyMapStyle();
        holder.scheduleRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabVar) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabVar) {
    }
}
