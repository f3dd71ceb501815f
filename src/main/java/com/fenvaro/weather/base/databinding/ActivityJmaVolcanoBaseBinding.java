/*
 * Binds activity_jma_volcano_base, the layout for a screen with a title bar and a FrameLayout
 * named volcanoLayout. inflate creates the tree, and bind resolves title_view (building its nested
 * LayoutPagerTitleBaseBinding) and then volcano_layout, throwing on the first one absent.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class ActivityJmaVolcanoBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it and getRoot() refer to
     * one LinearLayout.
     */
    public final LinearLayout activityRoot;

    public final LayoutPagerTitleBaseBinding titleView;

    public final FrameLayout volcanoLayout;

    private ActivityJmaVolcanoBaseBinding(LinearLayout rootView, LinearLayout activityRoot, LayoutPagerTitleBaseBinding titleView, FrameLayout volcanoLayout) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.titleView = titleView;
        this.volcanoLayout = volcanoLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityJmaVolcanoBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is needed for addView only when attachToParent is true; otherwise it only informs the
     * layout params the inflater generates.
     */
    public static ActivityJmaVolcanoBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_jma_volcano_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityJmaVolcanoBaseBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // The nested bind happens before volcano_layout is checked, so a title bar problem
            // surfaces first.
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.volcano_layout;
            FrameLayout volcanoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (volcanoLayout == null) {
                break missingId;
            }

            // The root is cast once per argument; a top-level element that is not a LinearLayout
            // throws ClassCastException.
            return new ActivityJmaVolcanoBaseBinding((LinearLayout) rootView, (LinearLayout) rootView, titleView, volcanoLayout);
        }
        // id holds whichever ID failed its null check; getResourceName turns it into the
        // package:id/name string appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
