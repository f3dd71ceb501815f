/*
 * Binds the report card: a CardView root with an inner CardView, a holder_volcano FrameLayout, a
 * content FrameLayout, a ProgressBar and a nested title row. The inflate overloads inflate the
 * layout and pass the root to bind. bind casts the root, checks four children by id in a fixed
 * order, then binds title_view through BaseLayoutMainHolderTitleBinding.bind before constructing
 * the instance. A null lookup throws a NullPointerException naming that id, so every field is
 * non-null in a built instance.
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
 * Binding for base_layout_main_holder_jma_report.
 */
public final class BaseLayoutMainHolderJmaReportBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Alias of rootView, set by a cast rather than found by id.
     */
    public final CardView holderJmaCard;

    /**
     * Uses the shared R.id.holder_volcano constant; the lookup only sees views inside this card,
     * so the same id in other layouts does not interfere.
     */
    public final FrameLayout holderVolcano;

    /**
     * Inner card below the root; it is a separate view from holderJmaCard.
     */
    public final CardView jmaCard;

    public final FrameLayout jmaLayout;

    public final ProgressBar jmaPb;

    public final BaseLayoutMainHolderTitleBinding titleView;

    private BaseLayoutMainHolderJmaReportBinding(CardView rootView, CardView holderJmaCard, FrameLayout holderVolcano, CardView jmaCard, FrameLayout jmaLayout, ProgressBar jmaPb, BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.holderJmaCard = holderJmaCard;
        this.holderVolcano = holderVolcano;
        this.jmaCard = jmaCard;
        this.jmaLayout = jmaLayout;
        this.jmaPb = jmaPb;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderJmaReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderJmaReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the CardView root, not the parent, reaches bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_jma_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderJmaReportBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before the lookups, so a wrong root type throws ClassCastException
            // ahead of any missing-id check.
            CardView holderJmaCard = (CardView) rootView;

            id = R.id.holder_volcano;
            FrameLayout holderVolcano = ViewBindings.findChildViewById(rootView, id);
            if (holderVolcano == null) {
                break missingId;
            }

            id = R.id.jma_card;
            CardView jmaCard = ViewBindings.findChildViewById(rootView, id);
            if (jmaCard == null) {
                break missingId;
            }

            id = R.id.jma_layout;
            // If jma_card was found but jma_layout is absent, the method breaks here with id set
            // to jma_layout.
            FrameLayout jmaLayout = ViewBindings.findChildViewById(rootView, id);
            if (jmaLayout == null) {
                break missingId;
            }

            id = R.id.jma_pb;
            ProgressBar jmaPb = ViewBindings.findChildViewById(rootView, id);
            if (jmaPb == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // The nested bind runs only after the four children are found, and its own failures
            // propagate without going through the throw below.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            return new BaseLayoutMainHolderJmaReportBinding((CardView) rootView, holderJmaCard, holderVolcano, jmaCard, jmaLayout, jmaPb, titleView);
        }
        // id names the first of holder_volcano, jma_card, jma_layout, jma_pb or title_view whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
