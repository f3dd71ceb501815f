/*
 * Two shared instances, EMPTY with mode 0 and EMPTY_ALT with mode 1, give callers a listener that
 * ignores clicks. onClick never reads mode.
 */
package app.weather.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final int mode;

    public NoOpClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Neither mode does anything on click.
    }

    public static final NoOpClickListener EMPTY = new NoOpClickListener(0);
    public static final NoOpClickListener EMPTY_ALT = new NoOpClickListener(1);
}
