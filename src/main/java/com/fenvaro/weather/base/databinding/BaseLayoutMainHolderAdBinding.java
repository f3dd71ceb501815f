/*
 * Wraps the ad slot layout: a CardView root, exposed both as the root and as holderAd, plus one
 * FrameLayout container found by id. inflate passes the inflated root to bind, which casts the
 * root and looks up that single child before constructing the instance.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for base_layout_main_holder_ad.
 */
public final class BaseLayoutMainHolderAdBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * The same object as rootView; it is taken from the root by a cast, not by a child lookup.
     */
    public final CardView holderAd;

    public final FrameLayout itemAdLayout;

    private BaseLayoutMainHolderAdBinding(CardView rootView, CardView holderAd, FrameLayout itemAdLayout) {
        this.rootView = rootView;
        this.holderAd = holderAd;
        this.itemAdLayout = itemAdLayout;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the CardView root itself, which bind
        // casts; attaching with a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderAdBinding bind(View rootView) {
        int id;
        missingId: {
            // Taken from the root by a cast, because findChildViewById searches the views below
            // rootView, not rootView itself; a root that is not a CardView throws
            // ClassCastException here.
            CardView holderAd = (CardView) rootView;

            id = R.id.item_ad_layout;
            FrameLayout itemAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemAdLayout == null) {
                break missingId;
            }

            return new BaseLayoutMainHolderAdBinding((CardView) rootView, holderAd, itemAdLayout);
        }
        // Only reachable when item_ad_layout is absent, since it is the one id this method checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
