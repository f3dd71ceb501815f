/*
 * Binds the typhoon info dialog layout's views to typed fields: inflate turns the layout resource
 * into a view tree, and bind looks up five required children by id and wraps them together with
 * the root. Callers keep the returned object, reach views through its public fields, and use
 * getRoot for the ConstraintLayout to install. If any child is absent, bind throws instead of
 * returning a partial object.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import weather.forecast.alerts.widget.pro.R;

public final class BaseCpDialogTyphoonInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout divGotoDetail;

    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView rvList;

    public final TextView tvGoToDetail;

    public final TextView tvTyphoonName;

    private BaseCpDialogTyphoonInfoBinding(ConstraintLayout rootView, LinearLayout divGotoDetail,
            ContentLoadingProgressBar progressBar, RecyclerView rvList, TextView tvGoToDetail,
            TextView tvTyphoonName) {
        this.rootView = rootView;
        this.divGotoDetail = divGotoDetail;
        this.progressBar = progressBar;
        this.rvList = rvList;
        this.tvGoToDetail = tvGoToDetail;
        this.tvTyphoonName = tvTyphoonName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached to
     * anything.
     */
    public static BaseCpDialogTyphoonInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseCpDialogTyphoonInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; when attachToParent is true the root is added afterwards,
        // which needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.base_cp_dialog_typhoon_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseCpDialogTyphoonInfoBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id naming the
        // first child not found, in the order checked.
        missingId: {
        id = R.id.div_goto_detail;
        LinearLayout divGotoDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (divGotoDetail == null) {
            break missingId;
        }

        id = R.id.progress_bar;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.rv_list;
        RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvList == null) {
            break missingId;
        }

        id = R.id.tv_go_to_detail;
        TextView tvGoToDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGoToDetail == null) {
            break missingId;
        }

        id = R.id.tv_typhoon_name;
        TextView tvTyphoonName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTyphoonName == null) {
            break missingId;
        }

        // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
        // with ClassCastException.
        return new BaseCpDialogTyphoonInfoBinding((ConstraintLayout) rootView, divGotoDetail,
                progressBar, rvList, tvGoToDetail, tvTyphoonName);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
