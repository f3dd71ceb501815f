/*
 * Keeps objects under string keys in a HashMap, with one shared instance that is created when
 * SingletonHolder loads.
 */
package app.support;

import java.util.HashMap;

public final class ObjectCache {

	public final HashMap map = new HashMap(63);

	public ObjectCache() {
		map.clear();
	}

	public final void put(String key, Object value) {
		map.put(key, value);
	}

	public static final class SingletonHolder {
		public static ObjectCache instance = new ObjectCache();
	}
}
