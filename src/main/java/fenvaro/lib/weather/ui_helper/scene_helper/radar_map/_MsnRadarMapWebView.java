/*
 * Shows a web wind map for one weather location inside a base web view, with native buttons from a
 * view binding laid over it. setWeatherData builds a map URL from the device locale, carrying the
 * coordinates as Base64 JSON, and loads it. The WebViewClient keeps navigation on a located map
 * and falls back to one default URL on main-frame errors. On each progress update and each onTick,
 * injected scripts accept the consent banner, hide page chrome and set the page's unit switch. The
 * page reports pane visibility through the "android" bridge, and onTick applies it to the button
 * row and a listener.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewMsnRadarMapWidgetBinding;

import weatherdata.WeatherInfo;

import config.AppConfig;

import web.view.BaseWebView;

import listener.DebugUrlClickListener;
import listener.FullscreenClickListener;
import listener.LocateClickListener;
import listener.RefreshClickListener;
import listener.UnitTypeClickListener;

import weather.forecast.alerts.widget.pro.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Holds the map state shared between the page scripts, the bridge callbacks and the UI methods.
 * encodedLocation must be set by setWeatherData before the redirect and error fallback build
 * usable URLs.
 */
public class _MsnRadarMapWebView extends BaseWebView {
    private static final String TAG = "_MsnRadarMapWebView";
    public static final int DEFAULT_INDEX = 0;
    public BaseViewMsnRadarMapWidgetBinding binding;
    /**
     * Read by the constructor, onStart and setFullscreenBtnVisible to show or hide the fullscreen
     * button. onStop ignores it and always shows the button.
     */
    public boolean fullscreenBtnVisible = true;
    /**
     * Records which side of the page's unit switch was last clicked. It starts true, so a first
     * sync that also resolves to metric clicks nothing.
     */
    public boolean metricUnit = true;

    /**
     * Latitude and longitude are kept as text with exactly five decimals, formatted in Locale.US
     * so the separator is always a dot.
     */
    public String latitude;
    public String longitude;
    /**
     * Base64 of the JSON {"x":"<longitude>","y":"<latitude>"}, appended after loc= in every map
     * URL this class builds.
     */
    public String encodedLocation;
    public String locationId;

    /**
     * paneShown is the applied state and pendingPaneVisible the last value the page reported. Both
     * are read and written under this object's monitor, because bridge calls arrive on a WebView
     * background thread.
     */
    public boolean paneShown = false;
    public boolean pendingPaneVisible = false;
    public OnPaneVisibilityChangedListener paneVisibilityListener;

