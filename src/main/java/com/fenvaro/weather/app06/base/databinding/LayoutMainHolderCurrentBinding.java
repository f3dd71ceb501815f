/*
 * Holds typed references to the views of a current-conditions section: row containers, text views,
 * a moon-phase image, a RoundSunriseSunsetView and an included title section. The inflate
 * overloads build the tree from layout_main_holder_current and pass its root to bind. bind looks
 * up every required child in a fixed order and stops with a NullPointerException at the first one
 * that is absent. Only when all lookups succeed does the private constructor store them, so a
 * constructed binding holds no null field.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderTitleBinding;
import com.fenvaro.weather.widget.view.RoundSunriseSunsetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_holder_current.
 */
public final class LayoutMainHolderCurrentBinding implements ViewBinding {
    /**
     * Exposed through getRoot with the narrower LinearLayout type; it is the same object as
     * content.
     */
    private final LinearLayout rootView;

    /**
     * Alias of the root, not a child lookup: bind assigns it from the same cast as rootView, so
     * both always refer to the same view.
     */
    public final LinearLayout content;

    public final LinearLayout currentContentTable;

    public final LinearLayout feelLikeView;

    public final TextView holderPrecipitationProbTitleTv;

    public final ImageView moonPhaseIv;

    public final LinearLayout moonPhaseView;

    public final LinearLayout precipitationView;

    public final RoundSunriseSunsetView sunMoonView;

    public final TextView titleUvLevel;

    /**
     * Wraps the included title layout; its inner views are reached through this binding rather
     * than found from this root.
     */
    public final BaseLayoutMainHolderTitleBinding titleView;

    public final TextView tvFeelLikeValue;

    public final TextView tvMoonPhase;

    public final TextView tvPrecipitationValue;

    public final TextView tvUvLevel;

    public final TextView tvVisibilityValue;

    public final TextView tvWindValue;

    public final LinearLayout uvIndexView;

    public final LinearLayout visibilityView;

    public final LinearLayout windView;

