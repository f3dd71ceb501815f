package notifytime;

/**
 * Whether the periodic weather-bar work may run in the night (23:00-06:00). Off: it skips then.
 */
public final class NightQuietSettings {
    public static boolean allowNightWork;
}
