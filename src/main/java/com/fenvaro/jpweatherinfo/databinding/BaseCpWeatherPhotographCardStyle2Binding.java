/*
 * Binds the photograph card layout, a LinearLayout root holding nineteen child views: four plain
 * line views, a camera image, two Space views and twelve TextViews for times, tips and titles.
 * inflate creates the tree and bind finds every child by id, so a successful return has no null
 * field. Callers reach the views through the public fields and add getRoot to their hierarchy. Any
 * absent child makes bind throw, so the layout and this class must list the same ids.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class BaseCpWeatherPhotographCardStyle2Binding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The four line fields are typed View, not ImageView, so only View methods are available
     * without a cast; bind assigns them without casting.
     */
    public final View ivBlueTimeLine;

    public final View ivBlueTimeLine2;

    /**
     * AppCompatImageView is the concrete type bind casts this view to.
     */
    public final AppCompatImageView ivCamera;

    public final View ivGoldTimeLine;

    public final View ivGoldTimeLine2;

    /**
     * space1 and space2 are Space views, which take room in the layout but draw nothing.
     */
    public final Space space1;

    public final Space space2;

    /**
     * Evening and morning views come in value and tips pairs for both blue and gold time, eight
     * TextViews in all.
     */
    public final TextView tvBlueTimeEvening;

    public final TextView tvBlueTimeEveningTips;

    public final TextView tvBlueTimeMorning;

    public final TextView tvBlueTimeMorningTips;

    public final TextView tvCameraSubtitle;

    public final TextView tvCameraTitle;

    public final TextView tvGoldTimeEvening;

    public final TextView tvGoldTimeEveningTips;

    public final TextView tvGoldTimeMorning;

    public final TextView tvGoldTimeMorningTips;

    public final TextView tvTitleBlueTime;

    public final TextView tvTitleGoldTime;

    /**
     * The constructor is private, so instances come only from bind, which has checked every
     * argument for null.
     */
    private BaseCpWeatherPhotographCardStyle2Binding(LinearLayout rootView, View ivBlueTimeLine,
            View ivBlueTimeLine2, AppCompatImageView ivCamera, View ivGoldTimeLine,
            View ivGoldTimeLine2, Space space1, Space space2, TextView tvBlueTimeEvening,
            TextView tvBlueTimeEveningTips, TextView tvBlueTimeMorning,
            TextView tvBlueTimeMorningTips, TextView tvCameraSubtitle, TextView tvCameraTitle,
            TextView tvGoldTimeEvening, TextView tvGoldTimeEveningTips, TextView tvGoldTimeMorning,
            TextView tvGoldTimeMorningTips, TextView tvTitleBlueTime, TextView tvTitleGoldTime) {
        this.rootView = rootView;
        this.ivBlueTimeLine = ivBlueTimeLine;
        this.ivBlueTimeLine2 = ivBlueTimeLine2;
        this.ivCamera = ivCamera;
        this.ivGoldTimeLine = ivGoldTimeLine;
        this.ivGoldTimeLine2 = ivGoldTimeLine2;
        this.space1 = space1;
        this.space2 = space2;
        this.tvBlueTimeEvening = tvBlueTimeEvening;
        this.tvBlueTimeEveningTips = tvBlueTimeEveningTips;
        this.tvBlueTimeMorning = tvBlueTimeMorning;
        this.tvBlueTimeMorningTips = tvBlueTimeMorningTips;
        this.tvCameraSubtitle = tvCameraSubtitle;
        this.tvCameraTitle = tvCameraTitle;
        this.tvGoldTimeEvening = tvGoldTimeEvening;
        this.tvGoldTimeEveningTips = tvGoldTimeEveningTips;
        this.tvGoldTimeMorning = tvGoldTimeMorning;
        this.tvGoldTimeMorningTips = tvGoldTimeMorningTips;
        this.tvTitleBlueTime = tvTitleBlueTime;
        this.tvTitleGoldTime = tvTitleGoldTime;
    }

    /**
     * Returns the LinearLayout root, the view to add to a hierarchy or pass to setContentView.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout params declared on the root are dropped until it is added
     * to a parent.
     */
    public static BaseCpWeatherPhotographCardStyle2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseCpWeatherPhotographCardStyle2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by addView after inflation rather than by inflate itself;
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.base_cp_weather_photograph_card_style2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseCpWeatherPhotographCardStyle2Binding bind(View rootView) {
        int id;
        // Nineteen lookups run alphabetically by id name, the same order as the fields; the first
        // that returns null breaks out with id still holding that child's id, e.g. if
        // tv_camera_title is absent, all earlier views were found and the error names
        // tv_camera_title.
        missingId: {
        id = R.id.iv_blue_time_line;
        // findChildViewById searches rootView's children and their descendants, not rootView
        // itself.
        View ivBlueTimeLine = ViewBindings.findChildViewById(rootView, id);
        if (ivBlueTimeLine == null) {
            break missingId;
        }

        id = R.id.iv_blue_time_line_2;
        View ivBlueTimeLine2 = ViewBindings.findChildViewById(rootView, id);
        if (ivBlueTimeLine2 == null) {
            break missingId;
        }

        id = R.id.iv_camera;
        // A view with this id but of another type fails with ClassCastException rather than the
        // missing-view error.
        AppCompatImageView ivCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCamera == null) {
            break missingId;
        }

        id = R.id.iv_gold_time_line;
        View ivGoldTimeLine = ViewBindings.findChildViewById(rootView, id);
        if (ivGoldTimeLine == null) {
            break missingId;
        }

        id = R.id.iv_gold_time_line_2;
        View ivGoldTimeLine2 = ViewBindings.findChildViewById(rootView, id);
        if (ivGoldTimeLine2 == null) {
            break missingId;
        }

        id = R.id.space_1;
        // The spacers use the same break path, so a layout that drops either one makes bind throw.
        Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
        if (space1 == null) {
            break missingId;
        }

        id = R.id.space_2;
        Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
        if (space2 == null) {
            break missingId;
        }

        id = R.id.tv_blue_time_evening;
        TextView tvBlueTimeEvening = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBlueTimeEvening == null) {
            break missingId;
        }

        id = R.id.tv_blue_time_evening_tips;
        TextView tvBlueTimeEveningTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBlueTimeEveningTips == null) {
            break missingId;
        }

        id = R.id.tv_blue_time_morning;
        TextView tvBlueTimeMorning = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBlueTimeMorning == null) {
            break missingId;
        }

        id = R.id.tv_blue_time_morning_tips;
        TextView tvBlueTimeMorningTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBlueTimeMorningTips == null) {
            break missingId;
        }

        id = R.id.tv_camera_subtitle;
        TextView tvCameraSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCameraSubtitle == null) {
            break missingId;
        }

        id = R.id.tv_camera_title;
        TextView tvCameraTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCameraTitle == null) {
            break missingId;
        }

        id = R.id.tv_gold_time_evening;
        TextView tvGoldTimeEvening = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGoldTimeEvening == null) {
            break missingId;
        }

        id = R.id.tv_gold_time_evening_tips;
        TextView tvGoldTimeEveningTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGoldTimeEveningTips == null) {
            break missingId;
        }

        id = R.id.tv_gold_time_morning;
        TextView tvGoldTimeMorning = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGoldTimeMorning == null) {
            break missingId;
        }

        id = R.id.tv_gold_time_morning_tips;
        TextView tvGoldTimeMorningTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGoldTimeMorningTips == null) {
            break missingId;
        }

        id = R.id.tv_title_blue_time;
        TextView tvTitleBlueTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitleBlueTime == null) {
            break missingId;
        }

        // Last lookup; reaching the constructor below means all nineteen views were found.
        id = R.id.tv_title_gold_time;
        TextView tvTitleGoldTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitleGoldTime == null) {
            break missingId;
        }

        // rootView is cast to LinearLayout, matching the getRoot return type; a different root
        // type throws ClassCastException.
        return new BaseCpWeatherPhotographCardStyle2Binding((LinearLayout) rootView,
                ivBlueTimeLine, ivBlueTimeLine2, ivCamera, ivGoldTimeLine, ivGoldTimeLine2, space1,
                space2, tvBlueTimeEvening, tvBlueTimeEveningTips, tvBlueTimeMorning,
                tvBlueTimeMorningTips, tvCameraSubtitle, tvCameraTitle, tvGoldTimeEvening,
                tvGoldTimeEveningTips, tvGoldTimeMorning, tvGoldTimeMorningTips, tvTitleBlueTime,
                tvTitleGoldTime);
        }
        // Reached only via break; getResourceName turns id into a name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
