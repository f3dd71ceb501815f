/*
 * Runnable that tells each registered listener a theme was added to the download queue; enqueue
 * posts it to the main thread after setting status 4.
 */
package app.theme;

import java.util.Iterator;

public final class QueuedNotifier implements Runnable {
    public final String themeName;

    @Override
    public void run() {
        // Iterates under the listener set's monitor, like the other notifiers.
        synchronized (ThemeDownloader.listeners) {
            Iterator<ThemeDownloader.ThemeDownloadListener> iterator = ThemeDownloader.listeners.iterator();

            while (iterator.hasNext()) {
                ThemeDownloader.ThemeDownloadListener listener = iterator.next();
                listener.onQueued(themeName);
            }

        }
    }

    public QueuedNotifier(String themeName) {
        this.themeName = themeName;
    }
}
