package app.webview;

import android.content.Context;

import com.fenvaro.weather.view.radar.GoWeatherRadarView;

/**
 * Keeps the radar web view that the full-screen radar borrows from its card, so that the page
 * need not load again.
 */
public final class WebViewCache {
    private static final WebViewCache INSTANCE = new WebViewCache();
    public static GoWeatherRadarView webView;

    public static WebViewCache getInstance() {
        return INSTANCE;
    }

    /** A new radar web view, kept as the cached one. */
    public GoWeatherRadarView createWebView(Context context) {
        webView = new GoWeatherRadarView(context, null, 0);
        return webView;
    }
}
