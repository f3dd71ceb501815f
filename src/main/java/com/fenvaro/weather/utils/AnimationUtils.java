/*
 * Helpers for two view animations: driving a sunrise/sunset view's progress from 0 to 1, and
 * fading a view in or out while switching its visibility.
 */
package com.fenvaro.weather.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fenvaro.weather.widget.view.RoundSunriseSunsetView;
import com.fenvaro.weather.widget.view.SunriseChartSmall;

public class AnimationUtils {
    public enum AnimationState {
        // 显示状态
        STATE_SHOW,
        // 隐藏状态
        STATE_HIDDEN
    }

    /**
     * Over 1000 ms, the animated fraction from 0 to 1 goes to setSch on each frame. Theme 1
     * expects a RoundSunriseSunsetView and theme 2 a SunriseChartSmall; any other theme leaves the
     * view unchanged. A view of the wrong type throws ClassCastException on the first update.
     */
    public static void playPageAnim(final int theme, final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentFractionValue = animation.getAnimatedFraction();
                if (theme == 1) {
                    ((RoundSunriseSunsetView) view).setSch(currentFractionValue);
                } else if (theme == 2) {
                    ((SunriseChartSmall) view).setSch(currentFractionValue);

                }
            }
        });
        valueAnimator.start();

    }

    /**
     * A shown view becomes visible before the fade starts; a hidden view becomes GONE and leaves
     * the layout once the fade ends.
     */
    public static void showAndHiddenAnimation(final View view, final AnimationState animationState, long duration) {
        float start, end;
        if (animationState == AnimationState.STATE_SHOW) {
            // 显示动画
            view.setVisibility(View.VISIBLE);
            start = 0.0f;
            end = 1.0f;
        } else if (animationState == AnimationState.STATE_HIDDEN) {
            // 隐藏动画
            start = 1.0f;
            end = 0.0f;
        } else {
            start = 0.0f;
            end = 0.0f;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(start, end);
        alphaAnimation.setDuration(duration);
        // Fill-after keeps the end alpha until onAnimationEnd clears the animation.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationState == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
                // Clearing drops the kept alpha; a hidden view is already GONE by this point.
                view.clearAnimation();
            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }
}
