/*
 * Shows the weather warnings map page of the Japan Meteorological Agency, centred on the city,
 * inside the base web view, with a full-screen button drawn in the top-end corner. setWeatherData
 * formats the city's coordinates into the page address and loads it. The same button serves both
 * states: onStart sets it up to open the full-screen dialog, and onStop sets it up to close it.
 * fullscreenBtnVisible holds the caller's choice of visibility so that onStart can restore it
 * after full screen.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherInfo;
import web.view.BaseWebView;

/**
 * The JMA (Japan Meteorological Agency) warnings map around the city, with a button that shows it
 * full screen.
 */
public class _JmaMapWebView extends BaseWebView {
    /**
     * Zoom 9 and the warning layer are fixed; the two placeholders take latitude then longitude,
     * rounded to three decimals, so 35.6895 and 139.6917 become "35.690/139.692".
     */
    public static final String URL = "https://www.jma.go.jp/bosai/map.html#9/%.3f/%.3f/&contents=warning";

    public final ImageView fullscreenButton;
    /**
     * Remembered separately from the view's visibility, because onStop forces the button visible
     * and onStart must put back what the caller asked for.
     */
    public boolean fullscreenBtnVisible = true;

    public _JmaMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(R.drawable._base_radar_function_fullscreen);
        fullscreenButton.setContentDescription(context.getString(R.string.co_fullscreen));
        fullscreenButton.setOnClickListener(v -> showDialog());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Constraint parameters pin the button to the parent's top and end edges; the margins of
        // 16 are raw pixels, not dp.
        params.topToTop = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        params.setMargins(16, 16, 16, 16);
        addView(fullscreenButton, params);
    }

    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenBtnVisible = visible;
        // Even when asked to show, the button stays hidden while a full-screen container exists;
        // the flag is still stored, so a later onStart applies it.
        fullscreenButton.setVisibility(visible && !hasFullScreenContainer() ? VISIBLE : GONE);
    }

    /**
     * Loads the map centred on the city.
     */
    public void setWeatherData(WeatherInfo weatherInfo) {
        // Null data keeps whatever page is already loaded.
        if (weatherInfo == null) {
            return;
        }
        // Locale.US keeps a dot as the decimal separator; a comma locale would write "35,690" and
        // break the address.
        loadUrl(String.format(Locale.US, URL, weatherInfo.getLocation().latitude, weatherInfo.getLocation().longitude));
    }

    @Override
    public boolean isPageReady() {
        return false;
    }

    @Override
    public void onWebViewCreated(WebView webView) {
        // A plain client makes the web view open links itself rather than handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onWebViewDestroyed(WebView webView) {
    }

    /** Back in its card: the full-screen button shows again if it may. */
    @Override
    public void onStart() {
        fullscreenButton.setOnClickListener(v -> showDialog());
        fullscreenButton.setImageResource(R.drawable._base_radar_function_fullscreen);
        fullscreenButton.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    /** Full screen: the button closes the dialog. */
    @Override
    public void onStop() {
        fullscreenButton.setOnClickListener(v -> dismissDialog());
        // Full screen always shows the button, whatever the flag says, because it is the button
        // that closes the dialog.
        fullscreenButton.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
        fullscreenButton.setVisibility(VISIBLE);
    }

    @Override
    public void onTick() {
    }
}
