/*
 * Binds the earthquake card: a CardView root holding a content FrameLayout, a ProgressBar and a
 * nested title row. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks the two children in order, casts the root, then finds title_view and binds it through
 * BaseLayoutMainHolderTitleBinding.bind, which checks that row's own children. Only when all of
 * this succeeds is the instance built; otherwise a NullPointerException names the first missing
 * id.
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
 * Binding for base_layout_main_holder_earth_quake.
 */
public final class BaseLayoutMainHolderEarthQuakeBinding implements ViewBinding {
    private final CardView rootView;

    public final FrameLayout earthQuakeLayout;

    public final ProgressBar earthQuakePb;

    /**
     * Alias of rootView, obtained by a cast in bind rather than by a lookup.
     */
    public final CardView holderEarthQuakeCard;

    /**
     * Nested binding for the title row, giving access to its tv_title, iv_more and view_more
     * views.
     */
    public final BaseLayoutMainHolderTitleBinding titleView;

    private BaseLayoutMainHolderEarthQuakeBinding(CardView rootView, FrameLayout earthQuakeLayout, ProgressBar earthQuakePb, CardView holderEarthQuakeCard, BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.earthQuakeLayout = earthQuakeLayout;
        this.earthQuakePb = earthQuakePb;
        this.holderEarthQuakeCard = holderEarthQuakeCard;
        this.titleView = titleView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderEarthQuakeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderEarthQuakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the CardView root that bind casts; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_earth_quake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderEarthQuakeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.earth_quake_layout;
            FrameLayout earthQuakeLayout = ViewBindings.findChildViewById(rootView, id);
            if (earthQuakeLayout == null) {
                break missingId;
            }

            id = R.id.earth_quake_pb;
            ProgressBar earthQuakePb = ViewBindings.findChildViewById(rootView, id);
            if (earthQuakePb == null) {
                break missingId;
            }

            // Cast after the two child lookups, so a missing earth_quake_layout or earth_quake_pb
            // is reported before a wrong root type would throw ClassCastException.
            CardView holderEarthQuakeCard = (CardView) rootView;

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Any missing child inside the title row throws from the nested bind, with that row's
            // id in the message rather than title_view.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            return new BaseLayoutMainHolderEarthQuakeBinding((CardView) rootView, earthQuakeLayout, earthQuakePb, holderEarthQuakeCard, titleView);
        }
        // id holds earth_quake_layout, earth_quake_pb or title_view, whichever lookup first
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
