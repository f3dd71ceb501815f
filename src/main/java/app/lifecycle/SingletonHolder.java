package app.lifecycle;

import functions.UnaryFunction;

public final class SingletonHolder<T, A> {

    public UnaryFunction<? super A, ? extends T> creator;

    public SingletonHolder(UnaryFunction<? super A, ? extends T> creator) {
        super();

        this.creator = (creator);
    }

    /**
     * Volatile, so a write on one thread is seen by readers on others.
     */
    public volatile T instance;

}
