/*
 * Keeps one process-wide copy-on-write list of CityChangeListeners, so callers can walk it while
 * others register or unregister; register skips a listener already present.
 */
package citychange;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The CityChangeListeners now showing a city.
 */
public final class CityChangeRegistry {
    public static final CopyOnWriteArrayList<CityChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static void register(CityChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(CityChangeListener listener) {
        listeners.remove(listener);
    }
}
