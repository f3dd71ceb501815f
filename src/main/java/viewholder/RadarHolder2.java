/*
 * Binds the main radar card. bindContent takes a radar web view from the WebViewCache singleton
 * and places it in webViewParent. It wires the error, my-location and full-map buttons plus the
 * page callbacks back to this holder, then styles the title and content.
 */
package viewholder;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import app.webview.WebViewCache;
import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;
import app.holder.SilentWebChromeClient;
import app.holder.RadarCardHolder;
import app.holder.RadarWebViewCallback;
import display.DimenUtils;
import weather.forecast.alerts.widget.pro.R;

public final class RadarHolder2 extends RadarCardHolder<BaseLayoutHolderMainRadarBinding> {
    @Override
    public final void bindContent() {
        // Each bind asks the cache for a view with this item's context and stores it in the
        // inherited webView field.
        GoWeatherRadarView webView = WebViewCache.getInstance().createWebView(itemView.getContext());
        this.webView = webView;
        // Index 0 puts the web view first among webViewParent's children, so later siblings draw
        // on top of it.
        binding.webViewParent.addView(webView, 0);
        // Transparent background lets whatever lies behind the map show through until the page
        // draws.
        webView.setBackgroundColor(Color.TRANSPARENT);

        binding.ivLoadedError.setOnClickListener(new ViewClickRouter(this, 29));
        binding.btnLocationMy.setOnClickListener(new MultiActionClickListener(this, 24));
        binding.btnFullMap.setOnClickListener(new ViewClickDispatcher(this, 22));

        // The page-finished callback holds this holder, so it can act on the card once loading
        // ends.
        webView.setOnPageFinishedListeners(new RadarWebViewCallback(this));
        webView.setWebChromeClient(new SilentWebChromeClient());

        // Minimum height is converted from 45dp, while text size uses SP and so follows the user's
        // font-size setting.
        binding.itemTitle.setMinHeight((int) DimenUtils.dpToPx(45));
        binding.itemTitle.setVisibility(View.VISIBLE);
        binding.itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.itemTitle.setBackgroundResource(R.drawable.bg_item_main_title);
        binding.radarMapHolder.setBackgroundResource(R.drawable.bg_item_main_content);
        binding.radarMapHolder.setRadius(0);
        binding.radarContent.setBackgroundColor(Color.TRANSPARENT);
    }
}
