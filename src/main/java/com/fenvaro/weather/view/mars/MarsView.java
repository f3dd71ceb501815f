/*
 * Hosts a remote web page in a WebView and drives it from the app through injected JavaScript and
 * a JavaScript bridge. The constructor configures settings, registers this view as the bridge
 * object and both clients, then starts loading while the view is invisible. Page scripts report
 * splash, page and pane visibility back through the annotated callbacks. These store the state in
 * public flags and post a follow-up task to the view. Touches and the two close methods also
 * schedule tasks with fixed delays, and touch timing depends on the stored flags.
 */
package com.fenvaro.weather.view.mars;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;

import app.weather.mars.MarsActionTask;
import app.weather.mars.PageVisibilityTask;
import app.weather.mars.PaneVisibilityTask;
import app.weather.mars.SplashVisibilityTask;

public class MarsView extends WebView {
    /**
     * Passed as the integer argument of tasks posted from the bridge callbacks.
     */
    public final static int DEFAULT_VALUE = 0;
    /**
     * Starts empty, so the check in the constructor is true and the page loads once during
     * construction.
     */
    public String currentUrl = "";
    /**
     * These three flags are written only by the bridge callbacks. pageVisible and paneVisible also
     * choose the delays in onTouchEvent.
     */
    public boolean splashHidden = false;
    public boolean pageVisible = false;
    public boolean paneVisible = false;
    public final PageClient pageClient;
    public final ChromeClient chromeClient;
    /**
     * May be null, and each use checks it first.
     */
    public OnMarsTouchListener touchListener;

    public MarsView(Context context) {
        // Passes null attributes, so this view cannot take settings from XML.
        super(context, null, 0, 0);
        pageClient = new PageClient();
        chromeClient = new ChromeClient(this);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(true);
        // Exposes this object to page scripts as the global named android. Since API 17, only
        // methods marked with @JavascriptInterface can be called from the page, and @Keep stops
        // them from being stripped by code shrinking.
        this.addJavascriptInterface(this, "android");
        this.setWebChromeClient(chromeClient);
        this.setWebViewClient(pageClient);
        if (!currentUrl.equals("https://mars.nasa.gov/explore/mars-now/")) {
            setVisibility(INVISIBLE);
            loadUrl("https://mars.nasa.gov/explore/mars-now/");
            currentUrl = "https://mars.nasa.gov/explore/mars-now/";
        }
    }

    /**
     * Bridge methods run on a WebView background thread, not the UI thread. So each one only
     * stores state and then uses post to run its task on the view's thread. Here the flag stores
     * the inverse: a visible splash sets splashHidden to false.
     */
    @JavascriptInterface
    @Keep
    public void _onSplashVisibilityChanged(boolean isVisible) {
        splashHidden = !isVisible;
        Log.d("MarsView", "_onSplashVisibilityChanged: " + splashHidden);
        post(new PaneVisibilityTask(this, DEFAULT_VALUE));
    }

    /**
     * The first loadUrl defines a page-side function and the second runs it, clicking the first
     * element with that class. The pane task runs 500 ms later, giving the page time to react.
     */
    public final void closePane2() {
        loadUrl("javascript:function closePane() { document.getElementsByClassName('transmissions_collapsed_toggle')[0].click();}");
        loadUrl("javascript:closePane();");
        postDelayed(new PaneVisibilityTask(this, 1), 500);
    }

    /**
     * Works like closePane2 but clicks the close icon, then runs the action task with argument 2
     * after 1000 ms.
     */
    public final void closePage2() {
        loadUrl("javascript:function closePage() { document.getElementsByClassName('close_icon')[0].click();}");
        loadUrl("javascript:closePage();");
        postDelayed(new MarsActionTask(this, 2), 1000);
    }

    @JavascriptInterface
    @Keep
    public void _onPageVisibilityChanged(boolean isVisible) {
        pageVisible = isVisible;
        Log.d("MarsView", "_onPageVisibilityChanged: " + pageVisible);
        post(new MarsActionTask(this,0));

    }

    @JavascriptInterface
    @Keep
    public void _onPaneVisibilityChanged(boolean isVisible) {
        paneVisible = isVisible;
        Log.d("MarsView", "_onPaneVisibilityChanged: " + paneVisible);
        post(new PageVisibilityTask(this, DEFAULT_VALUE));
    }

    /**
     * Keeps a reference back to its MarsView so progress events can inject script and reach the
     * listener.
     */
    public static final class ChromeClient extends WebChromeClient {
        public final MarsView marsView;

        ChromeClient(MarsView marsView) {
            this.marsView = marsView;
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d("MarsView", "onProgressChanged: " + newProgress);
            // Hides the site's header and external links on every progress step.
            this.marsView.loadUrl("javascript:function hiddenPhoneToolbar() { document.getElementsByClassName('nav_compressed site_header_area')[0].style.marginTop ='0px';document.getElementsByClassName('nav_compressed site_header_area')[0].style.visibility ='hidden';document.getElementsByClassName('external')[0].style.display ='none';}");
            this.marsView.loadUrl("javascript:hiddenPhoneToolbar();");
            // At 100 the splash task is posted to run after one second, and it is given this
            // client, not the view. Only values below 100 are forwarded, so a listener sees
            // progress such as 30 or 80 but never 100.
            if (newProgress == 100) {
                marsView.postDelayed(new SplashVisibilityTask(this, newProgress), 1000);
            } else if (marsView.touchListener !=  null) {
                marsView.touchListener.onProgressChanged2(newProgress);
            }
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开") || title.contains("Webpage not available")) {
            }

        }

        /**
         * Returning true marks each page console message as handled, so the WebView does not log
         * it.
         */
        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return true;
        }
    }

    /**
     * Every touch event notifies the listener, but only ACTION_UP schedules tasks. The action task
     * runs after 500 ms, and the page and pane tasks run after 1000 ms if their flag is set, else
     * 500 ms. For example, with pageVisible true and paneVisible false, the page task runs at 1000
     * ms and the pane task at 500 ms. The super result is returned, so normal WebView scrolling
     * and zooming still work.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            postDelayed(new MarsActionTask(this, 1), 500);
            postDelayed(new PageVisibilityTask(this, 1), pageVisible ? 1000 : 500);
            postDelayed(new PaneVisibilityTask(this, 2), paneVisible ? 1000 : 500);
        }
        return super.onTouchEvent(event);
    }

    public interface OnMarsTouchListener {
        void onPageVisibility(boolean isVisible);

        void onProgressChanged2(int progress);

        void onTouch();

        void onPaneVisibility(boolean isVisible);
    }

    /**
     * Replaces any earlier listener, and passing null stops all callbacks.
     */
    public void setOnMarsTouchListener(OnMarsTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
