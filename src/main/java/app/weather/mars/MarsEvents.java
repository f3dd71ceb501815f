package app.weather.mars;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest weather on Mars, one entry per sol (Martian day), newest first.
 */
public final class MarsEvents {
    public List<Event> events = new ArrayList<>();

    public static final class Event {
        public int sol;
        /** The Earth date of the sol, as the report gives it. */
        public String date;
        public String season;
        /** Air temperatures in °C and pressure in Pa. */
        public double maxTemp;
        public double minTemp;
        public double pressure;
    }

    /**
     * A marker type with no fields, so only its type carries meaning.
     */
    public static final class EmptyEvent {}
}
