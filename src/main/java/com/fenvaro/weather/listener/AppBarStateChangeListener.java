/*
 * Turns AppBarLayout offset updates into three states. An offset of zero is expanded, an offset
 * whose magnitude reaches the total scroll range is collapsed, and anything in between is idle.
 * Expanded and collapsed reach onStateChanged only when the state is entered, while idle is
 * reported on every offset change.
 */
package com.fenvaro.weather.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * The initial state is IDLE, so the very first zero offset is reported as EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                mCurrentState = State.IDLE;
            }
            onStateChanged(appBarLayout, State.IDLE, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

}
