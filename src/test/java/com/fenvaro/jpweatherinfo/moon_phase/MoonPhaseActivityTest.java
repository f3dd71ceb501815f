/*
 * Tests the moon phase screen, both opened directly through its action intent and reached from the
 * main screen's more menu. The first test fixes a Tokyo evening, reads the day, phase, rise and
 * set texts, then moves through the day pager and the next-full-moon button. The second test
 * serves map data and adds Kobe, then clicks the second item of the more menu. It checks that the
 * started screen receives Kobe's place and zone and today's day.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import app.support.Prefs;
import app.support.SettingsStore;
import weatherdata.TestApp;

/** The moon phase screen: the moon of a day at a place, its pager of days, and its start from the more menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MoonPhaseActivityTest {
    /**
     * Both tests use this zone: the first as the place's zone, and the second as the zone the
     * screen is expected to receive for Kobe.
     */
    static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");
    HttpServer server;

    @After
    public void tearDown() {
        // Only the menu test starts a server, so the field stays null in the other test and must
        // not be stopped.
        if (server != null) {
            server.stop(0);
        }
        TestApp.reset();
    }

    /**
     * The four texts are joined with " | ", so one assertion can match the whole line, and a
     * failing assertion prints what the screen showed.
     */
    static String shown(MoonPhaseActivity screen) {
        return screen.binding.tvDay.getText() + " | " + screen.binding.tvMoonPhase.getText() + " | "
                + screen.binding.tvMoonRise.getText() + " | " + screen.binding.tvMoonSet.getText();
    }

    @Test
    public void aFullMoonDayWithItsRiseAndSetAndTheNextDaysPage() {
        // With the 24-hour format set, rise and set read as HH:mm, which is the form the regex
        // below expects.
        SettingsStore.setTimeFormat24h(true);
        Calendar evening = Calendar.getInstance(TOKYO);
        // `clear()` zeroes every field first, so seconds and milliseconds are 0 and the time is
        // exactly 18:30 in Tokyo.
        evening.clear();
        evening.set(2026, Calendar.DECEMBER, 24, 18, 30);
        Intent intent = MoonPhaseActivity.getActionIntent(RuntimeEnvironment.getApplication(), 35.68, 139.69, evening.getTimeInMillis(), TOKYO);
        MoonPhaseActivity screen = Robolectric.buildActivity(MoonPhaseActivity.class, intent).setup().get();
        // That day the moon sets in the morning and rises in the afternoon, Tokyo time.
        assertTrue(shown(screen), shown(screen).matches("Thu, Dec 24, 2026 \\| Full moon  100% lit \\| 16:\\d\\d \\| 0[67]:\\d\\d"));

        screen.binding.ivMoonFunList.performClick();
        // The target is one page past the day that is shown, so the next day's page is reached
        // from wherever the pager began.
        screen.binding.rvMoonInfo.smoothScrollToPosition(screen.positionOf(screen.shown.day) + 1);
        // A smooth scroll only moves while time passes, so two seconds are allowed for it to land
        // and for the texts to update.
        TestApp.settle(2000);
        assertTrue(shown(screen), shown(screen).startsWith("Fri, Dec 25, 2026 | Waning gibbous"));

        screen.binding.ivNextFullMoon.performClick();
        assertTrue(shown(screen), shown(screen).startsWith("Fri, Jan 22, 2027 | Full moon"));
    }

    @Test
    public void theMoreMenuOpensTheMoonOfTheCitysPlaceToday() throws Exception {
        server = TestApp.serve(TestApp.MAPS);
        // The cities flag and the "first_open_setting" pref set to false let the main screen open
        // straight on its city, without the first-run settings dialog.
        SettingsStore.setCitiesExist(true);
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        TestApp.add("Kobe");
        ActivityWeatherMain main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
        TestApp.settle(2000);
        main.viewBinding.btnMore.performClick();
        TestApp.settle(500);
        // Position 1 of the more menu is the moon screen, the second entry in the menu order that
        // `MainScreenTest` checks.
        main.morePopup.performItemClick(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        MoonPhaseActivity screen = Robolectric.buildActivity(MoonPhaseActivity.class, started).setup().get();
        assertEquals(34.69, screen.latitude, 1e-9);
        assertEquals(135.19, screen.longitude, 1e-9);
        assertEquals(TOKYO.getID(), screen.timeZone.getID());
        // The screen is expected to open on the start of the current day in Tokyo.
        assertEquals(MoonInfo.dayStart(System.currentTimeMillis(), TOKYO), screen.shown.day);
    }
}
