/*
 * Base for the wind-map card holder; it fixes the binding type and holds a public radar web view
 * field that the constructor leaves unset.
 */
package app.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public abstract class WindyCardHolder<T extends BaseLayoutMainHolderWindyBinding> extends MainHolderBase<T> {
    public _WindyRadarMapWebView radarWebView;

    public WindyCardHolder(View view) {
        super(view);
    }
}
