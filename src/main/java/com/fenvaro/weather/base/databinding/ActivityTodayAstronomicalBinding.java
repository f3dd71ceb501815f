package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

/**
 * Binding for activity_today_astronomical: the astronomy picture of the day: title, picture, date, copyright, explanation, loading and error views
 */
public final class ActivityTodayAstronomicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included title bar; its own views are reached through it, not through fields
   * of this class.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final TextView astTitle;

  @NonNull
  public final AppCompatImageView astImage;

  @NonNull
  public final TextView astDate;

  @NonNull
  public final TextView astCopyrightName;

  @NonNull
  public final TextView astExplanation;

  @NonNull
  public final ProgressBar loadingPb;

  /**
   * errorTextTv and refreshBtn are looked up from the root directly, not through this layout.
   */
  @NonNull
  public final LinearLayout loadingErrorLayout;

  @NonNull
  public final TextView errorTextTv;

  @NonNull
  public final Button refreshBtn;

  private ActivityTodayAstronomicalBinding(@NonNull LinearLayout rootView, @NonNull LayoutPagerTitleBaseBinding titleView, @NonNull TextView astTitle, @NonNull AppCompatImageView astImage, @NonNull TextView astDate, @NonNull TextView astCopyrightName, @NonNull TextView astExplanation, @NonNull ProgressBar loadingPb, @NonNull LinearLayout loadingErrorLayout, @NonNull TextView errorTextTv, @NonNull Button refreshBtn) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.astTitle = astTitle;
    this.astImage = astImage;
    this.astDate = astDate;
    this.astCopyrightName = astCopyrightName;
    this.astExplanation = astExplanation;
    this.loadingPb = loadingPb;
    this.loadingErrorLayout = loadingErrorLayout;
    this.errorTextTv = errorTextTv;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodayAstronomicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodayAstronomicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_today_astronomical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodayAstronomicalBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the id of the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.title_view;
      View titleViewView = ViewBindings.findChildViewById(rootView, id);
      if (titleViewView == null) {
        break missingId;
      }
      // The title binding is created before the other lookups, and any exception from
      // LayoutPagerTitleBaseBinding.bind is not caught here.
      LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

      id = R.id.ast_title;
      // findChildViewById is generic, so this assignment casts implicitly; a view of the wrong
      // class with this id raises ClassCastException instead of the missing-view exception.
      TextView astTitle = ViewBindings.findChildViewById(rootView, id);
      if (astTitle == null) {
        break missingId;
      }

      id = R.id.ast_image;
      AppCompatImageView astImage = ViewBindings.findChildViewById(rootView, id);
      if (astImage == null) {
        break missingId;
      }

      id = R.id.ast_date;
      TextView astDate = ViewBindings.findChildViewById(rootView, id);
      if (astDate == null) {
        break missingId;
      }

      id = R.id.ast_copyright_name;
      TextView astCopyrightName = ViewBindings.findChildViewById(rootView, id);
      if (astCopyrightName == null) {
        break missingId;
      }

      id = R.id.ast_explanation;
      TextView astExplanation = ViewBindings.findChildViewById(rootView, id);
      if (astExplanation == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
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

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityTodayAstronomicalBinding((LinearLayout) rootView, titleView, astTitle, astImage, astDate, astCopyrightName, astExplanation, loadingPb, loadingErrorLayout, errorTextTv, refreshBtn);
    }
    // Example: with ast_date and refresh_btn both missing, id is ast_date here and the message
    // names ast_date, since refresh_btn is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
