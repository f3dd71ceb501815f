/*
 * Keeps a creator function from A to T beside a volatile instance field, whose writes other
 * threads see.
 */
package app.lifecycle;

import java.util.function.Function;

public final class SingletonHolder<T, A> {

    public Function<? super A, ? extends T> creator;

    public SingletonHolder(Function<? super A, ? extends T> creator) {
        super();

        this.creator = (creator);
    }

    public volatile T instance;

}
