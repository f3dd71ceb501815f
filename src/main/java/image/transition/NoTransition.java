/*
 * Null-object transition: one shared instance that never animates, plus a factory that returns
 * that instance for any data source.
 */
package image.transition;

public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> instance = new NoTransition<>();
    public static final NoTransitionFactory factory = new NoTransitionFactory<>();

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override // image.transition.TransitionFactory
        public final Transition build(c2.a_2 dataSource) {
            return NoTransition.instance;
        }
    }

    @Override // image.transition.Transition
    public final boolean transition(Object obj, Transition.TransitionTarget transitionTarget) {
        // Returns false without touching the target, unlike CrossFadeTransition, which sets the
        // target and returns true.
        return false;
    }
}
