/*
 * Holds typed references to the radar settings dialog: nine TabLayouts and one title TextView
 * inside a NestedScrollView root. inflate builds the layout and passes its root to bind. bind
 * resolves the ten child ids in field order and throws NullPointerException naming the first one
 * not found.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import weather.forecast.alerts.widget.pro.R;

/**
 * Instances are fixed holders; every field is final and set once by the private constructor.
 */
public final class DialogRadarSettingBinding implements ViewBinding {
    /**
     * The dialog's scrolling root, returned by getRoot. It is not among the looked-up children.
     */
    private final NestedScrollView rootView;

    public final TabLayout windTabLayout;

    public final TabLayout tempTabLayout;

    public final TabLayout rainTabLayout;

    public final TabLayout snowTabLayout;

    public final TabLayout pressureTabLayout;

    public final TabLayout heightTabLayout;

    public final TabLayout visibilityTabLayout;

    public final TabLayout timeTabLayout;

    public final TextView layerTitle;

    public final TabLayout layerTabLayout;

    /**
     * Private, so bind is the only source of instances, each built only after all ten lookups
     * returned views.
     */
    private DialogRadarSettingBinding(NestedScrollView rootView, TabLayout windTabLayout, TabLayout tempTabLayout, TabLayout rainTabLayout, TabLayout snowTabLayout, TabLayout pressureTabLayout, TabLayout heightTabLayout, TabLayout visibilityTabLayout, TabLayout timeTabLayout, TextView layerTitle, TabLayout layerTabLayout) {
        this.rootView = rootView;
        this.windTabLayout = windTabLayout;
        this.tempTabLayout = tempTabLayout;
        this.rainTabLayout = rainTabLayout;
        this.snowTabLayout = snowTabLayout;
        this.pressureTabLayout = pressureTabLayout;
        this.heightTabLayout = heightTabLayout;
        this.visibilityTabLayout = visibilityTabLayout;
        this.timeTabLayout = timeTabLayout;
        this.layerTitle = layerTitle;
        this.layerTabLayout = layerTabLayout;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static DialogRadarSettingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to build params
        // from, so they are not kept.
        return inflate(inflater, null, false);
    }

    public static DialogRadarSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false keeps the returned view the NestedScrollView,
        // which bind needs. Attaching is then done by addView, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_radar_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRadarSettingBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it identifies the failed
        // one. The lookups run in field order, so a missing snow_tab_layout is reported only if
        // the wind, temp and rain tabs were found.
        missingId: {
            id = R.id.wind_tab_layout;
            // Each cast throws ClassCastException if the view under this id is not a TabLayout,
            // which surfaces differently from a missing id.
            TabLayout windTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (windTabLayout == null) {
                break missingId;
            }

            id = R.id.temp_tab_layout;
            TabLayout tempTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tempTabLayout == null) {
                break missingId;
            }

            id = R.id.rain_tab_layout;
            TabLayout rainTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (rainTabLayout == null) {
                break missingId;
            }

            id = R.id.snow_tab_layout;
            TabLayout snowTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (snowTabLayout == null) {
                break missingId;
            }

            id = R.id.pressure_tab_layout;
            TabLayout pressureTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (pressureTabLayout == null) {
                break missingId;
            }

            id = R.id.height_tab_layout;
            TabLayout heightTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (heightTabLayout == null) {
                break missingId;
            }

            id = R.id.visibility_tab_layout;
            TabLayout visibilityTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (visibilityTabLayout == null) {
                break missingId;
            }

            id = R.id.time_tab_layout;
            TabLayout timeTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeTabLayout == null) {
                break missingId;
            }

            id = R.id.layer_title;
            TextView layerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (layerTitle == null) {
                break missingId;
            }

            id = R.id.layer_tab_layout;
            TabLayout layerTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (layerTabLayout == null) {
                break missingId;
            }

            // The root must itself be a NestedScrollView, or this cast throws ClassCastException
            // after all lookups succeeded.
            return new DialogRadarSettingBinding((NestedScrollView) rootView, windTabLayout, tempTabLayout, rainTabLayout, snowTabLayout, pressureTabLayout, heightTabLayout, visibilityTabLayout, timeTabLayout, layerTitle, layerTabLayout);
        }
        // Converts the int id to its resource name, such as one ending in id/layer_title, so the
        // message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
