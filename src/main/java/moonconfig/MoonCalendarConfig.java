package moonconfig;

/**
 * Whether the moon phase screen offers its month calendar.
 */
public final class MoonCalendarConfig {
    public boolean enabled = true;

    public static final class Holder {
        public static final MoonCalendarConfig INSTANCE = new MoonCalendarConfig();
    }
}
