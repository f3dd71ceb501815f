/*
 * Binds a content card: a CardView root holding one FrameLayout container and a nested title row.
 * The inflate overloads inflate the layout and pass the root to bind. bind casts the root, finds
 * msn_layout, then finds title_view and binds it through BaseLayoutMainHolderTitleBinding.bind.
 * The instance is created only if both lookups succeed; otherwise a NullPointerException names the
 * missing id.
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
 * Binding for base_layout_main_holder_msn.
 */
public final class BaseLayoutMainHolderMsnBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Same object as rootView; two fields expose one CardView.
     */
    public final CardView holderMsnCard;

    /**
     * Container found by id msn_layout; it is non-null in any built instance.
     */
    public final FrameLayout msnLayout;

    /**
     * Nested title row binding, giving access to its tv_title, iv_more and view_more views.
     */
    public final BaseLayoutMainHolderTitleBinding titleView;

    private BaseLayoutMainHolderMsnBinding(CardView rootView, CardView holderMsnCard, FrameLayout msnLayout, BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.holderMsnCard = holderMsnCard;
        this.msnLayout = msnLayout;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderMsnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderMsnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the CardView root; attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_msn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderMsnBinding bind(View rootView) {
        int id;
        missingId: {
            // A cast rather than a lookup, since the child search does not return the root; a root
            // of another type throws ClassCastException.
            CardView holderMsnCard = (CardView) rootView;

            id = R.id.msn_layout;
            FrameLayout msnLayout = ViewBindings.findChildViewById(rootView, id);
            if (msnLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Missing views inside the title row raise their own exception from this call, naming
            // that row's id rather than title_view.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            return new BaseLayoutMainHolderMsnBinding((CardView) rootView, holderMsnCard, msnLayout, titleView);
        }
        // id is msn_layout or title_view, whichever first came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
