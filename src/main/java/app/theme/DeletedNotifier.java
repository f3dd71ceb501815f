/*
 * Runnable that reports a theme's deletion to each registered download listener; ThemeDownloader
 * posts it to the main thread.
 */
package app.theme;

import java.util.Iterator;

public final class DeletedNotifier implements Runnable {
    public final String themeName;

    @Override
    public void run() {
        // Iterates under the listener set's own monitor, so code that adds or removes listeners
        // under that monitor cannot change the set mid-loop.
        synchronized (ThemeDownloader.listeners) {
            Iterator<ThemeDownloader.ThemeDownloadListener> iterator = ThemeDownloader.listeners.iterator();

            while (iterator.hasNext()) {
                ThemeDownloader.ThemeDownloadListener listener = iterator.next();
                listener.onDeleted(themeName);
            }

        }
    }

    public DeletedNotifier(String themeName) {
        this.themeName = themeName;
    }
}
