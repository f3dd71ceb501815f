/*
 * Gives typed access to the four views of one hourly preview item: a curve view, an icon and two
 * texts. inflate builds the layout, and bind resolves curve_view, icon_view, temp_tv and time_tv
 * in that order. bind stops at the first null and throws NullPointerException with that id's
 * resource name. The root is cast to a LinearLayout.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.widget.view.TwinBezierView;

import weather.forecast.alerts.widget.pro.R;

public final class LayoutDatasourcePreviewHourliesItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TwinBezierView curveView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView tempTv;

    public final AppCompatTextView timeTv;

    /**
     * Only bind calls this, after all four lookups succeeded.
     */
    private LayoutDatasourcePreviewHourliesItemBinding(LinearLayout rootView, TwinBezierView curveView, AppCompatImageView iconView, AppCompatTextView tempTv, AppCompatTextView timeTv) {
        this.rootView = rootView;
        this.curveView = curveView;
        this.iconView = iconView;
        this.tempTv = tempTv;
        this.timeTv = timeTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutDatasourcePreviewHourliesItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDatasourcePreviewHourliesItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. Attaching is done below, so root, not
        // parent, goes to bind. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_datasource_preview_hourlies_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDatasourcePreviewHourliesItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.curve_view;
            // Each lookup also casts, so a view with this id of another type throws
            // ClassCastException rather than the missing-view error.
            TwinBezierView curveView = (TwinBezierView) ViewBindings.findChildViewById(rootView, id);
            if (curveView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.temp_tv;
            AppCompatTextView tempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tempTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            AppCompatTextView timeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, after all
            // four lookups succeeded.
            return new LayoutDatasourcePreviewHourliesItemBinding((LinearLayout) rootView, curveView, iconView, tempTv, timeTv);
        }
        // getResourceName turns the int id into its package:type/entry name, such as one ending in
        // id/time_tv when time_tv was the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
