package com.fenvaro.weather.app06.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.support.Prefs;
import app.support.SettingsStore;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;

/**
 * The Mars screen from the more menu: it loads the Mars page, and once the page's scripts report
 * the splash gone, it lists the sols of the Mars report. No page renders here: the test plays the
 * page's part through its bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class MarsNowTest {
    HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    @Test
    public void theMoreMenuOpensMarsWhichListsTheSolsOnceThePageIsUp() throws Exception {
        server = TestApp.serve(TestApp.MAPS);
        SettingsStore.setCitiesExist(true);
        SettingsStore.setTemperatureUnit(0);
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        TestApp.add("Kobe");
        ActivityWeatherMain main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
        TestApp.settle(2000);
        main.viewBinding.btnMore.performClick();
        TestApp.settle(500);
        main.morePopup.performItemClick(2);
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityMarsNow mars = Robolectric.buildActivity(ActivityMarsNow.class, started).setup().get();
        assertEquals("https://mars.nasa.gov/explore/mars-now/", shadowOf(mars.marsView).getLastLoadedUrl());
        assertEquals(View.GONE, mars.viewBinding.btnDaily.getVisibility());

        mars.marsView.chromeClient.onProgressChanged(mars.marsView, 100);
        TestApp.settle(1200);
        // The script asks the page for its splash; the page answers that it is gone.
        assertTrue(shadowOf(mars.marsView).getLastLoadedUrl().contains("_onSplashVisibilityChanged"));
        mars.marsView._onSplashVisibilityChanged(false);
        TestApp.waitFor(() -> mars.marsAdapter.items.size() == 2);
        assertEquals(View.VISIBLE, mars.viewBinding.btnDaily.getVisibility());

        mars.viewBinding.btnDaily.performClick();
        TestApp.settle(200);
        View first = mars.viewBinding.rvMarsDaily.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sol 1500", ((TextView) first.findViewById(R.id.tv_mars_sol)).getText().toString());
        assertEquals("-15° / -77°C", ((TextView) first.findViewById(R.id.tv_mars_temp)).getText().toString());
        assertEquals("730 Pa", ((TextView) first.findViewById(R.id.tv_mars_pressure)).getText().toString());
    }
}
