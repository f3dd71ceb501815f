/*
 * Binds the map card: a CardView root containing an inner CardView, a holder_volcano FrameLayout,
 * a map FrameLayout, a ProgressBar and a nested title row. The inflate overloads inflate the
 * layout and pass the root to bind. bind casts the root first, then checks four children by id in
 * order and finally binds title_view through BaseLayoutMainHolderTitleBinding.bind. The first null
 * lookup ends in a NullPointerException that names the id.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for base_layout_main_holder_jma_map.
 */
public final class BaseLayoutMainHolderJmaMapBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Alias of rootView; getRoot and this field return the same CardView.
     */
    public final CardView holderJmaMapCard;

    /**
     * Found by R.id.holder_volcano, the same id constant used in the volcano and report layouts;
     * the constant is shared, so the lookup works only within this layout's own tree.
     */
    public final FrameLayout holderVolcano;

    /**
     * Inner CardView nested under the root card; the two are distinct objects, unlike
     * holderJmaMapCard and rootView.
     */
    public final CardView jmaMapCard;

    public final FrameLayout jmaMapLayout;

    public final ProgressBar jmaMapPb;

    public final BaseLayoutMainHolderTitleBinding titleView;

    private BaseLayoutMainHolderJmaMapBinding(CardView rootView, CardView holderJmaMapCard, FrameLayout holderVolcano, CardView jmaMapCard, FrameLayout jmaMapLayout, ProgressBar jmaMapPb, BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.holderJmaMapCard = holderJmaMapCard;
        this.holderVolcano = holderVolcano;
        this.jmaMapCard = jmaMapCard;
        this.jmaMapLayout = jmaMapLayout;
        this.jmaMapPb = jmaMapPb;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderJmaMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderJmaMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root; a true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_jma_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderJmaMapBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a CardView throws ClassCastException
            // before any id is checked.
            CardView holderJmaMapCard = (CardView) rootView;

            id = R.id.holder_volcano;
            FrameLayout holderVolcano = ViewBindings.findChildViewById(rootView, id);
            if (holderVolcano == null) {
                break missingId;
            }

            id = R.id.jma_map_card;
            // Typed as CardView through the generic lookup; a view with this id of another class
            // fails on assignment with ClassCastException.
            CardView jmaMapCard = ViewBindings.findChildViewById(rootView, id);
            if (jmaMapCard == null) {
                break missingId;
            }

            id = R.id.jma_map_layout;
            FrameLayout jmaMapLayout = ViewBindings.findChildViewById(rootView, id);
            if (jmaMapLayout == null) {
                break missingId;
            }

            id = R.id.jma_map_pb;
            ProgressBar jmaMapPb = ViewBindings.findChildViewById(rootView, id);
            if (jmaMapPb == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Runs last, so a missing map child is reported before anything inside the title row
            // is checked.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            return new BaseLayoutMainHolderJmaMapBinding((CardView) rootView, holderJmaMapCard, holderVolcano, jmaMapCard, jmaMapLayout, jmaMapPb, titleView);
        }
        // id holds whichever of holder_volcano, jma_map_card, jma_map_layout, jma_map_pb or
        // title_view first returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
