/*
 * View binding for the moon calendar layout. inflate loads the layout and hands the root to bind.
 * bind looks up the title, the close button, the month pager and the ad container by id, and the
 * binding holds them with the root LinearLayout. If any of the four views is missing, bind throws
 * a NullPointerException that names the missing id.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import weather.forecast.alerts.widget.pro.R;

public final class BaseCpMoonCalendarLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvCalendarTitle;

    public final ImageView ivCalendarClose;

    public final ViewPager2 viewpageDateSelect;

    public final LinearLayout llAds;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the fields is
     * null.
     */
    private BaseCpMoonCalendarLayoutBinding(LinearLayout rootView, TextView tvCalendarTitle, ImageView ivCalendarClose, ViewPager2 viewpageDateSelect, LinearLayout llAds) {
        this.rootView = rootView;
        this.tvCalendarTitle = tvCalendarTitle;
        this.ivCalendarClose = ivCalendarClose;
        this.viewpageDateSelect = viewpageDateSelect;
        this.llAds = llAds;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BaseCpMoonCalendarLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent the root is not attached, and the layout's root parameters are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static BaseCpMoonCalendarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the
        // layout's root and not the parent; it is then added by hand. parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.base_cp_moon_calendar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseCpMoonCalendarLayoutBinding bind(View rootView) {
        // Holds the id of the view being looked up, so after a break it names the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and reaches
        // the throw.
        missingId: {
            id = R.id.tv_calendar_title;
            TextView tvCalendarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarTitle == null) {
                break missingId;
            }

            id = R.id.iv_calendar_close;
            ImageView ivCalendarClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCalendarClose == null) {
                break missingId;
            }

            id = R.id.viewpage_date_select;
            ViewPager2 viewpageDateSelect = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewpageDateSelect == null) {
                break missingId;
            }

            id = R.id.ll_ads;
            LinearLayout llAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAds == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new BaseCpMoonCalendarLayoutBinding((LinearLayout) rootView, tvCalendarTitle, ivCalendarClose, viewpageDateSelect, llAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
