/*
 * Generic supplier with a single get method returning a T.
 */
package oblanex;

public interface Provider<T> {
    T get();
}
