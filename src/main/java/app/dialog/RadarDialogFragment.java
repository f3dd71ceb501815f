/*
 * Expands the app-wide radar layout into a full-screen dialog. onCreateView takes the layout from
 * ApplicationWeatherBase, detaches it from its parent and stretches it to full height. It also
 * shows a banner ad and turns the layout's full-screen button into an exit button. With exactly
 * one saved city it recentres the radar on that city. onDismiss puts the layout back in its
 * original parent at 380 dp and returns the web view to normal mode. If dismissListener is set,
 * onDismiss also reattaches the home card's radar web view when that view has no parent.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.ads.config.RewardAdListener;
import app.callback.MultiObserver;
import util.ListUtils;
import display.DimenUtils;
import app.holder.MainHolderBase;
import viewholder.RadarHolder;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import model.LocationInfo;
import aqi.ui.ViewClickDispatcher;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;
import com.fenvaro.weather.view.databinding.LayoutFullGoWeatherRadarBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import java.util.ArrayList;

import weather.forecast.alerts.widget.pro.R;

public class RadarDialogFragment extends DialogFragment {
    public LayoutFullGoWeatherRadarBinding binding;
    /**
     * When non-null this must be a MultiObserver whose target is a RadarHolder, because onDismiss
     * casts along that chain.
     */
    public RadarDismissListener dismissListener;
    public AppCompatImageView fullScreenButton;
    public ViewGroup bannerLayout;
    /**
     * Holds the radar layout's parent from before it was moved, so onDismiss can add the layout
     * back there.
     */
    public ViewParent originalParent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.Radar_DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_full_go_weather_radar, container, false);
        binding = LayoutFullGoWeatherRadarBinding.bind(view);

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        ApplicationWeatherBase applicationBase = ApplicationWeatherBase.getInstance();
        View radarLayout = applicationBase.getRadarLayout();
        // If the shared layout is not a GoWeatherRadarLayout, nothing is moved and
        // fullScreenButton stays null, so the button setup below is skipped.
        if (radarLayout instanceof GoWeatherRadarLayout) {
            // -1 is MATCH_PARENT. onDismiss sets the height back to 380 dp.
            radarLayout.getLayoutParams().height = -1;
            originalParent = radarLayout.getParent();
            if (originalParent != null) {
                ((ViewGroup) originalParent).removeView(radarLayout);
            }
            GoWeatherRadarLayout goWeatherRadarLayout = (GoWeatherRadarLayout) radarLayout;
            bannerLayout = goWeatherRadarLayout.getLayoutBanner();
            GoWeatherRadarView radarWebView = goWeatherRadarLayout.getRadarWebView();
            radarWebView.setFullScreen(true);

            fullScreenButton = goWeatherRadarLayout.findViewById(R.id.btn_full_screen);

            // The banner is shown only when the layout has a banner container, and onDismiss hides
            // it again.
            if (bannerLayout != null) {
                AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showBannerAd(
                        bannerLayout.getContext(),
                        bannerLayout,
                        true,
                        new AdLoadCallback()
                );
            }

            // Only when the dialog exists is the layout added here and faded in from alpha 0 to 1
            // over 1000 ms. Otherwise the fragment is dismissed instead.
            if (null != getDialog()) {
                binding.radarRoot.addView(goWeatherRadarLayout);
                getDialog().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                View.SYSTEM_UI_FLAG_FULLSCREEN);
                goWeatherRadarLayout.setAlpha(0);
                goWeatherRadarLayout.animate().alpha(1).setDuration(1000).start();
            }else{
                dismiss();
            }

            // 只有一个城市时，雷达定位到该城市
            if (WeatherRepository.getCityCount() == 1) {
                ArrayList<WeatherBundle> arrayList = WeatherRepository.getCities();
                if (!ListUtils.isEmpty(arrayList)) {
                    LocationInfo locationModelAdapter = arrayList.get(0).location;
                    double latitude = locationModelAdapter.latitude;
                    double longitude = locationModelAdapter.longitude;
                    // Cancelling any pending run of the shared task before changing its
                    // coordinates leaves a single queued recentre, which runs 100 ms later with
                    // the new values.
                    synchronized (radarWebView) {
                        radarWebView.removeCallbacks(radarWebView.currentLoadTask);
                        GoWeatherRadarView.CurrentLoadTask locationTask = radarWebView.currentLoadTask;
                        locationTask.latitude = latitude;
                        locationTask.longitude = longitude;
                        radarWebView.postDelayed(locationTask, 100L);
                    }
                }
            }
        }

        if (null != fullScreenButton) {
            // The button's layout params must be LinearLayout.LayoutParams, or this cast throws.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fullScreenButton.getLayoutParams();
            lp.topMargin = (int) DimenUtils.dpToPx(40);
            fullScreenButton.setLayoutParams(lp);
            fullScreenButton.setVisibility(View.VISIBLE);
            // The exit icon and this click handler stay in place, but onDismiss hides the button
            // again.
            fullScreenButton.setImageResource(R.drawable.ic_round_fullscreen_exit_24);
            fullScreenButton.setOnClickListener(new ViewClickDispatcher(this, 17));
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (fullScreenButton != null) {
            fullScreenButton.setVisibility(View.GONE);
        }
        // The layout is fetched again from the application instead of through a stored reference,
        // and a null result skips the whole restore.
        View radarLayout = ApplicationWeatherBase.getInstance().getRadarLayout();
        if (radarLayout != null) {
            radarLayout.setAlpha(0);
            radarLayout.animate().alpha(1).setDuration(1000).start();
            // The layout is removed from this dialog before being added back to its original
            // parent, because a view can have only one parent.
            binding.radarRoot.removeView(radarLayout);

            if (originalParent != null) {
                ((ViewGroup) originalParent).addView(radarLayout);
            }
            // This assumes the layout is a GoWeatherRadarLayout, or the cast throws.
            GoWeatherRadarView radarWebView = ((GoWeatherRadarLayout) radarLayout).getRadarWebView();
            if(radarWebView!=null){
                radarWebView.setFullScreen(false);
            }
            // Restores the 380 dp height the layout uses outside this dialog.
            radarLayout.getLayoutParams().height = (int) DimenUtils.dpToPx(380);
        }

        if (null != dismissListener) {
            // 把地图视图放回主页卡片
            MainHolderBase holder = (RadarHolder) ((MultiObserver) dismissListener).target;
            GoWeatherRadarLayout goRadarLayout = ((BaseLayoutMainHolderGoRadarBinding) holder.binding).goRadarLayout;
            View mapView = goRadarLayout.radarWebView;
            // The web view is added only while it has no parent. Index 0 puts it first in
            // mainMapLayout, so it draws beneath the other children.
            if (mapView != null && mapView.getParent() == null) {
                goRadarLayout.binding.mainMapLayout.addView(goRadarLayout.radarWebView, 0);
            }
        }

        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
        // Clearing the field means a later dismiss skips the home-card reattach.
        dismissListener = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            if (null != window) {
                // MATCH_PARENT in both directions.
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public interface RadarDismissListener {
    }

    // -------------------------------
// Inner class: banner ad callback
// -------------------------------
    public static final class AdLoadCallback implements RewardAdListener {
    }
}
