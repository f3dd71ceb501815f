/*
 * Tests for the data layer against a local HTTP server serving two cities, Oslo and Lima, each
 * with sources 2, 3 and 4. The sources differ in current temperature, so the value read back shows
 * which source answered. Cities are added with `TestApp.add` and fetched with `TestApp.update`
 * using flag 8. `TestApp.restart` followed by `ensureLoaded` rereads the cities from the store, to
 * show what was persisted. `tearDown` stops the server before `TestApp.reset` clears the static
 * state.
 */
package weatherdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static weatherdata.TestApp.add;
import static weatherdata.TestApp.update;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import actions.ListenerTask;
import model.LocationInfo;
import weathermodel.CurrentWeather;

/**
 * The data layer against the weather server stand-in: cities added through the repository keep
 * their order across a restart and get the weather of the chosen source; a stopped server ends in
 * the failure path. Then the rules these rest on: the located city's place, when weather is
 * fetched again, the hours and their names, an add given up, the search without the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
    /**
     * Current temperatures by source 2, 3 and 4: Oslo −3.5, 2.0 and 7.5; Lima 19.0, 23.5 and 17.0.
     */
    static final String DATA = "{\"cities\": ["
            + city("oslo", "Oslo", 59.91, 10.75, "Europe/Oslo", -3.5, 2.0, 7.5)
            + ", " + city("lima", "Lima", -12.05, -77.04, "America/Lima", 19.0, 23.5, 17.0) + "]}";

    /**
     * Each city carries its own zone, which the hour-naming test relies on.
     */
    static String city(String key, String name, double lat, double lon, String zone, double t2, double t3, double t4) {
        return "{\"key\": \"" + key + "\", \"name\": \"" + name + "\", \"country\": \"C\", \"countryCode\": \"CC\", \"lat\": " + lat
                + ", \"lon\": " + lon + ", \"timeZone\": \"" + zone + "\", \"sources\": {"
                + source(2, t2) + ", " + source(3, t3) + ", " + source(4, t4) + "}}";
    }

    static String source(int id, double temperature) {
        // Today's high is the current temperature plus 4, so Oslo's source 2 gives −3.5 + 4 = 0.5,
        // and the AQI is 40 plus the id, so source 2 gives 42. Both values are asserted below.
        return "\"" + id + "\": {\"current\": {\"temperature\": " + temperature + ", \"weatherCode\": 5, \"description\": \"Overcast\","
                + " \"values\": {\"13\": 12}}, \"hourly\": {\"temperature\": [1, 2, 3]},"
                + " \"daily\": {\"maxTemp\": [" + (temperature + 4) + ", 9], \"minTemp\": [0, 1], \"sunrise\": [\"07:00\", \"07:01\"]},"
                + " \"alerts\": [{\"title\": \"Gale " + id + "\", \"startHour\": 0, \"endHour\": 5}],"
                + " \"aqi\": {\"aqi\": " + (40 + id) + ", \"pm25\": 11}}";
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        server = TestApp.serve(data.getPath());
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    @Test
    public void addedCitiesKeepTheirOrderAndGetTheFilesWeather() throws Exception {
        WeatherBundle oslo = add("oslo");
        WeatherBundle lima = add("lima");
        // Flag 8 is pending before the first fetch and cleared after it.
        assertEquals(8, oslo.getPendingUpdates(8));
        assertEquals(8, update(oslo, 8));
        assertEquals(0, oslo.getPendingUpdates(8));
        assertEquals(-3.5, oslo.weather.current.temperature, 0.01);
        // Value 13 is written as the number 12 and read back as the string "12".
        assertEquals("12", oslo.weather.current.getValue(13).value);
        assertEquals(3, oslo.weather.hourlies.size());
        assertEquals(0.5, oslo.getDailyForecasts().get(0).maxTemp, 0.01);
        assertEquals("Gale 2", oslo.getAlerts().get(0).title);
        assertEquals(42, oslo.getAirQuality().aqi, 0.01);

        TestApp.restart();
        WeatherRepository.ensureLoaded();
        assertEquals(2, WeatherRepository.getCityCount());
        assertEquals("Oslo", WeatherRepository.getCity(0).location.locationName);
        assertEquals("Lima", WeatherRepository.getCity(1).location.locationName);
        assertEquals(lima.location.cityId, WeatherRepository.getCity(1).location.cityId);
    }

    @Test
    public void anotherSourceIsFetchedAfterTheSwitch() throws Exception {
        WeatherBundle lima = add("lima");
        update(lima, 8);
        // Switching the source makes flag 8 pending again even though the city was just fetched.
        WeatherRepository.dataSourceConfig.setDataSource(3);
        assertEquals(8, lima.getPendingUpdates(8));
        assertEquals(8, update(lima, 8));
        assertEquals(23.5, lima.weather.current.temperature, 0.01);
        WeatherRepository.dataSourceConfig.setDataSource(4);
        update(lima, 8);
        assertEquals(17.0, lima.weather.current.temperature, 0.01);
        // Requesting the pending part of 512 fetches the other sources' weather; the entry under 3
        // keeps source 3's 23.5 while the current source is 4.
        assertEquals(512, update(lima, lima.getPendingUpdates(512)));
        assertEquals(23.5, lima.getSourceWeathers().get(3).current.temperature, 0.01);
    }

    @Test
    public void aStoppedServerEndsInTheFailurePath() throws Exception {
        WeatherBundle oslo = add("oslo");
        update(oslo, 8);
        server.stop(0);
        int[] failed = new int[1];
        WeatherRepository.Listener listener = new WeatherRepository.Listener() {
            public void onUpdateDataSucceed(WeatherBundle bundle, int flags) {
            }

            public void onUpdateDataFailed(WeatherBundle bundle, int flags, boolean hasData) {
                // Records the flags only when old data remains, and −1 otherwise. Oslo was fetched
                // beforehand, so a positive value is expected, and its old weather is kept.
                failed[0] = hasData ? flags : -1;
            }
        };
        WeatherRepository.listeners.add(listener);
        WeatherRepository.refresh();
        TestApp.waitFor(() -> failed[0] != 0);
        WeatherRepository.listeners.remove(listener);
        assertTrue(failed[0] > 0);
        assertNotNull(oslo.weather);
    }

    @Test
    public void theLocatedCityComesFirstAndTakesThePlaceOfTheOneBefore() throws Exception {
        WeatherBundle lima = add("lima");
        CityItem here = WeatherRepository.CityLoader.search("oslo").get(0);
        // The located city is added as Oslo and placed at index 0, ahead of Lima.
        new CityUpdateTask(here, true, null).run();
        int locatedId = WeatherRepository.getCity(0).location.cityId;
        here.latitude += 0.01;
        // A second fix moved by 0.01° replaces the located entry and keeps its id. Adding Lima
        // again does not add a copy, so the count stays 2.
        new CityUpdateTask(here, true, null).run();
        new CityUpdateTask(WeatherRepository.CityLoader.search("lima").get(0), false, null).run();

        TestApp.restart();
        WeatherRepository.ensureLoaded();
        assertEquals(2, WeatherRepository.getCityCount());
        LocationInfo located = WeatherRepository.getCity(0).location;
        assertTrue(located.isLocatedCity);
        assertEquals(locatedId, located.cityId);
        assertEquals(here.latitude, located.latitude, 0);
        assertEquals(lima.location.cityId, WeatherRepository.getCity(1).location.cityId);
    }

    @Test
    public void staleWeatherIsFetchedAgainButNotWhileAFetchRuns() throws Exception {
        WeatherBundle oslo = add("oslo");
        update(oslo, 8);
        // Moves the stored update time just past the stale limit, so flags 8 and 64 are both
        // pending: 72.
        oslo.weather.updateTime -= WeatherBundle.STALE_MILLIS + 1000;
        assertEquals(8 | 64, oslo.getPendingUpdates(8 | 64));
        oslo.requestUpdate(8);
        // While the fetch started for 8 runs, 16 reports nothing pending, but 512 still does.
        assertEquals(0, oslo.getPendingUpdates(16));
        assertEquals(512, oslo.getPendingUpdates(512));
        // Waiting here lets the running fetch end before `tearDown` stops the server and resets
        // the state.
        TestApp.waitFor(() -> oslo.runningFlags == 0);
    }

    @Test
    public void theHoursBeginWithTheCurrentOneAndAreNamedInTheCitysZone() throws Exception {
        WeatherBundle lima = add("lima");
        update(lima, 8);
        ArrayList<CurrentWeather> hours = lima.getHourlyData();
        // The current weather object takes the first hour's place, so with hourly temperatures 1,
        // 2 and 3 the list is current, 2, 3.
        assertSame(lima.weather.current, hours.get(0));
        assertEquals(3, hours.size());
        assertEquals(2, hours.get(1).temperature, 0.01);
        ZonedDateTime hour = Instant.ofEpochMilli(hours.get(1).time).atZone(ZoneId.of("America/Lima"));
        // Hour ids are the local hour in the city's zone, and day ids its local date.
        assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH").format(hour), hours.get(1).id);
        assertEquals(LocalDate.now(ZoneId.of("America/Lima")).toString(), lima.getDailyForecasts().get(0).id);
    }

    @Test
    public void anAddGivenUpIsNotHeardWhenItEnds() {
        CityItem lima = WeatherRepository.CityLoader.search("lima").get(0);
        int[] heard = new int[3];
        WeatherRepository.AddCityListener listener = new WeatherRepository.AddCityListener(lima, new WeatherRepository.AddCityCallback() {
            public void onSucceed(CityItem cityItem, WeatherBundle weatherBundle) {
                heard[0]++;
            }

            public void onFailed(CityItem cityItem) {
                heard[1]++;
            }

            public void onCancel(CityItem cityItem) {
                heard[2]++;
            }
        });
        // Backing out before the task runs gives up the add.
        new ListenerTask(listener, 8).onBackPressed();
        new CityUpdateTask(lima, false, listener).run();
        // The settle lets any callback posted to the main looper arrive; only one cancel must be
        // heard.
        TestApp.settle(100);
        assertArrayEquals(new int[]{0, 0, 1}, heard);
    }

    @Test
    public void aStoppedServerStillAnswersTheSearchesMadeAndNoOther() throws Exception {
        // The query is trimmed before searching.
        assertEquals("Lima", WeatherRepository.CityLoader.search(" Lima ").get(0).name);
        server.stop(0);
        // A search made before the stop is answered from the loader's cache, which `reset` clears.
        // Oslo was never searched for, so it gets null.
        assertEquals("Lima", WeatherRepository.CityLoader.search("lima").get(0).name);
        assertNull(WeatherRepository.CityLoader.search("oslo"));
    }
}
