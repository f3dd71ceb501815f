/*
 * Binds the news layout activity_msn_news_base to a title bar binding, a SmartRefreshLayout and
 * the RecyclerView recyclerNews. bind resolves title_view, refresh_layout and recycler_news in
 * that order and throws naming the first one absent.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_msn_news_base: the news screen: title and the news list in a refresh layout
 */
public final class ActivityMsnNewsBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Holds the refresh container; nothing in the binding sets listeners on it or an adapter on
   * recyclerNews.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerNews;

  private ActivityMsnNewsBaseBinding(@NonNull LinearLayout rootView, @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerNews) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.refreshLayout = refreshLayout;
    this.recyclerNews = recyclerNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsnNewsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsnNewsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_msn_news_base, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsnNewsBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      View titleViewView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

      id = R.id.refresh_layout;
      // There is no explicit cast because findChildViewById is generic; the result is converted to
      // SmartRefreshLayout at the assignment, so a wrong widget type still raises
      // ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_news;
      RecyclerView recyclerNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNews == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivityMsnNewsBaseBinding((LinearLayout) rootView, titleView, refreshLayout, recyclerNews);
    }
    // Example: if recycler_news is absent while the other two exist, id still holds
    // R.id.recycler_news, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
