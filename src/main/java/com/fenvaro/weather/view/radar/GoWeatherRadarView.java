/*
 * Hosts a radar map web page, restyles it after each progress step, page finish and redraw by
 * injecting script functions that hide or move its controls, and exchanges state with it through
 * the bridge registered as window.android. Load results go to one OnPageFinishedListener. The
 * page's bridge calls expect that listener to be a GoWeatherRadarLayout.PageListener and update
 * its layout's loading, current-position and zoom state. Zoom is read from and written to the
 * "go_map_zoom" preference, so loadRadarMap reopens the map at the last zoom the page reported.
 */
package com.fenvaro.weather.view.radar;

import radar.RadarHideRunnable;
import radar.RadarSaveRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.support.Prefs;
import app.support.SettingsStore;
import app.tasks.UiTaskRunnable;

/**
 * WebView hosting the radar map page, which it restyles with injected scripts and which reports
 * back through the "android" bridge. The page's bridge calls reach a GoWeatherRadarLayout's
 * PageListener; the load's end reaches any listener.
 */
public class GoWeatherRadarView extends WebView {

    /**
     * Map zoom level sent in the URL by loadRadarMap; replaced at construction by the saved
     * "go_map_zoom" value and updated when the page reports a different zoom.
     */
    public int zoom = 6;
    public static final int INITIAL_INDEX = 0;

    /**
     * Set only by a main-frame onReceivedError and reset by loadRadarMap, then passed to
     * onPageFinished so a failed main load is reported as failed.
     */
    public boolean webViewError = false;

    public OnPageFinishedListener pageFinishedListener;

    /**
     * Reposted by CurrentLoadTask 10 seconds after each current-position request; what it runs is
     * decided by UiTaskRunnable with this view and code 24.
     */
    public final UiTaskRunnable timeoutTask = new UiTaskRunnable(this, 24);

    /**
     * Single shared task: set its latitude and longitude before running or posting it, since they
     * are read only when run executes.
     */
    public final CurrentLoadTask currentLoadTask = new CurrentLoadTask();

    /**
     * When true, gestures stay with the map; when false, drags are left to the parent (see
     * onTouchEvent).
     */
    public boolean fullScreen;
    /** Cleared when a radar page starts loading for the full-screen radar. */
    public boolean pageLoaded;

    /**
     * onPageFinished gets true when the main frame failed, when a main-frame request returned 404
     * or 500, or, below API 23, when the title looks like an error page.
     */
    public interface OnPageFinishedListener {
        void onPageFinished(boolean failed);

        /** Whether a touch fell outside the page's buttons, and whether they should hide. */
        default void onOutsideButton(boolean outside, boolean hideButtons) {
        }
    }

    /**
     * Keeps only the first non-null listener; later calls are ignored while one is set, and
     * passing null while none is set leaves it null.
     */
    public void setOnPageFinishedListeners(OnPageFinishedListener onPageFinishedListener) {
        if (this.pageFinishedListener == null) {
            this.pageFinishedListener = onPageFinishedListener;
        }
    }


