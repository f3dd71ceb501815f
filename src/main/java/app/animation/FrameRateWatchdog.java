/*
 * Times the gap between successive animator updates with the wall clock and keeps a running count
 * of consecutive slow frames in slowFrameCount. The count is shared state, so one instance should
 * listen to a single animator only. Any frame at 60 fps or faster resets the run to zero.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Stops the animation and parks it at a fixed frame once more than 15 frames
 * in a row have run below 60 fps.
 */
public final class FrameRateWatchdog implements ValueAnimator.AnimatorUpdateListener {

    public final LottieAnimationView animationView;
    public long lastFrameTimeMillis = 0;
    public int slowFrameCount = 0;


    public FrameRateWatchdog(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        long curFrame      = System.currentTimeMillis();
        long frameTimeMillis = curFrame - lastFrameTimeMillis;
        // Clamps the gap to 1..10000 ms, so the computed rate stays between 0.1 and 1000 fps. The
        // first update, with lastFrameTimeMillis still 0, clamps to 10000 and counts as slow.
        if (frameTimeMillis > 10000) {
            frameTimeMillis = 10000;
        } else if (frameTimeMillis < 1) {
            frameTimeMillis = 1;
        }
        lastFrameTimeMillis = curFrame;
        float curFPS = 1000f / frameTimeMillis;
        // A 20 ms gap gives 50 fps and extends the run. A 16 ms gap gives 62.5 fps and resets it.
        if (curFPS < 60f) {
            if (++slowFrameCount > 15) {
                animationView.cancelAnimation();
                animationView.setProgress(0.65f);
            }
        } else {
            slowFrameCount = 0;
        }
    }
}
