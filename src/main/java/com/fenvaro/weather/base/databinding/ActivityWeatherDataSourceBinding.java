/*
 * Binds activity_weather_data_source: a LinearLayout root with a content layout, a RadioGroup, an
 * AppCompatTextView used as the okay button, and a nested title binding. inflate builds the
 * layout, and bind resolves the four ids in a fixed order, creating the title binding last once
 * its view is found. A null lookup breaks out of the labelled block, and bind throws a
 * NullPointerException naming the id. Otherwise it returns a new instance holding the references;
 * it reads no radio state and sets no listeners.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherDataSourceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout settingContentLayout;

    /**
     * An AppCompatTextView rather than a Button; bind attaches no click listener to it.
     */
    public final AppCompatTextView settingOkayButton;

    /**
     * Children of this group get no fields of their own; callers reach them through the group.
     */
    public final RadioGroup settingRadioGroup;

    public final LayoutPagerTitleBaseBinding titleView;

    private ActivityWeatherDataSourceBinding(LinearLayout rootView, LinearLayout settingContentLayout, AppCompatTextView settingOkayButton, RadioGroup settingRadioGroup, LayoutPagerTitleBaseBinding titleView) {
        this.rootView = rootView;
        this.settingContentLayout = settingContentLayout;
        this.settingOkayButton = settingOkayButton;
        this.settingRadioGroup = settingRadioGroup;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherDataSourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    public static ActivityWeatherDataSourceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_weather_data_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeatherDataSourceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.setting_content_layout;
            // The explicit cast throws ClassCastException, not the missing-view exception, if
            // setting_content_layout is some other view type.
            LinearLayout settingContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingContentLayout == null) {
                break missingId;
            }

            id = R.id.setting_okay_button;
            AppCompatTextView settingOkayButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (settingOkayButton == null) {
                break missingId;
            }

            id = R.id.setting_radio_group;
            RadioGroup settingRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (settingRadioGroup == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Built only after the three earlier views are found; its exceptions are not caught
            // here.
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            return new ActivityWeatherDataSourceBinding((LinearLayout) rootView, settingContentLayout, settingOkayButton, settingRadioGroup, titleView);
        }
        // Example: with setting_radio_group and title_view both missing, id is setting_radio_group
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
