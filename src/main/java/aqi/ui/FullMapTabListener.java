package aqi.ui;

import android.content.Context;

import app.citydata2.CityDataHub;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.google.android.material.tabs.TabLayout;

import prefs.PreferenceWriter;

import java.lang.ref.Reference;

public final class FullMapTabListener implements TabLayout.d_2 {

    public final AqiFullMapHolder holder;

    public FullMapTabListener(AqiFullMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(TabLayout.g_2 tabVar) {
        // Reselecting the tab whose d_4 equals L() returns early. Nothing is stored and nothing is
        // refreshed.
        int position = com.google.android.play.core.appupdate.d_2.L();
        if (position == tabVar.d_4) {
            return;
        }
        // This falls back to CityDataHub.appContext when the reference field is null. The
        // preference is written before the style is applied.
        Reference contextRef = com.google.android.play.core.appupdate.d_2.p;
        PreferenceWriter.putInt(contextRef == null ? CityDataHub.application : (Context) contextRef.get(), "air_map_style", tabVar.d_4);
        holder.applyMapStyle();
        holder.refreshMapDelayed();
    }

    @Override
    public void a() {
    }

    @Override
    public void b(TabLayout.g_2 tabVar) {
    }
}
