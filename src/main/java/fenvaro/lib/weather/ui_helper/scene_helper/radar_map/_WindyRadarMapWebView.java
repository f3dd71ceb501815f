/*
 * Hosts the Windy map page in a web view, points it at the current location and saved layer, trims
 * page elements with injected scripts and reads the page's layer list back into Java.
 * setWeatherData formats the coordinates and calls refreshRadarUrl, which loads or reloads the
 * page. Each progress event then reruns the cleanup scripts, and one of them reports every layer
 * link through submitLayers into the shared layers list. The chosen layer type is persisted in
 * AppConfig.prefs, and LayerDialogFragment reaches this view through viewRef to switch layers.
 * onStart and onStop swap the fullscreen button between showing and dismissing the dialog, and
 * hide or show the particle animation.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetBinding;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import config.AppConfig;
import listener.DebugUrlClickListener;
import listener.FullscreenClickListener;
import listener.LocateClickListener;
import listener.RefreshClickListener;
import listener.TypeClickListener;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherInfo;
import web.view.BaseWebView;
import web.view.InterceptLayout;

public class _WindyRadarMapWebView extends BaseWebView {

    private static final String TAG = "_WindyRadarMapWebView";
    /**
     * Preference key under which the chosen layer type is stored.
     */
    private static final String LayerType_key = "_WindyMap_layer";
    public static final int defaultIndex = 0;
    private static void setSaveType(String type){
        // Null or empty types are dropped, so the stored layer is never blanked.
        if(!TextUtils.isEmpty(type)){
            AppConfig.prefs.edit().putString(LayerType_key,type).apply();
        }
    }
    private static String getSaveType(){
        // Falls back to "wind" until a type has been saved.
        return  AppConfig.prefs.getString(LayerType_key,"wind");
    }

    public _WindyRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the widget's buttons and overlays become children of this
        // view.
        binding=BaseViewWindyRadarMapWidgetBinding.inflate(LayoutInflater.from(getContext()),this,true);

        binding.baseRadarMapBtnFullscreen.setOnClickListener(new FullscreenClickListener(this));
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        // Field initializers run before this body, so fullscreenBtnVisible is already true here.
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);

        binding.baseRadarMapBtnType.setOnClickListener(new TypeClickListener(this));
        binding.baseRadarMapBtnLocate.setOnClickListener(new LocateClickListener(this));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new RefreshClickListener(this));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new DebugUrlClickListener(this));
    }

    public final Runnable loadingTimeoutTask=new Runnable() {
        @Override
        public final void run() {
            // Each progress update below 100 posts another copy of this task. Removing them here
            // keeps the remaining queued copies from running again.
            removeCallbacks(loadingTimeoutTask);
            // If 750 ms pass without a progress event reaching 100, the refresh button gives way
            // to the loading indicator.
            binding.baseJmaWebBtnRefresh.setVisibility(GONE);
            binding.baseJmaWebBtnLoading.setVisibility(VISIBLE);
        }
    };
    public BaseViewWindyRadarMapWidgetBinding binding;


    @Override
    public final void onWebViewCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient(){//WebViewClient 和WebChromeClient两个接口是配合使用的
            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: "+url);
                binding.baseRadarMapTvFailed.setVisibility(GONE);
                // The debug URL label is shown only when AppConfig.debug is set.
                binding.baseRadarMapTvDebugUrl.setVisibility(AppConfig.debug?VISIBLE:GONE);
                binding.baseRadarMapTvDebugUrl.setText(url);
                binding.baseRadarMapIvThumb.setVisibility(GONE);
            }

            @Override//处理网页加载失败时
            public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String url=getCurrentUrl();
                // Errors that arrive while no URL is current are ignored.
                if(TextUtils.isEmpty(url)){return;}
                Log.d(TAG, "onReceivedError: request.getUrl()="+request.getUrl());
                Log.d(TAG, "onReceivedError: getCurrentUrl()="+url);
                // Only a main-frame failure shows the failure text and thumbnail. Failed
                // sub-resources are only logged.
                if(request.isForMainFrame()){
                    binding.baseRadarMapTvFailed.setVisibility(VISIBLE);
                    binding.baseRadarMapIvThumb.setVisibility(VISIBLE);
                    if(AppConfig.debug){
                        binding.baseRadarMapTvDebugUrl.setVisibility(VISIBLE);
                        binding.baseRadarMapTvDebugUrl.setText(url);
                    }
                    Log.d(TAG, "onReceivedError: show failed.");
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override//处理网页加载进度时
            public final void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
                    binding.baseJmaWebBtnLoading.setVisibility(GONE);
                    // Dropping the pending timeout stops it from showing the loading indicator
                    // after the page is done.
                    removeCallbacks(loadingTimeoutTask);
                } else {
                    postDelayed(loadingTimeoutTask,750);
                }

                Log.d(TAG, "onProgressChanged: newProgress="+newProgress);
                // These cleanup scripts run on every progress event, so the cleanup is attempted
                // again at each stage of the load.
                loadJavaScript("javascript:" +
                        "(function() {" +
                        "var el = document.getElementById('logo');" +
                        "el.style.display ='none';" +
                        "el.parentNode.removeChild(el);" +
                        "})();");
                loadJavaScript("javascript:" +
                        "(function() {" +
                        "var el = document.getElementById('mobile-menu');" +
                        "el.style.display ='none';" +
                        "el.parentNode.removeChild(el);" +
                        "})();");
                loadJavaScript("javascript:" +
                        "(function() {" +
                        "var el = document.getElementById('open-in-app');" +
                        "el.style.display ='none';" +
                        "el.parentNode.removeChild(el);" +
                        "})();");
                loadJavaScript("javascript:" +
                        "(function() {" +
                        "document.getElementById('mobile-calendar').style.display ='none';" +
                        "document.getElementById('accumulations').style.display ='none';" +
                        "})();");
                // The guard returns once plugins has display none, which only the last line sets,
                // so the menu scan repeats until one pass completes. A pass hides plugins, opens
                // the layer menu, clicks every closing-x and selects the POI_WIND entry. It then
                // reports each layer link's position, span text, data-overlay value and selected
                // class to submitLayers. An empty POI or layer list returns early, as does a step
                // that throws on an absent element; either way the final line is skipped and a
                // later progress event tries again.
                loadJavaScript("javascript:" +
                        "(function() {" +
                        // 仅在 menu 未隐藏状态下隐藏
                        "if(document.getElementById('plugins').style.display == 'none') return;" +
                        "document.getElementById('plugins').style.visibility = 'hidden';" +
                        // 关闭图层弹窗
                        "document.getElementById('ovr-menu').click();" +
                        "var close = document.getElementsByClassName('closing-x');" +
                        "for (var i = 0; i < close.length; i++) {" +
                        "close[i].click();" +
                        "}" +
                        // 默认选中风力 POI
                        "var pois = document.getElementById('pois-switch-mobile').getElementsByTagName('div');" +
                        "if(pois.length == 0){ return;}" +
                        "for (var i = 0; i < pois.length; i++) {" +
                        "var poi = pois[i];" +
                        "var data = poi.getAttribute('data-t');" +
                        "if (data == 'POI_WIND'){" +
                        "poi.click(); break;" +
                        "}" +
                        "}" +
                        // 图层列表
                        "var layers = document.getElementsByClassName('menu with-left-yellow')[0].getElementsByTagName('a');" +
                        "if(layers.length == 0){return;}" +
                        "for (var i = 0; i < layers.length; i++) {" +
                        "var ly = layers[i];" +
                        "var title = ly.getElementsByTagName('span')[0].innerHTML;" +
                        "var isSelected = ly.className == 'selected';" +
                        "var type = ly.getAttribute('data-overlay');" +
                        "window.android.submitLayers(i, title, type, isSelected);" +
                        "}" +
                        "document.getElementById('plugins').style.display = 'none';" +
                        "})();");
                if(!hasFullScreenContainer() && !particlesHidden){
                    // 隐藏动画层
                    loadJavaScript("javascript:" +
                            "(function() {" +
                            "var el = document.getElementsByClassName('particles-layer')[0];" +
                            "el.style.display ='none';" +
                            "})();");
                }
            }
        });
        WebSettings settings=webView.getSettings();
        settings.setBlockNetworkImage(false);
        // Blocks http resources on the page, since it is served over https.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Exposes this object to page scripts as window.android. Only submitLayers carries
        // @JavascriptInterface, so it is the one method that scripts can call.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public final boolean isPageReady() {
        return false;
    }

    @Override
    public final ViewGroup getWrapperGroup() {
        // A new InterceptLayout is created on every call.
        return new InterceptLayout(getContext());
    }

    @Override
    public final void onStart() {
        // Hides the particle animation layer; onStop shows it again.
        loadJavaScript("javascript:" +
                "(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='none';" +
                "})();");
        // While started, the fullscreen button opens the dialog and keeps the visibility chosen by
        // the caller.
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if(AppConfig.isClickBlocked()){return;}
                showDialog();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public final void onStop() {
        loadJavaScript("javascript:" +
                "(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='block';" +
                "})();");
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if(AppConfig.isClickBlocked()){return;}
                dismissDialog();
            }
        });
        // After stop, the button shows the exit icon and is always visible, and a tap dismisses
        // the dialog.
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
        binding.baseRadarMapBtnFullscreen.setVisibility(VISIBLE);
    }

    public boolean fullscreenBtnVisible = true;
    public void setFullscreenBtnVisible(boolean fullscreenBtnVisible) {
        this.fullscreenBtnVisible = fullscreenBtnVisible;
        // When a fullscreen container is present, the button is left alone here; the stored flag
        // is applied on the next onStart.
        if(!hasFullScreenContainer()){
            binding.baseRadarMapBtnFullscreen.setVisibility(this.fullscreenBtnVisible?VISIBLE:GONE);
        }
    }

    public String latitude;
    public String longitude;
    /**
     * Starts from the persisted type, or "wind" when none is saved. submitLayers and the layer
     * dialog overwrite it later.
     */
    public String layerType = getSaveType();
    public boolean particlesHidden;
    public void setWeatherData(WeatherInfo weatherInfo) {
        if(weatherInfo==null){return;}
        // A repeat call for the same cityId returns early, so repeated weather updates don't
        // reload the page.
        if(lastWeatherId==weatherInfo.getLocation().cityId){return;}
        lastWeatherId=weatherInfo.getLocation().cityId;
        // Locale.US keeps a dot as the decimal separator, and %.5f rounds to five places. For
        // example, 35.6895 becomes 35.68950 and 139.691706 becomes 139.69171.
        latitude= String.format(Locale.US,"%.5f", weatherInfo.getLocation().latitude);
        longitude= String.format(Locale.US,"%.5f", weatherInfo.getLocation().longitude);
        refreshRadarUrl();
    }

    public int lastWeatherId;
    public final void refreshRadarUrl(){
        // The type comes from the saved preference, not the layerType field. For example, wind
        // with the coordinates above gives menu?wind,35.68950,139.69171,11 as the query part.
        final String url =String.format(Locale.US,"https://www.windy.com/menu?%s,%s,%s,11", getSaveType(), latitude, longitude);
        // An unchanged URL is reloaded through checkNetworkAndReload rather than loaded again.
        if(url.equals(getCurrentUrl())){
            checkNetworkAndReload();
        }else{
            loadUrl(url);
        }
        Log.d(TAG, "_MsnRadarMapWebView.url=: " + url);
    }

    @Override
    public final void onTick() {}

    @JavascriptInterface
    public void submitLayers(int index, String title, String type, boolean isSelected){
        Log.d(TAG, "submitLayers: "+index+"."+title+", isSelected="+isSelected);
        synchronized (layers){
            // Any earlier entry with the same overlayId is removed first, so a repeated scan
            // replaces entries rather than duplicating them. The list keeps arrival order, while
            // index records the page position.
            for(int i = 0; i< layers.size(); i++){
                if(Objects.equals(layers.get(i).overlayId, type)){
                    layers.remove(i);
                    break;
                }
            }
            LayerItem item=new LayerItem();
            item.index=index;
            item.title=title;
            item.overlayId =type;
            layers.add(item);
            // A layer that the page marks selected becomes layerType, but it is not persisted.
            if(isSelected){
                layerType=type;
            }
        }
    }

    public static void saveLayerType(String type){
        setSaveType(type);
    }

    /**
     * One layer link from the page: its menu position, visible title and data-overlay value.
     */
    public static final class LayerItem {
        public int index;
        public String title;
        public String overlayId;

        @Override
        public boolean equals(Object obj) {
            if(this==obj){return true;}
            if(obj==null || getClass()!=obj.getClass()){return false;}
            final LayerItem item=(LayerItem) obj;
            // equals and hashCode both use all three fields, so they agree.
            return index==item.index && title.equals(item.title) && overlayId.equals(item.overlayId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(index, title,overlayId);
        }
    }

    /**
     * Shared between the bridge thread, which writes it under its own monitor, and anything
     * reading this public field.
     */
    public final ArrayList<LayerItem> layers=new ArrayList<>();

    @Override
    public final void onWebViewDestroyed(WebView webView) {
        // Removes the window.android bridge when the web view goes away.
        webView.removeJavascriptInterface("android");
    }

    // Handed to the layer dialog so it can reach this view
    public static final class ViewRef {
        public final _WindyRadarMapWebView view;

        public ViewRef(_WindyRadarMapWebView view) {
            this.view = view;
        }
    }

    public final ViewRef viewRef=new ViewRef(this);
}
