/*
 * Keeps the inflated AQI arc layout on one city. setCityId stores the id and passes it to the arc.
 * While the view is attached to a window, the holder listens for data refreshes and passes the id
 * on again when a refresh names its city. Taps on the arc go to a ViewClickDispatcher built with
 * this holder and kind 0.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import aqi.ui.ViewClickDispatcher;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import com.fenvaro.air.widget.GradualArcLayout;

import weather.forecast.alerts.widget.pro.R;

/**
 * The AQI gauge card: the arc of the city's AQI with its level words under it. A tap on the arc
 * plays its animation again.
 */
public class AqiArcHolder extends FrameLayout {
    public GradualArcLayout arcView;
    /**
     * Starts at -1, so refreshes that arrive before setCityId match nothing unless one carries -1.
     */
    public int cityId = -1;
    public final CityChangeListener aqiListener = new CityChangeListener() {
        @Override
        public void onDataRefreshed(int cityId) {
            // Refreshes for other cities are dropped here, because every holder on screen hears
            // every refresh.
            if (AqiArcHolder.this.cityId == cityId) {
                arcView.setCityId(cityId);
            }
        }
    };

    public AqiArcHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View browser = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_arc, this, false);
        addView(browser);
        arcView = browser.findViewById(R.id.holder_aqi_arc_view);
        arcView.setOnClickListener(new ViewClickDispatcher(this, 0));
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        arcView.setCityId(cityId);
    }

    /**
     * Only true changes the colours: the numbers and words turn dark grey.
     */
    public void setDark(boolean dark) {
        // False leaves the current colours alone, so going back from dark needs new colours set
        // from outside.
        if (dark) {
            int color = Color.parseColor("#ff2d2d2d");
            arcView.setAqiValueTextColor(color);
            arcView.setAqiTextColor(color);
            arcView.setAqiDescTextColor(color);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the static registry from holding
        // this view after it leaves the window.
        CityChangeRegistry.register(aqiListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CityChangeRegistry.unregister(aqiListener);
    }
}
