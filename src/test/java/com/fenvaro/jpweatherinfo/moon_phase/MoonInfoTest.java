package com.fenvaro.jpweatherinfo.moon_phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.shredzone.commons.suncalc.MoonPhase;

import java.util.Calendar;
import java.util.TimeZone;

public class MoonInfoTest {

    @Test
    public void aFullMoonDayAndTheDayAfter() {
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        Calendar calendar = Calendar.getInstance(tokyo);
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 24, 18, 30);
        MoonInfo moon = MoonInfo.of(calendar.getTimeInMillis(), 35.68, 139.69, tokyo);
        assertEquals(MoonPhase.Phase.FULL_MOON, moon.phase);
        assertTrue(moon.fraction > 0.99);
        // That day the moon sets in the morning and rises in the afternoon, local time.
        Calendar rise = Calendar.getInstance(tokyo);
        rise.setTime(moon.rise);
        Calendar set = Calendar.getInstance(tokyo);
        set.setTime(moon.set);
        assertEquals(24, rise.get(Calendar.DAY_OF_MONTH));
        assertEquals(16, rise.get(Calendar.HOUR_OF_DAY));
        assertEquals(24, set.get(Calendar.DAY_OF_MONTH));
        assertEquals(6, set.get(Calendar.HOUR_OF_DAY));

        MoonInfo next = MoonInfo.of(MoonInfo.addDays(moon.day, 1, tokyo), 35.68, 139.69, tokyo);
        assertEquals(MoonPhase.Phase.WANING_GIBBOUS, next.phase);
        assertEquals(MoonInfo.addDays(moon.day, 29, tokyo) / 86400000L,
                MoonInfo.nextDayOf(MoonPhase.Phase.FULL_MOON, next.day, tokyo) / 86400000L, 1);
    }
}
