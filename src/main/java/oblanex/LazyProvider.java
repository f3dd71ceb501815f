/*
 * Forwards get to a provider assigned later; calling get before originalProvider is set throws
 * IllegalStateException.
 */
package oblanex;

public final class LazyProvider<T> implements InstanceProvider<T> {
    public InstanceProvider<T> originalProvider;

    @Override
    public final T get() {
        if (originalProvider != null) return originalProvider.get();
        else throw new IllegalStateException();
    }
}
