/*
 * Pools reusable objects. FactoryPool wraps a backing Pool and calls its Factory whenever the
 * backing pool returns null, and it runs the Resetter before handing an instance back. For
 * Poolable objects it sets the released flag on their state holder: false on acquire, true on
 * release. getStateHolder must return a StateHolder.DefaultStateHolder, or the cast throws.
 * synchronizedPool pairs a SynchronizedPool of the given size with the no-op DEFAULT_RESETTER.
 */
package util.pool;

import android.util.Log;

import pool.Pool;
import pool.SynchronizedPool;

public final class FactoryPools {
    public static final Resetter<Object> DEFAULT_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateHolder getStateHolder();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T instance = this.pool.acquire();
            // An empty backing pool yields null, so each miss costs one factory call. The creation
            // log line is written only when that log level is enabled for the tag.
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder append = new StringBuilder().append("Created new ");
                    Log.v("FactoryPools", append.append(instance.getClass()).toString());
                }
            }
            if (instance instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) instance).getStateHolder()).released = false;
            }
            return instance;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) instance).getStateHolder()).released = true;
            }
            // The reset runs before the backing pool is asked to take the instance, whatever that
            // pool then answers. Its boolean result is passed through unchanged.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    // Thread-safe pool that falls back to the factory when it is empty
    public static <T extends Poolable> Pool<T> synchronizedPool(int size, Factory<T> factory) {
        Pool<T> synchronizedPool = new SynchronizedPool<>(size);
        Resetter resetter = DEFAULT_RESETTER;
        return new FactoryPool<T>(synchronizedPool, factory, resetter);
    }
}
