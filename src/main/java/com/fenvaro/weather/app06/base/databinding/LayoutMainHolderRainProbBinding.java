/*
 * Binds a rain-probability section shaped like the daily section: a RecyclerView list and an
 * included title section inside a LinearLayout root, exposed both by getRoot and as content.
 * inflate creates the tree from layout_main_holder_rain_prob. bind resolves list_rv, then
 * title_view, and constructs the binding only when both exist.
 */
package com.fenvaro.weather.app06.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderTitleBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for layout_main_holder_rain_prob.
 */
public final class LayoutMainHolderRainProbBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView; both come from one cast of the root in bind.
     */
    public final LinearLayout content;

    public final RecyclerView listRv;

    public final BaseLayoutMainHolderTitleBinding titleView;

    private LayoutMainHolderRainProbBinding(LinearLayout rootView, LinearLayout content, RecyclerView listRv, BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.content = content;
        this.listRv = listRv;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderRainProbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHolderRainProbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_holder_rain_prob, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainHolderRainProbBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast precedes the lookups, so a wrong root type surfaces as ClassCastException
            // before any missing-view message.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.list_rv;
            RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // The title include is found as a plain View and handed to its own binding class,
            // which owns the lookups inside it.
            BaseLayoutMainHolderTitleBinding titleView = BaseLayoutMainHolderTitleBinding.bind(titleViewView);

            return new LayoutMainHolderRainProbBinding((LinearLayout) rootView, content, listRv, titleView);
        }
        // list_rv is checked first, so with both children absent the message names list_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
