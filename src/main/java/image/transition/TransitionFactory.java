/*
 * Picks the Transition to use for a result, given the data source it was loaded from.
 */
package image.transition;

public interface TransitionFactory<R> {
    Transition build(c2.a_2 dataSource);
}
