/*
 * Binds the layout for one typhoon info list item, a LinearLayout root with title and value
 * TextViews; inflate builds the view tree and bind checks that both children exist before wrapping
 * them.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class BaseCpItemTyphoonInfoListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;

    public final TextView tvValue;

    private BaseCpItemTyphoonInfoListBinding(LinearLayout rootView, TextView tvTitle,
            TextView tvValue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BaseCpItemTyphoonInfoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and only added to parent when attachToParent is true, in
     * which case parent must not be null.
     */
    public static BaseCpItemTyphoonInfoListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_cp_item_typhoon_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseCpItemTyphoonInfoListBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so on break it names tv_title or tv_value, whichever
        // was not found first.
        missingId: {
        id = R.id.tv_title;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.tv_value;
        TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvValue == null) {
            break missingId;
        }

        return new BaseCpItemTyphoonInfoListBinding((LinearLayout) rootView, tvTitle, tvValue);
        }
        // Reports the absent child's resource name; no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
