package aqi.ui;

import android.content.Context;

import app.citydata2.CityDataHub;

import com.fenvaro.air.ui.AqiMapHolder;
import com.google.android.material.tabs.TabLayout;

import prefs.PreferenceWriter;

import java.lang.ref.Reference;

public final class MapTabListener implements TabLayout.d_2 {

    public final AqiMapHolder holder;

    public MapTabListener(AqiMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(TabLayout.g_2 tabVar) {
        // Reselecting the tab whose d_4 equals L() returns early without writing the preference.
        int position = com.google.android.play.core.appupdate.d_2.L();
        if (position == tabVar.d_4) {
            return;
        }
        // The context falls back to CityDataHub.appContext when the reference field is null. The
        // style is applied after the write.
        Reference contextRef = com.google.android.play.core.appupdate.d_2.p;
        PreferenceWriter.putInt(contextRef == null ? CityDataHub.application : (Context) contextRef.get(), "air_map_style", tabVar.d_4);
        holder.applyMapStyle();
        holder.scheduleRefresh();
    }

    @Override
    public void a() {
    }

    @Override
    public void b(TabLayout.g_2 tabVar) {
    }
}
