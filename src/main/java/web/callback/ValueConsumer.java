/*
 * Callback taking one value of type T and returning nothing; it can be a lambda target.
 */
package web.callback;

@FunctionalInterface
public interface ValueConsumer<T> {

    void accept(T value);
}
