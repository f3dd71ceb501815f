/*
 * Wraps the views of the base_layout_main_holder_windy layout, whose root is a CardView, in one
 * object with typed fields. Callers either use inflate, which builds the layout and passes its
 * root to bind, or call bind on a root they already have. bind wraps the title child in its own
 * binding by handing that child to its bind, and it throws if a required child is absent, so no
 * instance is built with a missing view.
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
 * Binding for base_layout_main_holder_windy.
 */
public final class BaseLayoutMainHolderWindyBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Refers to the same CardView as rootView, because bind passes the root for both.
     */
    public final CardView holderWindyCard;

    public final BaseLayoutMainHolderTitleBinding titleView;

    public final FrameLayout windyLayout;

    private BaseLayoutMainHolderWindyBinding(CardView rootView, CardView holderWindyCard, BaseLayoutMainHolderTitleBinding titleView, FrameLayout windyLayout) {
        this.rootView = rootView;
        this.holderWindyCard = holderWindyCard;
        this.titleView = titleView;
        this.windyLayout = windyLayout;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderWindyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false returns the new root rather than parent, and parent
     * still supplies layout parameters; parent must be non-null when attachToParent is true.
     */
    public static BaseLayoutMainHolderWindyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_layout_main_holder_windy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderWindyBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves with id naming the first absent view;
        // a layout without windy_layout ends in a message ending id/windy_layout.
        missingId: {
            // Taken by cast, not looked up, because findChildViewById searches only beneath
            // rootView; a non-CardView root throws ClassCastException here.
            CardView holderWindyCard = (CardView) rootView;

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            id = R.id.windy_layout;
            FrameLayout windyLayout = ViewBindings.findChildViewById(rootView, id);
            if (windyLayout == null) {
                break missingId;
            }

            return new BaseLayoutMainHolderWindyBinding((CardView) rootView, holderWindyCard, titleView, windyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
