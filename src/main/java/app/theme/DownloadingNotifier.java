/*
 * Runnable that tells each registered download listener a theme has entered status 1
 * (downloading); the worker posts it to the main thread before the MD5 check.
 */
package app.theme;

import java.util.Iterator;

public final class DownloadingNotifier implements Runnable {
    public final String themeName;

    @Override
    public void run() {
        // Holds the listener set's monitor for the whole loop, as every notifier here does.
        synchronized (ThemeDownloader.listeners) {
            Iterator<ThemeDownloader.ThemeDownloadListener> iterator = ThemeDownloader.listeners.iterator();

            while (iterator.hasNext()) {
                ThemeDownloader.ThemeDownloadListener listener = iterator.next();
                listener.onDownloading(themeName);
            }

        }
    }

    public DownloadingNotifier(String themeName) {
        this.themeName = themeName;
    }
}
