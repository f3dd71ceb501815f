/*
 * Binds the single name text view of one search location item. inflate creates the layout, and
 * bind finds item_tv_name under the root. bind returns the binding, or throws NullPointerException
 * with that id's name if the view is missing.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutSearchLocationItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView itemTvName;

    private LayoutSearchLocationItemBinding(LinearLayout rootView, AppCompatTextView itemTvName) {
        this.rootView = rootView;
        this.itemTvName = itemTvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSearchLocationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSearchLocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for its layout params but attaches separately, so the returned
        // root is the item itself. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.layout_search_location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSearchLocationItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.item_tv_name;
            AppCompatTextView itemTvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTvName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutSearchLocationItemBinding((LinearLayout) rootView, itemTvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
