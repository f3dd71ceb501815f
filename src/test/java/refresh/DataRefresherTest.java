/*
 * Drives DataRefresher.refresh() with location permission granted and no city stored, and reads
 * each outcome from the location-result LiveData. With every provider off the test expects 4. With
 * GPS on it expects 1, then 3 once a location in London arrives, and city 0 is then the located
 * London city with its weather loaded.
 */
package refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/** Finding the device's city, with no place known yet and with no location provider. */
@RunWith(RobolectricTestRunner.class)
public class DataRefresherTest {
    HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    static int state() {
        // getValue() is unboxed to int, so a null value throws NullPointerException.
        return WeatherRepository.LocationEvents.locationResult.getValue();
    }

    @Test
    public void withoutAKnownPlaceItWaitsForAFixAndWithoutAProviderItFails() throws Exception {
        server = TestApp.serve(TestApp.SAMPLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Every provider is turned off, not just GPS, so refresh() finds none to ask.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        DataRefresher.refresh();
        assertEquals(4, state());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DataRefresher.refresh();
        assertEquals(1, state());
        // The location is given only after refresh() has started waiting; waitFor then polls until
        // the state reaches 3.
        TestApp.locateAt(51.5, -0.12);
        TestApp.waitFor(() -> state() == 3);
        WeatherBundle located = WeatherRepository.getCity(0);
        assertTrue(located.location.isLocatedCity);
        assertEquals("London", located.location.cityName);
        assertNotNull(located.weather);
    }
}
