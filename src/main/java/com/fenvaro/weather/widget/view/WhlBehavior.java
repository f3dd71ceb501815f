/*
 * Keeps an app bar's fling from being cut short by the stop-nested-scroll handling. A nested fling
 * sets a flag, and while that flag is set, onStopNestedScroll skips the superclass call. The flag
 * is cleared only when a pre-scroll of type 1 (non-touch, the fling's own scroll steps) arrives.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class WhlBehavior extends AppBarLayout.Behavior {
    private boolean isFlinging = false;

    public WhlBehavior() {
    }

    public WhlBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Set before the superclass call, so any stop event raised during this fling is ignored.
        this.isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Touch pre-scrolls (type 0) leave the flag set, so a stop that follows a fling with no
        // non-touch step is still skipped.
        if (type == 1) {
            this.isFlinging = false;
        }
    }

    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int type) {
        if (!this.isFlinging) {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        }
    }
}
