/*
 * Bounces an ImageView in an endless loop: upThrow targets translationY from 0 to mDistance and
 * rotation from 45 to -45, and when that half ends freeFall reverses both, and its own end starts
 * upThrow again. Both halves are kept in static fields, built on first use and then reused, so the
 * view captured at that first build is the one driven until stopAnim clears them. The static
 * mStopped flag ends the loop: stopAnim sets it before cancelling, and startAnim clears it.
 */
package com.fenvaro.weather.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import d.g.a.a_2;
import d.g.a.c_2;
import d.g.a.i_2;

public class ThrowFallAnim {

    private static final float FACTOR = 1.2f;
    private static final int ANIMATION_DURATION = 500;

    private static c_2 mDownAnimatorSet;
    private static c_2 mUpAnimatorSet;
    /**
     * A negative translationY lies above the view's resting spot, so the peak sits 100 pixels up.
     */
    private static float mDistance = -100f;
    private static boolean mStopped;

    public static void startAnim(final ImageView imageView) {
        // The flag is cleared here. The first upward half is posted to the view's queue and is
        // skipped if stopAnim runs before it.
        mStopped = false;
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (!mStopped) {
                    upThrow(imageView);
                }
            }
        });
    }

    public static void stopAnim() {
        // Set before the cancels, so an end callback that runs during cancellation sees it and
        // does not start the other half.
        mStopped = true;
        if (mUpAnimatorSet != null) {
            mUpAnimatorSet.cancel();
            // Clearing both fields makes the next start build new halves bound to whichever view
            // it is given.
            mUpAnimatorSet = null;
        }

        if (mDownAnimatorSet != null) {
            mDownAnimatorSet.cancel();
            mDownAnimatorSet = null;
        }
    }

    public static void freeFall(final ImageView imageView) {
        // Built only once per start-stop cycle, and the listener keeps the imageView from this
        // first call.
        if (mDownAnimatorSet == null) {
            i_2 translationAnim = i_2.P(imageView, "translationY", mDistance, 0f);
            i_2 rotationAnim = i_2.P(imageView, "rotation", -45f, 45f);

            mDownAnimatorSet = new c_2();
            mDownAnimatorSet.s(translationAnim, rotationAnim);
            mDownAnimatorSet.f(ANIMATION_DURATION);
            // AccelerateInterpolator(1.2f) speeds up toward the bottom, while the upward half
            // decelerates toward the peak.
            mDownAnimatorSet.g(new AccelerateInterpolator(FACTOR));
            mDownAnimatorSet.b(new a_2.a_3() {
                @Override
                public void onAnimationStart(a_2 animation) {
                }

                @Override
                public void onAnimationEnd(a_2 animation) {
                    if (!mStopped) {
                        upThrow(imageView);
                    }
                }

                @Override
                public void onAnimationCancel(a_2 animation) {
                }

                @Override
                public void onAnimationRepeat(a_2 animation) {
                }
            });
        }
        mDownAnimatorSet.i();
    }

    public static void upThrow(final ImageView imageView) {
        if (mUpAnimatorSet == null) {
            i_2 translationAnim = i_2.P(imageView, "translationY", 0f, mDistance);
            i_2 rotationAnim = i_2.P(imageView, "rotation", 45f, -45f);

            mUpAnimatorSet = new c_2();
            mUpAnimatorSet.s(translationAnim, rotationAnim);
            mUpAnimatorSet.f(ANIMATION_DURATION);
            mUpAnimatorSet.g(new DecelerateInterpolator(FACTOR));
            mUpAnimatorSet.b(new a_2.a_3() {
                @Override
                public void onAnimationStart(a_2 animation) {

                }

                @Override
                public void onAnimationEnd(a_2 animation) {
                    if (!mStopped) {
                        freeFall(imageView);
                    }
                }

                @Override
                public void onAnimationCancel(a_2 animation) {

                }

                @Override
                public void onAnimationRepeat(a_2 animation) {

                }
            });
        }
        mUpAnimatorSet.i();
    }

}
