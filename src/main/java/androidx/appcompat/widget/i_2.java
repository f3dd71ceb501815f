package androidx.appcompat.widget;

/** An app pair (placed in this package by the shrinker): the first value o, the second p. */
public final class i_2 {
    public final Object o;
    public final Object p;

    public i_2(Object o, Object p) {
        this.o = o;
        this.p = p;
    }
}
