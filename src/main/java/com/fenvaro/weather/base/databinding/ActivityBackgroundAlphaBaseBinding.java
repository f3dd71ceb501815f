/*
 * Binds activity_background_alpha_base, with a LinearLayout root, to its BubbleSeekBar, the text
 * view beside it, the nested title bar and two plain Views named as shadow backgrounds. inflate
 * creates the tree, and bind resolves the five children by ID in field order, throwing on the
 * first one absent. Every field of a returned binding is therefore non-null.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityBackgroundAlphaBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final BubbleSeekBar backgroundAlphaSeek;

    public final AppCompatTextView backgroundAlphaValue;

    public final LayoutPagerTitleBaseBinding titleView;

    /**
     * Both shadow fields are typed as plain View, so bind does no cast for them and any view class
     * carrying these IDs is accepted.
     */
    public final View viewScrollShadowBackground;

    public final View viewShadowBackground;

    private ActivityBackgroundAlphaBaseBinding(LinearLayout rootView, BubbleSeekBar backgroundAlphaSeek, AppCompatTextView backgroundAlphaValue, LayoutPagerTitleBaseBinding titleView, View viewScrollShadowBackground, View viewShadowBackground) {
        this.rootView = rootView;
        this.backgroundAlphaSeek = backgroundAlphaSeek;
        this.backgroundAlphaValue = backgroundAlphaValue;
        this.titleView = titleView;
        this.viewScrollShadowBackground = viewScrollShadowBackground;
        this.viewShadowBackground = viewShadowBackground;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBackgroundAlphaBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the root is added to parent afterwards only when attachToParent
     * is true, which then requires a non-null parent.
     */
    public static ActivityBackgroundAlphaBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_background_alpha_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBackgroundAlphaBaseBinding bind(View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and reaches the throw with id still
        // set to the ID whose lookup gave null.
        missingId: {
            id = R.id.background_alpha_seek;
            BubbleSeekBar backgroundAlphaSeek = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (backgroundAlphaSeek == null) {
                break missingId;
            }

            id = R.id.background_alpha_value;
            AppCompatTextView backgroundAlphaValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundAlphaValue == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // The view found as title_view is wrapped in its own binding; this method checks only
            // that it exists.
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.view_scroll_shadow_background;
            View viewScrollShadowBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewScrollShadowBackground == null) {
                break missingId;
            }

            id = R.id.view_shadow_background;
            View viewShadowBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewShadowBackground == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout,
            // even after all five lookups succeeded.
            return new ActivityBackgroundAlphaBaseBinding((LinearLayout) rootView, backgroundAlphaSeek, backgroundAlphaValue, titleView, viewScrollShadowBackground, viewShadowBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
