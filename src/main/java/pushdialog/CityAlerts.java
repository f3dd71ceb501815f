package pushdialog;

/** The alert overlay dialog's data: the city o and its alerts p. */
public final class CityAlerts {
    public final Object o;
    public final Object p;

    public CityAlerts(Object o, Object p) {
        this.o = o;
        this.p = p;
    }
}
