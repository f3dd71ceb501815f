/*
 * Turns AppBarLayout's offset callbacks into three states for subclasses. An offset of 0 means
 * EXPANDED, and an absolute offset at or beyond the total scroll range means COLLAPSED; these two
 * are reported to onStateChanged only when the state actually changes. Any offset in between is
 * reported as IDLE on every callback.
 */
package appbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * The state starts at IDLE, so the first fully expanded or fully collapsed offset is always
     * reported.
     */
    public AppBarState state = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(final AppBarLayout appbar, final int offset) {
        if (offset == 0) {
            final AppBarState newState = AppBarState.EXPANDED;
            if (state != newState) {
                onStateChanged(appbar, newState, offset);
            }
            state = newState;
            return;
        }

        // AppBarLayout offsets grow negative as it scrolls up. With a range of 300, an offset of
        // -300 reports COLLAPSED, while -120 falls through to IDLE.
        if (Math.abs(offset) >= appbar.getTotalScrollRange()) {
            final AppBarState newState = AppBarState.COLLAPSED;
            if (state != newState) {
                onStateChanged(appbar, newState, offset);
            }
            state = newState;
            return;
        }

        // Every offset in between is reported once, as the listeners move and fade their views
        // by it.
        final AppBarState newState = AppBarState.IDLE;
        state = newState;
        onStateChanged(appbar, newState, offset);
        return;
    }

    public abstract void onStateChanged(final AppBarLayout appbar, final AppBarState newState, final int offset);
}
