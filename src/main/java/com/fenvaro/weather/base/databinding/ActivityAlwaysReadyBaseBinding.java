/*
 * Holds typed references to every required view of the activity_always_ready_base layout, whose
 * root is a LinearLayout. inflate builds the view tree and hands its root to bind. bind looks up
 * each of the 21 children by ID, stops at the first one not found and throws, so a binding object
 * only exists when all of them are present. The fields are final and set once in the private
 * constructor, and nothing here changes them later.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityAlwaysReadyBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Rain, snow, coat, sunscreen and umbrella each have a CheckBox field and a LinearLayout field
     * ending in CheckView, and bind requires both of every pair.
     */
    public final CheckBox coatCheckBox;

    public final LinearLayout coatCheckView;

    public final CheckBox rainCheckBox;

    public final LinearLayout rainCheckView;

    /**
     * There are three seek bars, for coat, sunscreen and umbrella; rain and snow have only a check
     * box and no seek bar.
     */
    public final BubbleSeekBar seekBarCoat;

    public final BubbleSeekBar seekBarSunscreen;

    public final BubbleSeekBar seekBarUmbrella;

    public final CheckBox snowCheckBox;

    public final LinearLayout snowCheckView;

    public final CheckBox sunscreenCheckBox;

    public final LinearLayout sunscreenCheckView;

    /**
     * The views under title_view are reached through this nested binding rather than as fields of
     * this class.
     */
    public final LayoutPagerTitleBaseBinding titleView;

    /**
     * Coat has three text views (current, higher, lower), while sunscreen and umbrella have only a
     * current-progress one.
     */
    public final AppCompatTextView tvCoatCurrentProgress;

    public final AppCompatTextView tvCoatHigher;

    public final AppCompatTextView tvCoatLower;

    public final AppCompatTextView tvSunscreenCurrentProgress;

    public final AppCompatTextView tvUmbrellaCurrentProgress;

    public final CheckBox umbrellaCheckBox;

    public final LinearLayout umbrellaCheckView;

    public final AppCompatTextView uvIndexInfo;

    /**
     * Bound like every other field, so a layout variant without view_main_content cannot be bound
     * at all.
     */
    public final NestedScrollView viewMainContent;

    /**
     * Takes each view already found by bind; the parameter order matches the argument list in
     * bind's return statement, so adding a view means changing both together.
     */
    private ActivityAlwaysReadyBaseBinding(LinearLayout rootView, CheckBox coatCheckBox, LinearLayout coatCheckView, CheckBox rainCheckBox, LinearLayout rainCheckView, BubbleSeekBar seekBarCoat, BubbleSeekBar seekBarSunscreen, BubbleSeekBar seekBarUmbrella, CheckBox snowCheckBox, LinearLayout snowCheckView, CheckBox sunscreenCheckBox, LinearLayout sunscreenCheckView, LayoutPagerTitleBaseBinding titleView, AppCompatTextView tvCoatCurrentProgress, AppCompatTextView tvCoatHigher, AppCompatTextView tvCoatLower, AppCompatTextView tvSunscreenCurrentProgress, AppCompatTextView tvUmbrellaCurrentProgress, CheckBox umbrellaCheckBox, LinearLayout umbrellaCheckView, AppCompatTextView uvIndexInfo, NestedScrollView viewMainContent) {
        this.rootView = rootView;
        this.coatCheckBox = coatCheckBox;
        this.coatCheckView = coatCheckView;
        this.rainCheckBox = rainCheckBox;
        this.rainCheckView = rainCheckView;
        this.seekBarCoat = seekBarCoat;
        this.seekBarSunscreen = seekBarSunscreen;
        this.seekBarUmbrella = seekBarUmbrella;
        this.snowCheckBox = snowCheckBox;
        this.snowCheckView = snowCheckView;
        this.sunscreenCheckBox = sunscreenCheckBox;
        this.sunscreenCheckView = sunscreenCheckView;
        this.titleView = titleView;
        this.tvCoatCurrentProgress = tvCoatCurrentProgress;
        this.tvCoatHigher = tvCoatHigher;
        this.tvCoatLower = tvCoatLower;
        this.tvSunscreenCurrentProgress = tvSunscreenCurrentProgress;
        this.tvUmbrellaCurrentProgress = tvUmbrellaCurrentProgress;
        this.umbrellaCheckBox = umbrellaCheckBox;
        this.umbrellaCheckView = umbrellaCheckView;
        this.uvIndexInfo = uvIndexInfo;
        this.viewMainContent = viewMainContent;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, narrowed from View.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach, so the root's layout_ attributes get
     * no container to produce layout parameters from.
     */
    public static ActivityAlwaysReadyBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater and attaches by hand afterwards, so the parent is used
     * only to build the root's layout parameters; attachToParent true with a null parent throws at
     * addView.
     */
    public static ActivityAlwaysReadyBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_always_ready_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAlwaysReadyBaseBinding bind(View rootView) {
        int id;
        // Each step stores the ID first, then looks it up and breaks out on null, so after the
        // block id is the first missing ID; the lookups run in alphabetical order of ID name, so
        // if both seek_bar_coat and uv_index_info are absent, only seek_bar_coat is reported.
        missingId: {
            id = R.id.coat_check_box;
            // The cast is checked only at run time: a view with this ID but of another class
            // throws ClassCastException here, not the missing-view exception.
            CheckBox coatCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (coatCheckBox == null) {
                break missingId;
            }

            id = R.id.coat_check_view;
            LinearLayout coatCheckView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (coatCheckView == null) {
                break missingId;
            }

            id = R.id.rain_check_box;
            CheckBox rainCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (rainCheckBox == null) {
                break missingId;
            }

            id = R.id.rain_check_view;
            LinearLayout rainCheckView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rainCheckView == null) {
                break missingId;
            }

            id = R.id.seek_bar_coat;
            BubbleSeekBar seekBarCoat = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarCoat == null) {
                break missingId;
            }

            id = R.id.seek_bar_sunscreen;
            BubbleSeekBar seekBarSunscreen = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarSunscreen == null) {
                break missingId;
            }

            id = R.id.seek_bar_umbrella;
            BubbleSeekBar seekBarUmbrella = (BubbleSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarUmbrella == null) {
                break missingId;
            }

            id = R.id.snow_check_box;
            CheckBox snowCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (snowCheckBox == null) {
                break missingId;
            }

            id = R.id.snow_check_view;
            LinearLayout snowCheckView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (snowCheckView == null) {
                break missingId;
            }

            id = R.id.sunscreen_check_box;
            CheckBox sunscreenCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (sunscreenCheckBox == null) {
                break missingId;
            }

            id = R.id.sunscreen_check_view;
            LinearLayout sunscreenCheckView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sunscreenCheckView == null) {
                break missingId;
            }

            // Only the presence of title_view is checked here; the found view is passed to
            // LayoutPagerTitleBaseBinding.bind, which builds the nested binding.
            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            id = R.id.tv_coat_current_progress;
            AppCompatTextView tvCoatCurrentProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoatCurrentProgress == null) {
                break missingId;
            }

            id = R.id.tv_coat_higher;
            AppCompatTextView tvCoatHigher = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoatHigher == null) {
                break missingId;
            }

            id = R.id.tv_coat_lower;
            AppCompatTextView tvCoatLower = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoatLower == null) {
                break missingId;
            }

            id = R.id.tv_sunscreen_current_progress;
            AppCompatTextView tvSunscreenCurrentProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSunscreenCurrentProgress == null) {
                break missingId;
            }

            id = R.id.tv_umbrella_current_progress;
            AppCompatTextView tvUmbrellaCurrentProgress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUmbrellaCurrentProgress == null) {
                break missingId;
            }

            id = R.id.umbrella_check_box;
            CheckBox umbrellaCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (umbrellaCheckBox == null) {
                break missingId;
            }

            id = R.id.umbrella_check_view;
            LinearLayout umbrellaCheckView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (umbrellaCheckView == null) {
                break missingId;
            }

            id = R.id.uv_index_info;
            AppCompatTextView uvIndexInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (uvIndexInfo == null) {
                break missingId;
            }

            id = R.id.view_main_content;
            NestedScrollView viewMainContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (viewMainContent == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeeded; the root cast fails with
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityAlwaysReadyBaseBinding((LinearLayout) rootView, coatCheckBox, coatCheckView, rainCheckBox, rainCheckView, seekBarCoat, seekBarSunscreen, seekBarUmbrella, snowCheckBox, snowCheckView, sunscreenCheckBox, sunscreenCheckView, titleView, tvCoatCurrentProgress, tvCoatHigher, tvCoatLower, tvSunscreenCurrentProgress, tvUmbrellaCurrentProgress, umbrellaCheckBox, umbrellaCheckView, uvIndexInfo, viewMainContent);
        }
        // getResourceName gives the package-qualified name, in the form package:id/coat_check_box,
        // which becomes the text of the NullPointerException thrown below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
