/*
 * Wraps a layout that needs no child lookups: bind only stores the root, so it has no missing-id
 * path. The root is kept as a plain View, so any root type is accepted.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_holder_empty.
 */
public final class LayoutMainHolderEmptyBinding implements ViewBinding {
    private final View rootView;

    private LayoutMainHolderEmptyBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutMainHolderEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other bindings, the parent supplies layout params only, and attaching is done here
     * with addView.
     */
    public static LayoutMainHolderEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHolderEmptyBinding bind(View rootView) {
        return new LayoutMainHolderEmptyBinding((View) rootView);
    }
}
