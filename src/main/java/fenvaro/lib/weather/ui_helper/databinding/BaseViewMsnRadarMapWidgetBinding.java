/*
 * Gives typed access to the views of base_view_msn_radar_map_widget: a FrameLayout root plus nine
 * child views looked up by id. inflate builds the layout and passes its root to bind. bind looks
 * up each child in field order and either returns a binding holding all of them or throws, naming
 * the first id it could not find. Callers then read the public fields instead of calling
 * findViewById.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.forecast.alerts.widget.pro.R;

public final class BaseViewMsnRadarMapWidgetBinding implements ViewBinding {
    /**
     * getRoot returns this as a FrameLayout, and bind casts the given root to that type.
     */
    private final FrameLayout rootView;

    /**
     * Each view field is non-null in every binding, since bind throws instead of building one when
     * any view is missing.
     */
    public final ImageView baseRadarMapBtnFullscreen;

    public final ImageView baseRadarMapBtnType;

    public final ImageView baseRadarMapBtnLocate;

    public final ImageView baseJmaWebBtnRefresh;

    public final ProgressBar baseJmaWebBtnLoading;

    public final TextView baseRadarMapTvDebugUrl;

    public final TextView baseRadarMapTvFailed;

    public final ImageView baseRadarMapIvThumb;

    public final LinearLayout baseRadarMapDivBtn;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private BaseViewMsnRadarMapWidgetBinding(FrameLayout rootView, ImageView baseRadarMapBtnFullscreen, ImageView baseRadarMapBtnType, ImageView baseRadarMapBtnLocate, ImageView baseJmaWebBtnRefresh, ProgressBar baseJmaWebBtnLoading, TextView baseRadarMapTvDebugUrl, TextView baseRadarMapTvFailed, ImageView baseRadarMapIvThumb, LinearLayout baseRadarMapDivBtn) {
        this.rootView = rootView;
        this.baseRadarMapBtnFullscreen = baseRadarMapBtnFullscreen;
        this.baseRadarMapBtnType = baseRadarMapBtnType;
        this.baseRadarMapBtnLocate = baseRadarMapBtnLocate;
        this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
        this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
        this.baseRadarMapTvDebugUrl = baseRadarMapTvDebugUrl;
        this.baseRadarMapTvFailed = baseRadarMapTvFailed;
        this.baseRadarMapIvThumb = baseRadarMapIvThumb;
        this.baseRadarMapDivBtn = baseRadarMapDivBtn;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from its XML attributes until the
     * caller adds it somewhere.
     */
    public static BaseViewMsnRadarMapWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseViewMsnRadarMapWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, which is what bind needs. The parent still supplies layout params, and addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.base_view_msn_radar_map_widget, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseViewMsnRadarMapWidgetBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the view that was not found.
        int id;
        // Every failed lookup breaks out of this block, which skips the return and reaches the
        // throw below.
        missingId: {
            id = R.id.base_radar_map_btn_fullscreen;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. A view of another type with this id makes the cast throw
            // ClassCastException.
            ImageView baseRadarMapBtnFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapBtnFullscreen == null) {
                break missingId;
            }

            id = R.id.base_radar_map_btn_type;
            ImageView baseRadarMapBtnType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapBtnType == null) {
                break missingId;
            }

            id = R.id.base_radar_map_btn_locate;
            ImageView baseRadarMapBtnLocate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapBtnLocate == null) {
                break missingId;
            }

            id = R.id.base_jma_web_btn_refresh;
            ImageView baseJmaWebBtnRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (baseJmaWebBtnRefresh == null) {
                break missingId;
            }

            id = R.id.base_jma_web_btn_loading;
            ProgressBar baseJmaWebBtnLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (baseJmaWebBtnLoading == null) {
                break missingId;
            }

            id = R.id.base_radar_map_tv_debug_url;
            TextView baseRadarMapTvDebugUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapTvDebugUrl == null) {
                break missingId;
            }

            id = R.id.base_radar_map_tv_failed;
            TextView baseRadarMapTvFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapTvFailed == null) {
                break missingId;
            }

            id = R.id.base_radar_map_iv_thumb;
            ImageView baseRadarMapIvThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapIvThumb == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first miss. With the thumb and the button
            // row both absent, id is base_radar_map_iv_thumb when the throw is reached.
            id = R.id.base_radar_map_div_btn;
            LinearLayout baseRadarMapDivBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (baseRadarMapDivBtn == null) {
                break missingId;
            }

            return new BaseViewMsnRadarMapWidgetBinding((FrameLayout) rootView, baseRadarMapBtnFullscreen, baseRadarMapBtnType, baseRadarMapBtnLocate, baseJmaWebBtnRefresh, baseJmaWebBtnLoading, baseRadarMapTvDebugUrl, baseRadarMapTvFailed, baseRadarMapIvThumb, baseRadarMapDivBtn);
        }
        // getResourceName gives the full name in package:id/entry form, and that name becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
