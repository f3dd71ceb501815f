/*
 * Runnable that sends onStart for a theme to each listener; the worker posts it after a cancel
 * request resets the theme to status 0.
 */
package app.theme;

import java.util.Iterator;

public final class StartNotifier implements Runnable {
    public final String themeName;

    @Override
    public void run() {
        // Locks the shared listener set for the iteration.
        synchronized (ThemeDownloader.listeners) {
            Iterator<ThemeDownloader.ThemeDownloadListener> iterator = ThemeDownloader.listeners.iterator();

            while (iterator.hasNext()) {
                ThemeDownloader.ThemeDownloadListener listener = iterator.next();
                listener.onStart(themeName);
            }

        }
    }

    public StartNotifier(String themeName) {
        this.themeName = themeName;
    }
}
