/*
 * Chooses the transition for a loaded drawable by where its data came from: memory-cache hits get
 * no animation, and every other source gets a cross-fade.
 */
package image.transition;

import android.graphics.drawable.Drawable;

public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public CrossFadeTransition transition;
    public final int duration;

    public DrawableTransitionFactory(int duration) {
        this.duration = duration;
    }

    @Override // image.transition.TransitionFactory
    public final Transition build(c2.a_2 dataSource) {
        if (dataSource == c2.a_2.MEMORY_CACHE) {
            return NoTransition.instance;
        }
        // Created on the first non-cache request and reused for all later builds. Cross-fade stays
        // off, so the old image is not faded out.
        if (this.transition == null) {
            this.transition = new CrossFadeTransition(this.duration, false);
        }
        return this.transition;
    }
}
