/*
 * Binds activity_msn_radar, whose FrameLayout root holds a FrameLayout named radarRoot and an
 * AppCompatImageButton named btnBack. inflate builds the tree, and bind looks up radar_root and
 * then btn_back, throwing and naming the first one absent.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class ActivityMsnRadarBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Looked up by the radar_root ID rather than taken from the root parameter as getRoot's value
     * is.
     */
    public final FrameLayout radarRoot;

    public final AppCompatImageButton btnBack;

    private ActivityMsnRadarBinding(FrameLayout rootView, FrameLayout radarRoot, AppCompatImageButton btnBack) {
        this.rootView = rootView;
        this.radarRoot = radarRoot;
        this.btnBack = btnBack;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMsnRadarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static ActivityMsnRadarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_msn_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMsnRadarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.radar_root;
            FrameLayout radarRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (radarRoot == null) {
                break missingId;
            }

            id = R.id.btn_back;
            AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // The root is cast to FrameLayout to match getRoot's return type; another top-level
            // element type throws ClassCastException.
            return new ActivityMsnRadarBinding((FrameLayout) rootView, radarRoot, btnBack);
        }
        // Example: if btn_back is absent, radar_root has already passed, so id is R.id.btn_back
        // and getResourceName supplies its package:id/btn_back name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
