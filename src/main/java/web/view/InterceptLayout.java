/*
 * A ConstraintLayout that intercepts each ACTION_UP, so its children get a cancel instead of the
 * release; other events keep the default interception.
 */
package web.view;

import android.content.Context;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InterceptLayout extends ConstraintLayout {

    public InterceptLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
