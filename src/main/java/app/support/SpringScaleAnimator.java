package app.support;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public final class SpringScaleAnimator {
    /**
     * Makes a hidden view visible and springs its scale from 0.5 to 1.0. Does nothing and returns
     * null for a null or already visible view, so repeated calls do not restart the animation.
     */
    public static Spring animateIn(final View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) return null;
        view.setVisibility(View.VISIBLE);
        // The spring system runs on the Choreographer, so call this from the main thread. Every
        // call gets its own spring system.
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        // start at half scale and put the spring at rest there
        spring.setCurrentValue(0.5);
        // Friction is derived from the tension by the expression below, so a new tension must
        // replace all three occurrences of 35.705882352941174.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(35.705882352941174,
                (Math.pow(35.705882352941174, 3.0) * 4.4e-05 - Math.pow(35.705882352941174, 2.0) * 0.006
                + 12.854117647058823 + 2.0) * 0.5847750865051903 + 0.004152249134948097));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                final float scale = (float) s.getCurrentValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        // animate towards full scale
        spring.setEndValue(1.0);
        return spring;
    }
}
