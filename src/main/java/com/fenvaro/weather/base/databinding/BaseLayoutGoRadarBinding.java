/*
 * Binds the views of the base_layout_go_radar layout: a FrameLayout root, a FrameLayout for a web
 * view, error and load-failed indicators, and two image buttons. The inflate overloads inflate the
 * layout and call bind, which checks five ids in order. bind either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class BaseLayoutGoRadarBinding implements ViewBinding {
    /**
     * The same object as radarContent, because bind passes the root for both.
     */
    private final FrameLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root view itself.
     */
    public final FrameLayout radarContent;

    /**
     * Found under web_view_parent. This container is where callers would place a web view at
     * runtime; the layout file only declares it.
     */
    public final FrameLayout webViewParent;

    public final ImageView ivLoadedError;

    public final TextView tvLoadFailed;

    public final ImageView btnLocationMy;

    public final ImageView btnExitFullMap;

    /**
     * Private and called only from bind, after every looked-up view has passed its null check.
     */
    private BaseLayoutGoRadarBinding(FrameLayout rootView, FrameLayout radarContent, FrameLayout webViewParent, ImageView ivLoadedError, TextView tvLoadFailed, ImageView btnLocationMy, ImageView btnExitFullMap) {
        this.rootView = rootView;
        this.radarContent = radarContent;
        this.webViewParent = webViewParent;
        this.ivLoadedError = ivLoadedError;
        this.tvLoadFailed = tvLoadFailed;
        this.btnLocationMy = btnLocationMy;
        this.btnExitFullMap = btnExitFullMap;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BaseLayoutGoRadarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent is dereferenced and so must be non-null. A null parent
     * is fine only when the root is not attached.
     */
    public static BaseLayoutGoRadarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. A non-null parent only shapes the root's layout
        // params before the manual addView below.
        View root = inflater.inflate(R.layout.base_layout_go_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutGoRadarBinding bind(View rootView) {
        int id;
        // The id is set before each lookup, so breaking out leaves the missing view's id ready for
        // the error message.
        missingId: {
            id = R.id.web_view_parent;
            FrameLayout webViewParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (webViewParent == null) {
                break missingId;
            }

            id = R.id.iv_loaded_error;
            ImageView ivLoadedError = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLoadedError == null) {
                break missingId;
            }

            id = R.id.tv_load_failed;
            TextView tvLoadFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadFailed == null) {
                break missingId;
            }

            id = R.id.btn_location_my;
            ImageView btnLocationMy = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnLocationMy == null) {
                break missingId;
            }

            id = R.id.btn_exit_full_map;
            ImageView btnExitFullMap = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnExitFullMap == null) {
                break missingId;
            }

            // The root is cast to FrameLayout twice, once for rootView and once for radarContent,
            // so both fields hold the same view, and a root of another type fails with a
            // ClassCastException.
            return new BaseLayoutGoRadarBinding((FrameLayout) rootView, (FrameLayout) rootView, webViewParent, ivLoadedError, tvLoadFailed, btnLocationMy, btnExitFullMap);
        }
        // Reached only by a break. getResourceName turns the stored numeric id into the resource
        // name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
