/*
 * Configures how the radar WebView reacts to navigation: link navigation is blocked, while
 * page-finished and error events fall through to default handling.
 */
package com.fenvaro.weather.view.mars;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    // Keeps the view on the loaded page by refusing every navigation.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Calls to loadUrl made by the app, including the javascript: ones, do not pass through
        // this hook.
        return true;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
