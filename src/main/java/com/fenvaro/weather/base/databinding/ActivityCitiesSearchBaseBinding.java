/*
 * Binds activity_cities_search_base, whose root is a ConstraintLayout, to nine typed child views:
 * image and text views named as buttons, an edit text, a RecyclerView, an empty-result text, a
 * LinearLayout and a JpCityListSelectView. inflate produces the root and bind finds the children
 * by ID. A binding exists only when all nine are present; otherwise bind throws a
 * NullPointerException naming the first absent ID.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityCitiesSearchBaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView btnBack;

    public final AppCompatImageView btnClear;

    /**
     * btnSearch and jpCitiesButton are AppCompatTextViews, not Buttons, so bind casts them to that
     * class and the layout must use it.
     */
    public final AppCompatTextView btnSearch;

    public final AppCompatTextView jpCitiesButton;

    /**
     * A custom view class; bind casts to it directly, so the layout must use this exact class or a
     * subclass at jp_city_select_view.
     */
    public final JpCityListSelectView jpCitySelectView;

    public final RecyclerView searchRecycler;

    public final LinearLayout searchView;

    public final AppCompatTextView viewSearchResultEmpty;

    /**
     * An AppCompatEditText, the only editable view bound here.
     */
    public final AppCompatEditText viewSearchTv;

    private ActivityCitiesSearchBaseBinding(ConstraintLayout rootView, AppCompatImageView btnBack, AppCompatImageView btnClear, AppCompatTextView btnSearch, AppCompatTextView jpCitiesButton, JpCityListSelectView jpCitySelectView, RecyclerView searchRecycler, LinearLayout searchView, AppCompatTextView viewSearchResultEmpty, AppCompatEditText viewSearchTv) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.jpCitiesButton = jpCitiesButton;
        this.jpCitySelectView = jpCitySelectView;
        this.searchRecycler = searchRecycler;
        this.searchView = searchView;
        this.viewSearchResultEmpty = viewSearchResultEmpty;
        this.viewSearchTv = viewSearchTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCitiesSearchBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; attachment is done afterwards
     * by addView when requested, and throws if parent is null.
     */
    public static ActivityCitiesSearchBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cities_search_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCitiesSearchBaseBinding bind(View rootView) {
        int id;
        // Each lookup writes its ID to id before searching, so a break carries the failing ID to
        // the message built after the block; lookups run in alphabetical ID order, btn_back first
        // and view_search_tv last.
        missingId: {
            id = R.id.btn_back;
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            AppCompatImageView btnClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_search;
            AppCompatTextView btnSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.jp_cities_button;
            AppCompatTextView jpCitiesButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (jpCitiesButton == null) {
                break missingId;
            }

            id = R.id.jp_city_select_view;
            // The custom view is cast like the platform ones, so a different class at this ID
            // throws ClassCastException rather than the missing-view error.
            JpCityListSelectView jpCitySelectView = (JpCityListSelectView) ViewBindings.findChildViewById(rootView, id);
            if (jpCitySelectView == null) {
                break missingId;
            }

            id = R.id.search_recycler;
            RecyclerView searchRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) {
                break missingId;
            }

            id = R.id.search_view;
            LinearLayout searchView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.view_search_result_empty;
            AppCompatTextView viewSearchResultEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (viewSearchResultEmpty == null) {
                break missingId;
            }

            id = R.id.view_search_tv;
            AppCompatEditText viewSearchTv = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (viewSearchTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all nine children were found.
            return new ActivityCitiesSearchBaseBinding((ConstraintLayout) rootView, btnBack, btnClear, btnSearch, jpCitiesButton, jpCitySelectView, searchRecycler, searchView, viewSearchResultEmpty, viewSearchTv);
        }
        // Resolves the numeric ID to its resource name, such as package:id/btn_clear, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
