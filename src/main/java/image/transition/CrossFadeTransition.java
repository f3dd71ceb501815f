/*
 * Cross-fades an ImageView from the drawable it currently shows to a newly loaded one. The new
 * drawable and the view's current drawable are wrapped in a TransitionDrawable, its fade is
 * started for the configured duration, and the result is handed to the target's b method.
 */
package image.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import u2.f_2;

public final class CrossFadeTransition implements Transition {
    public final boolean crossFadeEnabled;
    public final int duration;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override // image.transition.Transition
    public final boolean transition(Object obj, Transition.TransitionTarget transitionTarget) {
        Drawable drawable = (Drawable) obj;
        f_2 target = (f_2) transitionTarget;
        Drawable drawable2 = ((ImageView) target.o).getDrawable();
        // An empty view still needs a first layer, so a transparent ColorDrawable takes that place
        // and the new image fades in from nothing.
        if (drawable2 == null) {
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fade off, TransitionDrawable keeps the first layer opaque and only fades the
        // new one in over it.
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.duration);
        target.b(transitionDrawable);
        // True on every call, whereas NoTransition always returns false.
        return true;
    }
}
