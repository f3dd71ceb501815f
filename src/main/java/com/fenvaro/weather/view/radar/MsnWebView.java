/*
 * Shows a weather web page and, on every redraw, hides several of its banners and buttons with
 * injected scripts, then polls whether its map container and menu pane are shown. Those polls come
 * back as calls to window.android._onMapVisibilityChanged and _onPaneVisibilityChanged, which
 * store mapVisible and paneVisible and notify the MsnLoadListener. onTouchEvent uses paneVisible
 * and fullScreen to decide whether drags stay with the page or go to the parent, and reload does
 * nothing but notify the listener while offline.
 */
package com.fenvaro.weather.view.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class MsnWebView extends WebView {

    /**
     * Last values reported by the page's polling scripts; both start false until the page answers.
     */
    public boolean mapVisible;
    public boolean paneVisible;

    public boolean fullScreen;

    public MsnLoadListener loadListener;

    /**
     * True only when an active network exists and is connected in the CONNECTED state; any
     * exception gives false.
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

    protected MsnWebView(Context context) {
        super(context);
    }

    public void setOnLoadListener(MsnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * While offline, the reload is skipped and the listener, if set, gets onNetworkUnavailable
     * instead.
     */
    @Override
    public final void reload() {
        if (!isNetworkConnected(getContext())) {
            if (loadListener != null) {
                loadListener.onNetworkUnavailable();
            }
            return;
        }
        super.reload();
    }

    /**
     * Each redraw injects the hiding scripts again; a missing element only makes that script fail
     * inside the page.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        MsnWebView.this.loadUrl(
                "javascript:function hiddenPhonePrivacy() { document.getElementById('onetrust-consent-sdk').style.marginTop ='0px';" +
                        "document.getElementById('onetrust-consent-sdk').style.display ='none'}");
        MsnWebView.this.loadUrl("javascript:hiddenPhonePrivacy();");

        MsnWebView.this.loadUrl(
                "javascript:function hiddenPhoneToolbar() { document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +
                        "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';}");
        MsnWebView.this.loadUrl("javascript:hiddenPhoneToolbar();");

        MsnWebView.this.loadUrl(
                "javascript:function hiddenMenuButton() { document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';}");
        MsnWebView.this.loadUrl("javascript:hiddenMenuButton();");

        MsnWebView.this.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('mapContainer-DS-EntryPoint1-1');" +
                "if (ele.length == 0){window.android._onMapVisibilityChanged(false);return;}" +
                "var vi = ele[0].style.display;" +
                "if(vi !='none'){window.android._onMapVisibilityChanged(true);} else {window.android._onMapVisibilityChanged(false);}})();");

        // mapVisible still holds the previous poll's answer here, because the script above runs
        // asynchronously; until the page first answers it is false, so onMapHidden fires.
        if (!mapVisible) {
            if (loadListener != null) {
                loadListener.onMapHidden();
            }
        } else {
            MsnWebView.this.loadUrl(
                    "javascript:function checkMenuPaneShown() { " +
                            "var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown')[0];" +
                            "if(pane){window.android._onPaneVisibilityChanged(true);}else{window.android._onPaneVisibilityChanged(false);}}");
            MsnWebView.this.loadUrl("javascript:checkMenuPaneShown();");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With the menu pane open or in full screen, ACTION_DOWN keeps the gesture from the parent
        // unless it is a ViewPager, ViewPager2 or RecyclerView; otherwise drags go to the parent
        // and taps still reach the page.
        if (paneVisible || fullScreen) {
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

    /**
     * onMapHidden is called from onDraw, onNetworkUnavailable from reload, and the other two from
     * the bridge methods below.
     */
    public interface MsnLoadListener {

        void onNetworkUnavailable();

        void onMapHidden();

        void onMapShown();

        void onPaneStateChanged();
    }

    /**
     * Stores the reported state and calls onMapShown whether visible is true or false.
     */
    @JavascriptInterface
    @Keep
    public void _onMapVisibilityChanged(boolean visible) {
        mapVisible = visible;
        if (loadListener != null) {
            loadListener.onMapShown();
        }
    }

    /**
     * Stores the pane state that onTouchEvent checks, then notifies onPaneStateChanged.
     */
    @JavascriptInterface
    @Keep
    public void _onPaneVisibilityChanged(boolean visible) {
        this.paneVisible = visible;
        if (loadListener != null) {
            loadListener.onPaneStateChanged();
        }
    }
}
