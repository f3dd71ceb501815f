/*
 * Binds the title row shared by several cards: a LinearLayout root with a more icon, a title text
 * and a more container. The earthquake, radar, map, report, content and volcano bindings call bind
 * on their title_view child, so this is also how those cards validate their title rows. bind casts
 * the root, then looks up three children in order and throws a NullPointerException naming the
 * first missing id.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for base_layout_main_holder_title.
 */
public final class BaseLayoutMainHolderTitleBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Alias of rootView; when bound from a parent card, this is that card's title_view view.
     */
    public final LinearLayout itemViewTitle;

    /**
     * ImageView with id iv_more; it is non-null in any constructed instance.
     */
    public final ImageView ivMore;

    public final TextView tvTitle;

    /**
     * LinearLayout with id view_more, separate from the root row.
     */
    public final LinearLayout viewMore;

    private BaseLayoutMainHolderTitleBinding(LinearLayout rootView, LinearLayout itemViewTitle, ImageView ivMore, TextView tvTitle, LinearLayout viewMore) {
        this.rootView = rootView;
        this.itemViewTitle = itemViewTitle;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
        this.viewMore = viewMore;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself, which bind casts; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_main_holder_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderTitleBinding bind(View rootView) {
        int id;
        missingId: {
            // When a parent card passes its title_view here, that view must be a LinearLayout or
            // this cast throws ClassCastException.
            LinearLayout itemViewTitle = (LinearLayout) rootView;

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_more;
            // Generic lookup typed by assignment; a view_more that is not a LinearLayout fails
            // with ClassCastException, not the missing-view exception.
            LinearLayout viewMore = ViewBindings.findChildViewById(rootView, id);
            if (viewMore == null) {
                break missingId;
            }

            return new BaseLayoutMainHolderTitleBinding((LinearLayout) rootView, itemViewTitle, ivMore, tvTitle, viewMore);
        }
        // id is iv_more, tv_title or view_more, the first whose lookup returned null; parent cards
        // let this exception pass straight through.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
