package com.fenvaro.jpweatherinfo.moon_phase;

import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonPhase;
import org.shredzone.commons.suncalc.MoonTimes;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import weather.forecast.alerts.widget.pro.R;

/**
 * The moon of one local day at a place: the phase the day is known by (the day of a new moon, a
 * quarter or a full moon is named after it), the lit fraction, the phase angle and the moonrise
 * and moonset of that day (null when the moon does not rise or set that day).
 */
public final class MoonInfo {
    /** The eight phases in the order of the moon's age, with their names and signs. */
    public static final MoonPhase.Phase[] PHASES = MoonPhase.Phase.values();
    public static final int[] NAMES = {R.string.moon_new, R.string.moon_waxing_crescent, R.string.moon_first_quarter,
            R.string.moon_waxing_gibbous, R.string.moon_full, R.string.moon_waning_gibbous, R.string.moon_last_quarter,
            R.string.moon_waning_crescent};
    public static final String[] SIGNS = {"\uD83C\uDF11", "\uD83C\uDF12", "\uD83C\uDF13", "\uD83C\uDF14", "\uD83C\uDF15",
            "\uD83C\uDF16", "\uD83C\uDF17", "\uD83C\uDF18"};

    public final long day;
    public final MoonPhase.Phase phase;
    /** The lit part of the disc at noon, 0 to 1. */
    public final double fraction;
    /** The moon's age at noon as a part of its cycle: 0 new, 0.5 full. */
    public final double age;
    public final Date rise;
    public final Date set;

    private MoonInfo(long day, MoonPhase.Phase phase, double fraction, double age, Date rise, Date set) {
        this.day = day;
        this.phase = phase;
        this.fraction = fraction;
        this.age = age;
        this.rise = rise;
        this.set = set;
    }

    /** The start (local midnight) of the day of the time. */
    public static long dayStart(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The start of the day that many days after the day. */
    public static long addDays(long day, int days, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(day);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static MoonInfo of(long time, double latitude, double longitude, TimeZone timeZone) {
        long day = dayStart(time, timeZone);
        long next = addDays(day, 1, timeZone);
        MoonPhase.Phase phase = null;
        for (MoonPhase.Phase principal : new MoonPhase.Phase[]{MoonPhase.Phase.NEW_MOON, MoonPhase.Phase.FIRST_QUARTER,
                MoonPhase.Phase.FULL_MOON, MoonPhase.Phase.LAST_QUARTER}) {
            long at = MoonPhase.compute().phase(principal).on(new Date(day)).timezone(timeZone).execute().getTime().getTime();
            if (at < next) {
                phase = principal;
            }
        }
        MoonIllumination illumination = MoonIllumination.compute().on(new Date((day + next) / 2)).timezone(timeZone).execute();
        double age = (illumination.getPhase() + 180.0) / 360.0;
        if (phase == null) {
            phase = age < 0.25 ? MoonPhase.Phase.WAXING_CRESCENT : age < 0.5 ? MoonPhase.Phase.WAXING_GIBBOUS
                    : age < 0.75 ? MoonPhase.Phase.WANING_GIBBOUS : MoonPhase.Phase.WANING_CRESCENT;
        }
        MoonTimes times = MoonTimes.compute().on(new Date(day)).timezone(timeZone).at(latitude, longitude).oneDay().execute();
        return new MoonInfo(day, phase, illumination.getFraction(), age, times.getRise(), times.getSet());
    }

    public int nameRes() {
        return NAMES[phase.ordinal()];
    }

    public String sign() {
        return SIGNS[phase.ordinal()];
    }

    /** The start of the first day from the day on (itself included) that is a day of the phase. */
    public static long nextDayOf(MoonPhase.Phase phase, long day, TimeZone timeZone) {
        Date at = MoonPhase.compute().phase(phase).on(new Date(day)).timezone(timeZone).execute().getTime();
        return dayStart(at.getTime(), timeZone);
    }
}
