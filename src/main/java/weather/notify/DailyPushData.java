package weather.notify;

/**
 * Three values carried together: the daily push dialog's location (o), current weather (p) and
 * days (q).
 */
public final class DailyPushData {
    public final Object o;
    public final Object p;
    public final Object q;

    public DailyPushData(Object o, Object p, Object q) {
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
