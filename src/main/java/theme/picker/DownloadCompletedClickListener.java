/*
 * Snackbar action handler that applies a freshly downloaded theme by passing the theme captured at
 * construction to the fragment's selectTheme, which also refreshes the list.
 */
package theme.picker;

import android.view.View;

import app.notification.NotificationTheme;

public final class DownloadCompletedClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;
    public final NotificationTheme theme;

    public DownloadCompletedClickListener(ThemeFragment fragment, NotificationTheme theme) {
        this.fragment=fragment;
        this.theme=theme;
    }

    @Override
    public final void onClick(View v) {
        fragment.selectTheme(theme);
    }
}
