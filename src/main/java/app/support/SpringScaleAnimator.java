package app.support;

import android.view.Choreographer;
import android.view.View;

import o6.ChoreographerLooper;
import o6.Spring;
import o6.SpringConfig;
import o6.SpringLifecycleListener;
import o6.SpringSystem;
import o6.SpringUpdateListener;

public final class SpringScaleAnimator {
    /**
     * Makes a hidden view visible and springs its scale from 0.5 to 1.0. Does nothing and returns
     * null for a null or already visible view, so repeated calls do not restart the animation.
     */
    public static Spring animateIn(final View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) return null;
        view.setVisibility(View.VISIBLE);
        // Choreographer.getInstance() needs a thread with a Looper, so call this from the main
        // thread. Every call gets its own spring system.
        SpringSystem springSystem = new SpringSystem(new ChoreographerLooper(Choreographer.getInstance()));
        Spring spring = new Spring(springSystem);
        if (springSystem.springRegistry.containsKey(spring.id)) {
            throw new IllegalArgumentException("spring is already registered");
        }
        springSystem.springRegistry.put(spring.id, spring);
        // start at half scale and put the spring at rest there
        spring.currentState.position = 0.5;
        spring.springSystem.activateSpring(spring.id);
        for (SpringLifecycleListener listener : spring.listeners) {
            listener.onSpringUpdate(spring);
        }
        Spring.PhysicsState currentState = spring.currentState;
        double restValue = spring.endValue = currentState.position;
        spring.tempState.position = restValue;
        currentState.velocity = 0.0;
        // Friction is derived from the tension by the expression below, so a new tension must
        // replace all three occurrences of 35.705882352941174.
        spring.config = SpringConfig.fromOrigamiTensionAndFriction(35.705882352941174,
                (Math.pow(35.705882352941174, 3.0) * 4.4e-05 - Math.pow(35.705882352941174, 2.0) * 0.006
                + 12.854117647058823 + 2.0) * 0.5847750865051903 + 0.004152249134948097);
        SpringUpdateListener updateListener = new SpringUpdateListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                final float scale = (float) s.currentState.position;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        };
        spring.listeners.add(updateListener);
        // animate towards full scale
        if (spring.endValue != 1.0 || !spring.isAtRest()) {
            double startValue = spring.currentState.position;
            spring.endValue = 1.0;
            spring.springSystem.activateSpring(spring.id);
            for (SpringLifecycleListener listener : spring.listeners) {
                listener.onEndValueChanged();
            }
        }
        return spring;
    }
}
