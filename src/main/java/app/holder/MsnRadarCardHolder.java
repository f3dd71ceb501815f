/*
 * Base for the web-map radar card holder; it fixes the binding type and holds a public web view
 * field that others fill in.
 */
package app.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderMsnBinding;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public abstract class MsnRadarCardHolder<T extends BaseLayoutMainHolderMsnBinding> extends MainHolderBase<T> {
    public _MsnRadarMapWebView webView;

    public static final int viewType = 0;

    /**
     * webView stays null until assigned.
     */
    protected MsnRadarCardHolder(View view) {
        super(view);
    }
}
