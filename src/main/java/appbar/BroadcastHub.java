/*
 * Keeps one static list of BroadcastListener objects and fans events out to them. notifyChanged
 * calls each listener's onStart, notifyStop calls onStop, and notifyProgress forwards its value.
 * notifyResume and notifyStart walk the list without calling anything.
 */
package appbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BroadcastHub {

    /**
     * Each loop iterates a snapshot of this list, so listeners added or removed during a dispatch
     * don't disturb that pass.
     */
    public static final CopyOnWriteArrayList<BroadcastListener> listeners = new CopyOnWriteArrayList<BroadcastListener>();

    public static void notifyChanged() {
        for (final BroadcastListener listener : listeners) {
            listener.onStart();
        }
    }

    public static void notifyResume() {
        for (final BroadcastListener listener : listeners) {
            // Listeners get no callback for this event.
        }
    }

    public static void notifyStart() {
        for (final BroadcastListener listener : listeners) {
            // Listeners get no callback for this event.
        }
    }

    public static void notifyStop() {
        for (final BroadcastListener listener : listeners) {
            listener.onStop();
        }
    }

    public static void notifyProgress(int progress) {
        for (final BroadcastListener listener : listeners) {
            listener.onProgress(progress);
        }
    }
}
