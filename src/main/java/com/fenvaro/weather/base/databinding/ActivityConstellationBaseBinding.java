/*
 * Holds the sixteen view references of activity_constellation_base, all marked @NonNull because
 * bind refuses to build the object unless every one was found. Callers obtain it from inflate,
 * which creates the tree and forwards to bind, or call bind on an existing root. The root view
 * counts twice, as rootView and activityRoot, and is cast before any lookup, so a root of the
 * wrong class throws ClassCastException. The fourteen children are then looked up by ID in a fixed
 * order, and the first one missing ends in a NullPointerException naming it.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.widget.view.MainViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_constellation_base: the horoscope screen: the chosen sign's header in a collapsing bar, the day/week/month tabs, loading and error views
 */
public final class ActivityConstellationBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot; it is never looked up by ID, so it can
   * never be the reported missing view.
   */
  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the included title bar; bind checks only that a view with title_view exists
   * before handing it to LayoutPagerTitleBaseBinding.bind.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final LinearLayout currentConstellationHeaderLayout;

  @NonNull
  public final AppCompatImageView itemConstellationIcon;

  @NonNull
  public final TextView itemConstellationNameTv;

  @NonNull
  public final TextView itemConstellationDateTv;

  @NonNull
  public final Button itemChangeBtn;

  /**
   * Separate from currentConstellationHeaderLayout: this FrameLayout has its own ID,
   * constellation_header_layout, and bind requires both.
   */
  @NonNull
  public final FrameLayout constellationHeaderLayout;

  @NonNull
  public final TabLayout constellationTabLayout;

  @NonNull
  public final MainViewPager constellationPage;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final LinearLayout loadingErrorLayout;

  @NonNull
  public final TextView errorTextTv;

  @NonNull
  public final Button refreshBtn;

  /**
   * The parameter order must match the argument list in bind's return statement; rootView and
   * activityRoot receive the same object.
   */
  private ActivityConstellationBaseBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout activityRoot, @NonNull AppBarLayout appBar, @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull LinearLayout currentConstellationHeaderLayout, @NonNull AppCompatImageView itemConstellationIcon, @NonNull TextView itemConstellationNameTv, @NonNull TextView itemConstellationDateTv, @NonNull Button itemChangeBtn, @NonNull FrameLayout constellationHeaderLayout, @NonNull TabLayout constellationTabLayout, @NonNull MainViewPager constellationPage, @NonNull ProgressBar progressCircular, @NonNull LinearLayout loadingErrorLayout, @NonNull TextView errorTextTv, @NonNull Button refreshBtn) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.appBar = appBar;
    this.titleView = titleView;
    this.currentConstellationHeaderLayout = currentConstellationHeaderLayout;
    this.itemConstellationIcon = itemConstellationIcon;
    this.itemConstellationNameTv = itemConstellationNameTv;
    this.itemConstellationDateTv = itemConstellationDateTv;
    this.itemChangeBtn = itemChangeBtn;
    this.constellationHeaderLayout = constellationHeaderLayout;
    this.constellationTabLayout = constellationTabLayout;
    this.constellationPage = constellationPage;
    this.progressCircular = progressCircular;
    this.loadingErrorLayout = loadingErrorLayout;
    this.errorTextTv = errorTextTv;
    this.refreshBtn = refreshBtn;
  }

  /**
   * Narrows getRoot's return type to CoordinatorLayout and returns the same object as
   * activityRoot.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConstellationBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is told never to attach, so the parent only shapes the root's layout
   * parameters; the root is added afterwards when attachToParent is true, and a null parent then
   * fails at addView.
   */
  @NonNull
  public static ActivityConstellationBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_constellation_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConstellationBaseBinding bind(@NonNull View rootView) {
    int id;
    // Every break below leaves the block with id set to the lookup that returned null, and the
    // code after the block relies on this to name the view.
    missingId: {
      // activityRoot is the root view itself.
      CoordinatorLayout activityRoot = (CoordinatorLayout) rootView;

      id = R.id.app_bar;
      // findChildViewById is generic here, so the result is assigned without a written cast; a
      // view of another class at this ID still throws ClassCastException at the assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleViewView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

      id = R.id.current_constellation_header_layout;
      LinearLayout currentConstellationHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentConstellationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.item_constellation_icon;
      AppCompatImageView itemConstellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationIcon == null) {
        break missingId;
      }

      id = R.id.item_constellation_name_tv;
      TextView itemConstellationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationNameTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_date_tv;
      TextView itemConstellationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationDateTv == null) {
        break missingId;
      }

      id = R.id.item_change_btn;
      Button itemChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeBtn == null) {
        break missingId;
      }

      id = R.id.constellation_header_layout;
      FrameLayout constellationHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (constellationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.constellation_tab_layout;
      TabLayout constellationTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (constellationTabLayout == null) {
        break missingId;
      }

      id = R.id.constellation_page;
      MainViewPager constellationPage = ViewBindings.findChildViewById(rootView, id);
      if (constellationPage == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.loading_error_layout;
      LinearLayout loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }

      id = R.id.error_text_tv;
      TextView errorTextTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTextTv == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the root is cast again for the
      // rootView field.
      return new ActivityConstellationBaseBinding((CoordinatorLayout) rootView, activityRoot, appBar, titleView, currentConstellationHeaderLayout, itemConstellationIcon, itemConstellationNameTv, itemConstellationDateTv, itemChangeBtn, constellationHeaderLayout, constellationTabLayout, constellationPage, progressCircular, loadingErrorLayout, errorTextTv, refreshBtn);
    }
    // For a missing app_bar, for example, the message ends with the full resource name in the form
    // package:id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
