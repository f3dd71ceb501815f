/*
 * Hosts a web weather map and keeps the page's state and the app's settings in step. The page
 * reports back through the @JavascriptInterface methods: which panes, menus and map are visible,
 * and the timeline timestamp. Those reports are stored in plain fields that onTouchEvent and
 * applyUnitSelection read on the UI thread. Native code sends settings the other way by calling
 * loadUrl with javascript: snippets that click unit buttons or rewrite the time label. Each onDraw
 * pass calls parseLayerFromUrl, which, while layerCheckPending is set, reads the layer name from
 * the page URL and saves it to preferences.
 */
package com.fenvaro.weather.view.msn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.support.Prefs;
import app.support.SettingsStore;
import app.tasks.ViewTaskRunnable;

import com.fenvaro.weather.view.radar.MsnWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MsnView extends WebView {

    /**
     * Zero, so every `DEFAULT_VALUE != 0` in this class is false and `(long) DEFAULT_VALUE` is 0.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Zone used to format the marker time; while null, SimpleDateFormat keeps its default zone.
     */
    public TimeZone timeZone;
    public boolean mapVisible = DEFAULT_VALUE != 0;
    public boolean menuVisible = DEFAULT_VALUE != 0;
    public boolean paneVisible = DEFAULT_VALUE != 0;
    public boolean privacyVisible = DEFAULT_VALUE != 0;
    public boolean toolbarVisible = DEFAULT_VALUE != 0;
    /**
     * Gate for parseLayerFromUrl: while it is false, each draw skips the URL check.
     */
    public boolean layerCheckPending = DEFAULT_VALUE != 0;
    public String layer;
    /**
     * Last timeline timestamp reported by the page, in milliseconds, used to drop repeated
     * reports.
     */
    public long timestamp = (long) DEFAULT_VALUE;
    /**
     * Forces the next timestamp report to relabel the marker even when the timestamp is unchanged;
     * updateMarkerTime clears it.
     */
    public boolean timeZoneChanged = DEFAULT_VALUE != 0;
    public boolean fullScreen=false;
    public OnLoadListener loadListener;
    /** Set once the app has let the view go (ApplicationWeatherBase.removeMsnWebView). */
    public boolean destroyed;

    protected MsnView(Context context) {
        super(context);
    }

    /**
     * Called by page script on the WebView's bridge thread, not the UI thread. The relabel is
     * posted because loadUrl must run on the view's thread. The field is updated at once, so
     * repeats that arrive before the post runs are already filtered out.
     */
    @JavascriptInterface
    @Keep
    public void _onTimestampChanged(final long timestamp) {
        if (this.timestamp != timestamp || this.timeZoneChanged) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateMarkerTime(MsnView.this, timestamp);
                }
            });
            this.timestamp = timestamp;
        }
    }

    /**
     * Builds the label with "HH:mm" for 24-hour time and "h a" otherwise, with Locale.US so AM/PM
     * stays in English. A timestamp at 14:00 in the chosen zone gives "14:00" or "2 PM".
     */
    public static void updateMarkerTime(MsnView msnView, long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(SettingsStore.isTimeFormat24h() ? "HH:mm" : "h a", Locale.US);
        TimeZone zone = msnView.timeZone;
        if (zone != null) {
            format.setTimeZone(zone);
        }
        msnView.setMarkerTimeText(format.format(new Date(timestamp)));
        // Clearing the flag here means later reports with the same timestamp are skipped again.
        msnView.timeZoneChanged = DEFAULT_VALUE != 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When full screen or with a page pane open, the page gets every touch. On ACTION_DOWN, a
        // ViewPager, ViewPager2 or RecyclerView parent keeps its right to intercept, so swipes can
        // still page. Any other parent is told not to intercept.
        if (fullScreen || paneVisible) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent parent = getParent();
                boolean canScroll;
                if (parent instanceof ViewPager
                        || parent instanceof ViewPager2
                        || parent instanceof RecyclerView) {
                    canScroll = true;
                } else {
                    canScroll = DEFAULT_VALUE != 0;
                }
                requestDisallowInterceptTouchEvent(!canScroll);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap may have switched the layer or opened a pane, so the unit buttons and pane
                // state are refreshed on release. ViewTaskRunnable with code 22 is then posted 500
                // ms later.
                applyUnitSelection();
                postDelayed(new ViewTaskRunnable(MsnView.this ,22),500);
            }
            return super.onTouchEvent(event);
        } else {
            // Outside full screen and with no pane open, move events are refused: the parent may
            // intercept and false is returned, so a surrounding pager or list scrolls instead of
            // the map panning.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                requestDisallowInterceptTouchEvent(DEFAULT_VALUE != 0);
                return DEFAULT_VALUE != 0;
            }else {
                return super.onTouchEvent(event);
            }
        }
    }
    public void setFullScreen(boolean fullScreen){
        this.fullScreen=fullScreen;
    }

    // switches the page's unit buttons to the units chosen in the settings for the current layer
    public final void applyUnitSelection() {
        // Returning here also skips the pane check below, so paneVisible is not refreshed while
        // the map is hidden.
        if (!this.mapVisible) {
            return;
        } else if ("wind".equals(this.layer) || "hurricane".equals(this.layer)) {
            if (SettingsStore.getWindUnit() == 0) {
                selectSecondUnitButton();
            } else if (SettingsStore.getWindUnit() == 1) {
                selectFirstUnitButton();
            }
        } else if ("visibility".equals(this.layer)) {
            if (SettingsStore.getVisibilityUnit() == 0) {
                selectSecondUnitButton();
            } else if (SettingsStore.getVisibilityUnit() == 1) {
                selectFirstUnitButton();
            }
        } else if ("pressure".equals(this.layer)) {
            if (SettingsStore.getPressureUnit() == 0) {
                selectSecondUnitButton();
            } else if (SettingsStore.getPressureUnit() == 1) {
                selectFirstUnitButton();
            }
        } else if ("dewpoint".equals(this.layer)) {
            if (SettingsStore.getDefaultTemperatureUnit() == 0) {
                selectSecondUnitButton();
            } else if (SettingsStore.getDefaultTemperatureUnit() == 1) {
                selectFirstUnitButton();
            }
        } else if (SettingsStore.getDefaultTemperatureUnit() == 0) {
            selectSecondUnitButton();
        } else {
            selectFirstUnitButton();
        }
        // The first call defines checkMenuPaneShown in the page and the second runs it. Its answer
        // returns later through window.android._onPaneVisibilityChanged, so paneVisible is updated
        // asynchronously.
        loadUrl("javascript:function checkMenuPaneShown() { var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown')[0];if(pane){window.android._onPaneVisibilityChanged(true);}else{window.android._onPaneVisibilityChanged(false);}}");
        loadUrl("javascript:checkMenuPaneShown();");
    }

    @JavascriptInterface
    @Keep
    public void _onPaneVisibilityChanged(boolean visible) {
        // Written on the bridge thread and read by onTouchEvent on the UI thread.
        this.paneVisible = visible;
    }

    @JavascriptInterface
    @Keep
    public void _onMapVisibilityChanged(boolean visible) {
        this.mapVisible = visible;
        Log.d("MsnView", "msnView currentUrl: null");
        Log.d("MsnView", "_onMapVisibilityChanged: " + visible + "  false  " + this.menuVisible + "  " + this.privacyVisible);
        "cn".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    @JavascriptInterface
    @Keep
    public void _onMenuVisibilityChanged(boolean visible) {
        this.menuVisible = visible;
        Log.d("MsnView", "_onMenuVisibilityChanged: " + this.toolbarVisible);
    }

    @JavascriptInterface
    @Keep
    public void _onToolbarVisibilityChanged(boolean visible) {
        this.toolbarVisible = visible;
        Log.d("MsnView", "_onToolbarVisibilityChanged: " + this.toolbarVisible);

    }

    @JavascriptInterface
    @Keep
    public void _onSetViewFunction(String functionName) {
        Log.d("MsnView", "_onSetViewFunction: " + functionName);
    }

    @JavascriptInterface
    @Keep
    public void _onPrivacyVisibilityChanged(boolean visible) {
        Log.d("MsnView", "_onPrivacyVisibilityChanged: " + visible);
        this.privacyVisible = visible;
    }

    public final void selectFirstUnitButton() {

        // Clicks the first button inside the first element carrying both unit-switch classes;
        // selectSecondUnitButton does the same with index 1.
        loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];" +
                "var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");

    }

    public final void selectSecondUnitButton() {


        loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];" +
                "var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");

    }

    private void getZoomV() {
        loadUrl("javascript:(function(){ var map_zoom = L.;console.log('map_zoom:'+map_zoom);})();");
    }

    public void setTimeZone(TimeZone zone) {
        // Setting the flag makes the next _onTimestampChanged relabel the marker in the new zone
        // even if the timestamp has not moved.
        this.timeZoneChanged = true;
        this.timeZone = zone;

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every frame, but does no work once layerCheckPending is false.
        parseLayerFromUrl();
    }
    public void setCanFlyTo(boolean canFlyTo){

    }

    // reads the layer name from the map url and stores it when it differs from the saved one
    public final void parseLayerFromUrl() {
        if (this.layerCheckPending) {
            try {
                String layerFromMsn = SettingsStore.getMsnLayer();
                String url = getUrl();
                if (url != null && url.contains("/weather/maps/")) {
                    // 14 is the length of "/weather/maps/", so start points at the first character
                    // of the layer segment.
                    int start = url.indexOf("/weather/maps/") + 14;
                    // 47 is the character code of '/'. The loop below scans from start + 1 for the
                    // same slash, so end stays -1 when the segment has no trailing slash.
                    int end = url.indexOf(47, start);
                    int i = start + 1;
                    while (true) {
                        if (i >= url.length()) {
                            break;
                        } else if (url.charAt(i) == '/') {
                            end = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Example: a path containing "/weather/maps/wind/abc" gives layer "wind".
                    // Without a slash after the segment, end is -1 and nothing is stored.
                    if (start >= 0 && end >= 0) {
                        String layer = url.substring(start, end);
                        this.layer = layer;
                        if (!layerFromMsn.equals(layer)) {
                            Prefs.putString(SettingsStore.application, "msn_layer", layer);
                        } else {
                            // Leaves layerCheckPending set, so the check repeats on the next draw
                            // while the URL layer matches the stored one.
                            return;
                        }
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for a null or non-map URL, after a new layer is saved, or after an
            // exception.
            this.layerCheckPending = DEFAULT_VALUE != 0;
        }
    }

    /**
     * Acts only when the page has exactly one refresh_time element. For the radar layer it just
     * makes that element's spans visible. For other layers it replaces the text of each span
     * containing ":00" with timeText, which is placed inside a single-quoted script string.
     */
    private void setMarkerTimeText(String timeText) {
        if ("radar".equals(SettingsStore.getMsnLayer())) {
            loadUrl("javascript:(function(){ var el = document.getElementsByClassName('refresh_time-DS-EntryPoint1-1');" +
                    "var count =  el.length;if(count==1){var children = el[0].getElementsByTagName('span');" +
                    "var childCount = children.length;" +
                    "for(let i = 0;i < childCount;i++){" +
                    "children[i].style.visibility='visible';}}})();");
        } else {
            loadUrl(
                    "javascript:(function(){ var el = document.getElementsByClassName('refresh_time-DS-EntryPoint1-1');" +
                            "var count =  el.length;" +
                            "if(count==1){var children = el[0].getElementsByTagName('span');" +
                            "var childCount = children.length;" +
                            "for(let i = 0;i < childCount;i++){" +
                            "if(children[i].innerHTML.indexOf(':00')!=-1){" +
                            "children[i].innerHTML = '" + timeText + "';}}}})();");
        }
    }

    @Override
    public final void reload() {
        try {
            // When offline the page is not reloaded and loadListener.onLoad is called instead; any
            // exception is printed and swallowed.
            if (MsnWebView.isNetworkConnected(getContext())) {
                super.reload();
            } else if (this.loadListener != null) {
                this.loadListener.onLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public interface OnLoadListener {
        public void onLoad();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /** Stops the page and leaves the view blank. */
    public void clearContent() {
        stopLoading();
        loadUrl("about:blank");
    }
}
