/*
 * Holds typed references to the views of the activity_notification_widget_base layout: the
 * LinearLayout root and a nested title-bar binding built from the child with id
 * notification_widget_title_view. Both inflate overloads lead into bind. bind looks up that child
 * and throws a NullPointerException naming the id when it is absent. Otherwise it wraps the root
 * and the title binding in a new instance.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_notification_widget_base: the title bar above the theme picker's
 * fragment container.
 */
public final class ActivityNotificationWidgetBaseBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; callers add it to a parent or set it as
   * content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPagerTitleBaseBinding notificationWidgetTitleView;

  private ActivityNotificationWidgetBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPagerTitleBaseBinding notificationWidgetTitleView) {
    this.rootView = rootView;
    this.notificationWidgetTitleView = notificationWidgetTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationWidgetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationWidgetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent supply layout parameters, and the returned
    // view is always the layout root, never parent.
    View root = inflater.inflate(R.layout.activity_notification_widget_base, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationWidgetBaseBinding bind(@NonNull View rootView) {
    int id = R.id.notification_widget_title_view;
    View titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's top element is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityNotificationWidgetBaseBinding((LinearLayout) rootView,
        LayoutPagerTitleBaseBinding.bind(titleView));
  }
}
