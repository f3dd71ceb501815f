/*
 * Robolectric tests that run the location screen against a local server serving TestApp.SAMPLE.
 * Before each test the server starts, the screen is built, and a forever observer is registered on
 * WeatherRepository.LocationEvents.locationResult; it appends each emitted state to states, so
 * every test can check the exact order of states its action caused. The helper allow answers the
 * permission request that the button raises, and mainScreenAction collects the main-screen intent
 * that ends each successful path. tearDown removes the observer, stops the server and resets
 * TestApp, because all three outlive a single test otherwise.
 */
package com.fenvaro.weather.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherLocation;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.support.PermissionUtils;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * The location screen of a first start: "Allow" asks for the location permission, locates the
 * device and adds its city before the main screen opens; "Search" goes to the city management;
 * a refused permission or a missing fix end in the app's dialogs and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLocationBaseTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<Integer> states = new ArrayList<>();
    final Observer<Integer> recorder = states::add;
    HttpServer server;
    ActivityWeatherLocation screen;

    @Before
    public void setUp() throws Exception {
        server = TestApp.serve(TestApp.SAMPLE);
        screen = Robolectric.buildActivity(ActivityWeatherLocation.class).setup().get();
        WeatherRepository.LocationEvents.locationResult.observeForever(recorder);
        // Registering may deliver a value the event source already holds; clearing after
        // registration keeps only the states this test causes.
        states.clear();
    }

    @After
    public void tearDown() {
        WeatherRepository.LocationEvents.locationResult.removeObserver(recorder);
        server.stop(0);
        TestApp.reset();
    }

    /** Taps "Allow" and answers the permission request that it raises. */
    void allow(boolean grant) {
        screen.findViewById(R.id.allow_location_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Takes the system's permission screen off the started-activity queue, so a later peek or
        // get sees only what the location screen itself starts.
        shadowOf(screen).getNextStartedActivity(); // the system's permission screen
        // One result per requested permission, all granted or all denied, so the array always
        // matches the request's length.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // A grant is also recorded in the shadow application, so any permission check the
            // screen makes afterwards agrees with the result array.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        screen.onRequestPermissionsResult(1, request.requestedPermissions, results);
    }

    /** The main screen that the location screen opens, and the ACTION_NEXT it gives it. */
    int mainScreenAction() {
        // The main screen is started only after locating or the button's handling completes, so
        // this polls with a peek, which leaves the intent queued for the get below.
        TestApp.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return next.getIntExtra(ActivityLocationBase.ACTION_NEXT, 0);
    }

    @Test
    public void allowAddsTheCityWhereTheDeviceIs() {
        // Fixes the fake position; the sample data resolves these coordinates to London, as the
        // assertions below check.
        TestApp.locateAt(51.52, -0.10);

        allow(true);
        assertEquals(ActivityLocationBase.LOCATION_SUCCESS, mainScreenAction());
        assertEquals(Arrays.asList(1, 2, 3), states);
        WeatherBundle located = WeatherRepository.getLocatedCity();
        assertEquals("London", located.location.locationName);
        assertTrue(located.location.isLocatedCity);
        // The located city is the only one stored, so locating adds it rather than adding it
        // beside another city.
        assertEquals(1, WeatherRepository.getCities().size());
        assertTrue(located.getDailyForecasts().size() > 0);
    }

    @Test
    public void searchOpensTheCityManagement() {
        screen.findViewById(R.id.go_search_btn).performClick();
        assertEquals(ActivityLocationBase.GO_TO_MANAGE, mainScreenAction());
    }

    /**
     * A refusal offers the app settings; "Allow" again, when the system asks for a reason first,
     * explains and asks once more.
     */
    @Test
    public void refusedPermissionShowsThePermissionDialogs() {
        allow(false);
        TestApp.settle(100);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PermissionUtils.AppSettingsDialog);
        assertTrue(screen.locationDialog.getDialog().isShowing());
        assertTrue(states.isEmpty());
        // The permission screen was already taken off the queue in allow, so null here means the
        // main screen was not opened.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.locationDialog.dismiss();
        TestApp.settle(100);
        // The rationale flag is set only after the first refusal, so the second tap takes the
        // explanation path instead of requesting again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        ShadowActivity.PermissionsRequest first = shadowOf(screen).getLastRequestedPermission();
        screen.findViewById(R.id.allow_location_btn).performClick();
        TestApp.settle(100);
        DialogFragment explain = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(explain instanceof PermissionUtils.LocationPermissionDialog);
        // The same request object proves the tap showed the explanation without raising a new
        // request.
        assertSame(first, shadowOf(screen).getLastRequestedPermission());
        ((AlertDialog) explain.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.settle(100);
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Only the explanation's positive button raises the new request, again with request code
        // 1.
        assertNotSame(first, shadowOf(screen).getLastRequestedPermission());
    }

    /** Permission given, but no fix comes: the failure message, then the main screen. */
    @Test
    public void noFixEndsInFailure() {
        // The permission is granted up front, so the tap goes straight to locating; no locateAt
        // call means no fix ever arrives.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.findViewById(R.id.allow_location_btn).performClick();
        // Twenty-one seconds of settling let the locating attempt end without a fix before the
        // checks.
        TestApp.settle(21000);
        assertEquals(Arrays.asList(1, 4), states);
        assertEquals(app.getString(R.string.locating_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLocationBase.LOCATION_FAILED, mainScreenAction());
        // A failed fix adds no city, yet the main screen still opens.
        assertTrue(WeatherRepository.getCities().isEmpty());
    }
}
