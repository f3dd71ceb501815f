/*
 * Handles the back key for FullScreenRadarFragment and consumes only back-key-down events. When
 * the page is off its map view (isWebRoot false), it defines a JavaScript function that hides the
 * page's settings panels and then calls it. Otherwise it dismisses the dialog.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;

import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import java.util.Objects;

// 返回键：网页不在地图页时先回到地图，否则关闭弹窗
public final class RadarBackKeyListener implements View.OnKeyListener {
    public final FullScreenRadarFragment fragment;

    public RadarBackKeyListener(FullScreenRadarFragment radarFragment) {
        this.fragment = radarFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        FullScreenRadarFragment radarFragment = this.fragment;
        Objects.requireNonNull(radarFragment);
        // 0 is KeyEvent.ACTION_DOWN and 4 is KEYCODE_BACK. Key-up events and other keys return
        // false, so other handlers still get them.
        if (keyEvent.getAction() != 0 || keyCode != 4) {
            return false;
        }
        if (!radarFragment.isWebRoot) {
            GoWeatherRadarView goWeatherWebView = radarFragment.webView;
            Objects.requireNonNull(goWeatherWebView);
            try {
                // The first loadUrl only defines the function and the second runs it. Both paths
                // return true even when loading throws, so the key never falls through to a
                // dismiss.
                goWeatherWebView.loadUrl("javascript:function backToMap() { \n        $('.setting_wrapper').removeClass('setting-selected');        $('.seting_menu').removeClass('setting-unit-selected');        $('.setting-content-box').hide();        $('.setting_wrapper_cjcbd').hide();        $('.setting_warpper_mobile').hide();        return false;    }");
                goWeatherWebView.loadUrl("javascript:backToMap();");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else {
            radarFragment.dismiss();
            return true;
        }
    }
}
