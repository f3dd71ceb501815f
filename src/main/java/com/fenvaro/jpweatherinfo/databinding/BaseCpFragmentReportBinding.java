/*
 * View binding for the base_cp_fragment_report layout, whose root view is the
 * CpJpWeatherReportPage itself, so no children are looked up. inflate builds the layout, attaches
 * it by hand when asked, and passes the root to bind.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

import weather.forecast.alerts.widget.pro.R;

/**
 * 天气报表
 */
public final class BaseCpFragmentReportBinding implements ViewBinding {
  private final CpJpWeatherReportPage rootView;

  private BaseCpFragmentReportBinding(CpJpWeatherReportPage rootView) {
    this.rootView = rootView;
  }

  @Override
  public CpJpWeatherReportPage getRoot() {
    return rootView;
  }

  public static BaseCpFragmentReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseCpFragmentReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_cp_fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects a null root with NullPointerException. Otherwise it casts the root, so a layout whose
   * root is not CpJpWeatherReportPage fails with ClassCastException.
   */
  public static BaseCpFragmentReportBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseCpFragmentReportBinding((CpJpWeatherReportPage) rootView);
  }
}
