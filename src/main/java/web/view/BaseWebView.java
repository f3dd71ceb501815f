/*
 * Abstract layout that builds, hosts and tears down one WebView, with subclass hooks for creation,
 * destruction and periodic ticks. While the WebView exists it is registered in the static
 * instances map under a generated id. That id is also the dialog fragment's argument and tag. A
 * main-thread loop calls onTick every 300 ms, but only while a WebView exists and the view is
 * attached and visible. Attach, detach, visibility and create/destroy each re-check that
 * condition. currentUrl is kept even with no WebView, so a URL set early loads once createWebView
 * runs, and checkNetworkAndReload can load it again.
 */
package web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.webdialog.WebViewDialogFragment;

import java.util.HashMap;
import java.util.Objects;

import config.AppConfig;
import weather.forecast.alerts.widget.pro.R;

public abstract class BaseWebView extends ConstraintLayout {
    // 注册列表
    public static final HashMap<String, BaseWebView> instances = new HashMap<>();
    public static final String TAG = BaseWebView.class.getSimpleName();
    /**
     * Each run ticks and then schedules itself 300 ms later. Removing first keeps at most one
     * pending copy, and only updateRefreshLoop stops the chain.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.removeCallbacks(this);
            handler.postDelayed(this, 300);
        }
    };
    /**
     * Bound to the main looper, so onTick and the rescheduling always run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FragmentActivity activity;
    public WebView webView;
    public boolean visible = false;
    public String currentUrl;

    public Toast toast;

    public String webViewId;
    public static int instanceCounter = 0;
    public ViewGroup fullScreenContainer;

    public int visibilityFlag;
    public ViewGroup.LayoutParams savedLayoutParams;
    /** The view's index in its own parent (fullScreenContainer) while the full-screen dialog holds it. */
    public int originalIndex;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With any other context, activity stays null, and showDialog and dismissDialog do nothing
        // apart from the debug toast.
        if (getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) getContext();
        }
        synchronized (instances) {
            instanceCounter++;
            // The counter is static and shared by every subclass, so ids are unique across types.
            // For example, the first SubA gets "SubA_1", and a SubB made after it gets "SubB_2".
            webViewId = getClass().getSimpleName() + "_" + instanceCounter;
        }
    }

    /**
     * A subclass may return a group to wrap the WebView; with null, the WebView is added to this
     * layout directly.
     */
    public ViewGroup getWrapperGroup() {
        return null;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public final WebView getWebView() {
        return webView;
    }

    public final void updateRefreshLoop() {
        // All three conditions must hold for ticking; losing any one of them cancels the pending
        // run.
        if (webView == null || !isAttachedToWindow() || !visible) {
            handler.removeCallbacks(refreshRunnable);
            return;
        }
        // post adds a new entry rather than replacing one, so the old callback is removed first to
        // avoid two overlapping loops. The first tick then runs right away instead of after 300
        // ms.
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    public abstract boolean isPageReady();

    public final boolean hasFullScreenContainer() {
        return fullScreenContainer != null;
    }

    public abstract void onWebViewCreated(WebView webView);

    public abstract void onWebViewDestroyed(WebView webView);

    public boolean isTouchInterceptEnabled() {
        return true;
    }

    public final void showDialog() {
        if (activity != null) {
            WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("webViewId", webViewId);
            dialogFragment.setArguments(arguments);
            // The tag equals webViewId, which is what dismissDialog later searches for.
            dialogFragment.show(activity.getSupportFragmentManager(), webViewId);
        } else if (AppConfig.debug) {
            Toast.makeText(getContext(), "context不是Activity", Toast.LENGTH_LONG).show();
        }
    }

    public final void dismissDialog() {
        if (activity != null) {
            // 获取 FragmentManager
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // 通过 tag 查找 Fragment
            Fragment fragment = fragmentManager.findFragmentByTag(webViewId);
            // A missing fragment is null and fails instanceof, so dismissing with no dialog shown
            // is a no-op.
            if (fragment instanceof WebViewDialogFragment) {
                ((WebViewDialogFragment) fragment).dismiss();
            }
        }
    }

    public final void hideElementById(String val) {
        String js = "javascript:(function(){ " +
                "console.log('hide:" + val + "');" +
                "document.getElementById('" + val + "').style.display='none';" +
                "})();";
        // It runs as a javascript: URL through loadJavaScript, so it does nothing while there is
        // no WebView.
        loadJavaScript(js);
    }

    public final void hideElementsByClassName(String val) {
        String js = "javascript:(function(){ " +
                "console.log('hide:" + val + "');" +
                "var ele = document.getElementsByClassName('" + val + "');for (i = 0; i < ele.length; i++) {" +
                "ele[i].style.display='none';}})();";
        // Unlike hideElementById, this hides every element with the class, and none if the class
        // is absent.
        loadJavaScript(js);
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onTick();

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach both just re-check; after a detach isAttachedToWindow is false, so the
        // loop stops.
        updateRefreshLoop();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateRefreshLoop();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as not visible and stop the loop.
        visible = visibility == View.VISIBLE;
        updateRefreshLoop();
    }

    public final void checkNetworkAndReload() {
        // Starting at true means a missing ConnectivityManager is treated as offline, and the
        // toast is shown.
        boolean noNetwork = true;
        //检查网络连接
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // From API 23 the active network's INTERNET capability decides. Older versions fall
            // back to NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    noNetwork = true;
                } else {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    noNetwork = networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            } else {
                // 如果设备的系统版本低于"Marshmallow"，则使用以下代码
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                noNetwork = activeNetwork == null || !activeNetwork.isConnected();
            }
        }
        if (noNetwork) {
            // Cancelling the previous toast keeps repeated calls from queuing several error
            // messages.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getContext(), R.string.Accu_NetworkConnectionError, Toast.LENGTH_SHORT);
            toast.show();
        }
        // 重新加载
        if (currentUrl != null && webView != null) {
            // The reload happens whether or not the network check failed. When the WebView shows
            // some other URL, for example after a redirect, currentUrl is loaded again instead of
            // reloaded.
            if (Objects.equals(webView.getUrl(), currentUrl)) {
                webView.reload();
            } else {
                webView.loadUrl(currentUrl);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void createWebView() {
        // Calling this again while a WebView exists changes nothing; destroyWebView must run first
        // to rebuild.
        if (webView != null) {
            return;
        }
        try {
            webView = new WebView(getContext()) {
                // Walks up the parent chain until it meets a ViewPager or ViewPager2, or reaches a
                // parent that is not a ViewGroup, such as the view root or null.
                private boolean hasScrollParent(View v) {
                    ViewParent parent = v.getParent();
                    if (parent instanceof ViewPager
                            || parent instanceof ViewPager2) {
                        return true;
                    }
                    if (parent instanceof ViewGroup) {
                        return hasScrollParent((View) parent);
                    }
                    return false;
                }

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Inside a pager, a press asks the ancestors not to intercept, so the page
                        // receives the start of the gesture.
                        requestDisallowInterceptTouchEvent(hasScrollParent(this));
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // 在可滑动的父布局中，把滑动事件交给父布局处理
                        if (isTouchInterceptEnabled()
                                && hasScrollParent(this)
                                && !hasFullScreenContainer()) {
                            // Re-allowing interception and returning false lets an enclosing pager
                            // take the swipe. Subclasses can return false from
                            // isTouchInterceptEnabled to keep moves in the page, and moves are
                            // also kept while a full-screen container is set.
                            requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    }
                    return super.onTouchEvent(event);
                }
            };
        } catch (Throwable e) {
            // Debug builds fail loudly; release builds only log, leaving webView null, so the
            // method stops at the next check.
            if (AppConfig.debug) {
                throw new IllegalStateException(e);
            } else {
                Log.e(TAG, "create: ", e);
            }
        }
        if (webView == null) {
            return;
        }
        MarginLayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;

        ViewGroup wrapperGroup = getWrapperGroup();
        if (wrapperGroup == null) {
            // Index 0 places the WebView, or its wrapper, beneath any children this layout already
            // has.
            addView(webView, 0, layoutParams);
        } else {
            addView(wrapperGroup, 0, layoutParams);
            wrapperGroup.addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // The view is reachable by id only from here until destroyWebView removes it.
        instances.put(webViewId, this);
        // 设置 WebView 的相关属性
        WebSettings webSettings = webView.getSettings();
        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置字体大小的缩放因子,防止系统里字体大小影响webview里面的font-size
        webSettings.setTextZoom(100);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; H8166 Build/52.1.A.3.49; wv)");
        // The subclass hook runs after the settings above, so it can override them.
        onWebViewCreated(webView);
        if (currentUrl != null && webView != null) {
            // Loads a URL stored by loadUrl before the WebView existed.
            webView.loadUrl(currentUrl);
        }
        // The WebView exists now, so ticking can start if the view is attached and visible.
        updateRefreshLoop();
    }

    public final void destroyWebView() {
        if (webView == null) {
            return;
        }
        // The hook runs while the WebView is still registered and in the layout.
        onWebViewDestroyed(webView);
        instances.remove(webViewId);
        // The WebView, or the wrapper that holds it, leaves the layout, so a later createWebView
        // adds the only one.
        removeView(webView.getParent() == this ? webView : (View) webView.getParent());
        // Loading is stopped before destroy. Clearing the field then lets updateRefreshLoop stop
        // ticking and lets createWebView build a new WebView.
        webView.stopLoading();
        webView.destroy();
        webView = null;
        updateRefreshLoop();
    }

    public final void loadJavaScript(String js) {
        // The prefix check applies only in debug; release builds pass any string to loadUrl.
        if (AppConfig.debug && !js.startsWith("javascript")) {
            throw new IllegalArgumentException("loadJavaScript 的参数应该是个javascript，js=" + js);
        }
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    public final void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null and empty both become about:blank, so currentUrl is never set to null here.
            url = "about:blank";
        }
        // Only http, https and about:blank are accepted, and only debug builds check this.
        if (AppConfig.debug && !url.startsWith("http") && !url.equals("about:blank")) {
            throw new IllegalArgumentException("loadUrl 的参数应该是个http/https网址，url=" + url);
        }
        // Passing the URL already stored does nothing, not even a reload; checkNetworkAndReload
        // does that. With no WebView the URL is only stored, and createWebView loads it later.
        if (!Objects.equals(currentUrl, url)) {
            currentUrl = url;
            if (url != null && webView != null) {
                webView.loadUrl(url);
            }
        }
    }
}
