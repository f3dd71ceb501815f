/*
 * Binds the volcano card: a CardView root with a holder_volcano FrameLayout, a nested title row,
 * an inner CardView, a content FrameLayout and a ProgressBar. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds holder_volcano, casts the root, then binds
 * title_view through BaseLayoutMainHolderTitleBinding.bind before checking the remaining three
 * children. Because the title row is bound mid-sequence, its failures surface before volcano_card,
 * volcano_layout or volcano_pb are checked.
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
 * Binding for base_layout_main_holder_volcano.
 */
public final class BaseLayoutMainHolderVolcanoBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Found by the R.id.holder_volcano constant, which the map and report layouts also use; each
     * lookup searches only its own card's tree.
     */
    public final FrameLayout holderVolcano;

    /**
     * Same object as rootView, obtained by a cast in bind.
     */
    public final CardView holderVolcanoCard;

    public final BaseLayoutMainHolderTitleBinding titleView;

    /**
     * Inner CardView, distinct from the root card.
     */
    public final CardView volcanoCard;

    public final FrameLayout volcanoLayout;

    public final ProgressBar volcanoPb;

    private BaseLayoutMainHolderVolcanoBinding(CardView rootView, FrameLayout holderVolcano, CardView holderVolcanoCard, BaseLayoutMainHolderTitleBinding titleView, CardView volcanoCard, FrameLayout volcanoLayout, ProgressBar volcanoPb) {
        this.rootView = rootView;
        this.holderVolcano = holderVolcano;
        this.holderVolcanoCard = holderVolcanoCard;
        this.titleView = titleView;
        this.volcanoCard = volcanoCard;
        this.volcanoLayout = volcanoLayout;
        this.volcanoPb = volcanoPb;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderVolcanoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderVolcanoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the CardView root rather than the parent; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_volcano, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderVolcanoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.holder_volcano;
            FrameLayout holderVolcano = ViewBindings.findChildViewById(rootView, id);
            if (holderVolcano == null) {
                break missingId;
            }

            // Cast after holder_volcano is found, so a missing holder_volcano is reported before a
            // wrong root type would throw ClassCastException.
            CardView holderVolcanoCard = (CardView) rootView;

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Bound before the remaining lookups; for example, with both tv_title and volcano_pb
            // missing, the exception comes from the title row and names tv_title.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            id = R.id.volcano_card;
            CardView volcanoCard = ViewBindings.findChildViewById(rootView, id);
            if (volcanoCard == null) {
                break missingId;
            }

            id = R.id.volcano_layout;
            FrameLayout volcanoLayout = ViewBindings.findChildViewById(rootView, id);
            if (volcanoLayout == null) {
                break missingId;
            }

            id = R.id.volcano_pb;
            ProgressBar volcanoPb = ViewBindings.findChildViewById(rootView, id);
            if (volcanoPb == null) {
                break missingId;
            }

            return new BaseLayoutMainHolderVolcanoBinding((CardView) rootView, holderVolcano, holderVolcanoCard, titleView, volcanoCard, volcanoLayout, volcanoPb);
        }
        // id is whichever of holder_volcano, title_view, volcano_card, volcano_layout or
        // volcano_pb first returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
