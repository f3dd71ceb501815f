/*
 * Binds layout_manage_location_item, a row with a city block, name and country texts, a weather
 * icon and temperature, and four image buttons. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves nine children by id in a fixed order and takes the root itself
 * as itemManageRoot. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutManageLocationItemBinding implements ViewBinding {
    /**
     * Holds the same view as itemManageRoot; both are filled from the root that bind receives.
     */
    private final LinearLayout rootView;

    public final LinearLayout itemCityView;

    public final AppCompatTextView itemLocationCountryName;

    public final AppCompatTextView itemLocationName;

    /**
     * Not looked up by id. ViewBindings.findChildViewById searches only below the root, so bind
     * gets this view by casting the root.
     */
    public final LinearLayout itemManageRoot;

    public final AppCompatImageView itemMoveBtn;

    public final AppCompatImageView itemNoticeIv;

    public final AppCompatImageView itemNotifyBtn;

    public final AppCompatImageView itemRemoveBtn;

    public final AppCompatImageView itemWeatherIcon;

    public final AppCompatTextView itemWeatherTemp;

    private LayoutManageLocationItemBinding(LinearLayout rootView, LinearLayout itemCityView, AppCompatTextView itemLocationCountryName, AppCompatTextView itemLocationName, LinearLayout itemManageRoot, AppCompatImageView itemMoveBtn, AppCompatImageView itemNoticeIv, AppCompatImageView itemNotifyBtn, AppCompatImageView itemRemoveBtn, AppCompatImageView itemWeatherIcon, AppCompatTextView itemWeatherTemp) {
        this.rootView = rootView;
        this.itemCityView = itemCityView;
        this.itemLocationCountryName = itemLocationCountryName;
        this.itemLocationName = itemLocationName;
        this.itemManageRoot = itemManageRoot;
        this.itemMoveBtn = itemMoveBtn;
        this.itemNoticeIv = itemNoticeIv;
        this.itemNotifyBtn = itemNotifyBtn;
        this.itemRemoveBtn = itemRemoveBtn;
        this.itemWeatherIcon = itemWeatherIcon;
        this.itemWeatherTemp = itemWeatherTemp;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutManageLocationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is only used for layout params, so the root is never attached twice. When
     * attachToParent is true, parent must be non-null or addView throws.
     */
    public static LayoutManageLocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_manage_location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view found under an id but of a different class makes its cast throw ClassCastException,
     * not the missing-id NullPointerException.
     */
    public static LayoutManageLocationItemBinding bind(View rootView) {
        int id;
        // Each id assignment precedes its lookup so that a break leaves id naming the view that
        // was not found.
        missingId: {
            id = R.id.item_city_view;
            LinearLayout itemCityView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemCityView == null) {
                break missingId;
            }

            id = R.id.item_location_country_name;
            AppCompatTextView itemLocationCountryName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemLocationCountryName == null) {
                break missingId;
            }

            id = R.id.item_location_name;
            AppCompatTextView itemLocationName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemLocationName == null) {
                break missingId;
            }

            // This cast has no id and leaves id untouched. A root that is not a LinearLayout
            // throws ClassCastException here, before the remaining six lookups run.
            LinearLayout itemManageRoot = (LinearLayout) rootView;

            id = R.id.item_move_btn;
            AppCompatImageView itemMoveBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemMoveBtn == null) {
                break missingId;
            }

            id = R.id.item_notice_iv;
            AppCompatImageView itemNoticeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemNoticeIv == null) {
                break missingId;
            }

            id = R.id.item_notify_btn;
            AppCompatImageView itemNotifyBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemNotifyBtn == null) {
                break missingId;
            }

            id = R.id.item_remove_btn;
            AppCompatImageView itemRemoveBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemRemoveBtn == null) {
                break missingId;
            }

            id = R.id.item_weather_icon;
            AppCompatImageView itemWeatherIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemWeatherIcon == null) {
                break missingId;
            }

            id = R.id.item_weather_temp;
            AppCompatTextView itemWeatherTemp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemWeatherTemp == null) {
                break missingId;
            }

            // rootView is passed twice, as the private root and as itemManageRoot, so getRoot()
            // and itemManageRoot return the same view.
            return new LayoutManageLocationItemBinding((LinearLayout) rootView, itemCityView, itemLocationCountryName, itemLocationName, itemManageRoot, itemMoveBtn, itemNoticeIv, itemNotifyBtn, itemRemoveBtn, itemWeatherIcon, itemWeatherTemp);
        }
        // For example, if item_notify_btn is found but item_remove_btn is missing, id holds
        // R.id.item_remove_btn and the message ends with id/item_remove_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
