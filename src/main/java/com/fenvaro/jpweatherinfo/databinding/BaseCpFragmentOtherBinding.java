/*
 * View binding for the base_cp_fragment_other layout, whose root is itself the
 * CpJpOtherWeatherInfoPage view, so there are no child lookups. inflate creates the layout and
 * adds it to the parent only when asked, and bind wraps the root.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

import weather.forecast.alerts.widget.pro.R;

/**
 * 其它
 */
public final class BaseCpFragmentOtherBinding implements ViewBinding {
  private final CpJpOtherWeatherInfoPage rootView;

  private BaseCpFragmentOtherBinding(CpJpOtherWeatherInfoPage rootView) {
    this.rootView = rootView;
  }

  @Override
  public CpJpOtherWeatherInfoPage getRoot() {
    return rootView;
  }

  public static BaseCpFragmentOtherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseCpFragmentOtherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_cp_fragment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseCpFragmentOtherBinding bind(View rootView) {
    // The only check is for a null root. The cast below throws ClassCastException if the root is
    // another view class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseCpFragmentOtherBinding((CpJpOtherWeatherInfoPage) rootView);
  }
}
