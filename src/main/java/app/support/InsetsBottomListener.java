/*
 * Passes the window's bottom system inset to a callback as padding, but only when that inset is no
 * larger than maxBottomInset.
 */
package app.support;

import android.view.View;
import android.view.WindowInsets;

import o4.BottomInsetCallback;

public final class InsetsBottomListener implements View.OnApplyWindowInsetsListener {

    public final int maxBottomInset;
    public final BottomInsetCallback callback;

    public InsetsBottomListener(int maxBottomInset, BottomInsetCallback callback) {
        this.maxBottomInset = maxBottomInset;
        this.callback = callback;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        try {
			int bottomInset = insets != null ? insets.getSystemWindowInsetBottom() : 0;
			// With maxBottomInset 200, an inset of 120 is applied, but an inset of 900 is skipped,
			// so the callback keeps its earlier padding.
			if (bottomInset <= maxBottomInset) callback.applyBottomPadding(bottomInset);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // The insets are returned unconsumed, so other views can still read them.
        return insets;
    }
}
