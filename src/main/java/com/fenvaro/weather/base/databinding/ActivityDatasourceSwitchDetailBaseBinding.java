/*
 * Binds the detail variant of the datasource-switch screen: a title bar, a confirm button, a
 * TabLayout and a ViewPager. inflate builds the tree from activity_datasource_switch_detail_base,
 * and bind checks each required view in turn, building the title bar's own binding from the view
 * at title_view. The binding only holds references; nothing here links the tabs to the pager or
 * sets an adapter.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityDatasourceSwitchDetailBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView btnConfirm;

    public final ViewPager layoutDatasourcePager;

    public final TabLayout tabLayout;

    public final LayoutPagerTitleBaseBinding titleView;

    private ActivityDatasourceSwitchDetailBaseBinding(LinearLayout rootView, AppCompatTextView btnConfirm, ViewPager layoutDatasourcePager, TabLayout tabLayout, LayoutPagerTitleBaseBinding titleView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.layoutDatasourcePager = layoutDatasourcePager;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDatasourceSwitchDetailBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflation always uses attachToRoot
     * false, so attaching happens once, through addView.
     */
    public static ActivityDatasourceSwitchDetailBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_datasource_switch_detail_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDatasourceSwitchDetailBaseBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so the code after the block can name whichever view was
        // missing first, in the order btn_confirm, layout_datasource_pager, tab_layout,
        // title_view.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatTextView btnConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.layout_datasource_pager;
            ViewPager layoutDatasourcePager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (layoutDatasourcePager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // Built only after title_view is confirmed present, so the nested bind never receives
            // null from this method.
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            // The root cast assumes the layout's top-level element is a LinearLayout; another type
            // throws ClassCastException.
            return new ActivityDatasourceSwitchDetailBaseBinding((LinearLayout) rootView, btnConfirm, layoutDatasourcePager, tabLayout, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
