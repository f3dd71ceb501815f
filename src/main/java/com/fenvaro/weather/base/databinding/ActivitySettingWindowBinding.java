/*
 * Binds the activity_setting_window layout into one object with public final fields: a FrameLayout
 * root, four plain background views and an AppCompatTextView title. The inflate overloads create
 * the view tree and hand its root to bind. bind resolves the five ids in a fixed order inside a
 * labelled block. The first lookup that returns null breaks out of the block while id still holds
 * that id, so the throw after the block names exactly the missing view. Only when all five are
 * found does the block return a new instance.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class ActivitySettingWindowBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Four backgrounds, one per radio option, kept as plain View because bind applies no cast to
     * them.
     */
    public final View settingRadioButton1Bg;

    public final View settingRadioButton2Bg;

    public final View settingRadioButton3Bg;

    public final View settingRadioButton4Bg;

    public final AppCompatTextView tvTitle;

    private ActivitySettingWindowBinding(FrameLayout rootView, View settingRadioButton1Bg, View settingRadioButton2Bg, View settingRadioButton3Bg, View settingRadioButton4Bg, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.settingRadioButton1Bg = settingRadioButton1Bg;
        this.settingRadioButton2Bg = settingRadioButton2Bg;
        this.settingRadioButton3Bg = settingRadioButton3Bg;
        this.settingRadioButton4Bg = settingRadioButton4Bg;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
     */
    public static ActivitySettingWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingWindowBinding bind(View rootView) {
        // Declared outside the block so the throw below can read the id of whichever lookup
        // failed.
        int id;
        missingId: {
            id = R.id.setting_radio_button_1_bg;
            View settingRadioButton1Bg = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton1Bg == null) {
                break missingId;
            }

            id = R.id.setting_radio_button_2_bg;
            View settingRadioButton2Bg = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton2Bg == null) {
                // If both setting_radio_button_2_bg and tv_title are missing, the search stops
                // here and the exception names setting_radio_button_2_bg; tv_title is never looked
                // up.
                break missingId;
            }

            id = R.id.setting_radio_button_3_bg;
            View settingRadioButton3Bg = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton3Bg == null) {
                break missingId;
            }

            id = R.id.setting_radio_button_4_bg;
            View settingRadioButton4Bg = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton4Bg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // A view with this id that is not an AppCompatTextView throws ClassCastException here,
            // not the missing-view exception.
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivitySettingWindowBinding((FrameLayout) rootView, settingRadioButton1Bg, settingRadioButton2Bg, settingRadioButton3Bg, settingRadioButton4Bg, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