    /**
     * Inflates the overlay binding into this view and wires the five buttons to listener classes
     * that receive this view. onStart and onStop later replace the fullscreen listener.
     */
    public _MsnRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = BaseViewMsnRadarMapWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.baseRadarMapBtnFullscreen.setOnClickListener(new FullscreenClickListener(this));
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? View.VISIBLE : View.GONE);

        binding.baseRadarMapBtnType.setOnClickListener(new UnitTypeClickListener(this));
        binding.baseRadarMapBtnLocate.setOnClickListener(new LocateClickListener(this));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new RefreshClickListener(this));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new DebugUrlClickListener(this));
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: " + url);

                binding.baseRadarMapTvFailed.setVisibility(View.GONE);
                binding.baseRadarMapTvDebugUrl.setVisibility(AppConfig.debug ? View.VISIBLE : View.GONE);
                binding.baseRadarMapTvDebugUrl.setText(url);
                binding.baseRadarMapIvThumb.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d(TAG, "_MsnRadarMapWebView.shouldOverrideUrlLoading: " + url);
                if (null != url) {
                    if (url.contains("leafletjs.com") ||
                            url.contains("data-providers") ||
                            url.contains("/weather/forecast/")) {
                        return true;
                    }
                    if (!url.contains("loc=")) {
                        if (url.contains("msn.cn")) {
                            loadUrl("https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=" + encodedLocation);
                            return true;
                        } else if (url.contains("msn.com")) {
                            loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + encodedLocation);
                            return true;
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String currentUrl = getCurrentUrl();
                if (TextUtils.isEmpty(currentUrl)) {
                    return;
                }
                Log.d(TAG, "onReceivedError: request.getUrl()=" + request.getUrl());
                Log.d(TAG, "onReceivedError: getCurrentUrl()=" + currentUrl);
                if (request.isForMainFrame()) {
                    if (!Objects.equals(currentUrl,"https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + encodedLocation)) {
                        loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + encodedLocation);
                        Log.d(TAG, "onReceivedError: load default url.");
                    } else {
                        binding.baseRadarMapTvFailed.setVisibility(View.VISIBLE);
                        binding.baseRadarMapIvThumb.setVisibility(View.VISIBLE);
                        if (AppConfig.debug) {
                            binding.baseRadarMapTvDebugUrl.setVisibility(View.VISIBLE);
                            binding.baseRadarMapTvDebugUrl.setText(currentUrl);
                        }
                        Log.d(TAG, "onReceivedError: show failed.");
                    }
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
                    binding.baseJmaWebBtnLoading.setVisibility(GONE);
                } else {
                    binding.baseJmaWebBtnRefresh.setVisibility(GONE);
                    binding.baseJmaWebBtnLoading.setVisibility(VISIBLE);
                }

                // Each script is injected on its own, so an element missing from the page only
                // fails its own snippet. Inside the four-statement snippet, a missing earlier
                // element stops the statements after it.
                loadJavaScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
                loadJavaScript("javascript:(function(){ document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();");
                loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
                loadJavaScript("javascript:(function(){ " +
                        "document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +
                        "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';" +
                        "})();");
                // Only when exactly one timeline container exists, every div from index 2 onward
                // whose class is exactly the now-item class is hidden. The first two divs are
                // never touched.
                loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');" +
                        "var count = el.length;" +
                        "if(count==1){var children = el[0].getElementsByTagName('div');" +
                        "var childCount = children.length;" +
                        "for(let i = 2;i < childCount;i++){" +
                        "if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){" +
                        "children[i].style.display = 'none';" +
                        "}" +
                        "}" +
                        "}" +
                        "})();");
                syncUnitSwitch();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Network images may load, but an HTTPS page may never pull in plain HTTP content.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public final void onWebViewDestroyed(WebView webView) {
        webView.removeJavascriptInterface("android");
    }

    @Override
    public final void onStart() {
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that AppConfig.isClickBlocked() flags is dropped.
                if (AppConfig.isClickBlocked()) {
                    return;
                }
                showDialog();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onStop() {
        // Puts the fullscreen button into its close state: clicks dismiss the dialog and the exit
        // icon is shown. It is made visible even when fullscreenBtnVisible is false.
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.isClickBlocked()) {
                    return;
                }
                dismissDialog();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
        binding.baseRadarMapBtnFullscreen.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick() {
        loadJavaScript("javascript:(function(){ " +
                "var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown');" +
                "if(pane.length == 0){" +
                "window.android._onPaneVisibilityChanged(false);" +
                "}else{" +
                "window.android._onPaneVisibilityChanged(true);" +
                "}" +
                "})();");

        // The check-and-copy runs under the same monitor as _onPaneVisibilityChanged, so a report
        // arriving mid-check cannot be lost. Each change is consumed once even when the UI update
        // below is skipped.
        boolean changed = false;
        synchronized (this) {
            if (paneShown != pendingPaneVisible) {
                paneShown = pendingPaneVisible;
                changed = true;
            }
        }
        if (changed) {
            long now = System.currentTimeMillis();
            // A change within 300 ms after _hideBtn leaves the button row and listener alone. For
            // example, with lastHideBtnTime 1000, now 1200 is skipped and now 1300 applies. A
            // clock earlier than the stamp also applies. With the stamp still 0, every tick
            // applies.
            if (now <= lastHideBtnTime || now >= lastHideBtnTime + 300) {
                binding.baseRadarMapDivBtn.setVisibility(paneShown ? View.GONE : View.VISIBLE);
                OnPaneVisibilityChangedListener listener = this.paneVisibilityListener;
                if (null != listener) {
                    listener.onPaneVisibilityChanged();
                }
            }
        }

        // The same cleanup and unit sync as in onProgressChanged are repeated each tick, for
        // content the page adds after the load has finished.
        loadJavaScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();");
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
        loadJavaScript("javascript:(function(){ " +
                "document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +
                "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';" +
                "})();");
        loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');" +
                "var count = el.length;" +
                "if(count==1){var children = el[0].getElementsByTagName('div');" +
                "var childCount = children.length;" +
                "for(let i = 2;i < childCount;i++){" +
                "if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){" +
                "children[i].style.display = 'none';" +
                "}" +
                "}" +
                "}" +
                "})();");
        syncUnitSwitch();
    }

    @Override
    public final boolean isTouchInterceptEnabled() {
        return !paneShown;
    }

    @Override
    public final boolean isPageReady() {
        if (paneShown) {
            loadJavaScript("javascript:(function(){ document.getElementsByClassName('backdrop-DS-EntryPoint1-1')[0].click();})();");
            return true;
        }
        return false;
    }

    /**
     * The value is always stored. Visibility changes at once only when hasFullScreenContainer() is
     * false; otherwise the stored value takes effect at the next onStart.
     */
    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenBtnVisible = visible;
        if (!hasFullScreenContainer()) {
            binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null weatherInfo leaves the current page and location untouched. Otherwise the location
     * fields are refreshed and a new map URL is loaded.
     */
    public void setWeatherData(WeatherInfo weatherInfo) {
        if (null == weatherInfo) return;

        locationId = weatherInfo.getLocation().cityKey;
        Locale defaultLocale = Locale.US;
        latitude = String.format(defaultLocale, "%.5f", weatherInfo.getLocation().latitude);
        longitude = String.format(defaultLocale, "%.5f", weatherInfo.getLocation().longitude);
        // The JSON puts longitude under x and latitude under y. The Base64.DEFAULT flags are used,
        // and the getBytes() call uses the platform default charset.
        encodedLocation = Base64.encodeToString(("{\"x\":\"" + longitude + "\",\"y\":\"" + latitude + "\"}").getBytes(), Base64.DEFAULT);

        StringBuilder urlBuilder = new StringBuilder();
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // The device country picks the site locale and path, and some countries choose by
        // language. For example, fr_CA gives the fr-ca path, en_CA gives en-ca, and any country
        // other than CA with fr gives fr-xl.
        switch (country) {
            case "AE":
                urlBuilder.append(
                        "en".equals(language) ?
                                "https://www.msn.com/en-ae/weather/maps/wind/in-" :
                                "https://www.msn.com/ar-ae/weather/maps/wind/in-");
                break;
            case "AR":
                urlBuilder.append("https://www.msn.com/es-ar/el-tiempo/mapas/viento/in-");
                break;
            case "AT":
                urlBuilder.append("https://www.msn.com/de-at/wetter/karten/wind/in-");
                break;
            case "AU":
                urlBuilder.append("https://www.msn.com/en-au/weather/maps/wind/in-");
                break;
            case "BE":
                urlBuilder.append(
                        "fr".equals(language) ?
                                "https://www.msn.com/fr-be/meteo/cartes/vent/in-" :
                                "https://www.msn.com/nl-be/weer/kaarten/wind/in-");
                break;
            case "BR":
                urlBuilder.append("https://www.msn.com/pt-br/clima/mapas/vento/in-");
                break;
            case "CA":
                urlBuilder.append(
                        "fr".equals(language) ?
                                "https://www.msn.com/fr-ca/meteo/cartes/vent/in-" :
                                "https://www.msn.com/en-ca/weather/maps/wind/in-");
                break;
            case "CH":
                urlBuilder.append(
                        "fr".equals(language) ?
                                "https://www.msn.com/fr-ch/meteo/cartes/vent/in-" :
                                "https://www.msn.com/de-ch/wetter/karten/wind/in-");
                break;
            case "CL":
                urlBuilder.append("https://www.msn.com/es-cl/el-tiempo/mapas/viento/in-");
                break;
            case "CN":
                urlBuilder.append("https://www.msn.cn/zh-cn/weather/maps/wind/in-");
                break;
            case "CO":
                urlBuilder.append("https://www.msn.com/es-co/el-tiempo/mapas/viento/in-");
                break;
            case "CZ":
                urlBuilder.append("https://www.msn.com/cs-cz/pocasi/mapy/vitr/in-");
                break;
            case "DE":
                urlBuilder.append("https://www.msn.com/de-de/wetter/karten/wind/in-");
                break;
            case "DK":
                urlBuilder.append("https://www.msn.com/da-dk/vejr/kort/vind/in-");
                break;
            case "ES":
                urlBuilder.append("https://www.msn.com/es-es/eltiempo/mapas/viento/in-");
                break;
            case "FI":
                urlBuilder.append("https://www.msn.com/fi-fi/saa/kartat/tuuli/in-");
                break;
            case "FR":
                urlBuilder.append("https://www.msn.com/fr-fr/meteo/cartes/vent/in-");
                break;
            case "GB":
                urlBuilder.append("https://www.msn.com/en-gb/weather/maps/wind/in-");
                break;
            case "GR":
                urlBuilder.append("https://www.msn.com/el-gr/weather/maps/wind/in-");
                break;
            case "IE":
                urlBuilder.append("https://www.msn.com/en-ie/weather/maps/wind/in-");
                break;
            case "HK":
                urlBuilder.append("https://www.msn.com/zh-hk/weather/maps/wind/in-");
                break;
            case "HU":
                urlBuilder.append("https://www.msn.com/hu-hu/idojaras/maps/wind/in-");
                break;
            case "ID":
                urlBuilder.append("https://www.msn.com/id-id/cuaca/peta/angin/in-");
                break;
            case "IL":
                urlBuilder.append("https://www.msn.com/he-il/weather/maps/wind/in-");
                break;
            case "IN":
                // In India en, bn, te and mr get their own paths. Every other language, including
                // an empty one, falls back to hi-in.
                switch (language) {
                    case "en":
                        urlBuilder.append("https://www.msn.com/en-in/weather/maps/wind/in-");
                        break;
                    case "bn":
                        urlBuilder.append("https://www.msn.com/bn-in/weather/maps/wind/in-");
                        break;
                    case "te":
                        urlBuilder.append("https://www.msn.com/te-in/weather/maps/wind/in-");
                        break;
                    case "mr":
                        urlBuilder.append("https://www.msn.com/mr-in/weather/maps/wind/in-");
                        break;
                    default:
                        urlBuilder.append("https://www.msn.com/hi-in/weather/maps/wind/in-");
                        break;
                }
                break;
            case "IT":
                urlBuilder.append("https://www.msn.com/it-it/meteo/mappe/vento/in-");
                break;
            case "JP":
                urlBuilder.append("https://www.msn.com/ja-jp/weather/maps/wind/in-");
                break;
            case "KR":
                urlBuilder.append("https://www.msn.com/ko-kr/weather/maps/wind/in-");
                break;
            case "MX":
                urlBuilder.append("https://www.msn.com/es-mx/el-tiempo/mapas/viento/in-");
                break;
            case "MY":
                urlBuilder.append("https://www.msn.com/en-my/weather/maps/wind/in-");
                break;
            case "NL":
                urlBuilder.append("https://www.msn.com/nl-nl/weer/kaarten/wind/in-");
                break;
            case "NO":
                urlBuilder.append("https://www.msn.com/nb-no/weather/kart/vind/in-");
                break;
            case "NZ":
                urlBuilder.append("https://www.msn.com/en-nz/weather/maps/wind/in-");
                break;
            case "PE":
                urlBuilder.append("https://www.msn.com/es-pe/el-tiempo/mapas/viento/in-");
                break;
            case "PH":
                urlBuilder.append("https://www.msn.com/en-ph/weather/maps/wind/in-");
                break;
            case "PL":
                urlBuilder.append("https://www.msn.com/pl-pl/pogoda/mapy-pogody/wiatr/in-");
                break;
            case "PT":
                urlBuilder.append("https://www.msn.com/pt-pt/meteorologia/mapas/vento/in-");
                break;
            case "RU":
                urlBuilder.append("https://www.msn.com/ru-xl/weather/maps/wind/in-");
                break;
            case "SA":
                urlBuilder.append("https://www.msn.com/ar-sa/weather/maps/wind/in-");
                break;
            case "SE":
                urlBuilder.append("https://www.msn.com/sv-se/vader/vaderkartor/vind/in-");
                break;
            case "SG":
                urlBuilder.append("https://www.msn.com/en-sg/weather/maps/wind/in-");
                break;
            case "TH":
                urlBuilder.append("https://www.msn.com/th-th/weather/maps/wind/in-");
                break;
            case "TR":
                urlBuilder.append("https://www.msn.com/tr-tr/havadurumu/haritalar/ruzgar/in-");
                break;
            case "TW":
                urlBuilder.append("https://www.msn.com/zh-tw/weather/maps/wind/in-");
                break;
            case "US":
                if ("es".equals(language)) {
                    urlBuilder.append("https://www.msn.com/es-us/el-tiempo/mapas/viento/in-");
                } else {
                    urlBuilder.append("https://www.msn.com/en-us/weather/maps/wind/in-");
                }
                break;
            case "VE":
                urlBuilder.append("https://www.msn.com/es-ve/el-tiempo/mapas/viento/in-");
                break;
            case "VN":
                urlBuilder.append("https://www.msn.com/vi-vn/weather/maps/wind/in-");
                break;
            case "ZA":
                urlBuilder.append("https://www.msn.com/en-za/weather/maps/wind/in-");
                break;
            // Countries without a case are logged and then matched on language alone: es, fr and
            // ru get regional paths, and anything else uses the en-us map.
            default:
                Log.d(TAG, "_MsnRadarMapWebView._market: unsupported market:" + country);
                switch (language) {
                    case "es":
                        urlBuilder.append("https://www.msn.com/es-xl/el-tiempo/mapas/viento/in-");
                        break;
                    case "fr":
                        urlBuilder.append("https://www.msn.com/fr-xl/meteo/cartes/vent/in-");
                        break;
                    case "ru":
                        urlBuilder.append("https://www.msn.com/ru-xl/weather/maps/wind/in-");
                        break;
                    default:
                        urlBuilder.append("https://www.msn.com/en-us/weather/maps/wind/in-");
                        break;
                }
                break;
        }
        // Every branch ends in "in-", so the final URL is the prefix plus undefined?loc= and the
        // encoded location, for example .../de-at/wetter/karten/wind/in-undefined?loc=<Base64>.
        urlBuilder.append("undefined?loc=").append(encodedLocation);

        String url = urlBuilder.toString();
        loadUrl(url);
        Log.d(TAG, "_MsnRadarMapWebView.url=: " + url);
    }

    /**
     * Matches the page's unit switch to the app settings for the map type in the WebView's current
     * URL. It does nothing when there is no WebView or no URL yet.
     */
    public final void syncUnitSwitch() {
        WebView webView = getWebView();
        if (null == webView) return;

        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) return;

        // Visibility, pressure and precipitation maps keep the metric switch.
        boolean newMetricUnit = true;
        // Temperature and dew point maps follow isCelsius(). Wind and hurricane maps are metric
        // unless getUnitType() returns 1. URLs matching no map type keep metricUnit, so they never
        // trigger a click.
        if (url.contains("/temperature/") || url.contains("/dewpoint/")) {
            newMetricUnit = AppConfig.unitSettings.isCelsius();
        } else if (url.contains("/wind/") || url.contains("/hurricane/")) {
            newMetricUnit = AppConfig.unitSettings.getUnitType() != 1;
        } else if (url.contains("/visibility/")) {
            AppConfig.unitSettings.getVisibilityUnit();
        } else if (url.contains("/pressure/")) {
            AppConfig.unitSettings.getPressureUnit();
        } else if (url.contains("/precipitation/") || url.contains("/winterstorm/")) {
            AppConfig.unitSettings.getPrecipitationUnit();
        } else {
            newMetricUnit = metricUnit;
        }

        // It clicks only when the wanted state differs from the stored one, so repeated ticks do
        // not keep toggling. For example, with metricUnit true, a /wind/ URL and unit type 1, the
        // first button is clicked and metricUnit becomes false. Metric uses button index 1 and the
        // other unit index 0.
        if (newMetricUnit != metricUnit) {
            metricUnit = newMetricUnit;
            if (newMetricUnit) {
                loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");
            } else {
                loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
            }
        }
    }

    /**
     * Called by page scripts on a WebView background thread. It only records the value, and onTick
     * applies it later.
     */
    @JavascriptInterface
    public synchronized void _onPaneVisibilityChanged(boolean shown) {
        pendingPaneVisible = shown;
    }

    @JavascriptInterface
    public synchronized void _onMapVisibilityChanged(boolean shown) {

    }

    public long lastHideBtnTime;

    @JavascriptInterface
    public void _hideBtn() {
        post(new Runnable() {
            @Override
            public void run() {
                lastHideBtnTime = System.currentTimeMillis();
                binding.baseRadarMapDivBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only one listener is kept, and setting another replaces it. Passing null stops the
     * notifications.
     */
    public void setOnPaneVisibilityChangedListener(OnPaneVisibilityChangedListener paneVisibilityListener) {
        this.paneVisibilityListener = paneVisibilityListener;
    }

    /**
     * Notified from onTick after a pane visibility change has been applied to the button row. It
     * receives no argument, so receivers read paneShown themselves.
     */
    public interface OnPaneVisibilityChangedListener {

        void onPaneVisibilityChanged();
    }
}
