/*
 * Background opacity screen: the stored alpha, a fraction from 0 to 1 defaulting to 0.5, is shown
 * as a percentage on a seek bar and a label and applied to two shadow views as a live preview.
 * Dragging updates the preview and hides the label; finishing the drag stores the new fraction and
 * shows the label again.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityBackgroundAlphaBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import aqi.ui.ViewClickRouter;

import appbar.BroadcastHub;
import appbar.BroadcastListener;

import app.support.Prefs;
import app.support.SettingsStore;

import java.util.Objects;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityBackgroundAlphaBase<T extends ActivityBackgroundAlphaBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void beforeOnCreate() {
    }

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_background_opacity));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ViewClickRouter(this, 11));
        float alpha = Prefs.getFloat(SettingsStore.preferences, "setting_background_alpha", 0.5F);
        // The bar works in percent, so 0.5 is shown as progress 50.
        float alphaPercent = 100.0F * alpha;
        viewBinding.backgroundAlphaSeek.setProgress(alphaPercent);
        viewBinding.viewShadowBackground.setAlpha(alpha);
        viewBinding.viewScrollShadowBackground.setAlpha(alpha);
        // The cast truncates, so a stored 0.456 is shown as "45 %".
        String alphaValue = (int) (alpha * 100) + " %";
        viewBinding.backgroundAlphaValue.setText(alphaValue);
        viewBinding.backgroundAlphaValue.setVisibility(View.VISIBLE);
        viewBinding.backgroundAlphaSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                float realAlpha;
                // Negative progress is treated as fully transparent; otherwise progress is divided
                // by 100, e.g. 75 gives alpha 0.75 on both shadow views.
                if (progress < 0) {
                    realAlpha = 0;
                    viewBinding.viewShadowBackground.setAlpha(realAlpha);
                    viewBinding.viewScrollShadowBackground.setAlpha(realAlpha);
                } else {
                    realAlpha = (float) progress / 100.0f;
                    viewBinding.viewShadowBackground.setAlpha(realAlpha);
                    viewBinding.viewScrollShadowBackground.setAlpha(realAlpha);
                }
                String alphaValue = progress + " %";
                viewBinding.backgroundAlphaValue.setText(alphaValue);
                // The label stays hidden while dragging and reappears in onProgressFinished.
                viewBinding.backgroundAlphaValue.setVisibility(View.GONE);
            }

            @Override
            public void onTrackingStarted() {
            }

            @Override
            public void onProgressFinished(int progress, float progressFloat) {
                // Stored as a 0 to 1 fraction, the same form initData reads at startup.
                float realAlpha = (float) progress / 100.0f;
                Prefs.putFloat(SettingsStore.preferences, "setting_background_alpha", realAlpha);
                viewBinding.backgroundAlphaValue.setVisibility(View.VISIBLE);
                for (BroadcastListener listener : BroadcastHub.listeners) {
                    Objects.requireNonNull(listener);
                }
            }
        });
    }
}
