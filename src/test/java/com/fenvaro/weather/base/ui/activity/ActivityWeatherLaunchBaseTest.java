package com.fenvaro.weather.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.fenvaro.app_06_pro.Weather;
import com.fenvaro.weather.app06.base.ui.activity.ActivityIntentStation;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherLaunch;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherLocation;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.citydata2.CityDataHub;
import app.support.SettingsStore;
import weatherdata.TestApp;
import weatherdata.WeatherDataApi;

/**
 * The program's start: the manifest's Application sets the app up, and the launcher hands over to
 * the location screen, the main screen, or the main screen that is open already.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWeatherLaunchBaseTest {

    @After
    public void tearDown() {
        TestApp.reset();
    }

    /** The launcher of the manifest opened by intent: what it starts, once its delay is over. */
    static Intent launch(Intent intent) {
        ActivityWeatherLaunch launcher = Robolectric.buildActivity(ActivityWeatherLaunch.class, intent).setup().get();
        TestApp.settle(700);
        return shadowOf(launcher).getNextStartedActivity();
    }

    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityWeatherLaunch.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstStartOpensTheLocationScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Weather);
        // The settings and the data layer read this app, and the pro build needs no ads.
        assertSame(app, SettingsStore.application);
        assertSame(app, WeatherDataApi.context);
        assertSame(app, CityDataHub.application);
        assertTrue(SettingsStore.isWeatherPro());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_purchased", false));

        Intent next = launch(launcherIntent());
        assertEquals(ActivityWeatherLocation.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedCityOpensTheMainScreen() {
        SettingsStore.setCitiesExist(true);
        Intent next = launch(launcherIntent().putExtra("city_id", 7));
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("city_id", 0));
        assertFalse(next.getBooleanExtra(ActivityWeatherLaunchBase.SHOW_LAUNCHER_BG, true));
    }

    /**
     * With the main screen open, the launcher icon and a widget's tap (through the intent station)
     * bring it back, the tap with its extras, and the screens they opened close.
     */
    @Test
    public void openMainScreenIsBroughtBack() {
        SettingsStore.setCitiesExist(true);
        Robolectric.buildActivity(ActivityWeatherMain.class).create();

        ActivityWeatherLaunch launcher = Robolectric.buildActivity(ActivityWeatherLaunch.class, launcherIntent()).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertTrue(launcher.isFinishing());

        Intent tap = new Intent().putExtra("city_id", 7).putExtra("widget_come", true);
        Activity station = Robolectric.buildActivity(ActivityIntentStation.class, tap).setup().get();
        next = shadowOf(station).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("city_id", 0));
        assertTrue(next.getBooleanExtra("widget_come", false));
        TestApp.settle(600);
        assertTrue(station.isFinishing());
    }
}
