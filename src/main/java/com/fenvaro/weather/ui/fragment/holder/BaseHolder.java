/*
 * Base for the cards in the weather list. Each subclass binds a WeatherData through setData and
 * shares the mWeatherData field, a right-to-left flag fixed at construction from the default
 * locale, and a slide-and-fade entry animation.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import weather.base.core.data.model.WeatherData;

import java.util.Locale;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    public WeatherData mWeatherData;
    public boolean isRtl = false;

    public BaseHolder(View itemView) {
        super(itemView);
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public abstract void setData(WeatherData data);

    /**
     * Runs translationX from the view's current x to 0 together with alpha from 0 to 1 over 800
     * ms, so a view at x = 120 starts 120 px off and slides back.
     */
    public void showAnim(View view) {
        ObjectAnimator tansX = ObjectAnimator.ofFloat(view, "translationX", view.getX(), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(tansX).with(alpha);
        animatorSet.setDuration(800);
        animatorSet.start();
    }
}
