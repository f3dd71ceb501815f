package app.support;

import java.util.Calendar;
import java.util.TimeZone;

import model.DailyForecast;
import model.LocationInfo;

public final class TimeOfDayUtils {

	/**
	 * Shared by every call and mutated, time zone included, so calls must not overlap across
	 * threads. clear() keeps the zone, so the clock hour resets it to the device's default zone
	 * before reading.
	 */
	public static Calendar calendar = Calendar.getInstance();

	/**
	 * Returns 1 for 05:00–06:59, 0 for 07:00–16:59, 2 for 17:00–18:59 and 3 otherwise.
	 */
	public static int getClockTimeOfDay() {
		calendar.clear();
		calendar.setTimeZone(TimeZone.getDefault());
		calendar.setTimeInMillis(System.currentTimeMillis());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (hour >= 5 && hour < 7) {
			return 1;
		} else if (hour >= 7 && hour < 17) {
			return 0;
		} else if (hour >= 17 && hour < 19) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * A missing forecast, zone, sunrise or sunset (0) falls back to the clock buckets. Past those
	 * checks only 0 or 3 is returned. Any exception gives 0, such as a null myLocation when a
	 * forecast is present.
	 */
	public static int getTimeOfDay(LocationInfo myLocation, DailyForecast currentDailyForecast) {
		try {
			if (currentDailyForecast == null) {
				return getClockTimeOfDay();
			}

			TimeZone timeZone = myLocation.timeZone;
			if (timeZone == null) {
				return getClockTimeOfDay();
			}

			if (currentDailyForecast.sunrise == 0L || currentDailyForecast.sunset == 0L) {
				return getClockTimeOfDay();
			}

			// Dates are dropped, so the three values compare as times of day only; 06:00 in a
			// UTC+8 zone becomes -7,200,000.
			long sunrise = truncateToHour(calendar, currentDailyForecast.sunrise, timeZone);
			long sunset = truncateToHour(calendar, currentDailyForecast.sunset, timeZone);
			long now = truncateToHour(calendar, System.currentTimeMillis(), timeZone);

			long timeZoneMillis = sunrise - 3600000L;
			long temp = now % (timeZoneMillis == 0L ? 1L : timeZoneMillis);
			if (temp >= 0L && now <= (sunrise + 7200000L)) {
				// Compares real instants, not the truncated times.
				if (System.currentTimeMillis() < currentDailyForecast.sunrise) {
					return 3;
				} else {
					return 0;
				}
			}

			// Day runs from two hours after sunrise to 30 minutes before sunset.
			if ((now > 7200000L + sunrise) && (now < sunset - 1800000D)) {
				return 0;
			}

			if (now >= sunset) {
				return 3;
			}

			if (now <= sunset + 1800000D && temp >= 0L) {
				return 0;
			}

			if (now >= sunrise) {
				return 0;
			}

			return 3;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/** Keeps only the hour and minute of the given time in the given zone. */
	public static long truncateToHour(Calendar calendar, long time, TimeZone timeZone) {
		calendar.setTimeZone(timeZone);
		calendar.setTimeInMillis(time);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		calendar.clear();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, min);
		return calendar.getTimeInMillis();
	}

}
