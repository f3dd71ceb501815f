package androidx.viewpager2.widget;

/**
 * (App class, placed in this package by the shrinker.) Three values carried together: the daily
 * push dialog's location (o), current weather (p) and days (q).
 */
public final class d_2 {
    public final Object o;
    public final Object p;
    public final Object q;

    public d_2(Object o, Object p, Object q) {
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
