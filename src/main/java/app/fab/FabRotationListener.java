/*
 * Pre-draw callback that copies the rotation read from r into k and calls s() only when the value
 * has changed.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public FabRotationListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl fab = this.fab;
        float rotation = fab.r.getRotation();
        if (fab.k != rotation) {
            fab.k = rotation;
            fab.s();
        }

        // Returning true lets each draw pass go ahead; this listener never cancels one.
        return true;
    }
}
