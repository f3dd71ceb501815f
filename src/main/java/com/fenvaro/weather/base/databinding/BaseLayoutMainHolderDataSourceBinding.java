/*
 * Binds the data source row: a LinearLayout root and one TextView found inside it. The inflate
 * overloads inflate the layout and pass the root to bind. bind casts the root to obtain
 * holderDataSourceLayout, then looks up the text view by id before building the instance, or
 * throws a NullPointerException naming the missing id.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for base_layout_main_holder_data_source.
 */
public final class BaseLayoutMainHolderDataSourceBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The same object as rootView and getRoot; two fields point at one view.
     */
    public final LinearLayout holderDataSourceLayout;

    /**
     * Child with id tv_data_source_content; it is non-null in any constructed instance because
     * bind throws when it is absent.
     */
    public final TextView tvDataSourceContent;

    private BaseLayoutMainHolderDataSourceBinding(LinearLayout rootView, LinearLayout holderDataSourceLayout, TextView tvDataSourceContent) {
        this.rootView = rootView;
        this.holderDataSourceLayout = holderDataSourceLayout;
        this.tvDataSourceContent = tvDataSourceContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BaseLayoutMainHolderDataSourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseLayoutMainHolderDataSourceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the LinearLayout root rather than the parent; a
        // true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.base_layout_main_holder_data_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseLayoutMainHolderDataSourceBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast rather than looked up, because the child lookup does not return rootView
            // itself; a root of another type throws ClassCastException here.
            LinearLayout holderDataSourceLayout = (LinearLayout) rootView;

            id = R.id.tv_data_source_content;
            TextView tvDataSourceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDataSourceContent == null) {
                break missingId;
            }

            return new BaseLayoutMainHolderDataSourceBinding((LinearLayout) rootView, holderDataSourceLayout, tvDataSourceContent);
        }
        // Only tv_data_source_content can be reported, as it is the single looked-up id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
