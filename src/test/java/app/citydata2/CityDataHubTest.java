/*
 * Checks, against the sample data file served locally, that the static city data source reads the
 * repository's cities and air quality. It also checks that asking the source to refresh a city
 * reaches listeners registered with the city change registry. setUp starts the server and tearDown
 * stops it and resets the test app, so each test sees only the cities it adds.
 */
package app.citydata2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;

/** The AQI screens' data source, which the app sets at its start: the repository's cities. */
@RunWith(RobolectricTestRunner.class)
public class CityDataHubTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.serve(TestApp.SAMPLE);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    @Test
    public void theHubReadsTheRepositoryAndHearsACityRefreshed() throws Exception {
        WeatherBundle london = TestApp.add("london");
        WeatherBundle tokyo = TestApp.add("tokyo");
        TestApp.update(tokyo, 8);
        // Cities come back in the order they were added, so Tokyo, the second, is at index 1;
        // assertSame shows the list holds the bundle's own location object.
        assertSame(tokyo.location, CityDataHub.cityDataSource.getCitiesList().get(1));
        assertSame(tokyo.getAirQuality(), CityDataHub.cityDataSource.getAirQualityData(tokyo.location.cityId));
        assertNull(CityDataHub.cityDataSource.getAirQualityData(london.location.cityId));

        // A one-element array lets the anonymous listener, which may capture only effectively
        // final locals, hand the refreshed id back to the test.
        int[] refreshed = new int[1];
        CityChangeRegistry.register(new CityChangeListener() {
            public void onCityChanged(int cityId) {
            }

            public void onDataRefreshed(int cityId) {
                refreshed[0] = cityId;
            }
        });
        CityDataHub.cityDataSource.onRefreshingData(london.location.cityId);
        // The refresh completes asynchronously; the wait ends once the id is non-zero, which needs
        // London's id to be non-zero.
        TestApp.waitFor(() -> refreshed[0] != 0);
        assertEquals(london.location.cityId, refreshed[0]);
        // London, null above, now has air quality data.
        assertNotNull(CityDataHub.cityDataSource.getAirQualityData(london.location.cityId));
    }
}