    @SuppressWarnings("deprecation")
    @Keep
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public GoWeatherRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Settings are applied once here; the cache mode below depends on connectivity at
        // construction time and is not changed if the network changes later.
        WebSettings webSettings = getSettings();
        // Set JavaScript Enabled Or not
        webSettings.setJavaScriptEnabled(true);
        // Set can be scaled
        webSettings.setSupportZoom(true);
        // Use the width from the page's viewport meta tag
        webSettings.setUseWideViewPort(true);
        // Zoom out so the content fits the screen width
        webSettings.setLoadWithOverviewMode(true);
        // With no connection, LOAD_CACHE_ELSE_NETWORK serves cached copies even when expired, so a
        // previously opened map can still show; online, LOAD_DEFAULT follows normal HTTP caching.
        if (!isNetworkConnected(context)) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Enable database and DOM storage
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);

        // Compatibility mode lets WebView load some insecure subresources on a secure page instead
        // of blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Falls back to 6, the same as the field default, when no zoom was saved.
        zoom = Prefs.getInt(SettingsStore.application, "go_map_zoom", 6);

        setWebChromeClient(new WebChromeClient() {
            // Returning true marks page console messages as handled once they are logged under
            // this tag.
            @Override
            public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("RadarWebView", "js console log: " + consoleMessage.message());
                return true;
            }

            // Runs on every progress update of a load, so the page is restyled as soon as its
            // elements exist. Each script both defines a function and calls it. A missing element
            // only makes that script fail inside the page, since javascript: URLs run
            // asynchronously and the Java try blocks catch only exceptions from loadUrl itself.
            @Override
            public final void onProgressChanged(WebView webView, int i) {

                super.onProgressChanged(webView, i);
                GoWeatherRadarView.this.loadUrl(
                        "javascript:function hideToolbar() { document.getElementsByClassName('container')[0].style.display='none';" +
                                "document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideToolbar();");
                GoWeatherRadarView.this.loadUrl(
                        "javascript:function fullMap() { document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';" +
                                "document.getElementsByClassName('timeline-bar')[0].style.left='10px'}");
                GoWeatherRadarView.this.loadUrl("javascript:fullMap();");
                GoWeatherRadarView.this.loadUrl(
                        "javascript:function hideShare() { document.getElementsByClassName('seting_menu setting_share')[0].style.display='none'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideShare();");
                GoWeatherRadarView.this.loadUrl(
                        "javascript:function hideSearchText() { document.getElementsByClassName('group-search clearfix')[0].style.display='none'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideSearchText();");

                try {
                    GoWeatherRadarView.this.loadUrl("javascript:function setSetting() { document.getElementsByClassName('seting_menu setting_config')[0].style.borderRadius ='3px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.left ='unset';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.right ='0px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.top ='120px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.display ='none'}");
                    GoWeatherRadarView.this.loadUrl("javascript:setSetting();");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                GoWeatherRadarView.this.loadUrl("javascript:function setSettingTitleBarTop() { document.getElementsByClassName('setting_warpper_mobile display_none')[0]" +
                        ".style.paddingTop='12px';" +
                        "document.getElementsByClassName('hader_mobile_back')[0].style.paddingTop='12px'}");
                GoWeatherRadarView.this.loadUrl("javascript:setSettingTitleBarTop();");

                try {
                    GoWeatherRadarView.this.loadUrl("javascript:function changeZoomOverlySettingButtonTop() {" +
                            " document.getElementsByClassName('zoom_wrapper')[0].style.display='none';" +
                            "document.getElementsByClassName('expand_wrapper')[0].style.display='none';" +
                            "document.getElementsByClassName('layer_wrapper layer-show')[0].style.marginTop='113px'}");
                    GoWeatherRadarView.this.loadUrl("javascript:changeZoomOverlySettingButtonTop();");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                GoWeatherRadarView.this.loadUrl("javascript:function hideInfo() { document.getElementsByClassName('map_info_container')[0].style.display='none'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideInfo();");

                // Asks the page for its current zoom; the answer returns through
                // _onMapZoomChanged.
                GoWeatherRadarView.this.syncMapZoom();

                // Registers a document click/touchstart handler that reports taps through
                // _onMapTouchChanged; it is registered again on every call, and the 100 ms
                // debounce in _onMapTouchChanged collapses the repeated calls from one tap.
                GoWeatherRadarView.this.loadUrl("javascript:(function(){ $(document).on(\'click touchstart\'" +
                        ", function(e){\n" +
                        "\t\t\t\tif(isMobile()){\n" +
                        "console.log(\'isTouchDevice:\'+isTouchDevice());window.android._onMapTouchChanged(true);\n" +
                        "\t\t\t\t}\n" +
                        "\t\t\t});})();");


            }

            // Below API 23 there are no onReceivedHttpError or request-based onReceivedError
            // callbacks, so a title containing an error code or an error-page phrase is the only
            // failure signal and is reported directly as a failed load.
            @Override
            public final void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (s.contains("404")
                            || s.contains("500")
                            || s.contains("Error")
                            || s.contains("找不到网页")
                            || s.contains("网页无法打开")
                            || s.contains("Webpage not available")) {
                        if (pageFinishedListener != null)
                            pageFinishedListener.onPageFinished(true);
                    }
                }

            }
        });

        setWebViewClient(new WebViewClient() {
            // Reports the result first, then reapplies the same restyling as onProgressChanged so
            // the finished page is styled even if progress updates ran before its elements
            // existed.
            @Override
            public final void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.e("RadarWebView", "onPageFinished: " + s);

                // Reports whether onReceivedError flagged the main frame during this load; HTTP
                // 404/500 responses do not set this flag, so the listener can get true from
                // onReceivedHttpError and then this flag's value.
                if (pageFinishedListener != null)
                    pageFinishedListener.onPageFinished(webViewError);

                GoWeatherRadarView.this.loadUrl(
                        "javascript:function hideToolbar() { document.getElementsByClassName('container')[0].style.display='none';" +
                                "document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideToolbar();");
                GoWeatherRadarView.this.loadUrl(
                        "javascript:function fullMap() { document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';" +
                                "document.getElementsByClassName('timeline-bar')[0].style.left='10px'}");
                GoWeatherRadarView.this.loadUrl("javascript:fullMap();");
                GoWeatherRadarView.this.loadUrl(
                        "javascript:function hideShare() { document.getElementsByClassName('seting_menu setting_share')[0].style.display='none'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideShare();");
                GoWeatherRadarView.this.loadUrl(
                        "javascript:function hideSearchText() { document.getElementsByClassName('group-search clearfix')[0].style.display='none'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideSearchText();");

                try {
                    GoWeatherRadarView.this.loadUrl("javascript:function setSetting() { document.getElementsByClassName('seting_menu setting_config')[0].style.borderRadius ='3px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.left ='unset';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.right ='0px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.top ='120px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.display ='none'}");
                    GoWeatherRadarView.this.loadUrl("javascript:setSetting();");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                GoWeatherRadarView.this.loadUrl("javascript:function setSettingTitleBarTop() { document.getElementsByClassName('setting_warpper_mobile display_none')[0]" +
                        ".style.paddingTop='12px';" +
                        "document.getElementsByClassName('hader_mobile_back')[0].style.paddingTop='12px'}");
                GoWeatherRadarView.this.loadUrl("javascript:setSettingTitleBarTop();");

                try {
                    GoWeatherRadarView.this.loadUrl("javascript:function changeZoomOverlySettingButtonTop() {" +
                            " document.getElementsByClassName('zoom_wrapper')[0].style.display='none';" +
                            "document.getElementsByClassName('expand_wrapper')[0].style.display='none';" +
                            "document.getElementsByClassName('layer_wrapper layer-show')[0].style.marginTop='113px'}");
                    GoWeatherRadarView.this.loadUrl("javascript:changeZoomOverlySettingButtonTop();");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                GoWeatherRadarView.this.loadUrl("javascript:function hideInfo() { document.getElementsByClassName('map_info_container')[0].style.display='none'}");
                GoWeatherRadarView.this.loadUrl("javascript:hideInfo();");

                GoWeatherRadarView.this.syncMapZoom();

                GoWeatherRadarView.this.loadUrl("javascript:(function(){ $(document).on(\'click touchstart\'" +
                        ", function(e){\n" +
                        "\t\t\t\tif(isMobile()){\n" +
                        "console.log(\'isTouchDevice:\'+isTouchDevice());window.android._onMapTouchChanged(true);\n" +
                        "\t\t\t\t}\n" +
                        "\t\t\t});})();");
            }

            // Only main-frame failures count, so a failed tile, script or image does not mark the
            // whole load as failed.
            @Override
            public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame())
                    webViewError = true;
            }

            // Reports a failure at once for a 404 or 500 main document; other status codes and
            // subresource responses are ignored here.
            @Override
            public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                int statusCode = webResourceResponse.getStatusCode();
                if ((statusCode == 404 || statusCode == 500) && webResourceRequest.isForMainFrame()) {
                    if (pageFinishedListener != null)
                        pageFinishedListener.onPageFinished(true);
                }
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Inserts "?" after the path when the URL has none, so ".../radar-map&lat=1" becomes
                // ".../radar-map?&lat=1", and loads that in this view.
                if (url.startsWith("https://goweatherradar.com/radar-map") && !url.contains("?")) {
                    String data = url.replace("https://goweatherradar.com/radar-map",
                            "https://goweatherradar.com/radar-map?");
                    loadUrl(data);
                    // True stops the WebView from loading the original URL, since the corrected
                    // one was loaded instead.
                    return true;
                } else {
                    // True for this one exact link keeps it from opening in the view; every other
                    // URL returns false and loads here normally.
                    boolean isWebLink = url.equals("https://www.ecmwf.int/");
                    return isWebLink;
                }
            }

        });

        // Exposes this view's @JavascriptInterface methods to the page as window.android, which
        // every injected callback script relies on.
        addJavascriptInterface(this, "android");

    }

    /**
     * Turning JavaScript off also stops the injected restyling and every bridge callback.
     */
    public void setJavaScriptEnabled(boolean enable) {
        getSettings().setJavaScriptEnabled(enable);
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * Called by the page when the showMarkerAutoSearch call from CurrentLoadTask completes; bridge
     * methods run on a WebView background thread, so the follow-up work is queued through
     * layout.defaultSetting.
     */
    @JavascriptInterface
    @Keep
    public void _onLoadingCurrentCallback() {
        if (pageFinishedListener != null) {
            // The cast requires the listener to be a GoWeatherRadarLayout.PageListener; every
            // bridge method below relies on the same type.
            GoWeatherRadarLayout.PageListener callback = (GoWeatherRadarLayout.PageListener) pageFinishedListener;
            Log.d("GoWeatherRadarLayout", "onLoadCurrentBack: ");
            GoWeatherRadarLayout layout = callback.layout;
            // Marks the current position as loaded and ends loading before queueing
            // RadarHideRunnable and then RadarSaveRunnable, both with code 0.
            layout.currentLoaded = true;
            layout.loading = false;
            layout.defaultSetting.execute(new RadarHideRunnable(callback, 0));
            callback.layout.defaultSetting.execute(new RadarSaveRunnable(callback, 0));
        }
    }

    /**
     * Debounces map taps: each true call cancels the pending refreshRunnable and reposts it 100 ms
     * ahead, so taps 30 ms apart run it once, 100 ms after the last; false is ignored.
     */
    @JavascriptInterface
    @Keep
    public void _onMapTouchChanged(boolean touch) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.PageListener callback = (GoWeatherRadarLayout.PageListener) pageFinishedListener;
            if (touch) {
                GoWeatherRadarLayout layout = callback.layout;
                layout.handler.removeCallbacks(layout.refreshRunnable);
                GoWeatherRadarLayout layout1 = callback.layout;
                layout1.handler.postDelayed(layout1.refreshRunnable, 100L);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void _onMapZoomChanged(int zoom) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.PageListener callback = (GoWeatherRadarLayout.PageListener) pageFinishedListener;
            if (zoom != callback.layout.radarWebView.getZoom()) {
                callback.layout.radarWebView.setZoom(zoom);
                Prefs.putInt(SettingsStore.application, "go_map_zoom", zoom);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void _onLoadingVisibilityChanged(boolean visible) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.PageListener callback = (GoWeatherRadarLayout.PageListener) pageFinishedListener;
            GoWeatherRadarLayout layout = callback.layout;
            layout.loading = visible;
            if (layout.radarWebView.getVisibility() == View.VISIBLE) {
                if (visible && callback.layout.binding.radarPb.getVisibility() == View.VISIBLE) {
                    callback.layout.defaultSetting.execute(new UiTaskRunnable(callback, 23));
                }
                Log.d("GoWeatherRadarLayout", "onLoadingState: " + callback.layout.loading);
            }
        }
    }

    /**
     * Accepts settings-panel visibility reports from the page and does nothing with them.
     */
    @JavascriptInterface
    @Keep
    public void _onSettingsVisibilityChanged(boolean visible) {
    }

    /**
     * A false timeOut queues RadarHideRunnable with code 1; true queues RadarSaveRunnable with
     * code 1.
     */
    @JavascriptInterface
    @Keep
    public void _onLoadingTimeOut(boolean timeOut) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.PageListener callback = (GoWeatherRadarLayout.PageListener) pageFinishedListener;
            if (!timeOut) {
                callback.layout.defaultSetting.execute(new RadarHideRunnable(callback, 1));
            } else {
                callback.layout.defaultSetting.execute(new RadarSaveRunnable(callback, 1));
            }
        }
    }

    /**
     * Calls the page's showMarkerAutoSearch with the stored coordinates and a callback that
     * reaches _onLoadingCurrentCallback.
     */
    public final class CurrentLoadTask implements Runnable {

        public double latitude;
        public double longitude;

        @Override
        public final void run() {
            try {
                // Removing first keeps a single pending timeoutTask, so each run restarts the
                // 10-second window instead of adding another.
                removeCallbacks(timeoutTask);
                postDelayed(timeoutTask, 10 * 1000);
                // The doubles use Java's default formatting, so 51.5 and -0.12 become
                // showMarkerAutoSearch(51.5,-0.12,...).
                loadUrl("javascript:showMarkerAutoSearch(" + latitude + "," + longitude + ",function(){window.android._onLoadingCurrentCallback();});");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * True only when an active network exists and is both connected and in the CONNECTED state; no
     * active network, or any exception from the lookup, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Synchronized on this view so two callers cannot interleave stopping and starting a load;
     * webViewError is cleared so an earlier failure does not carry into this load.
     */
    public final void loadRadarMap(double lat, double lng) {
        synchronized (this) {
            stopLoading();
            webViewError = false;
            // The overlay is the saved layer id with "-layout" removed, so "abc-layout" becomes
            // overlay=abc; for lat 10.5, lng 20.0 and zoom 6 the query is
            // lat=10.5&lng=20.0&overlay=abc&zoom=6.
            loadUrl("https://goweatherradar.com/radar-map?lat=" + lat
                    + "&lng=" + lng + "&overlay="
                    + SettingsStore.getGoLayer().replace("-layout", "") + "&zoom=" + zoom);
        }
    }

    /**
     * Hides every unit element, then shows only the units under the current layer whose data-unit
     * matches the page's setting_obj entry for that layer, calling change_setting_action for each;
     * it uses the full layer id, unlike loadRadarMap, which strips "-layout".
     */
    public final void applyUnitSettings() {
        loadUrl("javascript:(function(){ $('.unit').hide();\n" +
                "\t\t\tvar cur_layout_id = '" + SettingsStore.getGoLayer() + "';\n" +
                "console.log('cur_layout_id ' + cur_layout_id );" +
                "\t\t\tvar unit_id = \"#unit-\" + cur_layout_id + ' > .unit';\n" +
                "console.log('unit_id ' + unit_id );" +
                "\t\t\t$(unit_id).each(function(){\n" +
                "\t\t\t\tvar cur_unit = $(this).attr('data-unit');\n" +
                "console.log('cur_unit ' + cur_unit );" +
                "\t\t\t\tif(cur_unit == setting_obj['unit-' + cur_layout_id]){\n" +
                "\t\t\t\t\t$(this).show();\n" +
                "\t\t\t\t\tchange_setting_action();\n" +
                "\t\t\t\t}\n" +
                "\t\t\t});\n" +
                "})();");
    }

    /**
     * The page answers asynchronously through _onMapZoomChanged, so zoom changes only after the
     * script runs.
     */
    public final void syncMapZoom() {
        loadUrl("javascript:(function(){ var map_zoom = map.getZoom();window.android._onMapZoomChanged(map_zoom);})();");
    }

    /**
     * Runs on every redraw, keeping the map full height, syncing zoom and polling the page's
     * loading indicator through _onLoadingVisibilityChanged; a page without that element reports
     * not loading.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        loadUrl(
                "javascript:function fullMap() { document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';" +
                        "document.getElementsByClassName('timeline-bar')[0].style.left='10px'}");
        loadUrl("javascript:fullMap();");
        syncMapZoom();
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('ajax_waiting loading');" +
                "if (ele.length == 0){window.android._onLoadingVisibilityChanged(false);return;}" +
                "var vi = ele[0].style.display;" +
                "if(vi !='none'){window.android._onLoadingVisibilityChanged(true);} else {window.android._onLoadingVisibilityChanged(false);}})();");
    }

    /**
     * In full screen, ACTION_DOWN stops the parent from intercepting unless the direct parent is a
     * ViewPager, ViewPager2 or RecyclerView, which may still take the gesture. Otherwise
     * ACTION_MOVE is declined and left to the parent so drags scroll the container, while down and
     * up still reach the page so taps work.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (fullScreen) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent parent = getParent();
                requestDisallowInterceptTouchEvent(!(parent instanceof ViewPager ||
                        parent instanceof ViewPager2 || parent instanceof RecyclerView));
            }

            return super.onTouchEvent(event);
        } else {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                requestDisallowInterceptTouchEvent(false);
                return false;
            } else {
                return super.onTouchEvent(event);
            }
        }

    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setWebViewError(boolean webViewError) {
        this.webViewError = webViewError;
    }

    @Override
    public final void destroy() {
        super.destroy();
    }
}
