/*
 * Declares an empty interface that has no methods to implement.
 */
package web.callback;

public interface Callback2 {
}