    /**
     * Private, so the only way in is bind, which passes arguments it has already checked for null.
     */
    private LayoutMainHolderCurrentBinding(LinearLayout rootView, LinearLayout content, LinearLayout currentContentTable, LinearLayout feelLikeView, TextView holderPrecipitationProbTitleTv, ImageView moonPhaseIv, LinearLayout moonPhaseView, LinearLayout precipitationView, RoundSunriseSunsetView sunMoonView, TextView titleUvLevel, BaseLayoutMainHolderTitleBinding titleView, TextView tvFeelLikeValue, TextView tvMoonPhase, TextView tvPrecipitationValue, TextView tvUvLevel, TextView tvVisibilityValue, TextView tvWindValue, LinearLayout uvIndexView, LinearLayout visibilityView, LinearLayout windView) {
        this.rootView = rootView;
        this.content = content;
        this.currentContentTable = currentContentTable;
        this.feelLikeView = feelLikeView;
        this.holderPrecipitationProbTitleTv = holderPrecipitationProbTitleTv;
        this.moonPhaseIv = moonPhaseIv;
        this.moonPhaseView = moonPhaseView;
        this.precipitationView = precipitationView;
        this.sunMoonView = sunMoonView;
        this.titleUvLevel = titleUvLevel;
        this.titleView = titleView;
        this.tvFeelLikeValue = tvFeelLikeValue;
        this.tvMoonPhase = tvMoonPhase;
        this.tvPrecipitationValue = tvPrecipitationValue;
        this.tvUvLevel = tvUvLevel;
        this.tvVisibilityValue = tvVisibilityValue;
        this.tvWindValue = tvWindValue;
        this.uvIndexView = uvIndexView;
        this.visibilityView = visibilityView;
        this.windView = windView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and stays detached
     * until the caller adds it.
     */
    public static LayoutMainHolderCurrentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to inflate only so the root's layout params are resolved against it.
     * Attaching is left to addView below, which needs a non-null parent when attachToParent is
     * true.
     */
    public static LayoutMainHolderCurrentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_current, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHolderCurrentBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any missing-view check.
            LinearLayout content = (LinearLayout) rootView;

            // Each lookup searches the root's descendants and returns the type of the variable it
            // is assigned to. If a view of a different type has the id, it fails with
            // ClassCastException at that assignment.
            id = R.id.current_content_table;
            LinearLayout currentContentTable = ViewBindings.findChildViewById(rootView, id);
            if (currentContentTable == null) {
                break missingId;
            }

            id = R.id.feel_like_view;
            LinearLayout feelLikeView = ViewBindings.findChildViewById(rootView, id);
            if (feelLikeView == null) {
                break missingId;
            }

            id = R.id.holder_precipitation_prob_title_tv;
            TextView holderPrecipitationProbTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (holderPrecipitationProbTitleTv == null) {
                break missingId;
            }

            id = R.id.moon_phase_iv;
            ImageView moonPhaseIv = ViewBindings.findChildViewById(rootView, id);
            if (moonPhaseIv == null) {
                break missingId;
            }

            id = R.id.moon_phase_view;
            LinearLayout moonPhaseView = ViewBindings.findChildViewById(rootView, id);
            if (moonPhaseView == null) {
                break missingId;
            }

            id = R.id.precipitation_view;
            LinearLayout precipitationView = ViewBindings.findChildViewById(rootView, id);
            if (precipitationView == null) {
                break missingId;
            }

            id = R.id.sun_moon_view;
            RoundSunriseSunsetView sunMoonView = ViewBindings.findChildViewById(rootView, id);
            if (sunMoonView == null) {
                break missingId;
            }

            id = R.id.title_uv_level;
            TextView titleUvLevel = ViewBindings.findChildViewById(rootView, id);
            if (titleUvLevel == null) {
                break missingId;
            }

            id = R.id.title_view;
            // The title include is fetched as a plain View because its type is given by its own
            // binding class, which it is handed to next.
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Binding the title runs before the lookups below, so anything it throws is raised
            // before a later missing id could be reported.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            id = R.id.tv_feel_like_value;
            TextView tvFeelLikeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFeelLikeValue == null) {
                break missingId;
            }

            id = R.id.tv_moon_phase;
            TextView tvMoonPhase = ViewBindings.findChildViewById(rootView, id);
            if (tvMoonPhase == null) {
                break missingId;
            }

            id = R.id.tv_precipitation_value;
            TextView tvPrecipitationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrecipitationValue == null) {
                break missingId;
            }

            id = R.id.tv_uv_level;
            TextView tvUvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvUvLevel == null) {
                break missingId;
            }

            id = R.id.tv_visibility_value;
            TextView tvVisibilityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVisibilityValue == null) {
                break missingId;
            }

            id = R.id.tv_wind_value;
            TextView tvWindValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWindValue == null) {
                break missingId;
            }

            id = R.id.uv_index_view;
            LinearLayout uvIndexView = ViewBindings.findChildViewById(rootView, id);
            if (uvIndexView == null) {
                break missingId;
            }

            id = R.id.visibility_view;
            LinearLayout visibilityView = ViewBindings.findChildViewById(rootView, id);
            if (visibilityView == null) {
                break missingId;
            }

            id = R.id.wind_view;
            LinearLayout windView = ViewBindings.findChildViewById(rootView, id);
            if (windView == null) {
                break missingId;
            }

            // All references are final, so replacing a view in the tree later leaves this binding
            // pointing at the old one.
            return new LayoutMainHolderCurrentBinding((LinearLayout) rootView, content, currentContentTable, feelLikeView, holderPrecipitationProbTitleTv, moonPhaseIv, moonPhaseView, precipitationView, sunMoonView, titleUvLevel, titleView, tvFeelLikeValue, tvMoonPhase, tvPrecipitationValue, tvUvLevel, tvVisibilityValue, tvWindValue, uvIndexView, visibilityView, windView);
        }
        // Reached only through a break, with id holding the first missing id in lookup order. If
        // tv_uv_level and wind_view were both absent, tv_uv_level is checked first and is the one
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
