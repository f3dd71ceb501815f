/*
 * Shows the shared radar web view full screen inside a dialog and hands it back to its previous
 * parent when the dialog is dismissed. onCreateView takes the view from WebViewCache, or creates
 * one if the cache has none, and moves it into this layout. It loads the current city into a
 * ForecastBundle and loads the radar page only for a newly created view. RadarWebListener and
 * RadarBackKeyListener read and change binding, webView and isWebRoot as the page reports events.
 * isWebRoot decides whether the back key steps back inside the page or closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.support.InsetsHelper;
import app.support.SettingsStore;
import weatherdata.WeatherBundle;
import model.LocationInfo;
import app.weather.model.ForecastBundle;
import app.webview.WebViewCache;
import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;

import com.fenvaro.weather.base.databinding.BaseLayoutGoRadarBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import java.util.Objects;

import weather.forecast.alerts.widget.pro.R;

public class FullScreenRadarFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public BaseLayoutGoRadarBinding binding;
    public GoWeatherRadarView webView;
    public ForecastBundle presenter;
    public ViewParent webViewParent;
    public long lastShownTime = 0;
    /**
     * True while the page is on its map view. It starts true, so the back key closes the dialog
     * until the page reports otherwise.
     */
    public boolean isWebRoot = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.Radar_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_layout_go_radar, container, false);
        binding = BaseLayoutGoRadarBinding.bind(view);
        // This stops transitions in radarContent from animating its ancestors. getLayoutTransition
        // returns null unless the layout enables layout changes, so the layout must provide one.
        binding.radarContent.getLayoutTransition().setAnimateParentHierarchy(false);
        boolean flag = false;
        WebViewCache radarWebViewCache = WebViewCache.getInstance();

        // 没有缓存的 WebView 时新建一个，并在之后加载雷达页面
        if ((webView = WebViewCache.webView) == null) {
            webView = radarWebViewCache.createWebView(getContext());
            flag = true;
        }
        // The previous parent is stored so onDismiss can return the view to it. The view is
        // removed first because a View can have only one parent, and addView throws
        // IllegalStateException otherwise.
        webViewParent = webView.getParent();
        if (webViewParent != null) {
            ((ViewGroup) webViewParent).removeView(webView);
        }
        binding.webViewParent.addView(webView);
        webView.fullScreen = true;
        webView.invalidate();
        presenter = new ForecastBundle();
        // The city must be loaded before loadRadar, which reads presenter.getCityRecord().
        presenter.loadCity(SettingsStore.getCurrentCityId());
        if (flag) {
            loadRadar();
        }
        binding.ivLoadedError.setOnClickListener(new ViewClickRouter(this, 23));
        binding.btnLocationMy.setOnClickListener(new MultiActionClickListener(this, 19));
        binding.btnExitFullMap.setOnClickListener(new ViewClickDispatcher(this, 18));
        webView.setOnPageFinishedListeners(new RadarWebListener(this));
        return view;
    }

    // 按当前城市的经纬度加载雷达网页
    public void loadRadar() {
        WeatherBundle weatherBundle;
        if (presenter == null || (weatherBundle = presenter.getCityRecord()) == null) {
            // With no presenter or no city record nothing loads and the views keep their current
            // state.
            return;
        }

        // The location button and the error views are hidden before loading. RadarWebListener
        // shows the right ones again when the page finishes.
        binding.btnLocationMy.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        webView.setWebViewError(false);

        GoWeatherRadarView goWeatherWebView = webView;
        LocationInfo locationInfo = weatherBundle.location;
        double latitude = locationInfo.latitude;
        double longitude = locationInfo.longitude;
        Objects.requireNonNull(goWeatherWebView);
        // The coordinates are appended using Double's toString, so a latitude of 51.5 and a
        // longitude of -0.12 give "lat=51.5&lng=-0.12".
        String radarUrl = "https://goweatherradar.com?lat=" + latitude + "&lng=" + longitude;
        goWeatherWebView.pageLoaded = false;
        goWeatherWebView.loadUrl(radarUrl);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The view is moved back only if it still sits in this dialog's container. With no stored
        // parent it is just removed.
        ViewParent viewParent = webView.getParent();
        ViewGroup viewGroup = binding.webViewParent;
        if (viewParent == viewGroup) {
            viewGroup.removeView(webView);
            if (webViewParent != null) {
                ((ViewGroup) webViewParent).addView(webView);
            }
            // The view is returned to normal mode and redrawn before the base dismiss runs.
            webView.fullScreen = false;
            webView.invalidate();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                // -1 is MATCH_PARENT, so the window fills the screen in both directions.
                window.setLayout(-1, -1);
                boolean hasCutout;
                // getRootWindowInsets needs API 23, so older devices are treated as having no
                // cutout.
                if (Build.VERSION.SDK_INT >= 23) {
                    hasCutout = InsetsHelper.hasDisplayCutout(
                            getContext(),
                            window.getDecorView().getRootWindowInsets()
                    );
                } else {
                    hasCutout = false;
                }
                if (hasCutout) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // On cutout displays the fullscreen flag is cleared, so the status bar area is
                    // not used for content.
                    layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(layoutParams);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }

        // The root view needs focus to receive key events, which lets RadarBackKeyListener see the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new RadarBackKeyListener(this));
    }

}
