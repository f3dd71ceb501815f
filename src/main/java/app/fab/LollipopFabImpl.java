/*
 * Extends FloatingActionButtonImpl to set elevation and translation-Z on r by API level. On API
 * 21, k applies them directly from r's enabled, pressed, focused and hovered state. On every other
 * level, l installs a StateListAnimator whose per-state animators come from
 * createElevationAnimator. The padding from f and the result of q rest on the same two conditions:
 * the y flag reached through s, or a set b with a negative getSizeDimension.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import config.FabConfig;

import java.util.ArrayList;

public final class LollipopFabImpl extends FloatingActionButtonImpl {

    public LollipopFabImpl(FloatingActionButton view, FabConfig config) {
        super(view, config);
    }

    @Override
    public final void k(int[] pressedStateSet) {

        // Other API levels do nothing here; l gives them a StateListAnimator instead.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.r.isEnabled()) {
                this.r.setElevation(this.d);
                // Pressed is checked first, so a pressed and focused r gets f, not e.
                if (this.r.isPressed()) {
                    this.r.setTranslationZ(this.f);
                } else if (this.r.isFocused() || this.r.isHovered()) {
                    this.r.setTranslationZ(this.e);
                } else {
                    this.r.setTranslationZ(0.0F);
                }
            } else {
                // Disabled means flat: elevation and translation-Z both go to zero.
                this.r.setElevation(0.0F);
                this.r.setTranslationZ(0.0F);
            }
        }

    }

    @Override
    public final void s() {}

    @Override
    public final void f(Rect padding) {
        // When y is set the superclass computes the padding; otherwise a set b with a negative
        // getSizeDimension pads evenly, and every other case pads nothing.
        if (((FloatingActionButton.b_2) s).this$0.y) {
            super.f(padding);
        } else if (this.b && this.r.getSizeDimension() < 0) {
            // Each side gets half the magnitude, rounded down: -48 gives 24, and -49 gives 49 / 2
            // = 24.
            int offset = (0 - this.r.getSizeDimension()) / 2;
            padding.set(offset, offset, offset, offset);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void p() {}

    @Override
    public final void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {

        int sdkInt = Build.VERSION.SDK_INT;
        // API 21 only refreshes r's drawable state; every other level gets the state-driven
        // animator built below.
        if (sdkInt == 21) {
            this.r.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator uses the first state set that matches, so z, with the pressed
            // value, is checked before A, B and C.
            stateListAnimator.addState(z, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(A, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(B, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(C, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            // State D runs its steps in order: elevation at once, then on API 22 to 24 a 100 ms
            // step of translation-Z to its current value, then 100 ms back to zero.
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.r, "elevation", elevation).setDuration(0L));
            if (sdkInt >= 22 && sdkInt <= 24) {
                animators.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, this.r.getTranslationZ()).setDuration(100L));
            }

            animators.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, 0.0F).setDuration(100L));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(y);
            stateListAnimator.addState(D, set);
            stateListAnimator.addState(E, this.createElevationAnimator(0.0F, 0.0F));
            this.r.setStateListAnimator(stateListAnimator);
        }

        if (this.q()) {
            this.t();
            throw null;
        }

    }

    @Override
    public final void i() {
        //No-op
    }

    @Override
    public final float e() {
        return this.r.getElevation();
    }

    @Override
    public final void j() {
        this.t();
        throw null;
    }

    @Override
    public final boolean q() {
        // True in exactly the two cases where f does not set all padding to zero.
        return ((FloatingActionButton.b_2) s).this$0.y || (this.b && this.r.getSizeDimension() < 0);
    }

    /**
     * Elevation jumps with zero duration while translation-Z animates to the second argument over
     * 100 ms, both with interpolator y; l passes its pressed value here as well as its
     * hovered/focused one.
     */
    public final Animator createElevationAnimator(float elevation, float hoveredFocusedTranslationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.r, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, hoveredFocusedTranslationZ).setDuration(100L));
        set.setInterpolator(y);
        return set;
    }
}
