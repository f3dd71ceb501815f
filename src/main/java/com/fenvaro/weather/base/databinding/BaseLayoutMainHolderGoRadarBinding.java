/*
 * Binds the radar card: a CardView root that contains a GoWeatherRadarLayout and a nested title
 * row. The inflate overloads inflate the layout and pass the root to bind. bind looks up the radar
 * layout, casts the root, then finds title_view and binds it through
 * BaseLayoutMainHolderTitleBinding.bind. An instance exists only when both lookups and the nested
 * bind succeed.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for base_layout_main_holder_go_radar.
 */
public final class BaseLayoutMainHolderGoRadarBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Child with id go_radar_layout, held with its own class type so callers can use that class's
     * methods without casting.
     */
    public final GoWeatherRadarLayout goRadarLayout;

    /**
     * Same object as rootView, taken by a cast in bind.
     */
    public final CardView holderRadarCard;

    public final BaseLayoutMainHolderTitleBinding titleView;

    private BaseLayoutMainHolderGoRadarBinding(CardView rootView, GoWeatherRadarLayout goRadarLayout, CardView holderRadarCard, BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.goRadarLayout = goRadarLayout;
        this.holderRadarCard = holderRadarCard;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderGoRadarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderGoRadarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the CardView root, not the parent; attaching
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_go_radar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderGoRadarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.go_radar_layout;
            // The generic lookup is cast to GoWeatherRadarLayout on assignment, so a view with
            // this id of another class throws ClassCastException here instead of breaking out.
            GoWeatherRadarLayout goRadarLayout = ViewBindings.findChildViewById(rootView, id);
            if (goRadarLayout == null) {
                break missingId;
            }

            CardView holderRadarCard = (CardView) rootView;

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Exceptions from the nested bind propagate directly and name the title row's own
            // missing id.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            return new BaseLayoutMainHolderGoRadarBinding((CardView) rootView, goRadarLayout, holderRadarCard, titleView);
        }
        // id is go_radar_layout or title_view, whichever lookup first returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
