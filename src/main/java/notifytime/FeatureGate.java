package notifytime;

import java.util.Calendar;

/**
 * Times of day for the notification work.
 */
public final class FeatureGate {

    /** Today at hour:minute (device time zone), in epoch milliseconds. */
    public static long timeOfToday(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
