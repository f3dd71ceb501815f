/*
 * Binds a layout holding a FrameLayout container and a ContentLoadingProgressBar under a
 * ConstraintLayout root; inflate creates the views and bind confirms both children by id before
 * building the object, so a successful return always has non-null fields.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class BaseCpOtherCountryTyphoonLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout divTyphoonRoot;

    public final ContentLoadingProgressBar loadingProgress;

    private BaseCpOtherCountryTyphoonLayoutBinding(ConstraintLayout rootView,
            FrameLayout divTyphoonRoot, ContentLoadingProgressBar loadingProgress) {
        this.rootView = rootView;
        this.divTyphoonRoot = divTyphoonRoot;
        this.loadingProgress = loadingProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BaseCpOtherCountryTyphoonLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to inflate so attachment is decided here; with attachToParent true, parent must
     * be non-null.
     */
    public static BaseCpOtherCountryTyphoonLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_cp_other_country_typhoon_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseCpOtherCountryTyphoonLayoutBinding bind(View rootView) {
        int id;
        // Children are checked in field order, div_typhoon_root then loading_progress; the first
        // null lookup breaks out with id still set to that child.
        missingId: {
        id = R.id.div_typhoon_root;
        FrameLayout divTyphoonRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (divTyphoonRoot == null) {
            break missingId;
        }

        id = R.id.loading_progress;
        ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) {
            break missingId;
        }

        // rootView is cast to ConstraintLayout, so a layout whose root is another type throws
        // ClassCastException.
        return new BaseCpOtherCountryTyphoonLayoutBinding((ConstraintLayout) rootView, divTyphoonRoot, loadingProgress);
        }
        // Only reached on break; the message carries the resource name of the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
