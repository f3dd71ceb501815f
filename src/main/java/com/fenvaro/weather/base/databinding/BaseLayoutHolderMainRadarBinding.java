/*
 * Holds typed references to the views of the main radar card layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the two inflate overloads or pass an already
 * inflated tree to bind, and both paths end in bind. bind looks up nine child views by id and
 * hands them to the private constructor. An instance is built only when every lookup succeeds, so
 * each public field is non-null afterwards. A missing id makes bind throw a NullPointerException
 * that carries that id's resource name.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for base_layout_holder_main_radar.
 */
public final class BaseLayoutHolderMainRadarBinding implements ViewBinding {
    /**
     * The same view object that bind received, cast to LinearLayout; getRoot returns it to callers
     * that add or measure the whole card.
     */
    private final LinearLayout rootView;

    public final ImageView btnFullMap;

    public final ImageView btnLocationMy;

    public final TextView itemTitle;

    public final ImageView ivLoadedError;

    public final FrameLayout radarContent;

    public final CardView radarMapHolder;

    public final ProgressBar radarPb;

    public final TextView tvLoadFailed;

    public final FrameLayout webViewParent;

    /**
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null.
     */
    private BaseLayoutHolderMainRadarBinding(LinearLayout rootView, ImageView btnFullMap, ImageView btnLocationMy, TextView itemTitle, ImageView ivLoadedError, FrameLayout radarContent, CardView radarMapHolder, ProgressBar radarPb, TextView tvLoadFailed, FrameLayout webViewParent) {
        this.rootView = rootView;
        this.btnFullMap = btnFullMap;
        this.btnLocationMy = btnLocationMy;
        this.itemTitle = itemTitle;
        this.ivLoadedError = ivLoadedError;
        this.radarContent = radarContent;
        this.radarMapHolder = radarMapHolder;
        this.radarPb = radarPb;
        this.tvLoadFailed = tvLoadFailed;
        this.webViewParent = webViewParent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no LayoutParams built for a container, and nothing is
     * attached.
     */
    public static BaseLayoutHolderMainRadarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutHolderMainRadarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated root rather than the
        // parent, while parent still supplies LayoutParams; attaching is done separately below so
        // bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.base_layout_holder_main_radar, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because this call dereferences it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each id in id just before looking it up, in a fixed order. The first lookup that
     * returns null breaks out of the labeled block and skips the constructor, so id still holds
     * the id that failed. For example, if radar_pb and tv_load_failed were both absent, the method
     * stops at radar_pb and the message names only radar_pb.
     */
    public static BaseLayoutHolderMainRadarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_full_map;
            ImageView btnFullMap = ViewBindings.findChildViewById(rootView, id);
            if (btnFullMap == null) {
                break missingId;
            }

            id = R.id.btn_location_my;
            ImageView btnLocationMy = ViewBindings.findChildViewById(rootView, id);
            if (btnLocationMy == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.iv_loaded_error;
            ImageView ivLoadedError = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadedError == null) {
                break missingId;
            }

            id = R.id.radar_content;
            FrameLayout radarContent = ViewBindings.findChildViewById(rootView, id);
            if (radarContent == null) {
                break missingId;
            }

            id = R.id.radar_map_holder;
            CardView radarMapHolder = ViewBindings.findChildViewById(rootView, id);
            if (radarMapHolder == null) {
                break missingId;
            }

            id = R.id.radar_pb;
            ProgressBar radarPb = ViewBindings.findChildViewById(rootView, id);
            if (radarPb == null) {
                break missingId;
            }

            id = R.id.tv_load_failed;
            TextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadFailed == null) {
                break missingId;
            }

            id = R.id.web_view_parent;
            FrameLayout webViewParent = ViewBindings.findChildViewById(rootView, id);
            if (webViewParent == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast throws ClassCastException if
            // the view passed in is not a LinearLayout.
            return new BaseLayoutHolderMainRadarBinding((LinearLayout) rootView, btnFullMap, btnLocationMy, itemTitle, ivLoadedError, radarContent, radarMapHolder, radarPb, tvLoadFailed, webViewParent);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
