/*
 * Gives typed access to the datasource-switch screen layout: inflate builds the view tree from
 * activity_datasource_switch_base and hands it to bind, which looks up each required view by ID
 * and passes them all to the private constructor. The layout holds a confirm button, a title bar
 * bound through LayoutPagerTitleBaseBinding, three text views (openWeather, weatherBit,
 * worldWeatherOnline) and three parallel option groups prefixed ow, wb and wwo. No state changes
 * after construction, and a missing view stops binding with an exception that names its ID.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityDatasourceSwitchBaseBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; bind casts it to LinearLayout, so a layout
     * whose root is another type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final AppCompatTextView btnConfirm;

    /**
     * These three text views are separate fields from the ow, wb and wwo groups; bind looks them
     * up only after the whole wb group has passed.
     */
    public final AppCompatTextView openWeather;

    /**
     * First option group: owCard, owDescTv, owIcon, owLayout, owRb and owTempTv. The wb and wwo
     * groups below use the same six view types.
     */
    public final CardView owCard;

    public final AppCompatTextView owDescTv;

    public final AppCompatImageView owIcon;

    public final LinearLayout owLayout;

    public final RadioButton owRb;

    public final AppCompatTextView owTempTv;

    /**
     * Nested binding for the title bar, built from the view found under title_view rather than
     * resolved field by field here.
     */
    public final LayoutPagerTitleBaseBinding titleView;

    public final CardView wbCard;

    public final AppCompatTextView wbDescTv;

    public final AppCompatImageView wbIcon;

    public final LinearLayout wbLayout;

    public final RadioButton wbRb;

    public final AppCompatTextView wbTempTv;

    public final AppCompatTextView weatherBit;

    public final AppCompatTextView worldWeatherOnline;

    public final CardView wwoCard;

    public final AppCompatTextView wwoDescTv;

    public final AppCompatImageView wwoIcon;

    public final LinearLayout wwoLayout;

    public final RadioButton wwoRb;

    public final AppCompatTextView wwoTempTv;

    /**
     * Private, so instances come only from bind, which has already null-checked each looked-up
     * view. The argument order must match the call in bind: many parameters share a type, so a
     * swap would still compile and mix up the fields.
     */
    private ActivityDatasourceSwitchBaseBinding(LinearLayout rootView, AppCompatTextView btnConfirm, AppCompatTextView openWeather, CardView owCard, AppCompatTextView owDescTv, AppCompatImageView owIcon, LinearLayout owLayout, RadioButton owRb, AppCompatTextView owTempTv, LayoutPagerTitleBaseBinding titleView, CardView wbCard, AppCompatTextView wbDescTv, AppCompatImageView wbIcon, LinearLayout wbLayout, RadioButton wbRb, AppCompatTextView wbTempTv, AppCompatTextView weatherBit, AppCompatTextView worldWeatherOnline, CardView wwoCard, AppCompatTextView wwoDescTv, AppCompatImageView wwoIcon, LinearLayout wwoLayout, RadioButton wwoRb, AppCompatTextView wwoTempTv) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.openWeather = openWeather;
        this.owCard = owCard;
        this.owDescTv = owDescTv;
        this.owIcon = owIcon;
        this.owLayout = owLayout;
        this.owRb = owRb;
        this.owTempTv = owTempTv;
        this.titleView = titleView;
        this.wbCard = wbCard;
        this.wbDescTv = wbDescTv;
        this.wbIcon = wbIcon;
        this.wbLayout = wbLayout;
        this.wbRb = wbRb;
        this.wbTempTv = wbTempTv;
        this.weatherBit = weatherBit;
        this.worldWeatherOnline = worldWeatherOnline;
        this.wwoCard = wwoCard;
        this.wwoDescTv = wwoDescTv;
        this.wwoIcon = wwoIcon;
        this.wwoLayout = wwoLayout;
        this.wwoRb = wwoRb;
        this.wwoTempTv = wwoTempTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent; the caller adds it
     * to a hierarchy.
     */
    public static ActivityDatasourceSwitchBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * called on it directly.
     */
    public static ActivityDatasourceSwitchBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without attaching, so attaching happens only in the addView below.
        View root = inflater.inflate(R.layout.activity_datasource_switch_base, parent, false);
        // Attaching happens before bind, so if bind throws, the root has already been added to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDatasourceSwitchBaseBinding bind(View rootView) {
        // Holds the ID of the lookup in progress; when a check fails, the break leaves it pointing
        // at the missing view, and the code after the block reports that view.
        int id;
        // Labeled block used as the single exit for every missing-view case: success returns from
        // inside it, and only a break reaches the code after it.
        missingId: {
            id = R.id.btn_confirm;
            // The cast assumes the layout declares this ID on an AppCompatTextView or a subclass;
            // another widget type fails here with ClassCastException, not with the missing-view
            // message.
            AppCompatTextView btnConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.open_weather;
            AppCompatTextView openWeather = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (openWeather == null) {
                break missingId;
            }

            id = R.id.ow_card;
            CardView owCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (owCard == null) {
                break missingId;
            }

            id = R.id.ow_desc_tv;
            AppCompatTextView owDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owDescTv == null) {
                break missingId;
            }

            id = R.id.ow_icon;
            AppCompatImageView owIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (owIcon == null) {
                break missingId;
            }

            id = R.id.ow_layout;
            LinearLayout owLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (owLayout == null) {
                break missingId;
            }

            id = R.id.ow_rb;
            RadioButton owRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (owRb == null) {
                break missingId;
            }

            id = R.id.ow_temp_tv;
            AppCompatTextView owTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (owTempTv == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Fetched as a plain View because it is handed to LayoutPagerTitleBaseBinding.bind
            // instead of being stored directly.
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // The nested bind runs before the wb lookups, so any failure inside it surfaces before
            // the wb views are checked.
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.wb_card;
            CardView wbCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (wbCard == null) {
                break missingId;
            }

            id = R.id.wb_desc_tv;
            AppCompatTextView wbDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbDescTv == null) {
                break missingId;
            }

            id = R.id.wb_icon;
            AppCompatImageView wbIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (wbIcon == null) {
                break missingId;
            }

            id = R.id.wb_layout;
            LinearLayout wbLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wbLayout == null) {
                break missingId;
            }

            id = R.id.wb_rb;
            RadioButton wbRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (wbRb == null) {
                break missingId;
            }

            id = R.id.wb_temp_tv;
            AppCompatTextView wbTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wbTempTv == null) {
                break missingId;
            }

            id = R.id.weather_bit;
            AppCompatTextView weatherBit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (weatherBit == null) {
                break missingId;
            }

            id = R.id.world_weather_online;
            AppCompatTextView worldWeatherOnline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (worldWeatherOnline == null) {
                break missingId;
            }

            id = R.id.wwo_card;
            CardView wwoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (wwoCard == null) {
                break missingId;
            }

            id = R.id.wwo_desc_tv;
            AppCompatTextView wwoDescTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoDescTv == null) {
                break missingId;
            }

            id = R.id.wwo_icon;
            AppCompatImageView wwoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (wwoIcon == null) {
                break missingId;
            }

            id = R.id.wwo_layout;
            LinearLayout wwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wwoLayout == null) {
                break missingId;
            }

            id = R.id.wwo_rb;
            RadioButton wwoRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (wwoRb == null) {
                break missingId;
            }

            id = R.id.wwo_temp_tv;
            AppCompatTextView wwoTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (wwoTempTv == null) {
                break missingId;
            }

            // Reached only after every lookup above passed its null check; the root is cast to
            // LinearLayout here.
            return new ActivityDatasourceSwitchBaseBinding((LinearLayout) rootView, btnConfirm, openWeather, owCard, owDescTv, owIcon, owLayout, owRb, owTempTv, titleView, wbCard, wbDescTv, wbIcon, wbLayout, wbRb, wbTempTv, weatherBit, worldWeatherOnline, wwoCard, wwoDescTv, wwoIcon, wwoLayout, wwoRb, wwoTempTv);
        }
        // Example: if wb_icon is absent, every earlier lookup succeeded and id still holds
        // R.id.wb_icon, so getResourceName yields the package:id/wb_icon form and the message ends
        // with that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled binding, so no looked-up view field is ever
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
