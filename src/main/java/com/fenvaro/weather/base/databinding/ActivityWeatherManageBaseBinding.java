/*
 * Gives calling code typed references to the fifteen child views of the
 * activity_weather_manage_base layout, plus its LinearLayout root, so that callers do not repeat
 * lookups and casts. Either inflate overload builds the view tree and passes it to bind, and bind
 * can also be called on a tree inflated elsewhere. bind looks up each id in a fixed order and
 * stops at the first one it cannot find, throwing an exception that names that id's resource. A
 * binding object therefore exists only when every required view is present. Once built it cannot
 * change, because the constructor is private and every field is final.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherManageBaseBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root it is given to LinearLayout, so a layout
     * whose top element is another class fails with ClassCastException at that cast, after every
     * child lookup has already succeeded.
     */
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so bind applies no cast for this id and accepts any view class
     * placed under it. dividerSearch is handled the same way.
     */
    public final View adSwitchView;

    public final AppCompatImageView backBtn;

    public final AppCompatTextView btnStyle;

    public final AppCompatTextView buttonTempC;

    public final AppCompatTextView buttonTempF;

    public final View dividerSearch;

    public final AppCompatTextView editBtn;

    public final AppCompatImageView locateBtn;

    public final AppCompatImageView locationBtn;

    public final AppCompatTextView locationEmptyView;

    public final RecyclerView locationRecycler;

    public final RecyclerView locationSwipeRecycler;

    public final AppCompatTextView searchView;

    public final AppCompatTextView titleTv;

    public final LinearLayout viewTempUnit;

    /**
     * Arguments are matched by position and many of them share a type. A swapped argument in the
     * call at the end of bind would still compile but would store the wrong view in a field, so
     * parameter order, assignment order and that call must stay aligned.
     */
    private ActivityWeatherManageBaseBinding(LinearLayout rootView, View adSwitchView, AppCompatImageView backBtn, AppCompatTextView btnStyle, AppCompatTextView buttonTempC, AppCompatTextView buttonTempF, View dividerSearch, AppCompatTextView editBtn, AppCompatImageView locateBtn, AppCompatImageView locationBtn, AppCompatTextView locationEmptyView, RecyclerView locationRecycler, RecyclerView locationSwipeRecycler, AppCompatTextView searchView, AppCompatTextView titleTv, LinearLayout viewTempUnit) {
        this.rootView = rootView;
        this.adSwitchView = adSwitchView;
        this.backBtn = backBtn;
        this.btnStyle = btnStyle;
        this.buttonTempC = buttonTempC;
        this.buttonTempF = buttonTempF;
        this.dividerSearch = dividerSearch;
        this.editBtn = editBtn;
        this.locateBtn = locateBtn;
        this.locationBtn = locationBtn;
        this.locationEmptyView = locationEmptyView;
        this.locationRecycler = locationRecycler;
        this.locationSwipeRecycler = locationSwipeRecycler;
        this.searchView = searchView;
        this.titleTv = titleTv;
        this.viewTempUnit = viewTempUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a parent and nothing
     * attaches it; the caller must place getRoot() wherever it is shown.
     */
    public static ActivityWeatherManageBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherManageBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters for the root. The addView below does the actual attaching, and it throws
        // NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.activity_weather_manage_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which returns null when no view with that
     * id is found among rootView's descendants. Each non-null result is cast to the field's
     * declared class, so a view of the wrong class under a known id raises ClassCastException
     * instead of the missing-view error.
     */
    public static ActivityWeatherManageBaseBinding bind(View rootView) {
        // Reassigned before every lookup, so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // A break out of this labeled block skips the return and falls through to the error path
        // below. Only the first missing id is reported: if back_btn and title_tv are both absent,
        // id holds R.id.back_btn when the break happens.
        missingId: {
            id = R.id.ad_switch_view;
            View adSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (adSwitchView == null) {
                break missingId;
            }

            id = R.id.back_btn;
            AppCompatImageView backBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.btn_style;
            AppCompatTextView btnStyle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnStyle == null) {
                break missingId;
            }

            id = R.id.button_temp_c;
            AppCompatTextView buttonTempC = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonTempC == null) {
                break missingId;
            }

            id = R.id.button_temp_f;
            AppCompatTextView buttonTempF = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonTempF == null) {
                break missingId;
            }

            id = R.id.divider_search;
            View dividerSearch = ViewBindings.findChildViewById(rootView, id);
            if (dividerSearch == null) {
                break missingId;
            }

            id = R.id.edit_btn;
            AppCompatTextView editBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (editBtn == null) {
                break missingId;
            }

            id = R.id.locate_btn;
            AppCompatImageView locateBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (locateBtn == null) {
                break missingId;
            }

            id = R.id.location_btn;
            AppCompatImageView locationBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (locationBtn == null) {
                break missingId;
            }

            id = R.id.location_empty_view;
            AppCompatTextView locationEmptyView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (locationEmptyView == null) {
                break missingId;
            }

            id = R.id.location_recycler;
            RecyclerView locationRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (locationRecycler == null) {
                break missingId;
            }

            id = R.id.location_swipe_recycler;
            RecyclerView locationSwipeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (locationSwipeRecycler == null) {
                break missingId;
            }

            id = R.id.search_view;
            AppCompatTextView searchView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.view_temp_unit;
            LinearLayout viewTempUnit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewTempUnit == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null.
            return new ActivityWeatherManageBaseBinding((LinearLayout) rootView, adSwitchView, backBtn, btnStyle, buttonTempC, buttonTempF, dividerSearch, editBtn, locateBtn, locationBtn, locationEmptyView, locationRecycler, locationSwipeRecycler, searchView, titleTv, viewTempUnit);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException with that resource name, not as an
        // IllegalStateException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
